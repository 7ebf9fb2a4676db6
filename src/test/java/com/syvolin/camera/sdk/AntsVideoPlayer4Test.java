/*
 * Drives the player under Robolectric with native graphics: a solid-red I420 frame goes in through
 * addAvFrame, and the test checks what comes out of snap, draw and zoom, plus the planar-to-NV21
 * conversion that capture relies on. Decoding runs on its own thread, so the first test waits on a
 * latch fired by the callback given to init, then polls for the kept frame before reading any
 * output.
 */
package com.syvolin.camera.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.tutk.IOTC.AVFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AntsVideoPlayer4Test {

  /** A w x h I420 picture of one colour: Y 81, U 90, V 240 is red. */
  private static byte[] redI420(int w, int h) {
    // The luma plane is w*h bytes and each chroma plane a quarter of that; for 64x36 that is 2304
    // + 576 + 576 = 3456 bytes.
    byte[] yuv = new byte[w * h * 3 / 2];
    java.util.Arrays.fill(yuv, 0, w * h, (byte) 81);
    // U runs from w*h up to w*h*5/4 and V from there to the end, the plane order I420 uses.
    java.util.Arrays.fill(yuv, w * h, w * h * 5 / 4, (byte) 90);
    java.util.Arrays.fill(yuv, w * h * 5 / 4, yuv.length, (byte) 240);
    return yuv;
  }

  @Test
  public void frameInIsShownSnappedZoomedAndCaptured() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    CountDownLatch decoded = new CountDownLatch(1);
    AtomicReference<Float> reportedScale = new AtomicReference<>();
    AntsVideoPlayer4 player = new AntsVideoPlayer4(context);
    // The latch is released from the frame callback passed here, so the await below passes once
    // that callback has run for the frame.
    player.init(context, false, null, e -> { }, frame -> decoded.countDown(), false);
    player.setFlowControl(false);
    player.setOnDataRateChangedListener(new AntsVideoPlayer4.OnDataRateChangedListener() {
      public void onDataRateChanged(int kbits, int bytes) { }
      public void onFrameRateCalculate(int framerate) { }
      public void onLongTimeNoDataHappened() { }
      public void onLongTimeDecodeErrorHappened() { }
      public void onFrameBufferIsFull() { }
      public void onScreenScaleChanged(float scale) { reportedScale.set(scale); }
      public void onScreenWindowChanged(boolean f, int w, int h, int x1, int y1, int x2, int y2) { }
    });
    // An exact measure and layout give the view a 640x360 size to draw into.
    player.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
    player.layout(0, 0, 640, 360);

    player.addAvFrame(new AVFrame(1, AVFrame.MEDIA_CODEC_VIDEO_H264, true, 1000, 64, 36, redI420(64, 36)));
    assertTrue(decoded.await(5, TimeUnit.SECONDS));
    // Polls for at most 100 x 20 ms = 2 s; snap needs the frame that getLastAvframe returns.
    for (int i = 0; i < 100 && player.getLastAvframe() == null; i++) {
      Thread.sleep(20); // the decode thread keeps the I frame just after drawing it
    }

    AtomicReference<Bitmap> snap = new AtomicReference<>();
    // The checks below read the bitmap at once, so snap must hand it over before it returns.
    player.snap(snap::set);
    assertEquals(64, snap.get().getWidth());
    assertEquals(36, snap.get().getHeight());
    assertEquals(Color.RED, nearRed(snap.get().getPixel(10, 10)));

    Bitmap screen = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
    player.draw(new Canvas(screen));
    // Reads the centre of the surface rather than of the view, so the check holds wherever the
    // picture sits within 640x360.
    assertEquals(Color.RED, nearRed(screen.getPixel(player.getSurfaceWidth() / 2, player.getSurfaceHeight() / 2)));

    player.requestZoom(2f);
    // The reported scale is read only after the main looper has run what is queued on it.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2f, reportedScale.get(), 0f);
    assertEquals(2f, player.getmScaleFactor(), 0f);
    // A request above the limit is expected to stop at MAX_SCALE.
    player.requestZoom(9f);
    assertEquals(AntsVideoPlayer4.MAX_SCALE, player.getmScaleFactor(), 0f);

    player.release();
  }

  /** capture() hands YuvImage NV21: the luma plane, then V/U pairs (Robolectric's YuvImage writes no JPEG). */
  @Test
  public void captureConvertsPlanarFramesToNv21() {
    byte[] i420 = {1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 50, 51, 52, 53, 90, 91, 92, 93};
    // In this 4x4 picture bytes 0-15 are luma, 16-19 are U (50..53) and 20-23 are V (90..93); NV21
    // keeps the luma and interleaves V then U, giving 90,50,91,51,92,52,93,53 at 16-23.
    byte[] nv21 = com.syvolin.camera.util.AntsUtil.yuv420pToyuv420sp(i420, 4, 4);
    assertArrayEquals(new byte[] {90, 50, 91, 51, 92, 52, 93, 53},
        java.util.Arrays.copyOfRange(nv21, 16, 24));
  }

  /** Red when the pixel is within a JPEG/YUV rounding of pure red, else the pixel itself. */
  private static int nearRed(int pixel) {
    // A miss returns the pixel itself, so a failing assertion prints the colour actually found.
    boolean red = Color.red(pixel) > 230 && Color.green(pixel) < 25 && Color.blue(pixel) < 25;
    return red ? Color.RED : pixel;
  }
}
