/*
 * Binds a TableRow layout, R.layout.H3, that has a single TextView found under R.id.ql. That id is
 * the same one the two-cell row bindings use for their name cell. inflate creates the row,
 * attaches it only when asked, and calls bind. bind either returns the binding or throws
 * NullPointerException carrying the missing id's resource name.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClTableMediaInfoSectionBinding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView name;

    private ClTableMediaInfoSectionBinding(@NonNull TableRow rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static ClTableMediaInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClTableMediaInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent but not told to attach, so parent only supplies layout
        // params. The flag below decides whether the row is added.
        View root = inflater.inflate(R.layout.H3, parent, false);
        if (attachToParent) {
            // This dereferences parent, so a true flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClTableMediaInfoSectionBinding bind(@NonNull View rootView) {
        // There is only one required child, so a plain null check takes the place of the labeled
        // block used in the multi-view bindings.
        int id = R.id.ql;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException if the inflated root is not a TableRow.
        return new ClTableMediaInfoSectionBinding((TableRow) rootView, name);
    }
}
