/*
 * Binds layout R.layout.N2, whose RelativeLayout root must contain a TextView with id R.id.jg.
 * inflate builds the view, and bind looks up that child and fails fast if it is absent.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityPayResultBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Holds the TextView found under R.id.jg, not an ImageView. It is non-null for every instance,
     * since only bind constructs one, and only after the null check.
     */
    public final TextView imageView;

    private ClActivityPayResultBinding(RelativeLayout rootView, TextView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public @NonNull
    RelativeLayout getRoot() {
        return this.rootView;
    }

    public static com.syvolin.cloud.databinding.ClActivityPayResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static com.syvolin.cloud.databinding.ClActivityPayResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.N2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static com.syvolin.cloud.databinding.ClActivityPayResultBinding bind(@NonNull View view) {
        int id = R.id.jg;
        TextView imageView = (TextView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root is cast to RelativeLayout, so a root of another class throws
            // ClassCastException here.
            return new com.syvolin.cloud.databinding.ClActivityPayResultBinding((RelativeLayout) view, imageView);
        } else {
            // The message ends with the full resource name of the missing id, as returned by
            // Resources.getResourceName.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
