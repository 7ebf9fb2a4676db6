/*
 * Draws a circular progress ring: a light full circle as the track, with an arc over it whose
 * sweep is the clamped percentage. Both are stroked with one shared paint whose width scales with
 * the view's size. setProgress and setCircleProgressColor store their value and invalidate, and
 * onDraw reads them.
 */
package com.syvolin.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A round progress ring: a grey full ring with the progress (0 to 100) drawn over it from the top, clockwise. */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleColor = Color.parseColor("#E5E5E5");
    private int circleProgressColor = Color.parseColor("#2F7BF5");
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Stroke style with round caps gives the arc rounded ends rather than square ones.
     */
    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCircleProgressColor(int color) {
        circleProgressColor = color;
        invalidate();
    }

    /** Progress in percent; values outside 0 to 100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** Progress in percent; values outside 0 to 100 are clamped. */
    public void setProgress(long progress) {
        // Clamps while the value is still a long, so a huge value becomes 100 instead of wrapping
        // when cast to int.
        setProgress((int) Math.max(0, Math.min(MAX, progress)));
    }

    /** Without an exact size the ring takes 48dp, within what the parent allows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 this is 144 px; resolveSize keeps it under an AT_MOST limit and yields to
        // an EXACTLY size.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = Math.max(2f, size / 12f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so the radius leaves half a stroke inside the box:
        // size 144 gives stroke 12, radius 66, and an outer edge 72 from the centre.
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        if (progress > 0) {
            paint.setColor(circleProgressColor);
            // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 gives 90 degrees.
            canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
        }
    }
}
