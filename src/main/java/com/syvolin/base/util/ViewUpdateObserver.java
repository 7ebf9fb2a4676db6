/*
 * A LiveData observer that casts each new value to ViewState and passes it, with the stored view
 * and mode, to ViewBinder.update. A non-ViewState value throws ClassCastException.
 */
package com.syvolin.base.util;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ViewUpdateObserver implements Observer {
    public final void onChanged(Object obj) {
        ViewBinder.update(this.view, this.mode, (ViewState) obj);
    }

    public ViewUpdateObserver(View view, int i) {
        this.view = view;
        this.mode = i;
    }

    public final int mode;
    public final View view;
}
