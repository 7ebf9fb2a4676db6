package com.syvolin.cloud.newCloud.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.ServerInfo.ServerLocation;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.base.util.UrlUtil;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView.DragSelectionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import datasource.DeviceInfo;
import common.SeekBarEvent;
import datasource.UserDataSource;
import datasource.YiStatistic;
import jsbridge.IJavascriptListener;
import logging.Logger;

/**
 * Cloud video playback page: shows the playback failure and network states, the cloud plan prompt,
 * the save-photo popups and a top web banner.
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionListener, View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    private boolean isPinCodeChecking;
    public  boolean mIsFullScreen;

    String mVideoPath;
    String params;
    CloudVideoView   mVideoView;
    CameraHistorySeekBar mVideoSeekBar;

    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING,
    }

    @Inject
    YiStatistic yiStatistic;

    @Inject
    UserDataSource userDataSource;

    protected DeviceInfo deviceInfo;
    protected String mUid;
    private DeviceCloudInfo mDeviceCloudInfo;

    private RelativeLayout openCloudLayout;
    private ImageButton ibSnapshotL;
    private Handler mHandler;
    private Runnable AVBufferingTimeoutRunnable;

    private PopupWindow mHorizontalSavePhotoPopup;
    private PopupWindow mSavePhotoPopup;
    private RelativeLayout mVideoRelative;
    private RelativeLayout rlSeekControlContainer;
    private ImageView iv_stop_player;
    private TextView mConnectErrorMsg;
    private LinearLayout mReconnectLayout;
    private boolean mIsNeedRetry;
    private View networkLayout;
    /**
     * 0 means no network banner is shown; the value is set back to 0 whenever the banner is
     * removed.
     */
    private int mNetworkStateType = 0;
    private TextView tvConnectErrorAction;
    private View rlCloudReminder;

    protected List<CloudImageInfo> cloudImageInfoList;
    private RelativeLayout rlActivateProgressPanel;
    private TextView cloudProgressPromptText;
    private RelativeLayout cloudImageLayout;
    private boolean alertSwitch;

    private YIWebView yiWebViewTop;

    private LinearLayout llNoUploadSolution;

    private DeviceCloudInfo cloudDeviceInfo;

    private ArrayList<SeekBarEvent> mSeekBarEvents;

    /**
     * 展示云存储剩余天数提示
     */
    private void showCloudProgressPrompt() {
        if(getActivity() == null) {
            return;
        }
        // The prompt is hidden when there is no cloud info, no positive start time, or an
        // auto-renewing plan that is not in service.
        if(cloudDeviceInfo == null||cloudDeviceInfo.getStartTime()<=0||(cloudDeviceInfo.isAutoRenew()&&!cloudDeviceInfo.isInService())) {
            cloudProgressPromptText.setVisibility(View.GONE);
            return;
        }
        
        int remainDate = DateUtil.getDaysBetween(System.currentTimeMillis(), cloudDeviceInfo.getEndTime());
        Logger.info("CloudVideoFragment", "distance day is " + remainDate);
        // The expired prompt counts subtype days past the end date: with subtype 3 and remainDate
        // -2 the total is 1, so the prompt still shows; with remainDate -4 the total is -1 and it
        // is hidden below.
        int totalRemainDate = cloudDeviceInfo.getSubtype() + remainDate;
        
        Logger.info("CloudVideoFragment", "distance  is " + totalRemainDate);
        Logger.info("CloudVideoFragment", "cloudStartTime  is " + cloudDeviceInfo.getStartTime());
        Logger.info("CloudVideoFragment", "cloudEndTime is " + cloudDeviceInfo.getEndTime());
        String promptText = "";
        // A negative total hides the prompt before either branch runs, so an expired plan is shown
        // only while subtype days remain.
        if (totalRemainDate < 0) {
            cloudProgressPromptText.setVisibility(View.GONE);
            return;
        }
        //当前时间
        int timeHour = DateUtil.getHourOfDay(System.currentTimeMillis());
        int distanceDay = DateUtil.getDaysBetween(cloudDeviceInfo.getStartTime(), System.currentTimeMillis());
        int hour;
        // Hours 0–11 use Sy1, hours 12–17 use Qy1, and hours 18–23 use Ry1.
        if (timeHour < 12 && timeHour >= 0) {
            hour = R.string.Sy1;
        } else if (timeHour >= 12 && timeHour < 18) {
            hour = R.string.Qy1;
        } else {
            hour = R.string.Ry1;
        }

        Logger.info("CloudVideoFragment", "currentTimeMillis is " + System.currentTimeMillis());
        if(cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
            if (remainDate > 7) {
                // With more than 7 days left, the prompt shows the hour text and the day count
                // since the start, counted from 1 so that the start day is day 1.
                promptText = String.format(getString(R.string.JE0), getString(hour), distanceDay + 1);
            } else if (remainDate >= 0) {
                int strId;
                if (userDataSource.useChinaServer()) {
                    strId = R.string.KE0;
                } else {
                    strId = R.string.LE0;
                }
                promptText = String.format(getString(strId), remainDate);
            }
        } else {
            //过期
            int strId;
            if (userDataSource.useChinaServer()) {
                strId = R.string.HE0;
            } else {
                strId = R.string.IE0;
            }
            promptText = String.format(getString(strId), totalRemainDate);
        }
        cloudProgressPromptText.setText(promptText);

        //设置图标
        Drawable drawable;
        // While the plan is current, Ze is used for hours 0–17 and Xe from hour 18; Ye is used
        // once the plan has ended.
        if(cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
            if (timeHour >= 0 && timeHour < 18) {
                drawable = getResources().getDrawable(R.drawable.Ze);
            } else {
                drawable = getResources().getDrawable(R.drawable.Xe);
            }
        } else {
            //过期
            drawable = getResources().getDrawable(R.drawable.Ye);
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so they must be
        // set first; without this the icon has empty bounds and does not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cloudProgressPromptText.setCompoundDrawablePadding(DensityUtil.dpToPx(4, getActivity()));
        cloudProgressPromptText.setCompoundDrawables(drawable, null, null, null);
        cloudProgressPromptText.setVisibility(View.VISIBLE);
    }

    private void showFailure(boolean isShowBtn, int msg) {
        // Records whether retry is offered; only when it is does the error message become
        // clickable and mVideoPath get cleared.
        mIsNeedRetry = isShowBtn;
        mVideoView.stopPlayback();
        Logger.info("CloudVideoFragment", " showFailure: isShowBtn " + isShowBtn + " isOpenCloud: " + (mDeviceCloudInfo == null ? " null" : mDeviceCloudInfo.isOpenCloud()));
        // Cancels the buffering timeout so it cannot fire after playback has been stopped here.
        if (mHandler != null) {
            mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
        }
        toggleTimerTask(false);
        mVideoView.setVisibility(View.INVISIBLE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
        mReconnectLayout.setVisibility(View.VISIBLE);
        mConnectErrorMsg.setVisibility(View.VISIBLE);
        if (isShowBtn) {
            mVideoPath = null;
            mConnectErrorMsg.setClickable(true);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.Q9, 0, 0);
            tvConnectErrorAction.setVisibility(View.GONE);
        } else {
            mConnectErrorMsg.setClickable(false);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        mConnectErrorMsg.setText(msg);

        // The seek bar is disabled only when no events are loaded.
        if (mSeekBarEvents.size() == 0) {
            mVideoSeekBar.setEnabled(false);
        }
        // This must follow the visibility set above: while the pin code is being checked, the
        // reconnect layout and llNoUploadSolution stay hidden.
        if (isPinCodeChecking) {
            mReconnectLayout.setVisibility(View.GONE);
            llNoUploadSolution.setVisibility(View.GONE);
        }

        // Cloud panels are adjusted only while the activation progress panel is hidden. The
        // open-cloud layout replaces the image layout only when alerts are off and there are no
        // cloud images.
        if (rlActivateProgressPanel.getVisibility() == View.GONE) {
            rlCloudReminder.getVisibility();
            if (openCloudLayout.getVisibility() == View.GONE && !alertSwitch && cloudImageInfoList.size() <= 0) {
                openCloudLayout.setVisibility(View.VISIBLE);
            }

            if (cloudImageLayout.getVisibility() == View.VISIBLE && !alertSwitch && cloudImageInfoList.size() <= 0) {
                cloudImageLayout.setVisibility(View.GONE);
            }

            if (CloudManager.getInstance().shouldHideCloudReminder()) {
                if (rlCloudReminder.getVisibility() == View.VISIBLE) {
                    rlCloudReminder.setVisibility(View.GONE);
                }
            }
        }

        // For hH0 or PC0 on a device where isMyDevice is true and there is no SIM support, the
        // message is always shown as PC0. llNoUploadSolution appears only on the China server.
        if (msg == R.string.hH0||msg == R.string.PC0) {
            if(deviceInfo!=null&& deviceInfo.isMyDevice()&&!deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                iv_stop_player.setVisibility(View.GONE);
                mConnectErrorMsg.setText(R.string.PC0);
                if (userDataSource.useChinaServer()) {
                    llNoUploadSolution.setVisibility(View.VISIBLE);
                    yiStatistic
                            .create(getContext())
                            .setEvent("cloudReplayPageNoCloudVideoExposure")
                            .report();
                } else {
                    llNoUploadSolution.setVisibility(View.GONE);
                }
                // The listener is set again on every call, replacing the previous one.
                llNoUploadSolution.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the customer-service flag is set, an H5 page is opened with the uid
                        // appended as a parameter; otherwise CloudManager handles the request.
                        if (PrefsUtil.getInstance().getBoolean("PREF_KEY_CUSTOMER_SERVICE", false)) {
                            HashMap<String, String> args = new HashMap<String, String>();
                            args.put("uid", mUid);
                            String url = UrlUtil.appendParams(getContext(), "https://wpa1.qq.com/WPA_ID_PLACEHOLDER?_type=wpa&qidian=true", args);
                            H5Activity.launch(getActivity(), url);
                            yiStatistic
                                    .create(getContext())
                                    .setEvent("cloudReplayPageNoCloudVideoClick")
                                    .report();
                        } else {
                            CloudManager.getInstance().openCustomerService(mUid);
                        }
                    }
                });
                // Returning here keeps llNoUploadSolution visible; every other path falls through
                // and hides it below.
                return;
            }
        }
        llNoUploadSolution.setVisibility(View.GONE);
    }

    private void showNetWork(int type) {
        // Type 0 means no network banner. Types 1, 2 and 3 pick the text, and any other value
        // keeps the text already shown.
        if(type==0) {
            return;
        }
        // A view can have only one parent, so the banner is added once and reused. Its layout
        // params, including the full-screen margins of 100dp on each side and 80dp at the bottom,
        // are fixed when it is first added.
        if(networkLayout.getParent()==null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(mIsFullScreen) {
                params.setMargins(DensityUtil.dpToPx(100, getActivity()), 0, DensityUtil.dpToPx(100, getActivity()), DensityUtil.dpToPx(80, getActivity()));
            }
            mVideoRelative.addView(networkLayout, params);
        }
        TextView textView = networkLayout.findViewById(R.id.Bl);
        if(type==1) {
            textView.setText(R.string.q31);
        } else if(type==2) {
            textView.setText(R.string.S31);
        } else if(type==3) {
            textView.setText(R.string.R31);
        }
        networkLayout.findViewById(R.id.Ol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetworkStateType=0;
                mVideoRelative.removeView(networkLayout);
            }
        });
        // Removes the banner after 5 s if it is still attached, and resets the type to 0, as the
        // close button does.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(networkLayout.getParent()!=null) {
                    mNetworkStateType=0;
                    mVideoRelative.removeView(networkLayout);
                }
            }
        }, 5000);
    }

    private void showSaveMsgPopup(String solution, boolean isImageSaveFailed) {
        int[] location = new int[2];
        if (mIsFullScreen) {
            mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(solution, isImageSaveFailed);
            ibSnapshotL.getLocationOnScreen(location);
            // Places the popup to the left of the snapshot button, centred on it vertically. With
            // the button at (1000, 400), a height of 100, and dpToPx giving 220 for 110 and 50 for
            // 25, the popup opens at (780, 400).
            mHorizontalSavePhotoPopup.showAtLocation(mVideoRelative, Gravity.NO_GRAVITY,
                    location[0] - DensityUtil.dpToPx(110, getActivity()),
                    location[1] + ibSnapshotL.getHeight() / 2 - DensityUtil.dpToPx(25, getActivity()));
        } else {
            mSavePhotoPopup = initSavePhotoResultPopupWindow(solution, isImageSaveFailed);
            rlSeekControlContainer.getLocationOnScreen(location);
            // The portrait popup sits at the left edge, 60dp above the top of the seek controls.
            mSavePhotoPopup.showAtLocation(rlSeekControlContainer, Gravity.NO_GRAVITY,
                    0,
                    location[1] - DensityUtil.dpToPx(60, getActivity()));
        }
        // Both popups are dismissed 2 s after they are shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopupWindow();
            }
        }, 2000);
    }

    /**
     * 满足条件时在顶部展示网页横幅，否则隐藏
     */
    private void showTopYIWebView() {
        if(yiWebViewTop != null && deviceInfo != null) {
            // The banner shows only for a device where isMyDevice is true, with no SIM support and
            // no cloud info, when the optimization flag is on and PAGE_SHOWFREETRIAL is 1.
            if(deviceInfo.isMyDevice() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && CloudManager.getInstance().getCloudInfo(mUid) == null) {
                if(PrefsUtil.getInstance().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)) {
                    if(PrefsUtil.getInstance().getInt("PAGE_SHOWFREETRIAL") == 1) {
                        yiWebViewTop.setVisibility(View.VISIBLE);
                        yiWebViewTop.addJavascriptObject(yiWebViewTop.getJsApi(), null);
                        yiWebViewTop.setIJavascriptListener(new IJavascriptListener() {
                            @Override
                            public void onTitleChanged(@NonNull String param) {
                            }

                            @Override
                            public void finish() {
                                // The finish call is handled by posting to the fragment's handler
                                // before the view is hidden.
                                CloudVideoFragment.this.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(yiWebViewTop != null) {
                                            yiWebViewTop.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onPageStarted(@Nullable String url) {
                            }

                            @Override
                            public void onShowFileChooser(@Nullable ValueCallback<Uri[]> filePathCallback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
                            }

                            @NonNull
                            @Override
                            public String getDeviceInfo(@NonNull Object param) {
                                // Returns an object with did, uid and nickname. It returns an
                                // empty object when deviceInfo is null, and an empty string if
                                // building the object throws.
                                try {
                                    JSONObject j = new JSONObject();
                                    if(deviceInfo != null) {//设备信息
                                        j.accumulate("did", deviceInfo.getDid());
                                        j.accumulate("uid", deviceInfo.getUid());
                                        j.accumulate("nickname", deviceInfo.getNickName());
                                    }
                                    return j.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return "";
                            }

                            @Override
                            public void openUrl(@NonNull String param) {

                            }

                            @NonNull
                            @Override
                            public String checkSupport(@NonNull String param) {
                                return "1";
                            }

                            @NonNull
                            @Override
                            public String getData(@NonNull Object param) {
                                // Returns what the page last stored through setData, or an empty
                                // string when nothing has been stored.
                                return TextUtils.isEmpty(params) ? "" : params;
                            }

                            @Override
                            public void closePage(@NonNull Object param) {

                            }

                            @Override
                            public void requestAsync(@NonNull Object param, @NonNull wendu.dsbridge.b<String> callback) {

                            }

                            @Override
                            public void showPurchaseDialog(@NonNull String param) {
                                // Any failure while opening the purchase dialog is ignored.
                                try {
                                    BaseDialogFragment baseDialogFragment = ChinaPurchaseDialogFragment.Companion.newInstance("a59", param);
                                    baseDialogFragment.show(getActivity());
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void share(@NonNull Object param) {
                            }

                            @Override
                            public void onContentHeightChanged(int viewHeight) {
                                Logger.debug("CloudVideoFragment", "------viewHeight = $height");
                                if(getActivity() != null) {
                                    // Switches to the UI thread before touching the view; a height
                                    // of 0 or less hides the banner.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(null != yiWebViewTop) {
                                                if(viewHeight > 0) {
                                                    yiWebViewTop.setVisibility(View.VISIBLE);
                                                } else {
                                                    yiWebViewTop.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void showToast(@NonNull String param) {

                            }

                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void openWebPage(@NonNull Object path) {
                                String routePath;
                                // The web view route depends on whether the server location is
                                // China.
                                if (BaseApplication.getInstance().appComponent.networkComponent().serverInfo.getServerLocation() == ServerLocation.CHINA) {
                                    routePath = "/cloud/webview_china";
                                } else {
                                    routePath = "/cloud/webview";
                                }
                                ARouter.getInstance().build(routePath).withString("path", path.toString()).navigation();
                            }

                            @Override
                            public void callNativeAsync(@NonNull Object arg0, @NonNull wendu.dsbridge.b<String> arg1) {

                            }

                            @Override
                            public void onPageFinished(@Nullable String url) {

                            }

                            @Override
                            public void setData(@NonNull String _params) {
                                params = _params;
                            }

                            @Override
                            public void onProgressChanged(int progress) {

                            }

                            @Override
                            public void shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String url) {

                            }
                        });

                        String url = CloudManager.getInstance().getTopBannerUrl(mUid, 0);
                        Log.d("webviewContentHeight", "$url");
                        yiWebViewTop.loadUrl(url);
                        // Returning here skips the hide at the end, so any unmet condition leaves
                        // the banner gone.
                        return;
                    }
                }
            }
        }
        yiWebViewTop.setVisibility(View.GONE);
    }

    private void showViewAttributeAnim(View view, boolean isTranslationX, float value) {
        // view.animate() returns the same animator for a view, and that animator keeps settings
        // from earlier runs, so the start delay is reset to 0 each time. The value is the final
        // translation, not an offset.
        ViewPropertyAnimator animator = view.animate().setStartDelay(0);
        if (isTranslationX) {
            animator.translationX(value);
        } else {
            animator.translationY(value);
        }

        animator.setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(500)
                .start();
    }
}
