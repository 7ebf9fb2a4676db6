package com.syvolin.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The draggable selection of a time range on the timeline. */
public class DragSelectionAreaView extends View {

  public DragSelectionAreaView(Context context) {
    super(context);
  }

  public DragSelectionAreaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
