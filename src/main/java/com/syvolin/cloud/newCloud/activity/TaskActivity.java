/*
 * Each bridge method in TaskCallbacks only wraps its arguments in a runner and posts it with
 * runOnUiThread, so no page call touches views on the bridge's thread. The static run methods hold
 * the work itself and receive the activity, the page's value and, for calls that answer, the
 * CompletionHandler as parameters rather than reading them from fields. Answers to the page are
 * JSON strings built with json or a JSONObject. The only instance state is the single
 * TaskCallbacks object.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import datasource.UserAccount;
import logging.Logger;
import wendu.dsbridge.CompletionHandler;

/**
 * The bean task page: an H5 page (Intent extra "path") where the user earns beans by watching
 * reward videos. The page reads the account and the reward task, has a video played for a camera,
 * opens further pages and the cloud hub, and closes. Its calls arrive on the bridge's thread and
 * run on the main thread.
 */
public class TaskActivity extends H5Activity {

    private static final String TAG = "TaskActivity";

    /**
     * Created on the first getJsApi call and then reused, so every later call hands the bridge the
     * same object.
     */
    private TaskCallbacks taskCallbacks;

    @Override
    public JsApi getJsApi() {
        if (taskCallbacks == null) {
            taskCallbacks = new TaskCallbacks();
        }
        return taskCallbacks;
    }

    /** The title bar's back arrow: back in the page's own history, else the page closes. */
    @Override
    public void onNavigationIconClick(View view) {
        runOnUiThread(new TaskActivityQueueRunner(this));
    }

    /**
     * Steps back through the WebView's own history first. The page closes only when there is no
     * history left, or when dWebView is null.
     */
    public static void runQueue(TaskActivity activity) {
        WebView webView = activity.dWebView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * Wraps one key and value in a JSON object, so json("status", 1) gives {"status":1}. If put
     * throws, for example on a non-finite double, the answer falls back to "{}", so the page
     * always receives parseable JSON.
     */
    static String json(String key, Object value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** What the task page may call. */
    public class TaskCallbacks extends JsApi {

        /** Opens the given path in a new task page. */
        @JavascriptInterface
        @Override
        public void startNewPage(Object any) {
            runOnUiThread(new TaskActivityStartRunner(TaskActivity.this, any));
        }

        @JavascriptInterface
        public void closePage(Object any) {
            runOnUiThread(new TaskActivityCloseRunner(TaskActivity.this));
        }

        @JavascriptInterface
        public void dismissLoading(Object any) {
            runOnUiThread(new TaskActivityStopRunner(TaskActivity.this));
        }

        @JavascriptInterface
        public void showToast(Object message) {
            runOnUiThread(new TaskActivityHandlerRunner(TaskActivity.this, message));
        }

        @JavascriptInterface
        public void setTitle(Object title) {
            runOnUiThread(new TaskActivityValueRunner(title, TaskActivity.this));
        }

        /** The signed-in account, as {"userid": ...}. */
        @JavascriptInterface
        public void getUserInfo(Object any, CompletionHandler<String> handler) {
            runOnUiThread(new TaskActivityBridgeStopRunner(TaskActivity.this, handler));
        }

        /** The reward task: {"earnedBeans": n, "nextEarnedBeans": m}, or {} when none is known. */
        @JavascriptInterface
        public void getRewardTask(Object any, CompletionHandler<String> handler) {
            runOnUiThread(new TaskActivityJsRunner(TaskActivity.this, handler));
        }

        /** Plays a reward video for the camera uid: {"status": 1} once watched, else the failure code. */
        @JavascriptInterface
        public void watchRewardVideo(Object uid, CompletionHandler<String> handler) {
            runOnUiThread(new TaskActivityBridgeRunner(TaskActivity.this, uid, handler));
        }

        @JavascriptInterface
        public void openCloudManage(Object any) {
            runOnUiThread(new TaskActivityCallbackRunner(this, TaskActivity.this));
        }

        /**
         * The path comes from String.valueOf, so a null value from the page becomes the text
         * "null" rather than throwing.
         */
        public static void runStart(TaskActivity activity, Object value) {
            Intent intent = new Intent(activity, TaskActivity.class);
            intent.putExtra(KEY_PATH, String.valueOf(value));
            activity.startActivity(intent);
        }

        public static void runClose(TaskActivity activity) {
            activity.finish();
        }

        public static void runStop(TaskActivity activity) {
            activity.dismissLoading();
        }

        /**
         * The message is also converted with String.valueOf, so any object the page sends can be
         * shown.
         */
        public static void runHandler(TaskActivity activity, Object value) {
            Toast.makeText(activity, String.valueOf(value), Toast.LENGTH_SHORT).show();
        }

        public static void runWithValue(Object value, TaskActivity activity) {
            activity.setTitle(String.valueOf(value));
        }

        /**
         * Without a signed-in account the page receives {"userid":""} instead of no answer, so its
         * callback always fires.
         */
        public static void runBridgeStop(TaskActivity activity, CompletionHandler<String> handler) {
            UserAccount account = BaseApplication.getInstance().appComponent.userDataSource().getUserAccount();
            handler.complete(json("userid", account == null ? "" : account.geAccount()));
        }

        /**
         * A missing task answers "{}". If put throws, the error is logged and the object is
         * answered as filled so far, so the page is never left waiting.
         */
        public static void runJs(TaskActivity activity, CompletionHandler<String> handler) {
            BannerManager.RewardTask task = BannerManager.getInstance().getRewardTask();
            JSONObject answer = new JSONObject();
            if (task != null) {
                try {
                    answer.put("earnedBeans", task.getEarnedBeans()).put("nextEarnedBeans", task.getNextEarnedBeans());
                } catch (JSONException e) {
                    Logger.error(TAG, "reward task unreadable: " + e);
                }
            }
            handler.complete(answer.toString());
        }

        /**
         * Loading is shown before the video request starts, and both callbacks dismiss it before
         * answering the page. Success answers status 1. Failure answers the failure code itself as
         * status, so the page tells the outcomes apart by that value.
         */
        public static void runBridge(TaskActivity activity, Object value, CompletionHandler<String> handler) {
            activity.showLoading();
            BannerManager.getInstance().watchRewardVideo(activity, String.valueOf(value),
                new RequestManager.OperationCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        activity.dismissLoading();
                        handler.complete(json("status", 1));
                    }

                    @Override
                    public void onFailure(int code) {
                        Logger.error(TAG, "reward video for " + value + " failed: " + code);
                        activity.dismissLoading();
                        handler.complete(json("status", code));
                    }
                });
        }

        /**
         * Both parameters are unused; the hub is opened through CloudManager rather than by
         * starting an activity from here.
         */
        public static void runCallback(TaskCallbacks taskCallbacks, TaskActivity activity) {
            CloudManager.getInstance().openCloudManagement();
        }
    }
}
