package com.syvolin.cloud.newCloud.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager.DownloadCallback;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.DragSelectionAreaView.DragSelectionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import datasource.UserDataSource;
import datasource.YiStatistic;
import cloud.ixdavik.CloudConfig;
import logging.Logger;

public class CloudVideoFragment extends BaseFragment implements DragSelectionListener,
        OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private static final String TAG = "CloudVideoFragment";
    /**
     * This number of days is used when there are no arguments, or when the service range is
     * missing or too short.
     */
    private static final int DEFAULT_DAY_NUMS = 31;
    private static final int VIDEO_SPEED_1 = 1;
    private static final int VIDEO_SPEED_2 = 2;
    private static final int VIDEO_SPEED_4 = 4;
    private static final int VIDEO_SPEED_8 = 8;
    private static final int VIDEO_SPEED_16 = 16;
    private static final int VIDEO_SPEED_16_1 = 16;
    private static final int VIDEO_SPEED_32 = 32;

    private CloudDeviceCallback mListener;

    @Inject
    UserDataSource userDataSource;
    @Inject
    DeviceDataSource deviceDataSource;
    @Inject
    YiStatistic yiStatistic;

    private boolean firstInit;
    private boolean isForegroundRunning;
    private boolean isShowControl;
    CloudVideoView mVideoView;
    CameraHistorySeekBar mVideoSeekBar;
    CloudVideoParser mCloudVideoParser;
    private LinearLayout llCtrl;
    private ListView deviceSelectList;
    private PopupWindow mDevicePW;
    private View tvCloudAI;
    private View mCloudHintTv;
    private View rlCloudReminder;
    private LinearLayout mReconnectLayout;
    private LinearLayout llNoUploadSolution;
    private RelativeLayout openCloudLayout;
    private ImageView iv_canlendar; //国内版的日历
    private ImageView iv_stop_player;//停止播放
    private ListView cloudImageListView;
    protected String mUid;
    protected DeviceInfo deviceInfo;
    private DeviceCloudInfo cloudDeviceInfo;
    private DeviceCloudInfo mDeviceCloudInfo;
    private long mOnResumedDeviceTime;
    private long mStartPlayingDeviceTime;
    private boolean isNeedPinCode;
    private int mPlayerHeight;
    int videoSpeed;
    private List<DeviceInfo> mDeviceList;
    protected ArrayList<CloudVideoDay> mVideoDays;
    private float rightSelectTimeX, leftSelectTimeX;
    private long rightSelectProgress, leftSelectProgress;

    private ListView speedSelectList;
    private TextView tvVideoSpeed;
    private PopupWindow popupSpeedSelect;
    private int nSelectedPos;//速度选择的位置
    protected int mCurrentDatePosition;
    private String[] arrStrSpeeds;

    private long seekBarCurTime;
    private SimpleDateFormat sdfLocal;

    protected List<CloudImageInfo> cloudImageInfoList;
    private DragSelectionAreaView dragSelectAreaView;
    protected int maxVideoActiveDays;

    private View tvFreeBuyCloud;
    private FrameLayout fl_close;
    private YIWebView yiWebViewTop, yiWebViewBottom;
    private TextView tv_cloud_lose_efficacy_btn;
    private FrameLayout fl_cloud_lose_efficacy;
    private boolean showCameraSelect;
    private Date dateOnStop;
    private Date dateOnStart;
    private String nickname;
    private String mCloudIntroPath;


    private View rlCloudPlaybackTip;
    private View tvOpen;
    private View ivCloudPlaybackClose;


    /**
     * 回调接口，使Fragment与宿主进行通信
     */
    public interface CloudDeviceCallback {

        DeviceInfo getCloudDeviceInfo();

        void setCloudDeviceInfo(DeviceInfo deviceInfo);

        void onDeviceChanged(DeviceInfo deviceInfo);
    }

    public enum AV_STATUS {
        // 播放中
        AV_STATUS_PLAYING,
        // 停止中
        AV_STATUS_STOPPED,
        // 缓冲中
        AV_STATUS_BUFFERING
    }


    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once onHiddenChanged has run, firstInit stays false. From then on, show and hide events
        // drive resume instead of onResume.
        if (firstInit) {
            resume();
        }
        Log.e("==",
                "=path=http://files.example/cloud/app/bindvideo.mp4");
        checkAlertSwitch();
        // The cloud info is refreshed on every resume, because the checks below and the open-tip
        // click read it.
        if (!TextUtils.isEmpty(mUid)) {
            mDeviceCloudInfo = CloudManager.getInstance().getCloudInfo(mUid);
        }
        // The cloud flag is queried only on the China server, for a device that can buy the
        // service, has no SIM card feature and is currently in service.
        if (userDataSource.useChinaServer()) {
            if (deviceInfo != null && deviceInfo.canBuyCloudService()) {
                if (!deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                    if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService()) {
                        queryCloudFlag();
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dateOnStart = new Date();
    }


    @Override
    public void onStop() {
        super.onStop();
        dateOnStop = new Date();
        long duration = (dateOnStop.getTime() - dateOnStart.getTime()) / 1000;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        sdfLocal.setTimeZone(TimeZone.getDefault());
        isForegroundRunning = false;
        // The height is a 16:9 frame scaled by 1.36, and the 9/16 step is integer division. For
        // example, a width of 1080 gives 607, then 825.
        mPlayerHeight = (int) ((DensityUtil.getScreenWidth(getActivity()) * 9
                / 16) * 1.36f);
        if (!PermissionUtil.hasPermissions(getActivity(),
                PermissionUtil.REQUIRED_PERMISSIONS)) {
            getHelper().showMessage(R.string.L51);
        }
        // The keep-screen-on flag is set on the host activity's window, so it applies to the whole
        // activity.
        getActivity().getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getArguments() != null) {
            mUid = getArguments().getString("uid");
            nickname = getArguments().getString("chooseDeviceNickname");
            isNeedPinCode = getArguments().getBoolean("is_need_pin_code", false);

            mStartPlayingDeviceTime = getArguments().getLong("CLOUD_SEEK_TIME", 0);
            showCameraSelect = getArguments().getBoolean("CLOUD_FRAGMENT_SHOW_CAMERA_SELECT", false);
            mCloudIntroPath = getArguments().getString("CLOUD_INTRO_PATH");
            // With an empty uid, deviceInfo and cloudDeviceInfo stay null, and the title falls
            // back to the generic string.
            if (!TextUtils.isEmpty(mUid)) {
                deviceInfo = deviceDataSource.getDevice(mUid);
                cloudDeviceInfo = CloudManager.getInstance().getCloudInfo(mUid);
            }

            if (cloudDeviceInfo != null) {
                // One extra day is added to the service range. A reported value of 0 or less gives
                // at most 1, which falls back to the default below.
                maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
            }


            if (maxVideoActiveDays <= 1) {
                maxVideoActiveDays = DEFAULT_DAY_NUMS;
            }


            if (deviceInfo != null) {
                findView(R.id.hr).setVisibility(deviceInfo.getShareType() == 1 ? View.VISIBLE : View.INVISIBLE);
            }
            // The list is rebuilt on each view creation and holds only devices with cloud support.
            // Its positions are the ones used by the camera picker in onItemClick.
            mDeviceList.clear();
            List<DeviceInfo> deviceInfoList = deviceDataSource.getDeviceList();
            for (DeviceInfo device : deviceInfoList) {
                if (device.isSupportFeature(DeviceFeature.cloudSupport)) {
                    mDeviceList.add(device);
                }
            }
        } else {
            maxVideoActiveDays = DEFAULT_DAY_NUMS;
        }
        findView(R.id.Lq).setVisibility(showCameraSelect ? View.VISIBLE : View.GONE);
        ((TextView) findView(R.id.v9)).setText(!TextUtils.isEmpty(mUid)
                && deviceInfo != null ? deviceInfo.getNickName() : getString(R.string.yA1));
        mCloudHintTv = findView(R.id.Aa);
        rlCloudReminder = findView(R.id.wo);
        openCloudLayout = (RelativeLayout) findView(R.id.km);
        rlCloudReminder.setOnClickListener(this);

        if (isChinaYIHome()) {
            iv_canlendar = (ImageView) findView(R.id.Mh);
            iv_canlendar.setVisibility(View.VISIBLE);
            iv_canlendar.setOnClickListener(this);

            iv_stop_player = (ImageView) findView(R.id.Vh);
            iv_stop_player.setOnClickListener(this);
        }

        tvCloudAI = view.findViewById(R.id.Vu);
        tvCloudAI.setOnClickListener(this);
        yiWebViewTop = view.findViewById(R.id.Vz);
        yiWebViewBottom = view.findViewById(R.id.Uz);

        tvFreeBuyCloud = view.findViewById(R.id.rv);
        tvFreeBuyCloud.setOnClickListener(this);

        fl_close = (FrameLayout) findView(R.id.re);
        fl_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudManager.getInstance().setCloudTipClosed(true);
            }
        });
        // The day manager must be set up only after maxVideoActiveDays has its final value.
        com.syvolin.cloud.newCloud.manager.CloudDayManager.getInstance().init(mUid, maxVideoActiveDays);
        initSubject();
        initVideoPlayer();
        initVideoDays();
        initSeekBar(view);
        initDateView();
        initSeekTip();
        changeButtonState(false);
        checkNetWork();

        // Every completion, error or download-finished callback posts message 1001, so the handler
        // treats all three alike.
        recordListener = new PlaybackListener();
        CloudDownloadManager.getInstance().addListener(recordListener);
        mOnResumedDeviceTime = 0;
        // The PIN check runs only when arguments were supplied, so that a uid may exist.
        if (getArguments() != null) {
            checkPinCode(mUid);
        }
        registerBus();

        tv_cloud_lose_efficacy_btn = (TextView) findView(R.id.jx);
        fl_cloud_lose_efficacy = (FrameLayout) findView(R.id.se);
        fl_cloud_lose_efficacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The statistics event name depends on auto renewal, but both cases open the same
                // renew page.
                if (CloudManager.getInstance().getCloudServiceInfo().getAutoRenewal()) {
                    yiStatistic.create(getContext()).event("cloudChannel_expire").with("Tip3", "success").send();
                } else {
                    yiStatistic.create(getContext()).event("cloudChannel_renewPagee").with("Tip3", "success").send();
                }
                CloudManager.getInstance().openRenewPage();

            }
        });
        findView(R.id.ix).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_cloud_lose_efficacy.setVisibility(View.GONE);
                CloudManager.getInstance().setCloudTipClosed(true);
            }
        });
        showCloudLoseEfficacy();
        rlCloudPlaybackTip = findView(R.id.vo);
        tvOpen = findView(R.id.Tv);
        tvOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tip opens the cloud page only while the service is active. Request code
                // 10002 identifies the result.
                if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService()) {
                    ARouter.getInstance().build("/cloud_china/my", CloudConfig.Companion.getRouterGroup())
                            .withString("uid", mUid)
                            .navigation(getActivity(), 10002);
                }
            }
        });

        ivCloudPlaybackClose = findView(R.id.Vg);
        ivCloudPlaybackClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCloudPlaybackTip.setVisibility(View.GONE);
            }
        });

        getCloudPageHook();
    }

    public void setDeviceChangeListener(CloudDeviceCallback listener) {
        this.mListener = listener;
    }

    public void showControlLayout(boolean isShow) {
        if (isShow) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        this.isShowControl = isShow;
    }

    public void showControlLayoutWithoutAnimate(boolean isShow) {
        if (isShow) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        this.isShowControl = isShow;
    }

    @Override
    public void onDragChanged(boolean isStart, float downX) {
        long x = mVideoSeekBar.getCurrentSelectTime(downX);
        mReconnectLayout.setVisibility(View.GONE);
        llNoUploadSolution.setVisibility(View.GONE);

        if (isStart) {
            leftSelectTimeX = downX;
            leftSelectProgress = x;
            dragSelectAreaView.setLeftSelectTime(x);

        } else {
            rightSelectTimeX = downX;
            rightSelectProgress = x;
            dragSelectAreaView.setRightSelectTime(x);

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        firstInit = false;
        Logger.log(TAG, " onHiddenChanged: " + hidden);
        if (hidden) {
            // Hiding pauses playback and showing resumes it, the same way onPause and onResume do.
            pause();
        } else {
            resume();
        }
    }


    /**
     * finishedTime is in seconds, and zero parts are left out. For example, 90061 gives 1 day, 1
     * hour, 1 minute and 1 second. For 0, only the leading and trailing texts remain.
     */
    public void startCount(long finishedTime) {
        Logger.log(TAG, "==startCount=" + finishedTime);
        int d = (int) (finishedTime / 86400); // 总天数
        int h = (int) (finishedTime % 86400 / 3600); // 总小时
        int m = (int) (finishedTime % 3600 / 60); // 总分钟
        int s = (int) (finishedTime % 60); // 总秒数
        StringBuilder format = new StringBuilder(getString(R.string.fi1));
        if (d > 0) {
            format.append(getString(R.string.bi1, d));
        }
        if (h > 0) {
            format.append(getString(R.string.di1, h));
        }
        if (m > 0) {
            format.append(getString(R.string.ei1, m));
        }
        if (s > 0) {
            format.append(getString(R.string.gi1, s));
        }
        format.append(getString(R.string.ci1));
        tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setText(format);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //处理点击操作
        if (parent == cloudImageListView) {
            // The position indexes cloudImageInfoList, and playback seeks to that image's creation
            // time.
            long time = cloudImageInfoList.get(position).createTime;
            seekToPlayCloudVideoByTime(time);

        } else if (parent == speedSelectList) {// 速度选择框
            popupSpeedSelect.dismiss();
            // Picking the already selected speed returns early, so playback is not restarted.
            if (nSelectedPos == position) {
                return;
            }
            nSelectedPos = position;
            tvVideoSpeed.setText(arrStrSpeeds[nSelectedPos]);
            // On devices with 16x support, only two choices exist. Any label other than the 1x one
            // means 16x.
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloud16XSupport)) {
                // Speeds are matched by their displayed label, so arrStrSpeeds must hold texts
                // from these same string resources, or no branch matches.
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.VA1))) {
                    videoSpeed = VIDEO_SPEED_1;
                } else {
                    videoSpeed = VIDEO_SPEED_16_1;
                }
            } else if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                int lastVideoSpeed = videoSpeed;
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.VA1))) {
                    videoSpeed = VIDEO_SPEED_1;
                    mVideoView.stopPlayback();
                    // The end bound is the selected day's start plus 86400 seconds, which is the
                    // end of that day. mCurrentDatePosition must be a valid index into mVideoDays.
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60L);
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.WA1))) {
                    videoSpeed = VIDEO_SPEED_2;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.YA1))) {
                    videoSpeed = VIDEO_SPEED_4;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.ZA1))) {
                    videoSpeed = VIDEO_SPEED_8;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.UA1))) {
                    videoSpeed = VIDEO_SPEED_16;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.XA1))) {
                    videoSpeed = VIDEO_SPEED_32;
                }
                Logger.log(TAG, "lastVideoSpeed=" + lastVideoSpeed + " videoSpeed=" + videoSpeed);
                if (lastVideoSpeed == VIDEO_SPEED_1 && videoSpeed != VIDEO_SPEED_1) {
                    mVideoView.stopPlayback();
                    // Coming from 1x, the player rate is the chosen speed divided by 4 by integer
                    // division, except 2x, which is passed as 2. For example, 8x sets 2, 16x sets
                    // 4 and 32x sets 8. The timeline is then rebuilt for the new speed.
                    mVideoView.setSpeed(videoSpeed == VIDEO_SPEED_2 ? VIDEO_SPEED_2 : videoSpeed / VIDEO_SPEED_4);
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60L);
                }
                if (lastVideoSpeed != VIDEO_SPEED_1 && videoSpeed != VIDEO_SPEED_1) {
                    mVideoView.stopPlayback();
                    // Switching between two fast speeds keeps the timeline. The player rate is the
                    // speed divided by 4 (for example, 32x sets 8), and playback reopens at the
                    // nearest recorded time, mapped through the parser for the new speed.
                    mVideoView.setSpeed(videoSpeed / VIDEO_SPEED_4);
                    long playTime = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                    CloudVideoParser.TimeParams mCurrentParams = mCloudVideoParser.getTimeParams(playTime, videoSpeed);
                    openVideo(mCurrentParams.startPlayerTime);
                }
            }

        } else if (parent == deviceSelectList) {// 相机选择框
            mDevicePW.dismiss();
            // The position indexes mDeviceList. This local variable hides the field, so the field
            // is left unchanged and only the host is told about the change.
            DeviceInfo deviceInfo = mDeviceList.get(position);
            if (getActivity() != null) {
                if (mListener != null) {
                    mListener.onDeviceChanged(deviceInfo);
                }
            }
        }
    }




    private PlaybackListener recordListener;

    /**
     * Only the end of a download matters here, so progress, position, speed and file result events
     * are ignored.
     */
    public final class PlaybackListener implements DownloadCallback {

        @Override
        public void onPosition(int position) {
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onComplete() {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onError(int errorCode) {
            // An error posts the same message as a completion.
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onSpeedChanged(int speed) {

        }

        @Override
        public void onFileResult(String filePath, String fileName) {
        }

        @Override
        public void onDownloadComplete() {
            mHandler.sendEmptyMessage(1001);
        }
    }



}
