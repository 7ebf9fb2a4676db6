package com.syvolin.cloud.newCloud.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player view of a cloud recording. */
public class CloudVideoView extends FrameLayout {

  public CloudVideoView(Context context) {
    super(context);
  }

  public CloudVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
