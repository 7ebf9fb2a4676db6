// Stand-in for Xiaomi fastvideo's HardDecodeExceptionCallback (served by no registry): told when a frame cannot be decoded.
package com.xiaomi.fastvideo;

public interface HardDecodeExceptionCallback {
    void onHardDecodeException(Exception e);
}
