/*
 * Carries one YUV frame buffer with its width and height as a serializable value.
 */
package com.syvolin.camera.sdk;

import java.io.Serializable;

public class YUVData implements Serializable {

    private static final long serialVersionUID = 1L;

    public byte[] yuvbuf;
    public int width;
    public int height;
    
    public YUVData() {
        
    }
    
    public YUVData(byte[] yuv, int w, int h)
    {
        yuvbuf = yuv;
        width = w;
        height = h;
    }
    
    /**
     * Returns null when there is no buffer; otherwise the copy gets its own byte array, so writes
     * to one frame don't reach the other.
     */
    public YUVData clone()
    {
        if (yuvbuf == null) {
            return null;
        }
        YUVData data = new YUVData();
        data.width = this.width;
        data.height = this.height;
        data.yuvbuf = this.yuvbuf.clone();
        return data;
    }
}
