/*
 * Compile-time build flags: debug off, release build type, fixed application id.
 */
package app.settings;

public final class AppBuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.syvolin.cloud";
    public static final String buildType = "release";
}
