package com.syvolin.base.bean;

/** A capability a camera reports; DeviceInfo.isSupportFeature tells whether a device has it. */
public enum DeviceFeature {
  cloudSupport,
  faceDetectionSupport,
  batteryOnly,
  simcardSupport,
  cloudPlaybackSpeedAdjust,
  Speed2XSupport,
  cloud16XSupport
}
