package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import wendu.dsbridge.DWebView;

/** The app's web view for its H5 pages, on the JS bridge's web view. */
public class YIWebView extends DWebView {

  public YIWebView(Context context) {
    super(context);
  }

  public YIWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
