/*
 * Draws an on/off toggle itself: a pill-shaped track coloured by state and a white round thumb at
 * one end. A click flips the state through setChecked, then tells the listener the new value; a
 * direct setChecked call only redraws. onDraw reads checked and isEnabled, so a disabled switch
 * shows a half-transparent track.
 */
package com.syvolin.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round thumb at its left (off) or right (on). A tap
 * flips it and tells the listener; {@link #setChecked(boolean)} changes it silently.
 */
public class zjSwitch extends View {

    private static final int ON_COLOR = Color.parseColor("#2F7BF5");
    private static final int OFF_COLOR = Color.parseColor("#D9D9D9");

    public interface OnSwitchChangedListener {
        void onSwitchChanged(zjSwitch aSwitch, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnSwitchChangedListener listener;

    public zjSwitch(Context context) {
        this(context, null);
    }

    public zjSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            // Flips first so the listener receives the value already shown.
            setChecked(!checked);
            if (listener != null) {
                listener.onSwitchChanged(this, checked);
            }
        });
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        // Redraws only on a real change and never calls the listener.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 48 by 28 dp (96 by 56 px at density 2), within the parent's limits.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height makes the track ends semicircles and puts the thumb centre one radius in
        // from either end.
        float radius = h / 2f;
        track.set(left, top, left + w, top + h);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        // Set after setColor, which replaces the alpha as well, so the disabled fade is not lost.
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb's radius is 40% of the height: a height of 56 gives a track radius of 28 and a
        // thumb radius of 22.4.
        float inset = h * 0.1f;
        float cx = checked ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(255);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }
}
