/*
 * Binds a LinearLayout layout, R.layout.J3, whose root is exposed twice: as getRoot() and as
 * llVideoSpeed. A ListView is looked up under R.id.Er. inflate builds the view tree, attaches it
 * if asked, and delegates to bind. bind either returns the binding or throws, naming the missing
 * id.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClVideoSpeedSelectPopupwindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llVideoSpeed;

    @NonNull
    public final ListView speedList;

    private ClVideoSpeedSelectPopupwindowBinding(@NonNull LinearLayout rootView,
                                                 @NonNull LinearLayout llVideoSpeed, @NonNull ListView speedList) {
        this.rootView = rootView;
        this.llVideoSpeed = llVideoSpeed;
        this.speedList = speedList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClVideoSpeedSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClVideoSpeedSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout params, while the explicit
        // addView below controls attachment.
        View root = inflater.inflate(R.layout.J3, parent, false);
        if (attachToParent) {
            // When the flag is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClVideoSpeedSelectPopupwindowBinding bind(@NonNull View rootView) {
        // llVideoSpeed is not looked up: it is the root view itself, so it and getRoot() always
        // refer to the same object. This cast runs before the ListView check, so a
        // non-LinearLayout root throws ClassCastException before any missing-id error.
        LinearLayout llVideoSpeed = (LinearLayout) rootView;

        // R.id.Er is the only id that is checked. Its absence gives a NullPointerException with
        // that resource's name.
        int id = R.id.Er;
        ListView speedList = ViewBindings.findChildViewById(rootView, id);
        if (speedList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is cast again here. This cannot fail, because the same cast already succeeded
        // above.
        return new ClVideoSpeedSelectPopupwindowBinding((LinearLayout) rootView, llVideoSpeed,
                speedList);
    }
}
