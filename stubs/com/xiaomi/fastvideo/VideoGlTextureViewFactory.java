// Stand-in for Xiaomi fastvideo's VideoGlTextureViewFactory (served by no registry).
package com.xiaomi.fastvideo;

import android.content.Context;

public final class VideoGlTextureViewFactory {
    private VideoGlTextureViewFactory() {
    }

    /** hasSound and decryptString (the stream key) concern the SDK's audio and encrypted streams; the stand-in takes plain frames. */
    public static VideoGlTextureView createVideoGlTextureView(Context context, HardDecodeExceptionCallback hardDecodeExceptionCallback,
                                                              DecodeOneVideoFrameCallback callback, boolean hasSound, String decryptString) {
        return new VideoGlTextureView(context, hardDecodeExceptionCallback, callback);
    }
}
