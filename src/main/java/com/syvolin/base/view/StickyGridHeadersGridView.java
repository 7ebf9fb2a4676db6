package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid whose section headers stick to the top. */
public class StickyGridHeadersGridView extends GridView {

  public StickyGridHeadersGridView(Context context) {
    super(context);
  }

  public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
