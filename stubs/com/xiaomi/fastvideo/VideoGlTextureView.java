// Stand-in for Xiaomi fastvideo's VideoGlTextureView (the GL video renderer; served by no registry).
// The real one decodes H.264/H.265 on the GPU; this one takes frames whose payload is an uncompressed I420 picture
// (width*height luma bytes, then the U and the V quarter planes), turns each into a Bitmap and draws it with the
// current scale and pan: the picture fills the view's height at scale 1 and is centred, then moved by the pan offset.
// A frame it cannot read goes to the HardDecodeExceptionCallback. Only the members the live-view control calls.
package com.xiaomi.fastvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class VideoGlTextureView extends View {
    public int playerType;

    private final HardDecodeExceptionCallback hardDecodeExceptionCallback;
    private final DecodeOneVideoFrameCallback decodeCallback;
    private final Object lock = new Object();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private PhotoView2.OnScreenWindowChangedListener windowListener;
    private Bitmap photo;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private boolean paused;
    private int vipStrength;
    private boolean updataRect;
    private boolean motionState;
    private final RectF points = new RectF();

    VideoGlTextureView(Context context, HardDecodeExceptionCallback hardDecodeExceptionCallback, DecodeOneVideoFrameCallback decodeCallback) {
        super(context);
        this.hardDecodeExceptionCallback = hardDecodeExceptionCallback;
        this.decodeCallback = decodeCallback;
    }

    public void drawVideoFrame(VideoFrame frame) {
        if (paused) {
            return;
        }
        int w = frame.width;
        int h = frame.height;
        if (frame.data == null || w <= 0 || h <= 0 || frame.data.length < w * h * 3 / 2) {
            if (hardDecodeExceptionCallback != null) {
                hardDecodeExceptionCallback.onHardDecodeException(
                        new IllegalArgumentException("not an I420 picture of " + w + "x" + h + ": " + frame.size + " bytes"));
            }
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(i420ToArgb(frame.data, w, h), w, h, Bitmap.Config.ARGB_8888);
        setPhoto(bitmap);
        if (decodeCallback != null) {
            decodeCallback.onDecodeOneVideoFrame(frame);
        }
    }

    public void setFirstBitmap(Bitmap bitmap) {
        setPhoto(bitmap);
    }

    private void setPhoto(Bitmap bitmap) {
        synchronized (lock) {
            photo = bitmap;
            clampOffsets();
        }
        postInvalidate();
    }

    public void snap(PhotoView2.PhotoSnapCallback callback) {
        Bitmap copy;
        synchronized (lock) {
            copy = photo == null ? null : photo.copy(Bitmap.Config.ARGB_8888, false);
        }
        callback.onSnap(copy);
    }

    public float getScale() {
        return scale;
    }

    /** The scale at which the whole width of the picture fits the view; never above 1. */
    public float getMiniScale() {
        synchronized (lock) {
            if (photo == null || getWidth() == 0 || getHeight() == 0) {
                return 1f;
            }
            float fullWidth = getHeight() * (photo.getWidth() / (float) photo.getHeight());
            return Math.min(1f, getWidth() / fullWidth);
        }
    }

    public void setScale(float scale, boolean reset) {
        synchronized (lock) {
            this.scale = scale;
            if (reset) {
                offsetX = 0;
                offsetY = 0;
            }
            clampOffsets();
        }
        notifyWindow(false);
    }

    public void setInitScale(float percent) {
        setScale(percent, true);
    }

    /** Pans by (dx, dy) view pixels; dy counts upwards. The picture never leaves the view's edges. */
    public void move(float dx, float dy, boolean isFinger) {
        synchronized (lock) {
            offsetX += dx;
            offsetY += dy;
            clampOffsets();
        }
        notifyWindow(isFinger);
    }

    public void requestRender() {
        postInvalidate();
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public int getPhotoWith() {
        synchronized (lock) {
            return photo == null ? 0 : photo.getWidth();
        }
    }

    public int getPhotoHeight() {
        synchronized (lock) {
            return photo == null ? 0 : photo.getHeight();
        }
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public void setOnScreenWindowChangedListener(PhotoView2.OnScreenWindowChangedListener listener) {
        this.windowListener = listener;
    }

    /** Pausing stops drawing new frames and clears the picture; the WithoutClean forms keep it. */
    public void onPause() {
        paused = true;
        setPhoto(null);
    }

    public void onPauseWithoutClean() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        setPhoto(null);
    }

    public void onResumeWithoutClean() {
        paused = false;
    }

    /** Kept only: the stand-in has no image enhancement and draws no motion overlay. */
    public void setVipStrength(int vipStrength) {
        this.vipStrength = vipStrength;
    }

    public void setUpdataRect(boolean updataRect) {
        this.updataRect = updataRect;
    }

    public void setMotionState(boolean motionState) {
        this.motionState = motionState;
    }

    public void setPoints(float left, float top, float right, float bottom) {
        points.set(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            if (photo != null) {
                canvas.drawBitmap(photo, null, pictureRect(), paint);
            }
        }
    }

    private RectF pictureRect() {
        float h = getHeight() * scale;
        float w = photo == null ? 0 : h * photo.getWidth() / photo.getHeight();
        float left = (getWidth() - w) / 2f + offsetX;
        float top = (getHeight() - h) / 2f - offsetY;
        return new RectF(left, top, left + w, top + h);
    }

    private void clampOffsets() {
        if (photo == null) {
            return;
        }
        float h = getHeight() * scale;
        float w = h * photo.getWidth() / photo.getHeight();
        float maxX = Math.max(0, (w - getWidth()) / 2f);
        float maxY = Math.max(0, (h - getHeight()) / 2f);
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
    }

    private void notifyWindow(boolean isFinger) {
        int pw;
        int ph;
        RectF r;
        synchronized (lock) {
            if (photo == null || getWidth() == 0 || getHeight() == 0) {
                postInvalidate();
                return;
            }
            pw = photo.getWidth();
            ph = photo.getHeight();
            r = pictureRect();
        }
        postInvalidate();
        if (windowListener != null) {
            int x1 = (int) ((Math.max(0, r.left) - r.left) / r.width() * pw);
            int y1 = (int) ((Math.max(0, r.top) - r.top) / r.height() * ph);
            int x2 = (int) ((Math.min(getWidth(), r.right) - r.left) / r.width() * pw);
            int y2 = (int) ((Math.min(getHeight(), r.bottom) - r.top) / r.height() * ph);
            windowListener.onScreenWindowChanged(isFinger, pw, ph, x1, y1, x2, y2);
        }
    }

    private static int[] i420ToArgb(byte[] yuv, int width, int height) {
        int frameSize = width * height;
        int chromaWidth = (width + 1) / 2;
        int uStart = frameSize;
        int vStart = frameSize + chromaWidth * ((height + 1) / 2);
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (0xff & yuv[j * width + i]) - 16);
                int c = (j >> 1) * chromaWidth + (i >> 1);
                int u = (0xff & yuv[uStart + c]) - 128;
                int v = (0xff & yuv[vStart + c]) - 128;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return argb;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 262143);
    }
}
