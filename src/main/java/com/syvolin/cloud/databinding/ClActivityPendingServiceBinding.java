/*
 * Binds layout R.layout.O2, a LinearLayout root with eight required children: an ImageView, a
 * plain View, a RelativeLayout and five TextViews. bind checks them one at a time in a fixed
 * order, nesting each lookup inside the previous success. It builds the binding only when all
 * eight are found. Because every binding comes out of bind, each public field is non-null for the
 * binding's lifetime.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityPendingServiceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivAttention;
    /**
     * Declared as a plain View, so whatever widget class carries R.id.Bi is accepted without a
     * cast.
     */
    public final View line;
    public final RelativeLayout rlDeviceTip;
    public final TextView tvPendingTip;
    public final TextView tvServiceContent;
    public final TextView tvServiceName;
    public final TextView tvServiceTime;
    public final TextView tvValidTime;

    private ClActivityPendingServiceBinding(LinearLayout rootView, ImageView ivAttention, View line, RelativeLayout rlDeviceTip, TextView tvPendingTip, TextView tvServiceContent, TextView tvServiceName, TextView tvServiceTime, TextView tvValidTime) {
        this.rootView = rootView;
        this.ivAttention = ivAttention;
        this.line = line;
        this.rlDeviceTip = rlDeviceTip;
        this.tvPendingTip = tvPendingTip;
        this.tvServiceContent = tvServiceContent;
        this.tvServiceName = tvServiceName;
        this.tvServiceTime = tvServiceTime;
        this.tvValidTime = tvValidTime;
    }

    public @NonNull LinearLayout getRoot() {
        return this.rootView;
    }

    public static ClActivityPendingServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClActivityPendingServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false returns the layout's own root, given
        // parent-derived layout params. addView then attaches it only on request, and would throw
        // on a null parent.
        View view = inflater.inflate(R.layout.O2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ClActivityPendingServiceBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so after a failed lookup it names the
        // missing view. For example, if R.id.Mg and R.id.Bi resolve but R.id.Ao does not, control
        // falls out of the nest with id equal to R.id.Ao.
        int id = R.id.Mg;
        ImageView ivAttention = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivAttention != null) {
            id = R.id.Bi;
            View line = ViewBindings.findChildViewById(view, id);
            if (line != null) {
                id = R.id.Ao;
                RelativeLayout rlDeviceTip = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (rlDeviceTip != null) {
                    id = R.id.Uv;
                    TextView tvPendingTip = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvPendingTip != null) {
                        id = R.id.ow;
                        TextView tvServiceContent = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvServiceContent != null) {
                            id = R.id.qw;
                            TextView tvServiceName = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvServiceName != null) {
                                id = R.id.rw;
                                TextView tvServiceTime = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvServiceTime != null) {
                                    id = R.id.Pw;
                                    TextView tvValidTime = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvValidTime != null) {
                                        // This is the only return. The cast requires the root
                                        // itself to be a LinearLayout.
                                        return new ClActivityPendingServiceBinding((LinearLayout) view, ivAttention, line, rlDeviceTip, tvPendingTip, tvServiceContent, tvServiceName, tvServiceTime, tvValidTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. The first missing id in lookup order is
        // reported, and later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
