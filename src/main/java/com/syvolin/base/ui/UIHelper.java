package com.syvolin.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.syvolin.base.R;
import com.syvolin.base.util.PrefsUtil;

/**
 * What a screen's getHelper() offers: toasts, the simple dialogs, the loading indicator, network
 * state, audio focus and a few preference values.
 */
public class UIHelper {

    private final FragmentActivity activity;
    private Dialog loadingDialog;

    public UIHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showToast(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
    }

    /** A message with a single OK button. */
    public void showWarnDialog(int messageRes) {
        SimpleDialogFragment.newInstance()
                .setMessage(activity.getString(messageRes))
                .setRightButtonText(activity.getString(android.R.string.ok))
                .show(activity.getSupportFragmentManager());
    }

    /** A message with Cancel and OK. */
    public void showDialog(String message, DialogCallback callback) {
        showTwoButtonDialog(null, message, activity.getString(android.R.string.ok), callback);
    }

    /** A title, a message, Cancel and a confirm button with the given text. */
    public void showDialog(int titleRes, int messageRes, int confirmRes, DialogCallback callback) {
        showTwoButtonDialog(activity.getString(titleRes), activity.getString(messageRes),
                activity.getString(confirmRes), callback);
    }

    /** A message with Cancel and OK. */
    public void showConfirmDialog(int messageRes, DialogCallback callback) {
        showDialog(activity.getString(messageRes), callback);
    }

    /** A message with Cancel and OK. */
    public void showConfirmDialog(String message, DialogCallback callback) {
        showDialog(message, callback);
    }

    /**
     * A title and a message (laid out with the given gravity, 0 for the default) with one button
     * carrying the given text.
     */
    public void showConfirmDialog(String title, String message, int contentGravity, String buttonText,
                                  boolean cancelable, DialogCallback callback) {
        SimpleDialogFragment dialog = SimpleDialogFragment.newInstance()
                .setTitle(title)
                .setMessage(message)
                .setRightButtonText(buttonText)
                .cancelable(cancelable)
                .setDialogClickListener(callback);
        if (contentGravity != 0) {
            dialog.setContentGravity(contentGravity);
        }
        dialog.show(activity.getSupportFragmentManager());
    }

    private void showTwoButtonDialog(String title, String message, String confirm, DialogCallback callback) {
        SimpleDialogFragment.newInstance()
                .setTitle(title)
                .setMessage(message)
                .setLeftButtonText(activity.getString(android.R.string.cancel))
                .setRightButtonText(confirm)
                .setDialogClickListener(callback)
                .show(activity.getSupportFragmentManager());
    }

    public void showLoading() {
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity);
            loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.base_loading_dialog);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Takes the music stream's focus for transient playback when {@code request} is true, and gives
     * it back when false. Returns whether the request was granted.
     */
    public boolean requestAudioFocus(Context context, boolean request) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        if (request) {
            return audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public long getLong(String key, long defValue) {
        return PrefsUtil.getInstance().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        PrefsUtil.getInstance().putLong(key, value);
    }
}
