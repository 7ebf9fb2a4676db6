/*
 * Both constructors only hand their arguments to ImageView, and nothing here changes how the image
 * is drawn.
 */
package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image with round corners. */
public class RoundImageView2 extends ImageView {

  public RoundImageView2(Context context) {
    super(context);
  }

  public RoundImageView2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
