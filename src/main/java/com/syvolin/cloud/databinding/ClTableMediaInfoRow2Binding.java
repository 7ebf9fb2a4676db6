/*
 * Binds a TableRow layout, R.layout.G3, to its two TextViews, name and value. It uses the same
 * ids, R.id.ql and R.id.yy, as the other two-cell row binding. inflate always ends in bind. bind
 * checks the ids in order and either returns a fully populated binding or throws, naming the first
 * id it could not find.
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

public final class ClTableMediaInfoRow2Binding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView value;

    private ClTableMediaInfoRow2Binding(@NonNull TableRow rootView, @NonNull TextView name,
                                        @NonNull TextView value) {
        this.rootView = rootView;
        this.name = name;
        this.value = value;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static ClTableMediaInfoRow2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClTableMediaInfoRow2Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so that layout params still come from parent.
        // Attaching is then chosen by the flag.
        View root = inflater.inflate(R.layout.G3, parent, false);
        // A null parent together with a true flag fails here, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClTableMediaInfoRow2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ql;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // This lookup runs only after R.id.ql was found. A layout missing both ids reports
            // only R.id.ql.
            id = R.id.yy;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a TableRow throws
            // ClassCastException here.
            return new ClTableMediaInfoRow2Binding((TableRow) rootView, name, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
