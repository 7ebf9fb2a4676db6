/*
 * Shows one tappable label for each CloudVideoDay in a row that scrolls sideways, and tracks which
 * day is selected. setVideoDays rebuilds the row and keeps the days in a parallel list, so a
 * child's index and its day's index always match. refreshDays then restyles every label from
 * currentPosition and each day's isHasVideo. setPosition is the only way a day gets selected, from
 * a tap or from the caller; it restyles, scrolls and reports, in that order, while
 * setDateViewPosition only scrolls.
 */
package com.syvolin.cloud.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.cloud.newCloud.bean.CloudVideoDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The strip of recorded days, oldest first. A tap on a day selects it; every selection, also of the day already
 * selected, is reported to the listener. Days without video are shown dimmed.
 */
public class ScrollDateView extends FrameLayout {

  public interface PositionChangeListener {
    void onPositionChanged(int position);
  }

  private final HorizontalScrollView scrollView;
  private final LinearLayout strip;
  private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
  private final List<CloudVideoDay> days = new ArrayList<>();
  private PositionChangeListener listener;
  /**
   * -1 means no day is selected.
   */
  private int currentPosition = -1;

  public ScrollDateView(Context context) {
    this(context, null);
  }

  public ScrollDateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    scrollView = new HorizontalScrollView(context);
    scrollView.setHorizontalScrollBarEnabled(false);
    strip = new LinearLayout(context);
    strip.setOrientation(LinearLayout.HORIZONTAL);
    // The strip wraps its content, so it can grow wider than the scroll view and be scrolled.
    scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setPositionChangeListener(PositionChangeListener listener) {
    this.listener = listener;
  }

  public void setVideoDays(ArrayList<CloudVideoDay> videoDays) {
    days.clear();
    if (videoDays != null) {
      days.addAll(videoDays);
    }
    strip.removeAllViews();
    // 12 dp converted to pixels for this screen's density.
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    for (int i = 0; i < days.size(); i++) {
      final int position = i;
      TextView dayView = new TextView(getContext());
      dayView.setGravity(Gravity.CENTER);
      dayView.setPadding(padding, 0, padding, 0);
      // timeStamp is taken as seconds and scaled to ms; the long literal keeps the product in long
      // arithmetic.
      dayView.setText(dayFormat.format(new Date(days.get(i).timeStamp * 1000L)));
      dayView.setOnClickListener(v -> {
        // isEnabled is checked when the tap happens, not when the label is built, so taps on a
        // disabled view are ignored.
        if (isEnabled()) {
          setPosition(position);
        }
      });
      strip.addView(dayView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.MATCH_PARENT));
    }
    // A selection past the end of the new list is dropped. One that is still in range is kept,
    // even if it now points to a different day.
    if (currentPosition >= days.size()) {
      currentPosition = -1;
    }
    refreshDays();
  }

  /** Selects the day at position, scrolls to it and reports it. */
  public void setPosition(int position) {
    // Out-of-range positions, which includes every position when the list is empty, are ignored
    // without notifying the listener.
    if (position < 0 || position >= days.size()) {
      return;
    }
    currentPosition = position;
    refreshDays();
    setDateViewPosition(position);
    if (listener != null) {
      listener.onPositionChanged(position);
    }
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  /** Scrolls the day at position into the middle without selecting it. */
  public void setDateViewPosition(final int position) {
    // Posted so it runs after layout, when the child's left and width are known. The bounds are
    // checked again at that point because the row may have been rebuilt in between.
    post(() -> {
      if (position < 0 || position >= strip.getChildCount()) {
        return;
      }
      android.view.View child = strip.getChildAt(position);
      // Centres the child in the scroll view. For example, a child at left 300 with width 80 in a
      // 400 px scroll view gives 300 + 40 − 200 = 140. A negative result is clamped to 0.
      int x = child.getLeft() + child.getWidth() / 2 - scrollView.getWidth() / 2;
      scrollView.scrollTo(Math.max(0, x), 0);
    });
  }

  private void refreshDays() {
    for (int i = 0; i < strip.getChildCount(); i++) {
      TextView dayView = (TextView) strip.getChildAt(i);
      boolean selected = i == currentPosition;
      // Assumes strip children and days have the same length, which setVideoDays keeps true.
      boolean hasVideo = days.get(i).isHasVideo;
      dayView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
      // The selected day is blue whether or not it has video; other days are dark gray with video
      // and light gray without.
      dayView.setTextColor(selected ? 0xFF2196F3 : hasVideo ? Color.DKGRAY : Color.LTGRAY);
    }
  }
}
