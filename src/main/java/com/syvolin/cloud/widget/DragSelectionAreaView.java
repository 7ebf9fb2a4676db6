package com.syvolin.cloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The draggable selection of a time range on the timeline: two edges around the middle of the view with the
 * area between them shaded. Dragging an edge reports its x to the listener (isStart for the left edge), which
 * answers with the time under it through setLeftSelectTime/setRightSelectTime.
 */
public class DragSelectionAreaView extends View {

  public interface DragSelectionListener {
    void onDragChanged(boolean isStart, float downX);
  }

  private static final int RECORD_COLOR = 0xFF2196F3;
  private static final int DELETE_COLOR = 0xFFF44336;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
  private DragSelectionListener listener;
  private int lineColor = RECORD_COLOR;
  private float leftX = -1;
  private float rightX = -1;
  private int selectWidth;
  private long leftTime;
  private long rightTime;
  /** 0 none, 1 left edge, 2 right edge. */
  private int draggingEdge;

  public DragSelectionAreaView(Context context) {
    this(context, null);
  }

  public DragSelectionAreaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
  }

  public void setOnDragSelectListener(DragSelectionListener listener) {
    this.listener = listener;
  }

  /** Blue edges when choosing a clip to download, red when choosing one to delete. */
  public void setLineColor(boolean isRecord) {
    lineColor = isRecord ? RECORD_COLOR : DELETE_COLOR;
    invalidate();
  }

  /** Places the edges selectWidth pixels either side of the middle, showing leftTime and rightTime. */
  public void initSelectTimeAndArea(int selectWidth, long leftTime, long rightTime) {
    this.selectWidth = selectWidth;
    leftX = -1;
    rightX = -1;
    setSelectTime(leftTime, rightTime);
  }

  public void setLeftSelectTime(long time) {
    leftTime = time;
    invalidate();
  }

  public void setRightSelectTime(long time) {
    rightTime = time;
    invalidate();
  }

  public void setSelectTime(long left, long right) {
    leftTime = left;
    rightTime = right;
    invalidate();
  }

  private float left() {
    return leftX >= 0 ? leftX : getWidth() / 2f - selectWidth;
  }

  private float right() {
    return rightX >= 0 ? rightX : getWidth() / 2f + selectWidth;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float l = left();
    float r = right();
    int height = getHeight();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor((lineColor & 0x00FFFFFF) | 0x33000000);
    canvas.drawRect(l, 0, r, height, paint);
    paint.setColor(lineColor);
    paint.setStrokeWidth(3);
    canvas.drawLine(l, 0, l, height, paint);
    canvas.drawLine(r, 0, r, height, paint);
    paint.setColor(Color.WHITE);
    String leftText = timeFormat.format(new Date(leftTime));
    String rightText = timeFormat.format(new Date(rightTime));
    canvas.drawText(leftText, l + 4, paint.getTextSize(), paint);
    canvas.drawText(rightText, r - paint.measureText(rightText) - 4, paint.getTextSize(), paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        draggingEdge = Math.abs(x - left()) <= Math.abs(x - right()) ? 1 : 2;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (draggingEdge == 1 && x < right()) {
          leftX = Math.max(0, x);
          notifyDrag(true, leftX);
        } else if (draggingEdge == 2 && x > left()) {
          rightX = Math.min(getWidth(), x);
          notifyDrag(false, rightX);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        draggingEdge = 0;
        return true;
      default:
        return true;
    }
  }

  private void notifyDrag(boolean isStart, float edgeX) {
    invalidate();
    if (listener != null) {
      listener.onDragChanged(isStart, edgeX);
    }
  }
}
