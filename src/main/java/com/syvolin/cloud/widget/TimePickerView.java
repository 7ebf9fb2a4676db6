package com.syvolin.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A wheel to pick a value. */
public class TimePickerView extends View {

  public TimePickerView(Context context) {
    super(context);
  }

  public TimePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
