package com.syvolin.base.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A month calendar to pick a day. */
public class MaterialCalendarView extends LinearLayout {

  public MaterialCalendarView(Context context) {
    super(context);
  }

  public MaterialCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
