package com.syvolin.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import datasource.UserDataSource;

import com.syvolin.base.BaseApplication;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * The app's fragment base. Its helper and loading indicator are the host's when the host is a
 * {@link BaseActivity}, so a fragment and its activity share one loading dialog.
 */
public class BaseFragment extends Fragment {

    /** The activity this fragment is attached to; null before attach. */
    protected Activity mActivity;

    /** Whether this page wants the status bar drawn transparent over it; pages turn it off. */
    protected boolean needTransparent = true;

    private UIHelper helper;
    private Handler handler;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    public UIHelper getHelper() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getHelper();
        }
        if (helper == null) {
            helper = new UIHelper(requireActivity());
        }
        return helper;
    }

    public void showLoading() {
        if (getActivity() != null) {
            getHelper().showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() != null) {
            getHelper().dismissLoading();
        }
    }

    /** Disposes subscriptions at the fragment lifecycle event matching the one they started in. */
    public ScopeProvider getScopeProvider() {
        return AndroidLifecycleScopeProvider.from(this);
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The signed-in user and whether the app talks to the China server. */
    public UserDataSource getEnv() {
        return BaseApplication.getInstance().appComponent.userDataSource();
    }

    /** A purchase page embedded in a host: opens the host's cloud page; none by default. */
    public void goCloudFlutterActivity() {
    }

    /** A renewal page embedded in a host: takes itself off the host; nothing by default. */
    public void hideRepurchaseFragment() {
    }

    public void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        } else {
            getHandler().post(action);
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
