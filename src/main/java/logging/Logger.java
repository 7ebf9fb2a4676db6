/*
 * Static wrappers over android.util.Log, where each level has several alias names that all end in
 * d, i, w, e or trace. Every one-argument form logs under the tag "Cloud". log, print, logWithTag
 * and infoTagged write at info level.
 */
package logging;

import android.util.Log;

/** The app's log, on android.util.Log. A message without a tag goes under the app's tag. */
public final class Logger {

  private static final String TAG = "Cloud";

  private Logger() {
  }

  /**
   * String.valueOf logs a null message as the text "null" rather than handing null to Log.
   */
  public static void d(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void d(String msg) {
    d(TAG, msg);
  }

  public static void debug(String tag, String msg) {
    d(tag, msg);
  }

  public static void debug(String msg) {
    d(TAG, msg);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, String.valueOf(msg));
  }

  public static void i(String msg) {
    i(TAG, msg);
  }

  public static void info(String tag, String msg) {
    i(tag, msg);
  }

  public static void info(String msg) {
    i(TAG, msg);
  }

  public static void log(String tag, String msg) {
    i(tag, msg);
  }

  public static void log(String msg) {
    i(TAG, msg);
  }

  public static void w(String tag, String msg) {
    Log.w(tag, String.valueOf(msg));
  }

  public static void warn(String tag, String msg) {
    w(tag, msg);
  }

  public static void warn(String msg) {
    w(TAG, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }

  public static void e(String msg) {
    e(TAG, msg);
  }

  public static void error(String tag, String msg) {
    e(tag, msg);
  }

  public static void error(String msg) {
    e(TAG, msg);
  }

  public static void debugTagged(String tag, String msg) {
    d(tag, msg);
  }

  public static void infoTagged(String tag, String msg) {
    i(tag, msg);
  }

  public static void logWithTag(String tag, String msg) {
    i(tag, msg);
  }

  public static void print(String msg) {
    i(TAG, msg);
  }

  /**
   * Writes at verbose level; unlike the other levels it has no one-argument form under the app's
   * tag.
   */
  public static void trace(String tag, String msg) {
    Log.v(tag, String.valueOf(msg));
  }

  public static void verbose(String tag, String msg) {
    trace(tag, msg);
  }
}
