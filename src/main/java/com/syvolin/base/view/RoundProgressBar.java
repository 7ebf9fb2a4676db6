package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A round progress ring. */
public class RoundProgressBar extends View {

  public RoundProgressBar(Context context) {
    super(context);
  }

  public RoundProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
