package com.syvolin.base.util;

import android.os.Build;

/**
 * Where files are written: by file path up to Android 9, through content Uris under scoped
 * storage (Android 10 on).
 */
public final class StorageMode {
    private StorageMode() {
    }

    public static boolean useFilePath() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
