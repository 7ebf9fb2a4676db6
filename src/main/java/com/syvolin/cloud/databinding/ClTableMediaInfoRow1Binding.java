/*
 * Binds a TableRow layout holding two TextViews, name and value, to typed final fields. Both
 * inflate overloads inflate R.layout.F3 and pass the root to bind. bind looks up R.id.ql and then
 * R.id.yy under that root and throws if either is absent, so any binding it returns holds non-null
 * views. The constructor is private, so bind is the only way to get an instance.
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

public final class ClTableMediaInfoRow1Binding implements ViewBinding {
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView value;

    private ClTableMediaInfoRow1Binding(@NonNull TableRow rootView, @NonNull TextView name,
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
    public static ClTableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClTableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater take layout params from parent without adding the view
        // to it. Attaching is done by hand below, so the same root reaches bind whether or not it
        // is attached.
        View root = inflater.inflate(R.layout.F3, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClTableMediaInfoRow1Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ql;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.yy;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a TableRow, even when
            // both children were found.
            return new ClTableMediaInfoRow1Binding((TableRow) rootView, name, value);
        }
        // id still holds the value set just before the failed lookup. For example, if R.id.ql is
        // found but R.id.yy is not, the message names R.id.yy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
