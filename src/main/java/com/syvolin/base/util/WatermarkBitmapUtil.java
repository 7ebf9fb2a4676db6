/*
 * Turns a raw camera frame into a bitmap and stamps an overlay image near its bottom-right corner.
 * decodeYuvWithWatermark converts the frame with yuv420SpToArgb and wraps the pixels in an RGB_565
 * bitmap. addWatermark then draws the frame and the overlay onto a new bitmap.
 */
package com.syvolin.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import logging.Logger;

import com.syvolin.base.R;

public class WatermarkBitmapUtil {

  public static Bitmap addWatermark(Context mContext, Bitmap dstBmp, int imgWidth, int imgHeight) {
    try {
      int[] rgb = new int[imgWidth * imgHeight * 2];
      if (dstBmp == null) {
        Logger.warn("FileUtils","AddWaterMarker-decodeYUV420SPrgb565 return null.");
        return null;
      }
      int resId = R.drawable.u5;
      // Frames narrower than 1280 pixels get the v5 drawable; wider ones get u5.
      if (imgWidth < 1280) {
        resId = R.drawable.v5;
      }
      Bitmap src = BitmapFactory.decodeResource(mContext.getResources(), resId);
      Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      canvas.drawBitmap(dstBmp, 0, 0, paint);
      // The overlay sits 20 px from the right and 30 px from the bottom. For example, a 1920x1080
      // frame with a 200x80 overlay places it at (1700, 970).
      canvas.drawBitmap(src, imgWidth - src.getWidth() - 20, imgHeight - src.getHeight() - 30, paint);
      canvas.save();
      canvas.restore();
      return bitmap;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      return null;
    }
  }

  public static Bitmap decodeYuvWithWatermark(Context mContext, byte[] bstrem, int imgWidth, int imgHeight) {
    int[] rgb = new int[imgWidth * imgHeight * 2];
    yuv420SpToArgb(rgb, bstrem, imgWidth, imgHeight);
    Bitmap dstBmp = Bitmap.createBitmap(rgb, imgWidth, imgHeight, Bitmap.Config.RGB_565);
    if (dstBmp == null) {
      Logger.warn("FileUtils","AddWaterMarker-decodeYUV420SPrgb565 return null.");
      return null;
    }
    return addWatermark(mContext, dstBmp, imgWidth, imgHeight);
  }

  public static void yuv420SpToArgb(int[] rgb, byte[] yuv420sp, int width, int height) {
    int frameSize = width * height;

    int yp = 0;
    for (int j = 0; j < height; j++) {
      // The chroma bytes start after width*height luma bytes. Each chroma row, read V then U, is
      // shared by two luma rows, and each V/U pair by two neighbouring pixels.
      int uvp = frameSize + (j >> 1) * width;
      int u = 0;
      int v = 0;
      for (int i = 0; i < width; i++) {
        int y = (0xff & yuv420sp[yp]) - 16;
        if (y < 0)
          y = 0;
        if ((i & 1) == 0) {
          v = (0xff & yuv420sp[uvp++]) - 128;
          u = (0xff & yuv420sp[uvp++]) - 128;
        }

        int y1192 = 1192 * y;
        int r = (y1192 + 1634 * v);
        int g = (y1192 - 833 * v - 400 * u);
        int b = (y1192 + 2066 * u);

        r = r < 0 ? 0 : ((r > 262143) ? 262143 : r);
        g = g < 0 ? 0 : ((g > 262143) ? 262143 : g);
        b = b < 0 ? 0 : ((b > 262143) ? 262143 : b);

        // Each channel is clamped to 0..262143, an 18-bit range, and the shifts keep its top 8
        // bits as the R, G and B bytes under an opaque alpha.
        rgb[yp] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
        yp++;
      }
    }
  }
}
