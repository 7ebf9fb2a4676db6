/*
 * Binds a LinearLayout layout, R.layout.I3, to the single TextView tvItemSpeed found under
 * R.id.Bv. Both inflate overloads finish in bind. bind fails fast with a NullPointerException
 * naming the id when the TextView is absent. Otherwise it wraps the root and the view in a new
 * instance, whose fields never change after construction.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClVideoSpeedItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemSpeed;

    private ClVideoSpeedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemSpeed) {
        this.rootView = rootView;
        this.tvItemSpeed = tvItemSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClVideoSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClVideoSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that parent, if given, only supplies layout params.
        // Adding it to parent is left to the flag below.
        View root = inflater.inflate(R.layout.I3, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails on this call, so callers that attach must pass
            // the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClVideoSpeedItemBinding bind(@NonNull View rootView) {
        // The lookup searches below rootView. A missing R.id.Bv turns into an exception rather
        // than a null field.
        int id = R.id.Bv;
        TextView tvItemSpeed = ViewBindings.findChildViewById(rootView, id);
        if (tvItemSpeed == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ClVideoSpeedItemBinding((LinearLayout) rootView, tvItemSpeed);
    }
}
