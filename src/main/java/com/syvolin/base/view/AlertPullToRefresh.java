package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A list container refreshed by pulling it down. */
public class AlertPullToRefresh extends LinearLayout {

  public AlertPullToRefresh(Context context) {
    super(context);
  }

  public AlertPullToRefresh(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
