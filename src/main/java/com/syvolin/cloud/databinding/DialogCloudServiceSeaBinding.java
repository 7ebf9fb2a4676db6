/*
 * Binds a LinearLayout dialog layout, R.layout.y4, to a LinearLayout under R.id.Oi and a
 * RecyclerView under R.id.Bp. These are the same two ids and types that the three-view service
 * dialog binding uses, without its TextView. inflate delegates to bind. bind checks R.id.Oi first
 * and then R.id.Bp. It returns a binding with both views set, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class DialogCloudServiceSeaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final RecyclerView rvServiceList;

    private DialogCloudServiceSeaBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout llCancel, @NonNull RecyclerView rvServiceList) {
        this.rootView = rootView;
        this.llCancel = llCancel;
        this.rvServiceList = rvServiceList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudServiceSeaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudServiceSeaBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to size and lay out the inflated root. The view is added to it
        // separately, and only when the flag is true.
        View root = inflater.inflate(R.layout.y4, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudServiceSeaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.Oi;
            LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
            if (llCancel == null) {
                break missingId;
            }

            // This lookup is skipped when R.id.Oi is missing, so a layout lacking both reports
            // R.id.Oi.
            id = R.id.Bp;
            RecyclerView rvServiceList = ViewBindings.findChildViewById(rootView, id);
            if (rvServiceList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new DialogCloudServiceSeaBinding((LinearLayout) rootView, llCancel,
                    rvServiceList);
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
