/*
 * Binds layout R.layout.P2, whose LinearLayout root holds a RecyclerView and a TextView. bind
 * finds the RecyclerView first and the TextView second. It returns a binding only if both exist,
 * and otherwise throws with the id that was missing.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivitySelectDeviceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvSelectDevice;
    public final TextView tvSaveDevice;

    private ClActivitySelectDeviceBinding(LinearLayout rootView, RecyclerView rvSelectDevice, TextView tvSaveDevice) {
        this.rootView = rootView;
        this.rvSelectDevice = rvSelectDevice;
        this.tvSaveDevice = tvSaveDevice;
    }

    public @NonNull
    LinearLayout getRoot() {
        return this.rootView;
    }

    public static ClActivitySelectDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClActivitySelectDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attachToParent decides whether addView
        // follows.
        View view = inflater.inflate(R.layout.P2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ClActivitySelectDeviceBinding bind(@NonNull View view) {
        int id = R.id.zp;
        RecyclerView rvSelectDevice = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvSelectDevice != null) {
            // Reassigning id before this lookup lets the shared throw below name R.id.fw when only
            // the TextView is absent. If R.id.zp fails, this line is never reached and id stays
            // R.id.zp.
            id = R.id.fw;
            TextView tvSaveDevice = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSaveDevice != null) {
                return new ClActivitySelectDeviceBinding((LinearLayout) view, rvSelectDevice, tvSaveDevice);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
