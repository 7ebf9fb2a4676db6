/*
 * Binds a RelativeLayout layout, R.layout.K3, to an ImageView under R.id.Ig and a TextView under
 * R.id.Cj. inflate creates the view tree, optionally adds it to a parent, and calls bind. bind
 * checks the ImageView first and then the TextView, leaving the labeled block at the first one
 * that is missing. The exception names that id, so a layout missing both reports only R.id.Ig.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClWidgetCameraProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAnimationPics;

    @NonNull
    public final TextView loadingProgress;

    private ClWidgetCameraProgressBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageView ivAnimationPics, @NonNull TextView loadingProgress) {
        this.rootView = rootView;
        this.ivAnimationPics = ivAnimationPics;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClWidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClWidgetCameraProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. Attaching happens separately
        // below, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.K3, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClWidgetCameraProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.Ig;
            ImageView ivAnimationPics = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimationPics == null) {
                break missingId;
            }

            // This lookup runs only once the ImageView was found. The order of the checks sets
            // which id appears in the error.
            id = R.id.Cj;
            TextView loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. If the layout root is any other type, this
            // throws ClassCastException after both children were found.
            return new ClWidgetCameraProgressBinding((RelativeLayout) rootView, ivAnimationPics,
                    loadingProgress);
        }
        // The resource name is built from whichever id the failed check left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
