package com.syvolin.base.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvolin.base.util.permission.PermissionUtil;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/** The app's activity base: helper, loading indicator, lifecycle scope and a main-thread handler. */
public class BaseActivity extends AppCompatActivity {

    private UIHelper helper;
    private Handler handler;

    public UIHelper getHelper() {
        if (helper == null) {
            helper = new UIHelper(this);
        }
        return helper;
    }

    public void showLoading() {
        getHelper().showLoading();
    }

    public void dismissLoading() {
        getHelper().dismissLoading();
    }

    /** Disposes subscriptions at the lifecycle event matching the one they started in. */
    public ScopeProvider getScopeProvider() {
        return AndroidLifecycleScopeProvider.from(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Whether the window has a display cutout (notch) at its top. */
    public boolean getShouldSupportNotch() {
        return getNotchHeight() > 0;
    }

    /** The height the display cutout takes from the top of the window, 0 without one. */
    public int getNotchHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
