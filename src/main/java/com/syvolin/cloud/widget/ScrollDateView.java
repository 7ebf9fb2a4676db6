package com.syvolin.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The strip of recorded days. */
public class ScrollDateView extends FrameLayout {

  public ScrollDateView(Context context) {
    super(context);
  }

  public ScrollDateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
