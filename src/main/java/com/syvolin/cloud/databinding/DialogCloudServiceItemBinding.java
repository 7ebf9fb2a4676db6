/*
 * Binds a LinearLayout list-item layout, R.layout.x4, to a plain View under R.id.Bi and six
 * TextViews. The root itself is exposed both as getRoot() and as llServiceItem. inflate creates
 * the item and passes it to bind. bind runs seven id lookups in a fixed order: Bi, sv, Zv, Iw, Kw,
 * Lw, Mw. It leaves at the first miss and throws a NullPointerException naming that id. Otherwise
 * it returns a binding where every field is non-null. The ids Zv, Iw and Kw are shared with the
 * smaller service item binding.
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

public final class DialogCloudServiceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llServiceItem;

    @NonNull
    public final TextView tvFullPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType1;

    @NonNull
    public final TextView tvType2;

    @NonNull
    public final TextView tvType3;

    private DialogCloudServiceItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
                                          @NonNull LinearLayout llServiceItem, @NonNull TextView tvFullPrice, @NonNull TextView tvPrice,
                                          @NonNull TextView tvTitle, @NonNull TextView tvType1, @NonNull TextView tvType2,
                                          @NonNull TextView tvType3) {
        this.rootView = rootView;
        this.line = line;
        this.llServiceItem = llServiceItem;
        this.tvFullPrice = tvFullPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvType1 = tvType1;
        this.tvType2 = tvType2;
        this.tvType3 = tvType3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCloudServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCloudServiceItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated with attach set to false so that parent can supply layout params.
        // Attaching is then done only when the flag asks for it.
        View root = inflater.inflate(R.layout.x4, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCloudServiceItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.Bi;
            // line is typed as View, so the lookup only needs some view with id R.id.Bi, whatever
            // its class.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // This is the root, not a looked-up child, so llServiceItem and getRoot() are the same
            // object. The cast runs after the R.id.Bi check. A missing R.id.Bi is reported before
            // a wrongly typed root would throw ClassCastException.
            LinearLayout llServiceItem = (LinearLayout) rootView;

            // From here, each TextView lookup runs only if every earlier one succeeded. For
            // example, if R.id.Zv and R.id.Lw are both absent, only R.id.Zv is reported.
            id = R.id.sv;
            TextView tvFullPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFullPrice == null) {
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

            id = R.id.Kw;
            TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
            if (tvType1 == null) {
                break missingId;
            }

            id = R.id.Lw;
            TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
            if (tvType2 == null) {
                break missingId;
            }

            id = R.id.Mw;
            TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
            if (tvType3 == null) {
                break missingId;
            }

            // This cast repeats the one that already succeeded at llServiceItem, so it cannot fail
            // at this point.
            return new DialogCloudServiceItemBinding((LinearLayout) rootView, line, llServiceItem,
                    tvFullPrice, tvPrice, tvTitle, tvType1, tvType2, tvType3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
