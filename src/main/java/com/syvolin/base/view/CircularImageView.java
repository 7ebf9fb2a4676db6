/*
 * An ImageView whose two constructors pass straight through, so it can be built in code or
 * inflated from XML.
 */
package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A round image. */
public class CircularImageView extends ImageView {

  public CircularImageView(Context context) {
    super(context);
  }

  public CircularImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
