/*
 * A LiveData observer that casts each new value to ViewState and passes it, with the stored view
 * and mode, to ViewBinder.refresh. A non-ViewState value throws ClassCastException.
 */
package com.syvolin.base.util;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ViewRefreshObserver implements Observer {
    public final void onChanged(Object viewState) {
        ViewBinder.refresh(view, mode, (ViewState) viewState);
    }

    public ViewRefreshObserver(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    public final View view;
    public final int mode;

}
