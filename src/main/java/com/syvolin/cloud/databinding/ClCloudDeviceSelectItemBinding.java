/*
 * Binds the item layout R.layout.S2, a LinearLayout root with two ImageViews and two TextViews.
 * inflate creates the view, optionally attaches it to parent, and passes it to bind. bind looks
 * the four children up in a fixed order and returns a binding only when all are present, so its
 * public fields are never null.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClCloudDeviceSelectItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivShare;
    public final ImageView ivStatus;
    public final TextView tvName;
    public final TextView tvStatus;

    private ClCloudDeviceSelectItemBinding(LinearLayout rootView, ImageView ivShare, ImageView ivStatus, TextView tvName, TextView tvStatus) {
        this.rootView = rootView;
        this.ivShare = ivShare;
        this.ivStatus = ivStatus;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    public @NonNull LinearLayout getRoot() {
        return this.rootView;
    }

    public static ClCloudDeviceSelectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClCloudDeviceSelectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params suited to that parent, while the root stays
        // detached unless attachToParent is true.
        View view = inflater.inflate(R.layout.S2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ClCloudDeviceSelectItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If R.id.Ch and R.id.Eh resolve but R.id.Iv does not,
        // the throw reports R.id.Iv.
        int id = R.id.Ch;
        ImageView ivShare = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivShare != null) {
            id = R.id.Eh;
            ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivStatus != null) {
                id = R.id.Iv;
                TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvName != null) {
                    id = R.id.zw;
                    TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvStatus != null) {
                        return new ClCloudDeviceSelectItemBinding((LinearLayout) view, ivShare, ivStatus, tvName, tvStatus);
                    }
                }
            }
        }

        // Only the first absent view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
