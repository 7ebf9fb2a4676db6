// Stand-in for Xiaomi fastvideo's DecodeOneVideoFrameCallback (served by no registry): told each time a frame is shown.
package com.xiaomi.fastvideo;

public interface DecodeOneVideoFrameCallback {
    void onDecodeOneVideoFrame(VideoFrame frame);
}
