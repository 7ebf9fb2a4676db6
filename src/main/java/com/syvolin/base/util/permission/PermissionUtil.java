/*
 * A singleton keeps each request's listener in a map keyed by request code, from
 * requestPermissions until the activity forwards the result to onRequestPermissionsResult. That
 * method removes the entry and reports either the full granted list or a retry. When everything is
 * already granted, the listener hears at once and no entry is stored.
 */
package com.syvolin.base.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import scheduling.TaskCallback;

/**
 * Runtime permissions. A request's result comes back through the activity's
 * onRequestPermissionsResult (BaseActivity forwards it here) and reaches the request's listener:
 * {@code onIdsLoaded(requestCode, granted permissions)} when all were granted, otherwise
 * {@code onRetry(requestCode)}.
 */
public final class PermissionUtil {

    /** What the playback pages need to save pictures and clips. */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PermissionUtil instance;

    /**
     * Holds one listener per request code; a second request with the same code replaces the first
     * listener.
     */
    private final SparseArray<TaskCallback> pending = new SparseArray<>();

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    /**
     * With no permissions given, the loop does not run and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions not yet granted; with all granted, the listener hears at once. */
    public void requestPermissions(Activity activity, int requestCode, TaskCallback listener, String... permissions) {
        // When every permission is already granted, the listener gets the full requested list with
        // no system request; an empty list also lands here.
        if (hasPermissions(activity, permissions)) {
            if (listener != null) {
                listener.onIdsLoaded(requestCode, Arrays.asList(permissions));
            }
            return;
        }
        // A null listener stores no entry, so its result is ignored below.
        if (listener != null) {
            pending.put(requestCode, listener);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TaskCallback listener = pending.get(requestCode);
        if (listener == null) {
            return;
        }
        // Removed before the callback, so each request is answered once; a repeated result for the
        // same code finds no listener.
        pending.remove(requestCode);
        List<String> granted = new ArrayList<>();
        // The loop stops at the shorter of the two arrays.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // Example: with 2 permissions asked for and 1 granted, 1 is not 2, so onRetry runs. An
        // empty result array, as for an interrupted request, also leads to onRetry.
        if (permissions.length > 0 && granted.size() == permissions.length) {
            listener.onIdsLoaded(requestCode, granted);
        } else {
            listener.onRetry(requestCode);
        }
    }
}
