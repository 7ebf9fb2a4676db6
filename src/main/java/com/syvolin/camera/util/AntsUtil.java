package com.syvolin.camera.util;

public class AntsUtil {

    /**
     * Planar YUV 4:2:0 (I420: Y plane, then U, then V) to semi-planar NV21 (Y plane, then V/U
     * pairs), the layout YuvImage takes as ImageFormat.NV21.
     */
    public static byte[] yuv420pToyuv420sp(byte[] yuv420p, int width, int height) {
        int frameSize = width * height;
        int quarter = frameSize / 4;
        byte[] yuv420sp = new byte[frameSize + quarter * 2];
        System.arraycopy(yuv420p, 0, yuv420sp, 0, frameSize);
        for (int i = 0; i < quarter; i++) {
            yuv420sp[frameSize + i * 2] = yuv420p[frameSize + quarter + i];
            yuv420sp[frameSize + i * 2 + 1] = yuv420p[frameSize + i];
        }
        return yuv420sp;
    }
}
