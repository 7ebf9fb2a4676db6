// Stand-in for TUTK IOTC's AVFrame (TUTK's device SDK is served by no registry): one video frame as a camera sends it.
// Only the members the live-view control reads; frames are built with the plain constructor below.
package com.tutk.IOTC;

public class AVFrame {
    public static final short MEDIA_CODEC_VIDEO_H264 = 78;
    public static final short MEDIA_CODEC_VIDEO_HEVC = 80;

    public byte[] frmData;
    public int useCount;

    private final long frmNo;
    private final short codecId;
    private final boolean iFrame;
    private final int timestamp;
    private final long timestampMs;
    private final int videoWidth;
    private final int videoHeight;

    /** timestampMs is the capture time in ms; the whole seconds of it are the frame's timestamp. */
    public AVFrame(long frmNo, short codecId, boolean iFrame, long timestampMs, int videoWidth, int videoHeight, byte[] frmData) {
        this.frmNo = frmNo;
        this.codecId = codecId;
        this.iFrame = iFrame;
        this.timestampMs = timestampMs;
        this.timestamp = (int) (timestampMs / 1000);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.frmData = frmData;
    }

    public long getFrmNo() {
        return frmNo;
    }

    public short getCodecId() {
        return codecId;
    }

    public boolean isIFrame() {
        return iFrame;
    }

    public int getTimeStamp() {
        return timestamp;
    }

    public long getTimestamp_ms() {
        return timestampMs;
    }

    public int getFrmSize() {
        return frmData == null ? 0 : frmData.length;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String toFrameString() {
        return "frmNo:" + frmNo + ", codec:" + codecId + ", I:" + iFrame + ", ts:" + timestampMs
                + ", " + videoWidth + "x" + videoHeight + ", size:" + getFrmSize();
    }
}
