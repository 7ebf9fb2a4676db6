// Stand-in for Xiaomi fastvideo's VideoFrame (the fastvideo renderer is served by no registry): a frame handed to the renderer.
package com.xiaomi.fastvideo;

public class VideoFrame {
    public final int codecId;
    public final byte[] data;
    public final long frameNumber;
    public final int size;
    public final int width;
    public final int height;
    public final int timeStamp;
    public final boolean isIFrame;

    public VideoFrame(int codecId, byte[] data, long frameNumber, int size, int width, int height, int timeStamp, boolean isIFrame) {
        this.codecId = codecId;
        this.data = data;
        this.frameNumber = frameNumber;
        this.size = size;
        this.width = width;
        this.height = height;
        this.timeStamp = timeStamp;
        this.isIFrame = isIFrame;
    }
}
