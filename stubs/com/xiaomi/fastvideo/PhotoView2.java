// Stand-in for Xiaomi fastvideo's PhotoView2 (served by no registry): only its two callback interfaces are used.
package com.xiaomi.fastvideo;

import android.graphics.Bitmap;

public final class PhotoView2 {
    private PhotoView2() {
    }

    public interface OnScreenWindowChangedListener {
        /** The part of the picture on screen, in picture pixels: (x1, y1) to (x2, y2) of a width x height picture. */
        void onScreenWindowChanged(boolean isFinger, int width, int height, int x1, int y1, int x2, int y2);
    }

    public interface PhotoSnapCallback {
        void onSnap(Bitmap bitmap);
    }
}
