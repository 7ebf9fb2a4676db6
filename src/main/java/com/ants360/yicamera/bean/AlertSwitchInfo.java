package com.ants360.yicamera.bean;

/** A camera's alert switches; mIsVideo tells whether alerts record video to the cloud. */
public class AlertSwitchInfo {

    public String mIsVideo;
}
