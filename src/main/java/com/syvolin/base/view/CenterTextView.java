package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view whose text is centred. */
public class CenterTextView extends TextView {

  public CenterTextView(Context context) {
    super(context);
  }

  public CenterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
