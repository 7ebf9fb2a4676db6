package com.syvolin.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/** The app's popup window, owned by an activity; taps outside it reach the popup's background. */
public class AntsPopupWindow extends PopupWindow {

    public AntsPopupWindow(Activity activity) {
        super(activity);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
