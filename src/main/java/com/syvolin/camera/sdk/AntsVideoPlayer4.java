/*
 * Shows a camera video stream inside a FrameLayout in one of two modes chosen by init: a GL
 * texture view fed with AVFrame objects on a background thread, or an IjkMediaPlayer that plays a
 * path into a PhotoTextureView surface. In GL mode, callers push frames with addAvFrame, or stage
 * them with addToBuffer and release them with flushBuffer, into videoFrameQueue under the OBJECT
 * monitor. ThreadDecodeVideo waits on mWaitObject, draws each frame, paces output and trims the
 * backlog, while ThreadCalculatingRate turns a byte counter shared under LOCK into a bitrate every
 * 2 seconds. Both worker threads reach OnDataRateChangedListener only through messages to
 * mHandler. Touch input either drags the whole view by its margins or drives gesture and scale
 * detectors that pan, pinch and double-tap the GL view. init has to run before the touch, layout
 * and frame methods, since it creates the detectors, the child view and the threads.
 */
package com.syvolin.camera.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tutk.IOTC.AVFrame;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.PhotoView2;
import com.xiaomi.fastvideo.VideoFrame;
import com.xiaomi.fastvideo.VideoGlTextureView;
import com.xiaomi.fastvideo.VideoGlTextureViewFactory;
import com.syvolin.camera.util.AntsUtil;
import logging.Logger;

