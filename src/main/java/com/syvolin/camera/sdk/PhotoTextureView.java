/*
 * Shows content in a TextureView whose transform matrix is driven by touch: each layout resets the
 * matrix and squeezes the content vertically to a 16:9 height for the current width. Pinches scale
 * the content about the pinch focus, and drags pan it once it is zoomed in. One touch listener
 * feeds every event to a gesture detector and a scale detector, whose listeners edit the shared
 * mMatrix and mScale and apply the result with setTransform. Lifting the last finger restores the
 * layout transform if the scale fell below 1, and double taps become 0..100 percentages for a jump
 * listener. mMatrix is first created in onLayout, so touch handling relies on a layout having run.
 */
package com.syvolin.camera.sdk;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import logging.Logger;

/**
 * 预览控件，支持缩放、拖动和点击回调
 */
public class PhotoTextureView extends TextureView{
    /**
     * Product of all accepted pinch factors since the last reset, where 1 is the layout fit; pinch
     * and pan decisions compare it with 1 and 4.
     */
    private float mScale = 1.0f;
    private static final String TAG = "PhotoTextureView";
    GestureDetector mGestureDetector;
    ScaleGestureDetector mScaleDetector;
    private Matrix mMatrix;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Vertical factor from onLayout: with width 1920 and height 1200, the 16:9 height is 1080, so
     * it is 0.9.
     */
    private float initScale;
    /**
     * Set by onLayout when the previous width equals the new height; when undoing a scale below 1,
     * onUp then resets to identity instead of reapplying initScale.
     */
    private boolean isFull = false;
    RectF roundRect = new RectF();

    private int mWidth = 0;
    /**
     * True from the start of a pinch until cancel, a pointer up or the final up; panning is
     * skipped while it is set.
     */
    public boolean mZooming = false;

    public PhotoTextureView(Context context) {
        super(context);

        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setOnTouchListener(mOnTouchListener);
    }

