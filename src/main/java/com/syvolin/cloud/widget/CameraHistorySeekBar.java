/*
 * Draws a timeline that scrolls sideways, with the progress time in ms always under the centre
 * pointer, and turns touches into changes of that time. A level index picks, from three parallel
 * arrays, the span shown across the width and the spacing of short and long marks. pxPerMs
 * converts between ms and pixels, and getCurrentSelectTime maps any x back to a time; onDraw and
 * the selection helpers both rely on them. A one-finger drag shifts progress and reports each
 * step, then reports the final time on release; a pinch steps the level and reports it. Setters
 * store a value and invalidate, so the next draw uses it.
 */
package com.syvolin.cloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import seekbar.SeekBarEvent;

/**
 * The playback timeline with its events. The progress (device time, ms) sits under the pointer in the middle;
 * dragging moves the time under it, pinching changes the scale level. Long scale marks carry the time of day.
 */
public class CameraHistorySeekBar extends View {

  /** Time shown across the whole width at each scale level, coarse to fine. */
  private static final long[] SPAN_MS = {24 * 3600_000L, 6 * 3600_000L, 2 * 3600_000L, 3600_000L, 20 * 60_000L};
  /**
   * Indexed by level like SPAN_MS. Each long step is a whole multiple of the short step at the
   * same index (4, 4, 6, 5, 5), so long marks always land on the short-mark grid.
   */
  private static final long[] LONG_MARK_MS = {4 * 3600_000L, 3600_000L, 30 * 60_000L, 10 * 60_000L, 5 * 60_000L};
  private static final long[] SHORT_MARK_MS = {3600_000L, 15 * 60_000L, 5 * 60_000L, 2 * 60_000L, 60_000L};
  /**
   * Level 2 shows two hours across the full width.
   */
  private static final int DEFAULT_LEVEL = 2;

  public interface ProgressChangeListener {
    void onProgressChanging(long time, boolean isFromUser);

    void onProgressChanged(long time);

    void onTouchWhenDisabled();

    void onDragingStateChanged(boolean isDragging);
  }

  public interface ScaleStatsListener {
    void onScaleLevelChanged(int level);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
  private final List<SeekBarEvent> events = new ArrayList<>();
  private final ScaleGestureDetector scaleDetector;
  private ProgressChangeListener progressChangeListener;
  private ScaleStatsListener scaleStatsListener;

  private long progress;
  private int level = DEFAULT_LEVEL;
  private int mode;
  private boolean eventScaleBottomIndentation;
  private int pointerWidth = 2;
  private int pointerColor = Color.RED;
  private int longScaleHeight = 24;
  private int shortScaleHeight = 12;
  private int longScaleColor = Color.GRAY;
  private int shortScaleColor = Color.LTGRAY;
  private int timeFontColor = Color.GRAY;
  private int eventColor = 0x66FF9800;
  private boolean dragging;
  private boolean scaling;
  private float lastX;
  /**
   * Product of the pinch scale factors since the gesture began or since the level last changed.
   */
  private float scaleAccumulated = 1f;

  public CameraHistorySeekBar(Context context) {
    this(context, null);
  }

