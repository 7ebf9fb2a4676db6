/*
 * Holds a device uid and five AdBanner slots for live, message and playback pictures; each slot is
 * null until assigned.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

@Keep
public class DeviceAdBanner {

    public AdBanner livePicUrl01;
    public AdBanner livePicUrl02;
    public AdBanner messagePicUrl01;
    public AdBanner playbackPicUrl01;
    public AdBanner playbackPicUrl02;
    public String uid;

}