    public PhotoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setOnTouchListener(mOnTouchListener);
    }

    private View.OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Keeps the parent from taking over the gesture, so drags and pinches stay with this
            // view.
            stopInterceptEvent();
            mGestureDetector.onTouchEvent(event);
            mScaleDetector.onTouchEvent(event);
            

            mSurfaceWidth = getWidth();
            mSurfaceHeight = getHeight();

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                    mZooming = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mZooming = false;
                    break;
                case MotionEvent.ACTION_UP:
                    mZooming = false;
                    onUp();
                    break;
                default:
                    break;
            }
            return true;
        }
    };


    private RectF getMatrixRectF() {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        mMatrix.mapRect(rectF);
        return rectF;
    }

    private float getScaleFromMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[0];
    }

    private PointF getTranslateFromMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[2], values[5]);
    }

    /**
     * Snaps the content after a pinch: an axis at least as large as the view loses any gap at its
     * edges, and a smaller axis is centered, e.g. with w 1000 and content from 0 to 800, deltaX =
     * 500 - 800 + 400 = 100, moving it to 100..900.
     */
    private void borderAndCenterCheck() {
        RectF rect = getMatrixRectF();
        int w = getWidth();
        int h = getHeight();

        float deltaX = 0.0f, deltaY = 0.0f;

        if (rect.width() >= w) {
            if (rect.left > 0) {
                deltaX = -rect.left;
            }
            if (rect.right < w) {
                deltaX = w - rect.right;
            }
        }

        if (rect.height() >= h) {
            if (rect.top > 0) {
                deltaY = -rect.top;
            }
            if (rect.bottom < h) {
                deltaY = h - rect.bottom;
            }
        }
        if (rect.width() < w) {
            deltaX = w / 2f - rect.right + rect.width() / 2f;
        }
        if (rect.height() < h) {
            deltaY = h / 2f - rect.bottom + rect.height() / 2f;
        }
        mMatrix.postTranslate(deltaX, deltaY);
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float[] matrixValues = new float[9];

        private ScaleListener() {
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mZooming = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // A degenerate factor would corrupt both mScale and the matrix, so it is refused.
            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                return false;
            mMatrix.getValues(matrixValues);
            // Once mScale is below 1, no further pinching is accepted until onUp resets it; above
            // 4 only zooming out passes, and because the check comes before the multiply, 3.9
            // times 1.1 still lands at 4.29.
            if ((mScale < 1.0f) || ((mScale > 4.0f) && (scaleFactor > 1.0f))) {
                return false;
            } else {
                mScale *= scaleFactor;
                mMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                borderAndCenterCheck();

                setTransform(mMatrix);
                invalidate();
            }
            return true;
        }

    }

    public class GestureListener extends android.view.GestureDetector.SimpleOnGestureListener {

        private GestureListener() {
        }

        /**
         * Pans by the negative scroll distance and drops any axis step that would pull an edge
         * inside the view rather than clamping it, e.g. left at -50 with distanceX -80 gives tx
         * 80, left would reach 30, so tx becomes 0.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float w = getWidth();
            float h = getHeight();
            RectF rect = new RectF(0, 0, w, h);
            mMatrix.mapRect(rect);
            if ((mZooming) || (mScale <= 1.0f)) {

            } else {
                float tx = -distanceX;
                float ty = -distanceY;
                tx = ((rect.left + tx) > 0.0f) ? 0.0f : tx;
                ty = ((rect.top + ty) > 0.0f) ? 0.0f : ty;
                tx = ((rect.right + tx) < getWidth()) ? 0.0f : tx;
                ty = ((rect.bottom + ty) < getHeight()) ? 0.0f : ty;

                mMatrix.postTranslate(tx, ty);

                setTransform(mMatrix);
                invalidate();
            }

            return true;
        }

        private Pair<Integer, Integer> calcJumpPosition(MotionEvent e) {
            // This reduces to width * mScale. The offsets follow the current matrix, so with
            // width 1000, mScale 2, centered content and a tap at x=500, percentX =
            // (500 + 500) * 100 / 2000 = 50.
            float picWidth = ((PhotoTextureView.this.getWidth() * 1.0f / PhotoTextureView.this.getHeight())) * PhotoTextureView.this.getHeight() * mScale;
            float picHeight = PhotoTextureView.this.getHeight() * 1.0f * mScale;
            RectF rect = getMatrixRectF();
            float offsetX = -rect.left;
            // picHeight leaves out initScale, so half the gap between it and the mapped height is
            // added above the content before its top edge is subtracted.
            float offsetY = (picHeight - rect.height()) / 2.0f - rect.top;
            float touchX = e.getX();
            float touchY = e.getY();
            // The int cast truncates toward zero before the clamp below.
            int percentX = (int) ((touchX + offsetX) * 100 / picWidth);
            int percentY = (int) ((touchY + offsetY) * 100 / picHeight);

            // percentX and percentY are kept within 0..100.
            if (percentX < 0) {
                percentX = 0;
            }

            if (percentX > 100) {
                percentX = 100;
            }

            if (percentY < 0) {
                percentY = 0;
            }

            if (percentY > 100) {
                percentY = 100;
            }
            Logger.d(TAG, "percentX:" + percentX + ", percentY:" + percentY);
            return new Pair<Integer, Integer>(percentX, percentY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mOnMotionClickListener != null) {
                mOnMotionClickListener.onMotionClick(e);
            }
            // The event is passed on only when a listener is set, and the superclass result is
            // returned either way.
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mOnPizJumpListener != null) {
                Pair<Integer, Integer> pair = calcJumpPosition(e);
                mOnPizJumpListener.jumpToPosition(pair.first, pair.second);
                return true;
            }
            return super.onDoubleTap(e);
        }
    }

    /**
     * Runs on the final finger up: a scale that dropped below 1 is undone, reapplying the vertical
     * initScale in the normal case or the identity in the full case.
     */
    private void onUp() {
        if ((mScale < 1.0f) && (!isFull)) {
            mMatrix.reset();
            scaleView(initScale);
            mScale = 1.0f;

            setTransform(mMatrix);
        } else if (mScale < 1.0f) {
            scaleViewFull();
        }
    }

    /**
     * Resets mScale and the matrix to identity; roundRect stays equal to the view bounds because
     * it is mapped through the identity.
     */
    private void scaleViewFull() {
        mScale = 1.0f;
        roundRect.left = 0;
        roundRect.right = getWidth();
        roundRect.top = 0;
        roundRect.bottom = getHeight();
        mMatrix.reset();
        mMatrix.mapRect(roundRect);
        setTransform(mMatrix);
        invalidate();
    }

    /**
     * Scales only the vertical axis about the last recorded centre, whose integer division turns
     * width 1081 into 540; postScale composes with the current matrix, so callers reset it first.
     */
    private void scaleView(float scale) {
        float pivotX = (float) (mSurfaceWidth / 2);
        float pivotY = (float) (mSurfaceHeight / 2);
        mMatrix.postScale(1, scale, pivotX, pivotY);
    }

    private static final float ASPECT_RATIO = (16.0f / 9);

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Setup the surface parameters
        mSurfaceWidth = getWidth();
        mSurfaceHeight = getHeight();
        float scaleHeight = getWidth() / ASPECT_RATIO;

        // On the first layout mMatrix is null and TextureView allocates a new matrix; the reset
        // then discards any zoom or pan on every layout.
        mMatrix = getTransform(mMatrix);
        mMatrix.reset();

        // For example, a layout at 1920x1080 followed by one at 1080x1920 takes this branch.
        if (mWidth == mSurfaceHeight) {
            // 已经是"全屏"了
            isFull = true;
            scaleViewFull();
        } else {
            isFull = false;
            initScale = scaleHeight / getHeight();
            scaleView(initScale);
            setTransform(mMatrix);
        }
        mWidth = mSurfaceWidth;
    }

    private void stopInterceptEvent() {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    public OnMotionClickListener mOnMotionClickListener;
    public OnPizJumpListener mOnPizJumpListener;

    /**
     * 设置点击监听
     */
    public void setOnMotionClickListener(OnMotionClickListener l) {
        this.mOnMotionClickListener = l;
    }

    public void setOnPizJumpListener(OnPizJumpListener l) {
        this.mOnPizJumpListener = l;
    }

    public interface OnMotionClickListener {
        public void onMotionClick(MotionEvent event);
    }

    public interface OnPizJumpListener {
        /**
         * Receives the percentages from calcJumpPosition, each within 0..100.
         */
        public void jumpToPosition(int x, int y);
    }

}
