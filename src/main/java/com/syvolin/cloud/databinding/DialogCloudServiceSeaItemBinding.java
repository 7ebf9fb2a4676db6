/*
 * Binds a LinearLayout item layout, R.layout.z4, to its root (exposed again as llServiceItem), a
 * LinearLayout under R.id.vj and three TextViews under R.id.Zv, R.id.Iw and R.id.Kw. Those three
 * ids and field names match the larger service item binding. inflate produces the view and calls
 * bind. bind checks the four ids in order and throws at the first one that is missing. A returned
 * binding has all five fields non-null.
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

public final class DialogCloudServiceSeaItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llServiceItem;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType1;

    private DialogCloudServiceSeaItemBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout llServiceItem, @NonNull LinearLayout llTitle, @NonNull TextView tvPrice,
                                             @NonNull TextView tvTitle, @NonNull TextView tvType1) {
        this.rootView = rootView;
        this.llServiceItem = llServiceItem;
        this.llTitle = llTitle;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvType1 = tvType1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudServiceSeaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudServiceSeaItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent only provides layout params. The flag below decides
        // whether addView runs.
        View root = inflater.inflate(R.layout.z4, parent, false);
        if (attachToParent) {
            // The flag assumes a non-null parent. Passing true with null fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudServiceSeaItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Unlike the larger item binding, the root cast comes first here. A root of the wrong
            // type throws ClassCastException before any id is checked.
            LinearLayout llServiceItem = (LinearLayout) rootView;

            // id is set before each lookup. After a break, the exception message names the view
            // that was not found.
            id = R.id.vj;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.Zv;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.Iw;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is the last required child. For example, if only R.id.Kw is absent, the three
            // earlier lookups succeed and the error names R.id.Kw.
            id = R.id.Kw;
            TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
            if (tvType1 == null) {
                break missingId;
            }

            // This cast repeats the one that already succeeded for llServiceItem, so it cannot
            // fail at this point.
            return new DialogCloudServiceSeaItemBinding((LinearLayout) rootView, llServiceItem,
                    llTitle, tvPrice, tvTitle, tvType1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
