package com.syvolin.cloud.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line text that scrolls when too long. */
public class MarqueeTextView extends TextView {

  public MarqueeTextView(Context context) {
    super(context);
    init();
  }

  public MarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setSingleLine(true);
    setEllipsize(TextUtils.TruncateAt.MARQUEE);
    setMarqueeRepeatLimit(-1);
  }

  /** Marquee runs only on a focused view, so this one always counts as focused. */
  @Override
  public boolean isFocused() {
    return true;
  }
}
