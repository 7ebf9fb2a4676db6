/*
 * Forwards touch events on a popup window to CloudImageIndexActivity.onPopupTouch, whose return
 * value decides whether the touch is consumed.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.MotionEvent;
import android.view.View;

import com.syvolin.base.view.AntsPopupWindow;

public final class AntsPopupTouchListener
implements View.OnTouchListener {
    public final AntsPopupWindow popupWindow;

    public AntsPopupTouchListener(AntsPopupWindow antsPopupWindow) {
        this.popupWindow = antsPopupWindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return CloudImageIndexActivity.onPopupTouch(this.popupWindow, view, motionEvent);
    }
}
