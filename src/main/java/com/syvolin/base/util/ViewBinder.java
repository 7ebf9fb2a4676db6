package com.syvolin.base.util;

import android.view.View;
import android.widget.TextView;

/**
 * Puts a ViewState's value into one property of a view, chosen by mode: a TextView's text (a
 * CharSequence or a string resource id), its visibility (true shows, false hides with GONE) or
 * whether it is enabled. update leaves the view as it is when the state holds no value; refresh
 * redraws from the state, so no value clears the text, hides or disables the view.
 */
public final class ViewBinder {
    public static final int MODE_TEXT = 0;
    public static final int MODE_VISIBILITY = 1;
    public static final int MODE_ENABLED = 2;

    private ViewBinder() {
    }

    public static void update(View view, int mode, ViewState viewState) {
        if (viewState == null || viewState.getValue() == null) {
            return;
        }
        apply(view, mode, viewState.getValue());
    }

    public static void refresh(View view, int mode, ViewState viewState) {
        Object value = viewState == null ? null : viewState.getValue();
        if (value == null) {
            value = mode == MODE_TEXT ? "" : Boolean.FALSE;
        }
        apply(view, mode, value);
    }

    private static void apply(View view, int mode, Object value) {
        switch (mode) {
            case MODE_TEXT:
                if (view instanceof TextView) {
                    if (value instanceof Integer) {
                        ((TextView) view).setText((Integer) value);
                    } else {
                        ((TextView) view).setText(String.valueOf(value));
                    }
                }
                break;
            case MODE_VISIBILITY:
                view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            case MODE_ENABLED:
                view.setEnabled(Boolean.TRUE.equals(value));
                break;
            default:
                throw new IllegalArgumentException("unknown mode " + mode);
        }
    }
}
