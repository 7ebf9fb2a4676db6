/*
 * A Runnable that calls E911Activity.hideKeyboard with the InputMethodManager and activity
 * captured at construction, so the call can be posted and run later.
 */
package com.syvolin.cloud.e911.activity;

import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardTask implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final E911Activity activity;

    public HideKeyboardTask(InputMethodManager inputMethodManager, E911Activity e911Activity) {
        this.inputMethodManager = inputMethodManager;
        this.activity = e911Activity;
    }

    @Override
    public final void run() {
        E911Activity.hideKeyboard(this.inputMethodManager, this.activity);
    }
}
