package com.syvolin.cloud.newCloud.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import datasource.DeviceInfo;
import datasource.UserDataSource;
import cloud.ixdavik.CloudConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.http.ServerInfo.ServerLocation;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import jsbridge.YIJavascriptListener_S;
import logging.Logger;
import network.HttpEngine;
import region.RegionManager;
import resources.ResourceSelector;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Hosts cloud video playback. It switches between a portrait and a landscape layout, shows an
 * optional bottom web view, and shows the activation, promotion and expiry prompts for the current
 * device.
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    @Inject
    UserDataSource userDataSource;
    @Inject
    HttpEngine httpEngine;
    protected String mUid;
    private YIWebView yiWebViewBottom;

    private ImageView ibCloudFullscreen;
    private RelativeLayout mTitleBarL, mVerticalTitleBar;
    private LinearLayout mButtonsL;

    private RelativeLayout mVideoRelative;
    CloudVideoView mVideoView;
    /**
     * Portrait height of the player container. It is restored each time the layout goes back to
     * portrait.
     */
    private int mPlayerHeight;
    public boolean mIsFullScreen;
    private boolean mIsViewHidden;
    private boolean isShowControl;
    private Boolean showCloudPageHook;
    /**
     * Last string the web page passed through setData. getCloudInfo hands it back to the page.
     */
    String params;
    //控制
    private RelativeLayout rlSeekControlContainer;
    private LinearLayout llCtrl;
    private RelativeLayout rlVideoCtrlState;
    private ScrollDateView mRecDateView;

    //绑定
    private View rlToBind;
    private Button toActivate;

    protected DeviceInfo deviceInfo;
    private DeviceCloudInfo cloudDeviceInfo;

    /**
     * When true, the R.id.Pg view stays hidden in portrait even if a uid is set.
     */
    private boolean showCameraSelect;

    //云到期弹窗
    private FrameLayout fl_cloud_lose_efficacy;
    private TextView tv_cloud_lose_efficacy_btn;

    /**
     * Sizes the list from the first row's measured height, so it assumes every row is that tall.
     * Height is capped at 10 rows: with 48px rows, 4 items give 192px and 15 items give 480px.
     */
    private void setListViewHeight(ListView listView) {
        android.widget.Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // 获取第一项的view
        android.view.View listItem = listAdapter.getView(0, null, listView);

        // 测量这个view
        listItem.measure(0, 0);

        // 获取view的高度
        int height = listItem.getMeasuredHeight();

        // 获取总数
        int count = listAdapter.getCount();
        ViewGroup.LayoutParams params;
        if (count <= 10) {
            // 设置listview的高度
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    height * count);
        } else {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    height * 10);
        }
        listView.setLayoutParams(params);
    }

    /**
     * Audio focus is requested only when unmuting, and before the player is unmuted. Muting leaves
     * focus as it is.
     */
    private void setMute(boolean mute) {
        if (!mute) {
            getHelper().requestAudioFocus(getContext(), true);
        }
        if (mVideoView != null) {
            mVideoView.setMute(mute);
        }
    }

    /**
     * Full-screen layout. The title bar and side buttons sit over the video, and the date strip,
     * vertical title bar and control row are hidden.
     */
    private void setupLandscapeLayout() {
        mIsFullScreen = true;

        displayControlLayout(View.GONE);
        mButtonsL.setVisibility(View.VISIBLE);
        mRecDateView.setVisibility(View.GONE);
        mVerticalTitleBar.setVisibility(View.GONE);
        ibCloudFullscreen.setVisibility(View.GONE);
        rlSeekControlContainer.setBackground(null);
        llCtrl.setVisibility(View.GONE);
        findView(R.id.Pg).setVisibility(View.GONE);
        mTitleBarL.setVisibility(View.VISIBLE);
        // Hides the status bar. setupPortraitLayout clears this flag again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mVideoRelative.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // 按16:9计算视频尺寸，不超出屏幕高度
        int videoWidth = DensityUtil.getScreenWidth(getActivity());
        // Fits a 16:9 frame to the screen width, then shrinks it to the screen height if it is too
        // tall. For example, 2400x1080 gives 1350 > 1080, so the frame becomes 1920x1080.
        // 1920x1200 gives 1920x1080.
        int videoHeight = videoWidth * 9 / 16;
        int screenHeight = DensityUtil.getScreenHeight(getActivity());

        if (screenHeight <= videoHeight) {
            videoHeight = screenHeight;
            videoWidth = videoHeight * 16 / 9;
        }

        // Half of the unused vertical space, used as the top margin: 60 for 1920x1200, and 0 when
        // the height was clamped.
        int leftOrRight = (DensityUtil.getScreenHeight(getActivity()) - videoHeight) / 2;

        RelativeLayout.LayoutParams videoLP = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        videoLP.topMargin = leftOrRight;
        videoLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(videoLP);
        // Called after the video view has its new size, so the seek bar follows the new mode.
        changeVideoSeekBarMode();

        RelativeLayout.LayoutParams recorderLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        recorderLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams disLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // In landscape the seek controls overlay the bottom of R.id.xo. In portrait they sit below
        // it.
        disLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xo);
        rlSeekControlContainer.setLayoutParams(disLp);

        disLp = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        // Lifts the control state view 56dp off the bottom edge in landscape. Portrait resets this
        // to 0.
        disLp.bottomMargin = DensityUtil.dpToPx(56, getActivity());
        rlVideoCtrlState.setLayoutParams(disLp);
        mTitleBarL.setTranslationY(0);

        // Resets any slide-out translation so the overlays start fully on screen. mIsViewHidden is
        // kept in step with this.
        mButtonsL.setTranslationX(0);
        rlVideoCtrlState.setTranslationX(0);
        mIsViewHidden = false;
    }

    /**
     * Inline layout. The video box returns to mPlayerHeight and the status bar is shown again.
     */
    private void setupPortraitLayout() {
        mIsFullScreen = false;

        displayControlLayout(View.VISIBLE);
        mButtonsL.setVisibility(View.GONE);
        mRecDateView.setVisibility(View.VISIBLE);
        mVerticalTitleBar.setVisibility(View.VISIBLE);
        ibCloudFullscreen.setVisibility(View.VISIBLE);
        rlSeekControlContainer.setBackground(getResources().getDrawable(R.drawable.si));
        llCtrl.setVisibility(View.VISIBLE);
        mTitleBarL.setVisibility(View.GONE);
        if (!showCameraSelect && !TextUtils.isEmpty(mUid)) {
            findView(R.id.Pg).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.Pg).setVisibility(View.GONE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout.LayoutParams videoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPlayerHeight);
        videoLP.topMargin = 0;
        videoLP.bottomMargin = 0;
        mVideoRelative.setLayoutParams(videoLP);

        RelativeLayout.LayoutParams disLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        disLp.addRule(RelativeLayout.BELOW, R.id.xo);
        rlSeekControlContainer.setLayoutParams(disLp);

        // Restores the control visibility from isShowControl without animating, so the layout
        // switch shows no transition.
        showControlLayoutWithoutAnimate(isShowControl);

        changeVideoSeekBarMode();

        RelativeLayout.LayoutParams leftP = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        leftP.bottomMargin = 0;
        rlVideoCtrlState.setLayoutParams(leftP);
        rlVideoCtrlState.setTranslationX(0);
    }

    /**
     * The bottom web view is loaded only when showCloudPageHook is set and the view exists. In
     * every other case it is hidden.
     */
    private void showBottomYIWebView() {
        if (showCloudPageHook) {
            if (yiWebViewBottom != null) {
                yiWebViewBottom.setVisibility(View.VISIBLE);
                /*
                 * 给Webview增加js回调接口方法
                 */
                yiWebViewBottom.addJavascriptObject(yiWebViewBottom.getJsApi(), null);
                // Bridge callbacks from the page. Most of them are accepted and do nothing.
                yiWebViewBottom.setIJavascriptListener(new YIJavascriptListener_S() {
                    @Override
                    public void openApp(@NonNull Object o) {
                        // The web route depends on whether the app talks to the China server.
                        ARouter.getInstance().build(BaseApplication.getInstance().appComponent.environmentManager().serverInfo.getServerLocation() == ServerLocation.CHINA ? "/cloud/webview_china" : "/cloud/webview")
                                .withString("path", o.toString()).navigation();
                    }

                    @Override
                    public void setData(@NonNull String params1) {
                        params = params1;
                    }

                    @NonNull
                    @Override
                    public String getDeviceInfo(@NonNull Object o) {
                        try {
                            // Returns a JSON object with did, uid and nickname. When deviceInfo is
                            // null it returns an empty object, and on any exception it returns an
                            // empty string.
                            JSONObject params = new JSONObject();
                            if (deviceInfo != null) {
                                params.accumulate("did", deviceInfo.getDid());
                                params.accumulate("uid", deviceInfo.getUid());
                                params.accumulate("nickname", deviceInfo.getNickName());
                            }
                            return params.toString();

                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @NonNull
                    @Override
                    public String getCloudInfo(@NonNull Object o) {
                        // Returns an empty string, not null, when the page has not set data yet.
                        return TextUtils.isEmpty(params) ? "" : params;
                    }


                    @Override
                    public void openFileChooser(@Nullable ValueCallback<Uri[]> filePath, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
                        return;
                    }

                    @Override
                    public void onContentHeightChanged(int viewHeight) {
                        Logger.debug("CloudVideoFragment", "------viewHeight = $height");
                        // The bridge may call this off the UI thread, so the resize is posted to
                        // the UI thread. Nothing happens once the fragment has no activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (yiWebViewBottom != null) {
                                        if (viewHeight > 0) {
                                            yiWebViewBottom.setVisibility(View.VISIBLE);
                                            ViewGroup.LayoutParams lp = yiWebViewBottom.getLayoutParams();
                                            // The page reports its height in dp. For example,
                                            // 120dp at density 3 becomes 360px.
                                            lp.height = DensityUtil.dpToPx(viewHeight, BaseApplication.getInstance());
                                            yiWebViewBottom.setLayoutParams(lp);

                                        } else {
                                            // A height of zero or less hides the view instead of
                                            // resizing it.
                                            yiWebViewBottom.setVisibility(View.GONE);

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void callNative(@NonNull Object o, @NonNull wendu.dsbridge.b<String> bVal) {

                    }

                    @Override
                    public void onUidChanged(@NonNull String uid) {
                    }

                    @Override
                    public void callNativeAsync(@NonNull Object o, @NonNull wendu.dsbridge.b<String> bVal) {

                    }

                    @Override
                    public void trackEvent(@NonNull String eventName) {
                    }

                    @Override
                    public void onAction(@NonNull Object o) {

                    }

                    @Override
                    public void onProgressChanged(int i) {

                    }

                    @Override
                    public void onEvent(@NonNull Object o) {

                    }

                    @NonNull
                    @Override
                    public String getBridgeVersion(@NonNull String s) {
                        return "1";
                    }

                    @Override
                    public void showPurchaseDialog(@NonNull String params) {
                        // The params are parsed only to reject text that is not JSON. Invalid
                        // input shows no dialog and no error.
                        try {
                            // 校验参数为JSON
                            new JSONObject(params);
                            ChinaPurchaseDialogFragment f = ChinaPurchaseDialogFragment.Companion.newInstance("a59", params);
                            f.show(getActivity());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onDeviceSelected(@NonNull String mUid) {
                    }

                    @Override
                    public void onMessage(@Nullable String string) {
                        return;
                    }

                    @Override
                    public void finish() {
                        // Hiding goes through the fragment handler so it runs on its thread and
                        // not the bridge's.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (yiWebViewBottom != null) {
                                    yiWebViewBottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onUrlChanged(@Nullable String string) {
                        return;
                    }

                    @Override
                    public void onPageReady() {
                        return;
                    }

                    @Override
                    public void shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String string) {
                        return;
                    }
                });
                // The page for this uid is requested from CloudManager, with 0 as the second
                // argument.
                String path = CloudManager.getInstance().getCloudHookUrl(mUid, 0);
                Log.d("webviewContentHeight", "$url");
                yiWebViewBottom.loadUrl(path);
                return;
            }
        }
        yiWebViewBottom.setVisibility(View.GONE);
    }

    /**
     * Chooses the text and visibility of the activate button and the promotion views. It always
     * ends with updateCloudReminder.
     */
    private void showCloudActivatePrompt() {
        toActivate.setOnClickListener(this);
        rlToBind.setOnClickListener(this);

        if (cloudDeviceInfo != null) {
            toActivate.setOnClickListener(this);
            DateUtil.getDaysBetween(System.currentTimeMillis(), cloudDeviceInfo.getEndTime());
            // Only devices that are not another user's get the service prompt. A null deviceInfo
            // counts as the user's own device.
            if (deviceInfo == null || !deviceInfo.isOthers()) {
                // On the China server the button always shows: wy0 when the device is unbound but
                // should be activated, otherwise zA0.
                if (userDataSource.useChinaServer()) {
                    if (!(cloudDeviceInfo.hasBind()) && (cloudDeviceInfo.shouldActive())) {
                        toActivate.setText(R.string.wy0);
                    } else {
                        toActivate.setText(R.string.zA0);
                    }
                    toActivate.setVisibility(View.VISIBLE);
                } else if (!(cloudDeviceInfo.isInService())) {
                    toActivate.setText(R.string.zA0);
                    toActivate.setVisibility(View.VISIBLE);
                    findView(R.id.Aa).setVisibility(View.VISIBLE);
                } else {
                    toActivate.setVisibility(View.GONE);
                    findView(R.id.Aa).setVisibility(View.GONE);
                }
            }
            // In the promotion regions, an unbound device with no video gets the promotion entry.
            // This overrides the text set above whenever a promotion is active or pending.
            if ((RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getPromotionRegion())
                    || RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getSecondPromotionRegion()))
                    && !cloudDeviceInfo.hasBind() && !cloudDeviceInfo.hasVideo()) {
                // 显示活动入口
                if (CloudManager.getInstance().isPromotionActive() ||
                        CloudManager.getInstance().isPromotionPending()) {
                    toActivate.setText(R.string.BG0);
                    toActivate.setVisibility(View.VISIBLE);
                    findView(R.id.Aa).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.Aa)).setText(ResourceSelector.INSTANCE.choose(R.string.CG0, R.string.DG0));
                    findView(R.id.Ca).setVisibility(View.VISIBLE);
                    findView(R.id.Ca).setOnClickListener(this);
                    if (RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getPromotionRegion())
                            || RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getSecondPromotionRegion())) {
                        findView(R.id.xg).setVisibility(View.VISIBLE);
                    } else {
                        findView(R.id.Ga).setVisibility(View.VISIBLE);
                    }
                    findView(R.id.Ea).setOnClickListener(this);
                    findView(R.id.wg).setOnClickListener(this);
                }
            }
        } else {
            // Without cloud info, a known uid falls back to the free-cloud record. A pending
            // activation there takes priority over the promotion.
            if (!TextUtils.isEmpty(mUid)) {
                FreeCloudInfo freeCloudInfo = CloudManager.getInstance().getFreeCloudInfoByUid(mUid);
                toActivate.setVisibility(View.VISIBLE);
                if (freeCloudInfo != null && freeCloudInfo.shouldActive()) {
                    toActivate.setText(R.string.wy0);
                } else {
                    if (CloudManager.getInstance().isPromotionActive() || CloudManager.getInstance().isPromotionPending()) {
                        toActivate.setText(R.string.BG0);
                        toActivate.setVisibility(View.VISIBLE);
                        findView(R.id.Aa).setVisibility(View.VISIBLE);
                        ((TextView) findView(R.id.Aa)).setText(ResourceSelector.INSTANCE.choose(R.string.CG0, R.string.DG0));
                        findView(R.id.Ca).setVisibility(View.VISIBLE);
                        findView(R.id.Ca).setOnClickListener(this);
                        if (RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getPromotionRegion())
                                || RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getSecondPromotionRegion())) {
                            findView(R.id.xg).setVisibility(View.VISIBLE);
                        } else {
                            findView(R.id.Ga).setVisibility(View.VISIBLE);
                        }
                        findView(R.id.Ea).setOnClickListener(this);
                        findView(R.id.wg).setOnClickListener(this);
                    } else {
                        toActivate.setVisibility(View.VISIBLE);
                        toActivate.setText(R.string.zA0);
                    }
                }
            } else {
                // With no uid the button is always shown, with BG0 text in both branches.
                if (CloudManager.getInstance().isPromotionActive() || CloudManager.getInstance().isPromotionPending()) {
                    toActivate.setText(R.string.BG0);
                    toActivate.setVisibility(View.VISIBLE);
                    findView(R.id.Aa).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.Aa)).setText(ResourceSelector.INSTANCE.choose(R.string.CG0, R.string.DG0));
                    findView(R.id.Ca).setVisibility(View.VISIBLE);
                    findView(R.id.Ca).setOnClickListener(this);
                    if (RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getPromotionRegion())
                            || RegionManager.INSTANCE.getRegion().equals(CloudConfig.INSTANCE.getSecondPromotionRegion())) {
                        findView(R.id.xg).setVisibility(View.VISIBLE);
                    } else {
                        findView(R.id.Ga).setVisibility(View.VISIBLE);
                    }
                    findView(R.id.Ea).setOnClickListener(this);
                    findView(R.id.wg).setOnClickListener(this);
                } else {
                    toActivate.setVisibility(View.VISIBLE);
                    toActivate.setText(R.string.BG0);
                }
            }
        }

        updateCloudReminder();
    }
    /**
     * Expiry banner. It shows only when an expiry record exists, the user's country is CN, the app
     * is "yihome", the user has not closed the banner, and the device lacks SIM card support.
     */
    private void showCloudLoseEfficacy() {
        NearlysevendayBean loseEfficacyInfo = CloudManager.getInstance().getLoseEfficacyInfo();
        if (loseEfficacyInfo != null && TextUtils.equals("CN", userDataSource.getUserInfo().getCountry())
                && TextUtils.equals(httpEngine.environment.current().appName, "yihome")
                && !CloudManager.getInstance().isLoseEfficacyClosed() && deviceInfo != null && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
            fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
            boolean isoverdue = loseEfficacyInfo.getIsoverdue();
            long endtime = loseEfficacyInfo.getEndTime();
            long curTime = System.currentTimeMillis();
            long addSevenTime = loseEfficacyInfo.getAddSevenEndTimee();
            // Before the end time, the banner counts down in seconds. For example, 90,000 ms left
            // starts the countdown at 90.
            if (!isoverdue && endtime > curTime) {
                // 未到期，显示倒计时
                Logger.info("CloudVideoFragment", "showCloudLoseEfficacy  111");
                long leftTime = (endtime - curTime) / 1000;
                initCountdown(leftTime);
            } else {
                Logger.info("CloudVideoFragment", "showCloudLoseEfficacy  222");
                // After the end time, the banner shows whole days left until the extended end
                // time.
                long leftMillis = (addSevenTime - curTime);
                // A partial day counts as a full day. For example, 129,600,000 ms (1.5 days) gives
                // 1 with a remainder, so 2 is shown.
                long leftTime = leftMillis / (24 * 60 * 60 * 1000);// 计算天数
                // 不足一天按一天计
                if (leftMillis % (24 * 60 * 60 * 1000) != 0) {
                    leftTime++;
                }
                // Once no day is left the banner is hidden even though the record still exists.
                if (leftTime <= 0) {
                    fl_cloud_lose_efficacy.setVisibility(View.GONE);
                } else {
                    fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
                    tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
                    tv_cloud_lose_efficacy_btn.setText(getString(R.string.eL0, leftTime));
                }
            }
        } else {
            fl_cloud_lose_efficacy.setVisibility(View.GONE);
        }

    }
}
