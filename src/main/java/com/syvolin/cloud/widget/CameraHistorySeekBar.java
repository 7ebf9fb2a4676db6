package com.syvolin.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The playback timeline with its events. */
public class CameraHistorySeekBar extends View {

  public CameraHistorySeekBar(Context context) {
    super(context);
  }

  public CameraHistorySeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
