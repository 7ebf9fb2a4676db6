/*
 * Binds a LinearLayout dialog layout, R.layout.w4, to a LinearLayout under R.id.Oi, a RecyclerView
 * under R.id.Bp and a TextView under R.id.Qu. The first two ids are also used by the smaller
 * service-list dialog binding. inflate always routes through bind. bind checks the three ids in
 * that order and stops at the first missing one, throwing a NullPointerException with its resource
 * name. A returned binding therefore has all three views set.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class DialogCloudServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final RecyclerView rvServiceList;

    @NonNull
    public final TextView tvBuyService;

    private DialogCloudServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCancel,
                                      @NonNull RecyclerView rvServiceList, @NonNull TextView tvBuyService) {
        this.rootView = rootView;
        this.llCancel = llCancel;
        this.rvServiceList = rvServiceList;
        this.tvBuyService = tvBuyService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached means parent only supplies layout params. Attachment is decided by
        // the flag.
        View root = inflater.inflate(R.layout.w4, parent, false);
        if (attachToParent) {
            // This call is made without a null check, so attachToParent true requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudServiceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each lookup overwrites id before it runs, so when the block is left, id names the
            // view that was not found.
            id = R.id.Oi;
            LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
            if (llCancel == null) {
                break missingId;
            }

            id = R.id.Bp;
            RecyclerView rvServiceList = ViewBindings.findChildViewById(rootView, id);
            if (rvServiceList == null) {
                break missingId;
            }

            // Only reached after R.id.Oi and R.id.Bp were found. A layout lacking this TextView
            // fails here even though the list and cancel views exist.
            id = R.id.Qu;
            TextView tvBuyService = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyService == null) {
                break missingId;
            }

            // The root is cast to LinearLayout and throws ClassCastException if it is another
            // type.
            return new DialogCloudServiceBinding((LinearLayout) rootView, llCancel, rvServiceList,
                    tvBuyService);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