import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.Queue;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AntsVideoPlayer4 extends FrameLayout implements View.OnTouchListener, PhotoView2.OnScreenWindowChangedListener, TextureView.SurfaceTextureListener, PhotoTextureView.OnMotionClickListener, PhotoTextureView.OnPizJumpListener {
    private static final String TAG = "AntsVideoPlayer4";
    /**
     * addToBuffer clears the staging queue once it holds more than this many frames, so the queue
     * never holds more than 201 frames before flushBuffer.
     */
    private static final int QUEUE_AV_FRAME_MAX_SIZE = 200;
    /**
     * Public, static and not final: resetNotFullMinScale rewrites it for every instance, and
     * requestZoom uses it as the lowest zoom while in portrait.
     */
    public static float NOT_FULL_MIN_SCALE=0.64f; //不为全屏的时候，最小缩放比例。
    public static final float FULL_SCREEN_MIN_SCALE=1.0f; //全屏的时候，最小缩放比例。
    private static final int SURFACE_SIZE = 3;
    /**
     * Default for surfaceScale; layOutPortrait multiplies the 16:9 height by it, so a 1080 px wide
     * screen gets 1080*9/16 = 607, then 607*1.5638 ≈ 949 px high.
     */
    public static final float SURFACE_SCALE=1.5638f; //Surface高宽比例常量
    private static final int MAX_DELAY_FRAME = 100;
    static final int MAX_FRAMEBUF = 1383400;
    /**
     * The pattern values also serve as the target queue depth in ctrlFrameFlowRate: ASAP aims at
     * one waiting frame and BUFFER at five.
     */
    public static final int FRAME_FLOW_PATTERN_ASAP = 1;
    public static final int FRAME_FLOW_PATTERN_BUFFER = 5;
    private int mScaledTouchSlop;
    public OnFlingListener mOnFlingListener;
    private OnScrollListener mOnScrollListener;
    private boolean isFullScreen =false; //当前是横屏还是竖屏
    /**
     * Set true by a finger move and false by the focus-point doScale; resetXYToEdge clamps the
     * translation only while it is true and otherwise recentres it.
     */
    private boolean isMoveState =true;
    private boolean canTouch =true;
    /**
     * When true, a double tap does nothing beyond the jump callback, and onTouch stops after the
     * gesture detector, so neither pinch nor pan runs.
     */
    private boolean allowClickOnly =false;
    private int margin=0;
    /**
     * When true, onTouch uses its drag branch and moves the whole view by changing its margins
     * instead of panning the video.
     */
    private boolean canDrag =false; //懒人把手
    private boolean useIjk =false;
    /**
     * Time of ACTION_DOWN in the drag branch; a release under 100 ms later counts as a click.
     */
    private long startTime=0;
    private OnScaleChangeListener onScaleChangeListener;
    private float surfaceScale=SURFACE_SCALE;
    public OnPizJumpListener mOnPizJumpListener;

    /**
     * Relays the PhotoTextureView jump callback to the registered listener; nothing happens when
     * none is set.
     */
    @Override
    public void jumpToPosition(int percentX, int percentY) {
        if (mOnPizJumpListener!=null) {
            mOnPizJumpListener.jumpToPosition(percentX,percentY);
        }
    }

    public void setOnPizJumpListener(OnPizJumpListener onPizJumpListener) {
        this.mOnPizJumpListener = onPizJumpListener;
    }


    public interface OnMotionClickListener {
        void onMotionClick(View view, MotionEvent e);
    }

    public interface OnPizJumpListener {
        void jumpToPosition(int percentX, int percentY);
    }

    public interface OnScrollListener {
        void onScroll(MotionEvent point1, MotionEvent point2, float distanceX, float distanceY);
        void onCancel(MotionEvent e);
    }

    public OnMotionClickListener mOnMotionClickListener;

    public interface OnScaleChangeListener {
        //Tip 监听缩放比例
        void onScaleChanged(float scale);
    }

    public interface OnFlingListener {
        void onFingDirection(int orientation);
    }

    public void setOnMotionClickListener(OnMotionClickListener onMotionClickListener) {
        this.mOnMotionClickListener = onMotionClickListener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener onScaleChangeListener) {
        this.onScaleChangeListener = onScaleChangeListener;
    }

    /**
     * Each method is called from mHandler.handleMessage, so worker threads never call the listener
     * directly.
     */
    public interface OnDataRateChangedListener {
        void onDataRateChanged(int kbits,int bytes);
        void onFrameRateCalculate(int framerate);
        void onLongTimeNoDataHappened();
        void onLongTimeDecodeErrorHappened();
        void onFrameBufferIsFull();
        void onScreenScaleChanged(float scale);
        void onScreenWindowChanged(boolean isFinger, int width, int height, int x1, int y1, int x2, int y2);
    }
    private OnDataRateChangedListener onDataRateChangedListener;
    /**
     * Minimum travel in pixels along the dominant axis before onFling reports a direction.
     */
    private static final float FLIP_DISTANCE = 50; // 滑屏距离

    /**
     * Bounds for the drag branch of onTouch, which clamps the RelativeLayout margins into [min,
     * max]; left at 0, both margins stay pinned at 0.
     */
    public int maxMarginTop;
    public int maxMarginLeft;
    public int minMarginTop;
    public int minMarginLeft;

    /**
     * Returns 0 in every case and only logs; getTXViewHeight does the same.
     */
    public int getTXViewWidth() {
        Logger.d(TAG, "GLRenderer getTXViewWidth renderer null");
        return 0;
    }

    public int getTXViewHeight() {
        Logger.d(TAG, "GLRenderer getTXViewHeight renderer null");
        return 0;
    }

    private float fLeft;
    private float fTop;
    private float fRight;
    private float fBottom;
    public boolean mZooming;
    /**
     * Written by the layOut methods. Sensor panning and the portrait zoom floor in requestZoom
     * apply only while it is 1.
     */
    private int mOrientation = 1; //1 portrait 2 landscape
    private int mActivePointerId = INVALID_POINTER_ID; //-1

    public static final float MAX_SCALE = 4.0f; // max scale 4.0f

    protected static final int SURFACE_CREATED = 0;
    protected static final int SURFACE_CHANGED = 1;
    protected static final int NEW_FRAME = 2;
    /**
     * Copies of the values pushed into mGlSurface by setUpdataRect and setMotionState, kept so
     * onSurfaceTextureAvailable can log them.
     */
    private boolean isupdata;
    private boolean motionState;

    /**
     * Returns 0 when no GL view exists, that is before init or in ijk mode; getViewHeight does the
     * same.
     */
    public int getViewWidth(){
        if (mGlSurface != null) {
            return mGlSurface.getViewWidth();
        }
        return 0;
    }

    public int getViewHeight(){
        if (mGlSurface != null) {
            return mGlSurface.getViewHeight();
        }
        return 0;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Outside listener that gets each TextureView callback after this view has done its own
     * handling; this view listens only on mIjkSurface.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener;
    private PhotoTextureView mIjkSurface = null;
    private boolean isDoubleTapScaled = false;
    private VideoGlTextureView mGlSurface = null;
    /**
     * Target queue depth for ctrlFrameFlowRate; setFrameFlowPattern sets it to 1 or 5.
     */
    private int mBufferQueueSize = FRAME_FLOW_PATTERN_ASAP;
    private Context mContext;

    private int mSurfaceWidth;

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    private int mSurfaceHeight;

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    /**
     * After init, screenWidth holds the shorter display side and screenHeight the longer, whatever
     * the orientation was at the time.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Staging queue filled by addToBuffer and moved into videoFrameQueue by flushBuffer;
     * addToBuffer and clearBuffer touch it without a lock.
     */
    private Queue<AVFrame> mAVFrameQueue = new LinkedList<>();
    private ThreadDecodeVideo mThreadDecodeVideo;
    private ThreadCalculatingRate mThreadCalculatingRate;
    private boolean flowControl = true;
    /**
     * Shared by the producers and ThreadDecodeVideo; every add, poll and removal is done while
     * holding OBJECT.
     */
    public LinkedList<AVFrame> videoFrameQueue = new LinkedList<>();
    /**
     * Monitor the decode thread waits on while the queue is empty; addAvFrame, flushBuffer and
     * stopThread call notifyAll on it to wake the thread.
     */
    private final Object mWaitObject = new Object();
    private final Object OBJECT = new Object();
    /**
     * Guards bitcount and lastCalculateTime between the decode thread, which adds frame sizes, and
     * the rate thread, which reads them and resets them.
     */
    private Object LOCK = new Object();
    /**
     * Sum of getFrmSize over the frames drawn since the last rate sample, set back to 0 at each
     * sample.
     */
    private long bitcount;
    private long lastCalculateTime;
    /**
     * Set only by addYUVData; capture encodes it and getLastYUVData returns it.
     */
    private YUVData mLastYUVData;
    float mLastOrientationZ;
    float mLastOrientationY;
    float mLastOrientationX;
    private SensorManager mSensorManager = null;
    boolean mSensorEventListenerRegistered ;
    Interpolator mSensorScrollInterpolator = new LinearInterpolator();
    private AVFrame lastAvframe = null;
    final long AV_NOPTS_VALUE = Long.MIN_VALUE;
    private int lastX;
    private int lastY;
    private int mlastX;
    private GestureDetector mGestureDetector;
    /**
     * Zoom as tracked by this class; ScaleListener starts from the GL view's own getScale instead,
     * then writes its clamped result back here.
     */
    private float mScaleFactor = 1.0f;
    private float mLastFactor = 1.0f;
    boolean hasSeneorScrolled ;
    private ScaleGestureDetector mScaleDetector;
    private float mLastTouchX, mLastTouchY;
    /**
     * Translation as a fraction of the view size, computed by the focus-point doScale and clamped
     * by resetXYToEdge.
     */
    private float mAccTransX=0, mAccTransY=0;
    /**
     * Extra horizontal range added to the left bound in resetXYToEdge; both landscape layouts set
     * it to 0.
     */
    private float mSurfacediff;
    /**
     * Largest translation allowed in resetXYToEdge, equal to mScaleFactor - 1; at scale 2 the
     * centre may shift by up to 1 either way.
     */
    private float mEdge;

    /**
     * mHandler switches on these codes, and each maps to one OnDataRateChangedListener method.
     */
    private static final int ON_DATA_RATE_CHANGED = 111;
    private static final int ON_LONG_TIME_NO_DATA = 222;
    private static final int ON_LONG_TIME_DECODE_ERROR = 333;
    private static final int ON_FRAME_BUFFER_IS_FULL = 444;
    private static final int ON_SCREEN_SCALE_CHANGED = 555;
    private static final int ON_SCREEN_WINDOW_CHANGED = 666;
    private static final int ON_FRAME_RATE_CALCULATE = 777;



    /**
     * Pinch handler created in init and fed by onTouch through mScaleDetector.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        /**
         * Multiplies the GL view's current scale by the detector's step factor and clamps the
         * result between the view's minimum scale and MAX_SCALE. For example 1.5 × 1.1 gives 1.65,
         * while 3.8 × 1.1 = 4.18 is cut to 4.0. It then applies the result without reset and
         * reports it.
         */
        public boolean onScale(ScaleGestureDetector detector) {
            float saveScale = mGlSurface.getScale();

            saveScale *= detector.getScaleFactor();

            mScaleFactor = Math.max(mGlSurface.getMiniScale(), Math.min(saveScale, MAX_SCALE));

            doScale(mScaleFactor, false);
            if (onScaleChangeListener != null) {
                onScaleChangeListener.onScaleChanged(mScaleFactor);
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // While set, onTouch stops single-finger panning and the sensor listener stops moving;
            // onTouch clears it on ACTION_UP or ACTION_CANCEL.
            mZooming = true;
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }
    }

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Zooms to mScaleFactor around a focus point. The offset of the focus from the view centre, as
     * a fraction of the size, is scaled and negated: width 1000, focus x 750 and scale 2 give
     * (750-500)/1000*2*-1 = -0.5. Because isMoveState is set false first, resetXYToEdge then
     * replaces that result with (-mSurfacediff/2, 0).
     */
    private void doScale(float focusX, float focusY) {
        isMoveState=false;
        mEdge= mScaleFactor -1;
        mAccTransX= (focusX - AntsVideoPlayer4.this.getWidth() / 2) / AntsVideoPlayer4.this.getWidth() * mScaleFactor * -1;
        mAccTransY= (focusY - AntsVideoPlayer4.this.getHeight() / 2) / AntsVideoPlayer4.this.getHeight() * mScaleFactor * -1;
        resetXYToEdge();
        // Y is negated, as in the pan in onTouch, before it reaches the GL view.
        mGlSurface.move(mAccTransX, -mAccTransY, false);

        mGlSurface.setScale(mScaleFactor, false);


        mGlSurface.requestRender();
        mLastFactor=mScaleFactor;
        if (onDataRateChangedListener != null) {
            Message message = Message.obtain();
            message.what = ON_SCREEN_SCALE_CHANGED;
            Bundle bundle = new Bundle();
            bundle.putFloat("scale", mLastFactor);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }

    }

    /**
     * Passes the scale and reset flag to the GL view, redraws, and reports the scale through
     * mHandler; it does nothing before a GL view exists.
     */
    public void doScale(float scale, boolean reset) {
        if (mGlSurface == null) {
            return;
        }
        mGlSurface.setScale(scale, reset);
        mGlSurface.requestRender();
        Logger.d(TAG, "doScale onDataRateChangedListener=" + onDataRateChangedListener);
        if (onDataRateChangedListener != null) {
            Message message = Message.obtain();
            message.what = ON_SCREEN_SCALE_CHANGED;
            Bundle bundle = new Bundle();
            bundle.putFloat("scale", scale);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    public float getmScaleFactor() {
        return mScaleFactor;
    }

    public int getmSurfaceHeight() {
        return mSurfaceHeight;
    }

    /**
     * Puts zoom back to 1 with translation 0, or -mSurfacediff/2 horizontally when withOffset is
     * set; it does not request a render itself.
     */
    private void resetRenderParams(boolean withOffset) {
        mAccTransX= withOffset ? -mSurfacediff /2f : 0;
        mAccTransY= 0;
        mScaleFactor = 1.0f;
        mEdge= mScaleFactor -1;
        mGlSurface.setScale(1.0f, false);
        if (onScaleChangeListener != null) {
            onScaleChangeListener.onScaleChanged(mScaleFactor);
        }
    }

    /**
     * With mEdge 1 and mSurfacediff 0, both axes are held in [-1, 1], so 1.4 becomes 1; a positive
     * mSurfacediff widens only the negative X bound.
     */
    private void resetXYToEdge() {
        if (isMoveState) {
            if (mAccTransX > mEdge)
                mAccTransX = mEdge;
            if (mAccTransX < -(mEdge + mSurfacediff))
                mAccTransX = -(mEdge + mSurfacediff);
            if (mAccTransY > mEdge)
                mAccTransY = mEdge;
            if (mAccTransY < -mEdge)
                mAccTransY = -mEdge;
        }else {
            mAccTransX= -mSurfacediff /2f;
            mAccTransY= 0;
        }
    }


    /**
     * Maps a tap to percentages of the displayed picture, whose width is the view height times the
     * photo aspect times the scale. With a 1000×500 view, a 1920×1080 photo, scale 1 and zero
     * offsets: width ≈ 888.9, centerOffWidth ≈ -55.6, so a tap at x 500 gives 444.4 → 50. Only Y
     * is clamped to 0..100.
     */
    public Pair<Integer, Integer> calcJumpPosition(MotionEvent e) {
        float width = mGlSurface.getHeight() * (mGlSurface.getPhotoWith() * 1.0f / mGlSurface.getPhotoHeight())
                * mGlSurface.getScale();
        float height = (1.0f*mGlSurface.getHeight()*mGlSurface.getScale());

        float centerOffWidth=(width-mGlSurface.getWidth())/2;
        float centerOffHeight=(height-mGlSurface.getHeight())/2;

        float percentX = e.getX() + centerOffWidth - mGlSurface.getOffsetX()/2f;
        float percentY = e.getY() + mGlSurface.getOffsetY()/2f + centerOffHeight;
        int percentXPortion = (int)(percentX*100/width);
        int percentYPortion = (int)(percentY*100/height);
        // For playerType 1 the Y percentage is doubled before clamping, so a raw 30 becomes 60 and
        // a raw 70 becomes 140, then 100.
        if (mGlSurface.playerType == 1) {
            percentYPortion*=2;
        }
        if (percentYPortion<0) {
            percentYPortion=0;
        }
        if (percentYPortion > 100) {
            percentYPortion=100;
        }
        Logger.d("Pos", "percentX:"+percentXPortion
                +", percentY:"+percentYPortion);
        return new Pair<>(percentXPortion, percentYPortion);
    }


    /**
     * Called by the GL view; packs the window into a Bundle so the listener gets it on mHandler's
     * thread.
     */
    public void onScreenWindowChanged(boolean isFinger, int width, int height, int x1, int y1, int x2, int y2) {
        if (onDataRateChangedListener != null) {
            Message message = Message.obtain();
            message.what = ON_SCREEN_WINDOW_CHANGED;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFinger", isFinger);
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            bundle.putInt("x1", x1);
            bundle.putInt("y1", y1);
            bundle.putInt("x2", x2);
            bundle.putInt("y2", y2);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    /**
     * The constructors only store the context; init must follow before the view can show video.
     */
    public AntsVideoPlayer4(Context context) {
        super(context);
        mContext = context;
    }

    public AntsVideoPlayer4(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AntsVideoPlayer4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
    }

    boolean mIsSensorScroll = false;
    /**
     * Pans the video sideways by device rotation, only in portrait, while not pinching and at
     * scale 1 or more. Once pitch (y) goes below -60 it records a start azimuth (x). Each later
     * event moves by the change in azimuth: 120 then 115 gives stepX 5. That is scaled by
     * mScaleFactor and by surface height × photo aspect / 90, so 90 degrees of turn sweeps about
     * one displayed picture width.
     */
    SensorEventListener mSensorEventListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ORIENTATION:
                    if (mOrientation == 1) {
                        float x = event.values[SensorManager.DATA_X];
                        float y = event.values[SensorManager.DATA_Y];
                        float z = event.values[SensorManager.DATA_Z];

                        if (mZooming)
                            return;

                        if (mScaleFactor < 1.0)
                            return;

                        if (y < -60) {
                            if (!mIsSensorScroll) {
                                mIsSensorScroll = true;
                                mLastOrientationX = x;
                            }
                        } else {
                            if (mIsSensorScroll) {
                                mIsSensorScroll = false;
                            }
                        }

                        if (mIsSensorScroll) {
                            int stepX = (int) (mLastOrientationX - x);
                            // Steps of 0 or of 90 or more are not applied, but the baseline below
                            // is still updated, so a jump across the azimuth wrap does not make
                            // the picture leap.
                            if (Math.abs(stepX) > 0 && Math.abs(stepX) < 90) {
                                // A photo size of 0 would break the width-per-degree factor, so no
                                // move is made until the GL view knows the picture size.
                                if(mGlSurface.getPhotoWith()>0 && mGlSurface.getPhotoHeight()>0) {
                                    float y_xpended_fac = AntsVideoPlayer4.this.mSurfaceHeight * mGlSurface.getPhotoWith() / (mGlSurface.getPhotoHeight()*90);
                                    mGlSurface.move(stepX * mScaleFactor * y_xpended_fac, 0, false);
                                    mGlSurface.requestRender();
                                    hasSeneorScrolled = true;
                                }
                            }

                            mLastOrientationX = x;
                        }

                    }
                    break;
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    /**
     * Needs init with useIjk true, since mIjkSurface is removed and re-added. The old player is
     * released first. The new one draws into the current surface from onSurfaceTextureAvailable,
     * if any, and any later surface is handed over there.
     */
    public void resetPlayer (String path) {
        if (ijkMediaPlayer != null)
            ijkMediaPlayer.release();
        Logger.d(TAG, "AntsVideoPlayer4 resetPlayer");
        // Removing and re-adding the same view detaches and reattaches it, which is what makes the
        // TextureView surface callbacks run again for the new player.
        PhotoTextureView surfaceView = mIjkSurface;
        this.removeView(surfaceView);
        this.addView(surfaceView);
        setMute(mute);
        ijkMediaPlayer = new IjkMediaPlayer();
        // Probe and buffer settings are kept tiny so playback starts on the first data instead of
        // analysing the stream first.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", "fcc-_es2");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L);
        ijkMediaPlayer.setSurface(surface);
        try {
            ijkMediaPlayer.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The mute state is applied again once the player is prepared.
        ijkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                setMute(mute);
            }
        });
        ijkMediaPlayer.prepareAsync();
        ijkMediaPlayer.start();
    }

    private Surface surface = null;
    private IjkMediaPlayer ijkMediaPlayer = null;

    public void hideSurfaceView() {
    }

    public void showSurfaceView() {
    }

    /**
     * Same as the full init with touch enabled.
     */
    public void init(Context c, boolean hasSound, String decryptString, HardDecodeExceptionCallback hardDecodeExceptionCallback, DecodeOneVideoFrameCallback callback, boolean useIjk) {
        init(c, true, hasSound, decryptString, hardDecodeExceptionCallback, callback, useIjk);
    }

    /**
     * Runs in this order: screen metrics, then the gesture and scale detectors, then either the GL
     * view with its two threads or the ijk texture view. Touch, layout and frame methods rely on
     * what it creates.
     */
    public void init(Context c, boolean canTouch, boolean hasSound, String decryptString, HardDecodeExceptionCallback hardDecodeExceptionCallback, DecodeOneVideoFrameCallback callback, boolean useIjk) {
        this.canTouch = canTouch;
        this.useIjk = useIjk;

        mSensorManager = (SensorManager) this.getContext().getSystemService(Context.SENSOR_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // keep screenWidth as the shorter side
        if (screenHeight<screenWidth) {
            screenHeight = screenWidth;
            screenWidth= dm.heightPixels;
        }


        mGestureDetector = new GestureDetector(c, new GestureListener());
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        mScaleDetector = new ScaleGestureDetector(c, new ScaleListener());
        if (!useIjk) {
            // GL mode: this view handles touch and window changes for the new child, lays it out
            // for the current orientation, then starts the decode and rate threads.
            mGlSurface = VideoGlTextureViewFactory.createVideoGlTextureView(c, hardDecodeExceptionCallback, callback, hasSound, decryptString);
            mGlSurface.setOnTouchListener(this);
            mGlSurface.setOnScreenWindowChangedListener(this);
            addView(mGlSurface);
            int screenOrientation = getResources().getConfiguration().orientation;
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                layOutLandscape();
            } else {
                layOutPortrait();
            }
            mThreadDecodeVideo = new ThreadDecodeVideo();
            mThreadDecodeVideo.start();
            startCalculatingRate();
        } else {
            // Ijk mode: the PhotoTextureView passes clicks and jumps back here, and this view is
            // its surface listener so new surfaces reach the player.
            mIjkSurface = new PhotoTextureView(getContext());
            mIjkSurface.setOnMotionClickListener(this);
            mIjkSurface.setOnPizJumpListener(this);
            mIjkSurface.setSurfaceTextureListener(this);
            addView(mIjkSurface);
        }


    }

    /**
     * Ignored in ijk mode or when the bitmap is null.
     */
    public void addBitmap(Bitmap bitmap) {
        if (mGlSurface != null && bitmap!=null) {
            mGlSurface.setFirstBitmap(bitmap);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void resume() {
        if (mGlSurface != null) {
            mGlSurface.onResume();
        }
    }

    public void pause() {
        if (mGlSurface != null) {
            mGlSurface.onPause();
        }
    }

    /**
     * Stops the threads through their flags. stopThread wakes a waiting decode thread, and the
     * interrupt breaks the rate thread out of its 2-second sleep so it exits at once.
     */
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
        }
        if (mThreadDecodeVideo != null) {
            mThreadDecodeVideo.stopThread();
            mThreadDecodeVideo = null;
        }
        if (mThreadCalculatingRate != null) {
            mThreadCalculatingRate.interrupt();
            mThreadCalculatingRate.stopThread();
            mThreadCalculatingRate = null;
        }
    }

    public void resumeWithoutClean() {
        if (mGlSurface != null) {
            mGlSurface.onResumeWithoutClean();
        }
    }

    public void pauseWithoutClean() {
        if (mGlSurface != null) {
            mGlSurface.onPauseWithoutClean();
        }
    }

    public void startRecord(String filePathAndName) {


    }

    public void stopRecord() {


    }

    public void setVipStrength(int vipStrength){
        if (mGlSurface != null) {
            mGlSurface.setVipStrength(vipStrength);
        }
    }

    /**
     * Starts muted; setMute stores it, and resetPlayer and onPrepared apply it to the player.
     */
    boolean mute = true;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        Logger.d(TAG, "AntsVideoPlayer4 onSurfaceTextureAvailable isupdata=" + isupdata + ",motionState=" + motionState + ",fLeft=" + fLeft + ",fTop=" + fTop + ",fRight=" + fRight + ",fBottom=" + fBottom);
        // The wrapper for the old texture is released before the new one takes its place, then the
        // live player, if any, is moved onto it.
        if (this.surface != null) {
            this.surface.release();
        }
        Surface surface = new Surface(texture);
        this.surface = surface;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(texture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    /**
     * Returning true tells TextureView to release the SurfaceTexture after this call.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureDestroyed(surface);
        }
        // Clearing the field keeps a later resetPlayer from handing the player a Surface whose
        // texture has gone.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }

    /**
     * Handles taps, flings and scrolls from mGestureDetector, which onTouch feeds on the touch
     * path.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        /**
         * GestureDetector calls this only once the double-tap timeout has passed, so a double tap
         * never also sends a click.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mOnMotionClickListener!=null) {
                mOnMotionClickListener.onMotionClick(AntsVideoPlayer4.this,e);
            }
            return super.onSingleTapConfirmed(e);
        }

        /**
         * With a jump listener set, a double tap reports the tapped position and does not zoom.
         * Otherwise it toggles zoom: in full screen, scales above 1 or below 0.9 go to 1 and the
         * rest go to 2. In portrait, scales above 1 go to 1, those in (0.9, 1] go to the minimum
         * scale, and the rest go to 1. A portrait 1.0 thus goes to the minimum, say 0.64, and the
         * next double tap goes back to 1.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mOnPizJumpListener!=null) {
                Pair<Integer, Integer> jumpPosition = calcJumpPosition(e);
                AntsVideoPlayer4.this.mOnPizJumpListener.jumpToPosition(jumpPosition.first, jumpPosition.second);
                return true;
            }

            if (allowClickOnly) {
                return true;
            }

            if (isFullScreen) {
                if (mGlSurface.getScale() > 1) {
                    mScaleFactor = 1f;
                } else if (mGlSurface.getScale() < 0.9) {
                    mScaleFactor = 1.0f;
                } else {
                    mScaleFactor = 2f;
                }
            }else{
                if (mGlSurface.getScale() > 1f) {
                    mScaleFactor = 1f;
                } else if (mGlSurface.getScale() > 0.9f) {
                    mScaleFactor = mGlSurface.getMiniScale();
                } else {
                    mScaleFactor = 1f;
                }
            }
            doScale(mScaleFactor, true);
            if (onScaleChangeListener != null) {
                onScaleChangeListener.onScaleChanged(mScaleFactor);
            }

            return true;
        }

        /**
         * Chooses the axis with the larger travel, with a tie counting as vertical, then needs
         * more than FLIP_DISTANCE on it. A start of (300,200) and end of (200,220) give 100
         * against 20, so horizontal, and 300-200 = 100 > 50 reports left.
         */
        @Override
        public boolean onFling(MotionEvent startPoint, MotionEvent endPoint, float velocityX, float velocityY) {
            float touchX  = startPoint.getX();
            float endX  = endPoint.getX();
            float touchY  = startPoint.getY();
            float endY  = endPoint.getY();
            Logger.e(TAG,"startX = "+touchX+" startY = "+touchY+" endX = "+endX +" endY = "+endY);
            if (Math.abs(touchX-endX) > Math.abs(touchY - endY)) {
                Logger.e(TAG,"horizontal fling");
                if (touchX - endX > FLIP_DISTANCE) {//向左滑
                    Logger.e(TAG,"to left");
                    if (mOnFlingListener != null) {
                        mOnFlingListener.onFingDirection(PanDirection.PTZ_DIRECTION_LEFT.getDirectionCode());
                    }

                } else if (endX - touchX > FLIP_DISTANCE) {//向右滑
                    Logger.e(TAG,"to right");
                    if (mOnFlingListener != null) {
                        mOnFlingListener.onFingDirection(PanDirection.PTZ_DIRECTION_RIGHT.getDirectionCode());
                    }
                }
            } else {
                Logger.e(TAG,"vertical fling");
                if (touchY - endY > FLIP_DISTANCE) {//向上滑
                    Logger.e(TAG,"to up");
                    if (mOnFlingListener != null) {
                        mOnFlingListener.onFingDirection(PanDirection.PTZ_DIRECTION_UP.getDirectionCode());
                    }
                } else if (endY - touchY > FLIP_DISTANCE) {//向下滑
                    Logger.e(TAG,"to down");
                    if (mOnFlingListener != null) {
                        mOnFlingListener.onFingDirection(PanDirection.PTZ_DIRECTION_DOWN.getDirectionCode());
                    }
                }
            }
            return super.onFling(startPoint, endPoint, velocityX, velocityY);
        }


        /**
         * Passed on only when not pinching and the current event has one pointer, so two-finger
         * moves never reach the scroll listener.
         */
        @Override
        public boolean onScroll(@NonNull MotionEvent startPoint, @NonNull MotionEvent endPoint, float distanceX, float distanceY) {
            float startX  = startPoint.getX();
            float startY  = startPoint.getY();
            float endX  = endPoint.getX();
            float endY  = endPoint.getY();
            Logger.e(TAG,"onScroll startX = "+startX+" startY = "+startY+" endX = "+endX +" endY = "+endY+ " distanceX= " + distanceX+ " distanceY= " + distanceY+" point1= "+ startPoint.getPointerCount()+" point2= "+ endPoint.getPointerCount());
            if (mOnScrollListener!=null && mZooming == false) {
                if ( endPoint.getPointerCount() == 1) {
                    mOnScrollListener.onScroll(startPoint, endPoint, distanceX, distanceY);
                }
            }
            return super.onScroll(startPoint, endPoint, distanceX, distanceY);
        }

    }

    /**
     * Three modes: when canDrag is set the whole view is dragged by its margins, when canTouch is
     * set gestures pan and zoom the GL view, and otherwise events are consumed with no effect.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (canDrag) {
            //告诉父view，我的单击事件我自行处理，不要阻碍我。让父view拦截不执行自己的ontouch。
            this.getParent().requestDisallowInterceptTouchEvent(true);
            View parent = (View) this.getParent();
            parentWidth = parent.getWidth();//得到父view的宽度
            parentHeight = parent.getHeight();//得到父view的高度
            int action = event.getAction()&MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startTime = System.currentTimeMillis();
                    lastX = (int) event.getRawX();//获得x坐标
                    lastY = (int) event.getRawY();//获得y坐标
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    // Needs the view to sit in a RelativeLayout; any other params type makes this
                    // cast throw.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();

                    // With topMargin 100, dy 30 and maxMarginTop 120, the margin becomes 130 and
                    // is clamped to 120; left margin works the same way.
                    layoutParams.topMargin+=(int)(dy);
                    if(layoutParams.topMargin<minMarginTop){
                        layoutParams.topMargin = minMarginTop;
                    }else if (layoutParams.topMargin>maxMarginTop){
                        layoutParams.topMargin = maxMarginTop;
                    }

                    layoutParams.leftMargin+=(int)(dx);//控制MARGIN
                    if(layoutParams.leftMargin<minMarginLeft){
                        layoutParams.leftMargin = minMarginLeft;
                    }else if (layoutParams.leftMargin>maxMarginLeft){
                        layoutParams.leftMargin = maxMarginLeft;
                    }
                    // Raw positions are stored after every move, so each move applies only its own
                    // step rather than the total since down.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // a short press counts as a click
                    if (System.currentTimeMillis()-startTime<100) {
                        if (mOnMotionClickListener != null) {
                            mOnMotionClickListener.onMotionClick(this, event);
                        }
                    }
                    this.getParent().requestDisallowInterceptTouchEvent(false);

                    break;
            }

            // The margins were changed in place on the existing params, so a layout pass on the
            // parent is needed for them to take effect.
            parent.requestLayout();
            return true;

        } else if (canTouch) {
            // The scroll listener hears of every gesture end, even when no scroll was forwarded.
            if (mOnScrollListener != null) {
                int action = event.getAction()&MotionEvent.ACTION_MASK;
                if (action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL) {
                    mOnScrollListener.onCancel(event);
                }
            }
            this.getParent().requestDisallowInterceptTouchEvent(true);
            // The gesture detector sees each event before the allowClickOnly check, so taps and
            // double taps still work in that mode.
            mGestureDetector.onTouchEvent(event);
            if (allowClickOnly) {
                return true;
            }

            mScaleDetector.onTouchEvent(event);
            final int action = event.getAction()&MotionEvent.ACTION_MASK;

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = event.getX();
                    final float y = event.getY();

                    mLastTouchX = x;
                    mLastTouchY = y;
                    mActivePointerId = event.getPointerId(0);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    isMoveState=true;
                    if (!mZooming) {
                        final float x = event.getX();
                        final float y = event.getY();

                        // Pixel deltas since the last event go to the GL view with Y negated; the
                        // stored position then moves on so the next step is relative.
                        mGlSurface.move(x - mLastTouchX, -(y - mLastTouchY), true);

                        mGlSurface.requestRender();

                        mLastTouchX = x;
                        mLastTouchY = y;
                        break;

                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    Logger.d(TAG, "onScroll ACTION_UP");

                    // Clearing mZooming here is what lets single-finger panning, scrolling and
                    // sensor panning resume after a pinch.
                    mZooming = false;
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    Logger.d(TAG, "onScroll ACTION_CANCEL");
                    mZooming = false;
                    mActivePointerId = INVALID_POINTER_ID;
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    Logger.d(TAG, "onScroll ACTION_POINTER_UP");
                    // If the tracked finger lifts, tracking moves to whichever of the first two
                    // pointers remains.
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == mActivePointerId) {
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        mActivePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
            }

            return true;
        }else {
            return true;
        }
    }

    /**
     * Removes the GL view and sets the thread stop flags. The rate thread is not interrupted, so
     * it can sleep up to 2 seconds before it exits, and its reference is kept, so
     * startCalculatingRate makes a new one only after it has exited.
     */
    public void clearView() {
        this.removeView(mGlSurface);
        if(mThreadDecodeVideo!=null) {
            mThreadDecodeVideo.stopThread();
        }
        if (mThreadCalculatingRate!=null) {
            mThreadCalculatingRate.stopThread();
        }
    }

    public void setOnFliginListener(OnFlingListener listener) {
        this.mOnFlingListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    /**
     * Forwards to the GL view and keeps a copy for logging; setMotionState and setPoints follow
     * the same pattern.
     */
    public void setUpdataRect(boolean isupdata) {
        if (mGlSurface != null) {
            mGlSurface.setUpdataRect(isupdata);
        }
        this.isupdata = isupdata;
    }

    public void setMotionState(boolean motionState){
        if (mGlSurface != null) {
            mGlSurface.setMotionState(motionState);
        }
        this.motionState = motionState;
    }

    public void setPoints(float left, float top, float right, float bottom) {
        if (mGlSurface != null) {
            mGlSurface.setPoints(left,top,right,bottom);
        }

        this.fLeft = left;
        this.fTop = top;
        this.fRight = right;
        this.fBottom = bottom;
    }

    public void setAllowClickOnly(boolean allow) {
        allowClickOnly=allow;
    }

    public void setInitScale(float percent) {
        if (mGlSurface != null) {
            mGlSurface.setInitScale(percent);
        }
    }

    /**
     * Works only in GL mode, where a FrameLayout parent gives the child FrameLayout params.
     */
    public void setTopMargin(int newMargin) {
        if (mGlSurface!=null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGlSurface.getLayoutParams();
            params.topMargin=newMargin;
            mGlSurface.requestLayout();
        }

    }


    /**
     * Every 2 seconds, under LOCK, turns the bytes counted since the last sample into kbit/s. For
     * example, 256000 bytes over 2000 ms gives 256000/1024*8/2000*1000 = 1000 kbps. Each sample is
     * posted as ON_DATA_RATE_CHANGED with kbps and the byte count.
     */
    public class ThreadCalculatingRate extends Thread {
        private boolean isRunning;
        private int dataCount;
        private int second = 0;

        private ThreadCalculatingRate() {
        }

        @Override
        public void run() {
            isRunning = true;

            while (isRunning) {
                synchronized (LOCK) {
                    long thisTime = System.currentTimeMillis();
                    int t = (int) (thisTime - lastCalculateTime);//毫秒
                    int kbps = (int) Math.ceil(bitcount
                            * 1.0 / 1024 // 字节
                            *8      // 比特
                            / t     // 每毫秒字节速率
                            *1000);  // 每秒比特速率
                    int bytes = (int) (bitcount);
                    lastCalculateTime = thisTime;
                    bitcount = 0;//这个标识，之前是转过的字节数，bit数，然后在记录过了时间后，算出kb/ms以后，即速度之后，应该置空
                    dataCount += kbps;
                    // second advances by the sleep length, so three samples make one 6-second
                    // window.
                    second += 2;
                    // Three 2 s samples are summed and divided by 3. Samples of 20, 20 and 20 give
                    // 20, which is under 30 and raises the no-data message; an average of exactly
                    // 0 does not.
                    if (second == 6) {
                        int averageKbps = dataCount / 3;
                        if (averageKbps != 0 && averageKbps < 30) {
                            mHandler.sendEmptyMessage(ON_LONG_TIME_NO_DATA);
                        }
                        dataCount = 0;
                        second = 0;
                    }

                    Log.d("ThreadCalculatingRate", "------kbps = " + kbps);
                    Log.d("ThreadCalculatingRate", "------bytes = " + bytes);
                    Message message = Message.obtain();
                    message.what = ON_DATA_RATE_CHANGED;
                    message.arg1 = kbps;
                    message.arg2 = bytes;
                    mHandler.sendMessage(message);
                }
                try {
                    // Sleeping outside LOCK lets the decode thread keep adding frame sizes
                    // meanwhile; an interrupt ends the loop, which release relies on.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        /**
         * Only sets the flag; the loop sees it after the current sleep unless the thread is also
         * interrupted.
         */
        public void stopThread() {
            isRunning = false;
        }
    }

    /**
     * Creates a thread only when none exists or the last one has finished, so calling it twice
     * never runs two samplers.
     */
    public void startCalculatingRate() {
        if (mThreadCalculatingRate == null || !mThreadCalculatingRate.isAlive()) {
            mThreadCalculatingRate = new ThreadCalculatingRate();
            mThreadCalculatingRate.start();
        }
    }

    /**
     * Single consumer of videoFrameQueue: draws frames in order, counts frame rate, paces drawing
     * and trims a long backlog.
     */
    public class ThreadDecodeVideo extends Thread {
        public boolean isRunning = true;
        private long firstPlayTime = -1;
        private long lastPlayTime = -1;
        private int preFramePerSecond = 0;
        private int  curFrameTimestamp = 0;
        private int  curFramePerSecond = 0;
        private long prets = 0;

        private ThreadDecodeVideo() {
        }

        /**
         * Works out how long to sleep after a draw. realdomTimeInterval is the time since the last
         * frame finished and framePlayInterval is 1000 divided by the last frame rate. No sleep
         * happens within 2 seconds of the thread's first frame. The return value is always true.
         */
        private boolean ctrlFrameFlowRate(long realdomTimeInterval, long framePlayInterval, AVFrame avFrame) {
            long sleepTime = 0;
            long dTime = 0;
            if (firstPlayTime == -1) {
                firstPlayTime = System.currentTimeMillis();
            }

            long ts = avFrame.getTimestamp_ms();
            if (System.currentTimeMillis() - firstPlayTime < 2000) {
                // no flow control during the first 2 seconds
            } else  {
                dTime = (ts - prets);
                // A negative gap between timestamps is raised by 1000; if it is still not
                // positive, the raw value is kept and then replaced below.
                if (dTime < 0) {
                    dTime+=1000;
                    if (dTime<=0) {
                        dTime=(ts - prets);
                    }
                }
                long playInterval = dTime;
                // Gaps outside 0..1000 ms, or more than 25% away from the frame interval, use the
                // interval instead. At 20 fps the interval is 50, so a gap of 70 (off by 20 >
                // 12.5) becomes 50.
                if (dTime<0||dTime>1000) {
                    playInterval = framePlayInterval;
                }else {
                    //prevent FPS from jitter
                    if (Math.abs(dTime - framePlayInterval) > framePlayInterval * 0.25) {
                        //using frame interval instead of dTime
                        playInterval = framePlayInterval;
                    }
                }
                // Sleeps only if the frame took no longer than its slot and at most 10 frames
                // wait. With a 50 ms slot and 10 ms used, the base is 40: with 0 queued against a
                // target of 1 it becomes 65 ms, and with 3 queued it becomes 35 ms.
                if (realdomTimeInterval <= playInterval && videoFrameQueue.size() <= 10) {
                    long delayLong = (playInterval - realdomTimeInterval);

                    if (videoFrameQueue.size() < mBufferQueueSize) { // buffer below the target size
                        delayLong += 25;
                    }else if (videoFrameQueue.size() > mBufferQueueSize) { // buffer above the target size
                        delayLong -= 5;
                    }
                    if (delayLong <2) {
                        delayLong = 0;
                    }
                    if (delayLong>150) { // cap the wait at 150 ms
                        delayLong = 150;
                    }
                    sleepTime = (delayLong);
                }
            }
            // The previous timestamp moves forward on every call, during the first 2 seconds too,
            // so the first paced gap is still measured correctly.
            prets = ts;

            Logger.d(TAG, "bufferSize:" + videoFrameQueue.size()
                    + ", dTime:" + dTime
                    + ", waitTime:" + sleepTime
                    + ", prepareTime:" + realdomTimeInterval
                    + ", intervalTime:" + framePlayInterval
                    + ", lastFPS:" + preFramePerSecond
            + ", curFrame:" + avFrame.toFrameString());

            try {
                if(sleepTime>0)
                    Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void run() {
            while (isRunning) {
                // poll returns null on an empty queue, and the null check sends the loop back
                // round in that case.
                if (videoFrameQueue.size() > 0) {
                    AVFrame avFrame = null;
                    synchronized (OBJECT) {
                        avFrame = videoFrameQueue.poll();
                    }
                    if (avFrame==null) {
                        continue;
                    }
                    synchronized (LOCK) {
                        // Frame bytes are added under LOCK so the rate thread reads and resets a
                        // consistent total.
                        bitcount += avFrame.getFrmSize();
                        Log.d("ThreadCalculatingRate", "avFrame.getFrmSize() = " + avFrame.getFrmSize());
                    }

                    AVFrame thisAvframe = lastAvframe;
                    if (thisAvframe != null) {
                        if (avFrame.getVideoWidth() != thisAvframe.getVideoWidth()) {
                            Logger.d(TAG, "[" + thisAvframe.getVideoWidth()
                                    + "," + thisAvframe.getVideoHeight()
                                    + "]-->["
                                    + avFrame.getVideoWidth()
                                    + "," + avFrame.getVideoHeight()
                                    + "]"
                                    + ", useCount:" + avFrame.useCount
                                    + ", frame:" + avFrame.toFrameString());
                            if (!avFrame.isIFrame()) {
                                // drop user frame for resoluton is changed
                                // to avoid draw abnormal on surface view
                                continue;
                            }
                        }
                    }

                    VideoFrame frame = new VideoFrame(
                            avFrame.getCodecId(),
                            avFrame.frmData, avFrame.getFrmNo(),
                            avFrame.getFrmSize(),
                            avFrame.getVideoWidth(),
                            avFrame.getVideoHeight(),
                            avFrame.getTimeStamp(),
                            avFrame.isIFrame()
                            );

                    mGlSurface.drawVideoFrame(
                            frame);

                    // Frames are counted per distinct getTimeStamp value. The counter restarts at
                    // 1 on the first frame of a new value, so a value carried by 15 frames reports
                    // 15. The report is sent when the next value appears, not on a timer.
                    if (curFrameTimestamp == avFrame.getTimeStamp()) {
                        curFramePerSecond++;
                    } else {
                        preFramePerSecond = curFramePerSecond;
                        curFrameTimestamp = avFrame.getTimeStamp();
                        curFramePerSecond = 1;
                        if (onDataRateChangedListener != null) {
                            Message message = Message.obtain();
                            message.what = ON_FRAME_RATE_CALCULATE;
                            Bundle bundle = new Bundle();
                            bundle.putInt("frameRate", preFramePerSecond);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }
                    }

                    Logger.d(TAG, "add frame to queue " + avFrame.toFrameString()
                                    + ", buffer size:"+videoFrameQueue.size()
                            + ", last FPS:" + preFramePerSecond);
                    long currentPlayTime = System.currentTimeMillis();
                    long expected_playperiod = lastPlayTime;
                    // 25 fps gives a 40 ms slot; before any rate is known, preFramePerSecond is 0
                    // and the slot is 1000 ms.
                    long framePlayInterval = preFramePerSecond == 0 ? 1000 : 1000 / preFramePerSecond; // millisecond
                    if (flowControl) {
                        ctrlFrameFlowRate(currentPlayTime - expected_playperiod, framePlayInterval, avFrame);
                    }
                    // Taken after any sleep, so the next frame's elapsed time counts only the work
                    // since then, including its own draw.
                    lastPlayTime = System.currentTimeMillis();
                    if (avFrame.isIFrame() && avFrame.frmData.length>36) {
                        lastAvframe = avFrame;
                    }
                    if (videoFrameQueue.size() > 100) { // too many frames queued, drop back to the last I frame
                        Logger.d(TAG, "frame buffer is full");
                        mHandler.sendEmptyMessage(ON_FRAME_BUFFER_IS_FULL);
                        clearBufferUntilLastIFrame();
                    }
                } else {
                    if (mWaitObject != null) {
                        synchronized (mWaitObject) {
                            try {
                                // The check runs while holding mWaitObject, and producers need
                                // that same monitor to notify, so a frame added after the check
                                // cannot be missed before wait() starts.
                                if (isRunning && videoFrameQueue.isEmpty()) {
                                    mWaitObject.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        /**
         * The flag is set before notifyAll so that a woken thread sees it and exits; a thread
         * asleep in ctrlFrameFlowRate finishes that frame first.
         */
        public void stopThread() {
            isRunning = false;
            synchronized (mWaitObject) {
                mWaitObject.notifyAll();
            }
        }
    }

    /**
     * Callable from any thread: the frame is queued under OBJECT, then the decode thread is woken.
     */
    public void addAvFrame(AVFrame avFrame) {
        {
            synchronized (OBJECT) {
                videoFrameQueue.add(avFrame);
            }
            synchronized (mWaitObject) {
                mWaitObject.notifyAll();
            }
        }
    }

    /**
     * A queue of 201 frames is cleared before the add, leaving 1, so a long stage without a flush
     * keeps only the newest frames.
     */
    public void addToBuffer(AVFrame avFrame) {
        if (mAVFrameQueue.size()>QUEUE_AV_FRAME_MAX_SIZE) {
            mAVFrameQueue.clear();
        }
        mAVFrameQueue.add(avFrame);
    }

    public void clearBuffer() {
        mAVFrameQueue.clear();
    }

    /**
     * Moves every staged frame, oldest first, into the play queue in one locked step, then wakes
     * the decoder.
     */
    public void flushBuffer() {
        synchronized (OBJECT) {
            while (!mAVFrameQueue.isEmpty()) {
                videoFrameQueue.add(mAVFrameQueue.poll());
            }
        }
        synchronized (mWaitObject) {
            mWaitObject.notifyAll();
        }
    }


    public void clearBufferUntilLastIFrame() {
        synchronized (OBJECT) {
            int preQueue = videoFrameQueue.size();
            boolean foundIFrame=false;
            for (int i = videoFrameQueue.size()-1; i>=0; i--) {
                if (foundIFrame) {
                    //remove frame after first meet last I frame
                    videoFrameQueue.remove(i);
                } else if (!foundIFrame&&videoFrameQueue.get(i).isIFrame()) {
                    foundIFrame = true;
                }
            }
            Logger.d(TAG, "clearBufferUntilLastIFrame preQueue:" + preQueue
                    + ", curQueue:" + videoFrameQueue.size());
        }
    }

    /**
     * TCP speed from the ijk player; 0 when no player exists.
     */
    public long getSpeed() {
        if (ijkMediaPlayer!=null) {
            return ijkMediaPlayer.getTcpSpeed();
        }
        return 0;
    }

    /**
     * Caps the scale at MAX_SCALE, then raises it to NOT_FULL_MIN_SCALE in portrait or to 1.0 in
     * landscape: 0.5 in portrait gives 0.64 by default, and 0.8 in landscape gives 1.0. The scale
     * listener is not told.
     */
    public void requestZoom(float scale) {
        if (scale > MAX_SCALE) {
            scale = MAX_SCALE;
        }
        if (scale < NOT_FULL_MIN_SCALE && mOrientation == 1) {
            scale = NOT_FULL_MIN_SCALE;
        }
        if (scale < 1.0f && mOrientation != 1) {
            scale = 1.0f;
        }
        mScaleFactor = scale;

        doScale(scale, false);
    }

    /**
     * When false, the decode thread draws frames back to back without sleeping.
     */
    public void setFlowControl(boolean flowControl) {
        this.flowControl = flowControl;
    }

    /**
     * Any value other than the two patterns falls back to ASAP.
     */
    public void setFrameFlowPattern(int pattern) {
        if (pattern == FRAME_FLOW_PATTERN_ASAP) {
            mBufferQueueSize = FRAME_FLOW_PATTERN_ASAP;
        } else if (pattern == FRAME_FLOW_PATTERN_BUFFER) {
            mBufferQueueSize = FRAME_FLOW_PATTERN_BUFFER;
        } else {
            mBufferQueueSize = FRAME_FLOW_PATTERN_ASAP;
        }
    }

    public void snap(PhotoView2.PhotoSnapCallback photoSnapCallback) {
        if (useIjk) {
            if(photoSnapCallback != null)
                photoSnapCallback.onSnap(mIjkSurface.getBitmap());
        } else {
            if(lastAvframe == null) {
                if(photoSnapCallback != null)
                    photoSnapCallback.onSnap(null);
            } else {
                if(mGlSurface != null)
                    mGlSurface.snap(photoSnapCallback);
            }
        }
    }

    /**
     * Changes the stored planar YUV420 into the semi-planar layout YuvImage needs as NV21, then
     * writes a full-quality JPEG. It does nothing without data, and write errors are only printed.
     */
    public void capture(String savePath) {
        if (mLastYUVData == null) {
            return;
        }
        YUVData yuvData = mLastYUVData;
        byte[] yuv420sp = AntsUtil.yuv420pToyuv420sp(yuvData.yuvbuf, yuvData.width, yuvData.height);
        YuvImage yuvImage = new YuvImage(yuv420sp, ImageFormat.NV21, yuvData.width, yuvData.height, null);
        try (FileOutputStream fileOutputStream = new FileOutputStream(savePath)) {
            yuvImage.compressToJpeg(new Rect(0, 0, yuvData.width, yuvData.height), 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds an image on top of the video, with its bottom and right margins read from the given
     * dimension resources.
     */
    public void addWartermarkView(int resourceId, int shadedDimenResId, int screenDimenResId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resourceId);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, 85);

        lp.bottomMargin = getResources().getDimensionPixelOffset(shadedDimenResId);
        lp.rightMargin = getResources().getDimensionPixelOffset(screenDimenResId);
        addView(imageView, lp);
    }

    public void addYUVData(YUVData yuvData) {
        this.mLastYUVData = yuvData;
    }

    public AVFrame getLastAvframe() {
        return lastAvframe;
    }

    /**
     * Needs GL mode, since it reads the minimum scale from mGlSurface.
     */
    public void setViewToMini() {
        doScale(mGlSurface.getMiniScale(),true);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public YUVData getLastYUVData() {
        return mLastYUVData;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Changes the static floor for all instances, not just this one.
     */
    public void resetNotFullMinScale(float minScale) {
        NOT_FULL_MIN_SCALE = minScale;
    }

    /**
     * Removes every child, watermarks included, and adds a new video view for the chosen mode.
     * Unlike init, it lays nothing out and starts no threads.
     */
    public void resetGlSurface(Context c, boolean hasSound, String decryptString, HardDecodeExceptionCallback hardDecodeExceptionCallback, DecodeOneVideoFrameCallback callback, boolean useIjk) {
        this.removeAllViews();
        if (useIjk) {
            mIjkSurface = new PhotoTextureView(getContext());
            mIjkSurface.setOnMotionClickListener(this);
            mIjkSurface.setOnPizJumpListener(this);
            mIjkSurface.setSurfaceTextureListener(this);
            addView(mIjkSurface);
        }else {
            mGlSurface = VideoGlTextureViewFactory.createVideoGlTextureView(c, hardDecodeExceptionCallback, callback, hasSound, decryptString);
            mGlSurface.getScale();
            mGlSurface.setOnTouchListener(this);
            mGlSurface.setOnScreenWindowChangedListener(this);
            addView(mGlSurface);
        }
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Muting sets the player volume to 0; unmuting reads the current music-stream volume from
     * AudioManager. Either way it changes only the stored flag when no player exists.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (mute) {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.setVolume(0, 0);
            }
        } else {
            if (ijkMediaPlayer != null && getContext() != null) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                ijkMediaPlayer.setVolume(volume,volume);
            }
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * calcJumpPosition doubles the Y percentage when this is 1; it has no effect in ijk mode.
     */
    public void setPlayerType(int playerType) {
        if (mGlSurface != null) {
            mGlSurface.playerType = playerType;
        }
    }

    /**
     * Takes effect at the next layOutPortrait() call.
     */
    public void setSurfaceScale(float surfaceScale) {
        this.surfaceScale = surfaceScale;
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }

    /**
     * Portrait layout with an explicit size; mSurfacediff and the margins are left as they are.
     */
    public void layOutPortrait (int w, int h) {
        isFullScreen = false;
        mSurfaceWidth = w;
        mSurfaceHeight = h;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mSurfaceWidth, mSurfaceHeight);

        if (mGlSurface != null)
            mGlSurface.setLayoutParams(params);

        mOrientation = 1; //portrait
    }

    public void layOutPortrait () {
        isFullScreen = false;
        mSurfaceWidth = screenWidth;
        mSurfaceHeight = (int) ((screenWidth * 9 / 16)* surfaceScale);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mSurfaceWidth, mSurfaceHeight);

        if (mGlSurface != null)
            mGlSurface.setLayoutParams(params);

        mOrientation = 1; //portrait

    }

    private int parentHeight;
    private int parentWidth;

    public void setOnDataRateChangedListener(OnDataRateChangedListener listener) {
        onDataRateChangedListener = listener;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, and that is
     * where worker messages reach the listener.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case ON_DATA_RATE_CHANGED:
                    if (onDataRateChangedListener != null) {
                        onDataRateChangedListener.onDataRateChanged(message.arg1,message.arg2);
                    }
                    break;
                case ON_LONG_TIME_NO_DATA:
                    if (onDataRateChangedListener != null) {
                        onDataRateChangedListener.onLongTimeNoDataHappened();
                    }
                    break;
                case ON_LONG_TIME_DECODE_ERROR:
                    if (onDataRateChangedListener != null) {
                        onDataRateChangedListener.onLongTimeDecodeErrorHappened();
                    }
                    break;
                case ON_FRAME_BUFFER_IS_FULL:
                    if (onDataRateChangedListener != null) {
                        onDataRateChangedListener.onFrameBufferIsFull();
                    }
                    break;
                case ON_SCREEN_SCALE_CHANGED:
                    if (onDataRateChangedListener != null) {
                        float scale = message.getData().getFloat("scale", 1.0f);
                        onDataRateChangedListener.onScreenScaleChanged(scale);
                    }
                    break;
                case ON_SCREEN_WINDOW_CHANGED:
                    if (onDataRateChangedListener != null) {
                        boolean isFinger = message.getData().getBoolean("isFinger");
                        int width = message.getData().getInt("width");
                        int height = message.getData().getInt("height");
                        int x1 = message.getData().getInt("x1");
                        int y1 = message.getData().getInt("y1");
                        int x2 = message.getData().getInt("x2");
                        int y2 = message.getData().getInt("y2");
                        onDataRateChangedListener.onScreenWindowChanged(isFinger, width, height, x1, y1, x2, y2);
                    }
                    break;
                case ON_FRAME_RATE_CALCULATE:
                    if (onDataRateChangedListener != null) {
                        int frameRate = message.getData().getInt("frameRate", 0);
                        onDataRateChangedListener.onFrameRateCalculate(frameRate);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Click relayed from the PhotoTextureView in ijk mode.
     */
    @Override
    public void onMotionClick(MotionEvent e) {
        if (mOnMotionClickListener!=null) {
            mOnMotionClickListener.onMotionClick(this,e);
        }
    }

    /**
     * Same 16:9 fit as layOutLandscape, but with twice the height. On a 1080×2400 screen,
     * 2400*9/16 = 1350 exceeds 1080, so the size becomes 1920×1080, and the doubling makes it
     * 1920×2160.
     */
    public void layOutLandscapeMix(){
        isFullScreen =true;
        mSurfacediff = 0;
        //Tip 设置View的各种视图参数

        mSurfaceWidth = screenHeight;
        mSurfaceHeight = (screenHeight * 9 / 16);
        if(mSurfaceHeight>screenWidth){
            mSurfaceHeight = screenWidth;
            mSurfaceWidth = (screenWidth * 16 / 9);
        }
        mSurfaceHeight = mSurfaceHeight*2;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mSurfaceWidth, mSurfaceHeight);
        params.gravity = Gravity.CENTER;
        if (mGlSurface != null)
            mGlSurface.setLayoutParams(params);

        mOrientation = 2;
    }

    /**
     * Fits a 16:9 box into the landscape screen and centres it. With 1080×1920 the height is
     * 1920*9/16 = 1080, which fits, so the view is 1920×1080; a taller ratio is fitted by height
     * instead.
     */
    public void layOutLandscape(){
        isFullScreen =true;
        mSurfacediff = 0;
        //Tip 设置View的各种视图参数
        mSurfaceWidth = screenHeight;
        mSurfaceHeight = (screenHeight * 9 / 16);
        if(mSurfaceHeight>screenWidth){
            mSurfaceHeight = screenWidth;
            mSurfaceWidth = (screenWidth * 16 / 9);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mSurfaceWidth, mSurfaceHeight);
        params.gravity = Gravity.CENTER;
        if (mGlSurface != null)
            mGlSurface.setLayoutParams(params);

        mOrientation = 2;
    }
}