  public CameraHistorySeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        scaleAccumulated = 1f;
        return true;
      }

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        // Spreading the fingers past 1.5x in total moves one level finer, and squeezing below
        // 0.67x moves one level coarser, stopping at both ends of SPAN_MS. For example, factors
        // 1.2 then 1.3 give 1.56, so level 2 becomes 3 and the product restarts at 1.
        scaleAccumulated *= detector.getScaleFactor();
        if (scaleAccumulated > 1.5f && level < SPAN_MS.length - 1) {
          setLevel(level + 1);
          scaleAccumulated = 1f;
        } else if (scaleAccumulated < 0.67f && level > 0) {
          setLevel(level - 1);
          scaleAccumulated = 1f;
        }
        return true;
      }
    });
  }

  public void setEvents(ArrayList<SeekBarEvent> list) {
    // The caller's events are copied into this list, so later changes to the caller's list are not
    // drawn. A null list clears the events.
    events.clear();
    if (list != null) {
      events.addAll(list);
    }
    invalidate();
  }

  /** Moves the pointer to time; the listener hears it as a change not made by the user. */
  public void setProgress(long time) {
    progress = time;
    invalidate();
    if (progressChangeListener != null) {
      progressChangeListener.onProgressChanging(time, false);
    }
  }

  public long getProgress() {
    return progress;
  }

  /** 0 inline, 1 full screen: full screen draws the scale from the top edge. */
  public void setMode(int mode) {
    this.mode = mode;
    invalidate();
  }

  public void setEventScaleBottomIndentation(boolean indentation) {
    eventScaleBottomIndentation = indentation;
    invalidate();
  }

  public void setPointerWidth(int px) {
    pointerWidth = px;
    invalidate();
  }

  public void setPointerColor(int color) {
    pointerColor = color;
    invalidate();
  }

  public void setLongScaleHeight(int px) {
    longScaleHeight = px;
    invalidate();
  }

  public void setShortScaleHeight(int px) {
    shortScaleHeight = px;
    invalidate();
  }

  public void setLongScaleColor(int color) {
    longScaleColor = color;
    invalidate();
  }

  public void setShortScaleColor(int color) {
    shortScaleColor = color;
    invalidate();
  }

  public void setTimeFontColor(int color) {
    timeFontColor = color;
    invalidate();
  }

  public void setOnProgressChangeListener(ProgressChangeListener listener) {
    progressChangeListener = listener;
  }

  public void setScaleStatsListener(ScaleStatsListener listener) {
    scaleStatsListener = listener;
  }

  private void setLevel(int newLevel) {
    level = newLevel;
    invalidate();
    if (scaleStatsListener != null) {
      scaleStatsListener.onScaleLevelChanged(level);
    }
  }

  private float pxPerMs() {
    // Math.max keeps the result above zero before layout, when the width is 0, so the divisions in
    // getCurrentSelectTime and onTouchEvent never divide by zero. For example, 1080 px at level 2
    // (7,200,000 ms) gives 0.00015 px per ms.
    return Math.max(1, getWidth()) / (float) SPAN_MS[level];
  }

  /** Pixel width of the given number of seconds at the current scale. */
  public int getSelectWidth(long seconds) {
    // For example, 600 s at 0.00015 px/ms is 600,000 × 0.00015 = 90 px.
    return Math.round(seconds * 1000L * pxPerMs());
  }

  /** The time under x (pixels from the left edge). */
  public long getCurrentSelectTime(float x) {
    // Measured from the centre pointer. At width 1080 and level 2, x = 0 lies 540 px to the left,
    // which is 540 / 0.00015 = 3,600,000 ms, one hour before progress.
    return progress + (long) ((x - getWidth() / 2f) / pxPerMs());
  }

  /** The times under the two selection edges. */
  public Pair<Long, Long> updateSelectTime(float leftX, float rightX) {
    return new Pair<>(getCurrentSelectTime(leftX), getCurrentSelectTime(rightX));
  }

  /** The width it is given; a timeline's height (54dp) unless its layout sets one. */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) (54 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    float center = width / 2f;
    float scale = pxPerMs();
    // The times at the left and right edges bound the drawing; events and marks outside them are
    // skipped.
    long start = getCurrentSelectTime(0);
    long end = getCurrentSelectTime(width);
    boolean fromTop = mode == 1;

    // With indentation on, event bars stop longScaleHeight short of the bottom, leaving the band
    // where inline mode draws its marks uncovered.
    int bottomIndent = eventScaleBottomIndentation ? longScaleHeight : 0;
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(eventColor);
    for (SeekBarEvent event : events) {
      if (event.getEndTime() < start || event.getStartTime() > end) {
        continue;
      }
      float left = center + (event.getStartTime() - progress) * scale;
      float right = center + (event.getEndTime() - progress) * scale;
      // An event is drawn at least 1 px wide, so very short events stay visible.
      canvas.drawRect(left, 0, Math.max(right, left + 1), height - bottomIndent, paint);
    }

    long shortStep = SHORT_MARK_MS[level];
    long longStep = LONG_MARK_MS[level];
    // Marks follow local time. The zone offset shifts start into local time, floorDiv rounds it
    // down to a whole short step, and the offset is then taken back off. For example, at level 2
    // (5 min steps), a start of 10:07 local gives a first mark at 10:05 local. floorDiv also
    // rounds correctly for times before the epoch.
    long offset = TimeZone.getDefault().getOffset(start);
    long first = Math.floorDiv(start + offset, shortStep) * shortStep - offset;
    for (long t = first; t <= end; t += shortStep) {
      float x = center + (t - progress) * scale;
      // The offset is looked up for each mark, so long marks stay on local boundaries even when a
      // daylight-saving change falls inside the view.
      boolean isLong = Math.floorMod(t + TimeZone.getDefault().getOffset(t), longStep) == 0;
      int markHeight = isLong ? longScaleHeight : shortScaleHeight;
      paint.setColor(isLong ? longScaleColor : shortScaleColor);
      paint.setStrokeWidth(1);
      float y0 = fromTop ? 0 : height - markHeight;
      canvas.drawLine(x, y0, x, y0 + markHeight, paint);
      if (isLong) {
        paint.setColor(timeFontColor);
        String label = labelFormat.format(new Date(t));
        // In full screen the label sits below its mark; inline it sits 4 px above it.
        float textY = fromTop ? markHeight + paint.getTextSize() : height - markHeight - 4;
        canvas.drawText(label, x - paint.measureText(label) / 2, textY, paint);
      }
    }

    // Drawn last so the pointer lies on top of events and marks.
    paint.setColor(pointerColor);
    paint.setStrokeWidth(pointerWidth);
    canvas.drawLine(center, 0, center, height, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled bar consumes every touch and reports only the first finger going down.
    if (!isEnabled()) {
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN && progressChangeListener != null) {
        progressChangeListener.onTouchWhenDisabled();
      }
      return true;
    }
    // The detector sees each event first, so its onScaleBegin has already set scaling when the
    // MOVE case below checks it.
    scaleDetector.onTouchEvent(event);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        dragging = true;
        // Only a new down clears scaling, since nothing else resets it when a pinch ends.
        scaling = false;
        lastX = event.getX();
        if (progressChangeListener != null) {
          progressChangeListener.onDragingStateChanged(true);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Only one-finger moves outside a pinch drag the timeline. lastX is updated on each move,
        // so dx is measured per event. Dragging right moves progress back in time: 90 px at
        // 0.00015 px/ms moves it 600,000 ms (10 min) earlier.
        if (!scaling && event.getPointerCount() == 1) {
          float dx = event.getX() - lastX;
          lastX = event.getX();
          progress -= (long) (dx / pxPerMs());
          invalidate();
          if (progressChangeListener != null) {
            progressChangeListener.onProgressChanging(progress, true);
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // This check means a release is reported at most once, and only after a down was seen.
        if (dragging) {
          dragging = false;
          if (progressChangeListener != null) {
            progressChangeListener.onDragingStateChanged(false);
            progressChangeListener.onProgressChanged(progress);
          }
        }
        break;
      default:
        break;
    }
    return true;
  }
}
