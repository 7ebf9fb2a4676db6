package com.syvolin.cloud.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The loading indicator over the player: a spinner with a text, centred in the player's RelativeLayout.
 * showProgress shows it with its text; start() is the picture starting, which hides it; reset() puts it back to
 * loading (buffering or stopped).
 */
public class CameraProgressBar {

  private final LinearLayout layout;
  private final TextView textView;

  public CameraProgressBar(Context context, RelativeLayout parent) {
    layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    ProgressBar progressBar = new ProgressBar(context);
    progressBar.setIndeterminate(true);
    textView = new TextView(context);
    textView.setTextColor(Color.WHITE);
    textView.setGravity(Gravity.CENTER);
    layout.addView(progressBar);
    layout.addView(textView);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    layout.setVisibility(View.GONE);
    parent.addView(layout, params);
  }

  public void showProgress(String text) {
    textView.setText(text);
    layout.setVisibility(View.VISIBLE);
    layout.bringToFront();
  }

  public void start() {
    layout.setVisibility(View.GONE);
  }

  public void reset() {
    layout.setVisibility(View.VISIBLE);
    layout.bringToFront();
  }
}
