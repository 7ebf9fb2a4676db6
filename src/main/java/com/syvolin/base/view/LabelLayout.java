package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A settings row: title, subtitle, indicator and description. */
public class LabelLayout extends RelativeLayout {

  public LabelLayout(Context context) {
    super(context);
  }

  public LabelLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
