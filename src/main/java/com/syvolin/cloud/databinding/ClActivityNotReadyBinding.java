/*
 * Gives typed access to the FrameLayout root of layout R.layout.M2. Both inflate overloads create
 * the view and pass it to bind, which checks and casts it.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvolin.cloud.R;

public final class ClActivityNotReadyBinding implements ViewBinding{
    private final FrameLayout rootView;

    private ClActivityNotReadyBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public
    @NonNull
    FrameLayout getRoot() {
        return rootView;
    }

    public static ClActivityNotReadyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClActivityNotReadyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is attached solely through addView
        // below, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.M2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static ClActivityNotReadyBinding bind(@NonNull View view) {
        // The @NonNull annotation is not checked at run time, so this explicit test is what
        // rejects a null view.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ClActivityNotReadyBinding((FrameLayout) view);
        }
    }
}
