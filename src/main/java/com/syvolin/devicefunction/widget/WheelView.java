/*
 * Draws a column of strings centred on the current item and turns vertical drags into item steps.
 * onTouchEvent adds finger movement to dragOffset, moves currentItem by each whole item height and
 * keeps the remainder. onDraw adds that remainder to every row so the text follows the finger. The
 * item height, twice the text size, sets both the step size and the measured height.
 */
package com.syvolin.devicefunction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of texts: the current item sits in the middle with its neighbours above and below. Dragging
 * vertically turns the wheel one item per item height; the change is reported when the finger lifts.
 */
public class WheelView extends View {

  /** Told when the wheel came to rest on another item. */
  public interface OnItemChangedListener {
    void onItemChanged(WheelView wheel, int item);
  }

  /**
   * The number of rows in the measured height; onDraw also draws one row past each edge, so its
   * offsets run from -3 to 3.
   */
  private static final int VISIBLE_ITEMS = 5;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String[] items = new String[0];
  private int currentItem;
  private float dragOffset;
  private float lastY;
  private OnItemChangedListener listener;

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The text size is 18 sp in pixels; itemHeight derives from it, so changing it also changes
    // the row height and the view's height.
    paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    paint.setTextAlign(Paint.Align.CENTER);
  }

  public void setItems(String[] items) {
    this.items = items != null ? items : new String[0];
    // Keeps currentItem inside the new array: at 10 with four items it becomes 3, and with no
    // items it becomes 0.
    currentItem = Math.min(currentItem, Math.max(0, this.items.length - 1));
    invalidate();
  }

  public void setCurrentItem(int item) {
    if (item >= 0 && item < items.length) {
      currentItem = item;
      invalidate();
    }
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public void setOnItemChangedListener(OnItemChangedListener listener) {
    this.listener = listener;
  }

  private float itemHeight() {
    // At 18 sp and a scaled density of 2, the text is 36 px, a row is 72 px and the measured
    // height is 360 px.
    return paint.getTextSize() * 2;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) (itemHeight() * VISIBLE_ITEMS);
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float center = getHeight() / 2f;
    float itemHeight = itemHeight();
    for (int offset = -VISIBLE_ITEMS / 2 - 1; offset <= VISIBLE_ITEMS / 2 + 1; offset++) {
      int index = currentItem + offset;
      if (index < 0 || index >= items.length) {
        continue;
      }
      paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
      // The extra third of the text size lowers the baseline so the glyphs sit near the row's
      // middle.
      float y = center + offset * itemHeight + dragOffset + paint.getTextSize() / 3;
      canvas.drawText(items[index], getWidth() / 2f, y, paint);
    }
    paint.setColor(Color.LTGRAY);
    canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
    canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastY = event.getY();
        dragOffset = 0;
        return true;
      case MotionEvent.ACTION_MOVE:
        dragOffset += event.getY() - lastY;
        lastY = event.getY();
        // With 72 px rows, dragging down 80 px gives one step and leaves 8 px, and currentItem
        // drops by one to show the earlier item. The cast truncates toward zero, so -80 px gives
        // -1 step. At either end the clamp holds currentItem while the offset is still reduced.
        int steps = (int) (dragOffset / itemHeight());
        if (steps != 0) {
          dragOffset -= steps * itemHeight();
          currentItem = Math.max(0, Math.min(items.length - 1, currentItem - steps));
        }
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // The partial offset is dropped so the wheel snaps to the current row; the listener is
        // called on every lift or cancel, even when the item did not change.
        dragOffset = 0;
        invalidate();
        if (listener != null) {
          listener.onItemChanged(this, currentItem);
        }
        return true;
      default:
        return true;
    }
  }
}
