/*
 * Produces identifiers for the device and answers two device checks. getDeviceId prefers the
 * system ANDROID_ID but keeps the first value it sees in preferences, and falls back to a saved
 * random UUID when the system value is empty or equals INVALID_ANDROID_ID. getOriginId builds a
 * digit string from Build field lengths and caches it Base64-encoded in the "origin" preferences
 * file.
 */
package com.syvolin.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import logging.Logger;

import com.syvolin.base.BaseApplication;

import java.util.UUID;

public class DeviceIdUtil {
  /**
   * An ANDROID_ID equal to this value is handled like an empty one, so the UUID fallback is used
   * instead.
   */
  public static final String INVALID_ANDROID_ID = "9774d56d682e549c";
  public static final String ABI_ARMEABI_V7A = "armeabi-v7a";

  public static String getDeviceId() {
    String mAndroidId = android.provider.Settings.Secure.getString(
            BaseApplication.getInstance().getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID);
    String deviceAndroidId = "";
    if (TextUtils.isEmpty(mAndroidId) || mAndroidId.equals(INVALID_ANDROID_ID)) {
      deviceAndroidId = PrefsUtil.getInstance().getString("deviceAndroidUuid");
      // The fallback is created once as "yps_" plus a random UUID and saved under
      // deviceAndroidUuid, so later calls return the same value.
      if (TextUtils.isEmpty(deviceAndroidId)) {
        deviceAndroidId = "yps_" + UUID.randomUUID().toString();
        PrefsUtil.getInstance().putString("deviceAndroidUuid", deviceAndroidId);
      }

    } else {
      // The first valid ANDROID_ID seen is saved under deviceAndroidId and never overwritten, so
      // if the system value later changes the saved one is still returned.
      String oldId = PrefsUtil.getInstance().getString("deviceAndroidId");
      Logger.info("YiPushServiceManager","androidId:" + mAndroidId + ",oldId:" + oldId);
      if (TextUtils.isEmpty(oldId)) {//为空，写入值
        PrefsUtil.getInstance().putString("deviceAndroidId", mAndroidId);
        deviceAndroidId = mAndroidId;
      } else if (!oldId.equals(mAndroidId)) {//值发生变化，用旧值
        deviceAndroidId = oldId;
      } else {
        deviceAndroidId = mAndroidId;
      }
    }

    return deviceAndroidId;
  }

  // 由Build信息生成设备识别串，首次生成后以Base64保存
  public static String getOriginId() {
    SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("origin", Context.MODE_PRIVATE);
    String originId = prefs.getString("origin_id", "");
    if (TextUtils.isEmpty(originId)) {
      // Each term after "35" adds one decimal digit, because concatenation runs left to right and
      // each length is taken mod 10. Thirteen digits plus "35" give 15 characters. For example, a
      // BOARD of length 7 adds '7' and a MODEL of length 12 adds '2'.
      String serial = "35" +
          Build.BOARD.length() % 10 +
          Build.BRAND.length() % 10 +
            1 +
          Build.DEVICE.length() % 10 +
          Build.DISPLAY.length() % 10 +
          Build.HOST.length() % 10 +
          Build.ID.length() % 10 +
          Build.MANUFACTURER.length() % 10 +
          Build.MODEL.length() % 10 +
          Build.PRODUCT.length() % 10 +
          Build.TAGS.length() % 10 +
          Build.TYPE.length() % 10 +
          Build.USER.length() % 10;
      // 15 位
      prefs.edit().putString("origin_id", android.util.Base64.encodeToString(serial.getBytes(), android.util.Base64.DEFAULT)).apply();
      return serial;
    }
    return new String(android.util.Base64.decode(originId, android.util.Base64.DEFAULT));
  }

  public static String getOriginIdTagged() {
    return getOriginId() + "default";
  }

  public static boolean isLowMemory(Context context) {
    try {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
      am.getMemoryInfo(info);
      long threshold = info.availMem;
      // availMem is in bytes, so the limit is 200 MiB; any failure while querying reports memory
      // as not low.
      return threshold < 209715200L;
    } catch (Throwable th) {
      th.printStackTrace();
      return false;
    }
  }

  public static boolean isSamsungLegacy() {
    // VERSION_CODES.P is API level 28, so this is true for Samsung-branded devices on Android 9 or
    // older.
    return Build.BRAND.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
  }
}
