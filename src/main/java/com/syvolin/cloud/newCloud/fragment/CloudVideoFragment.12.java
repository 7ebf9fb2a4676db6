package com.syvolin.cloud.newCloud.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.view.calendar.CalendarDay;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.cloud.R;
import cloud.ixdavik.AnalyticsEvents;
import cloud.ixdavik.CloudConfig;
import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import datasource.UserDataSource;
import datasource.YiStatistic;
import di.AppComponents;
import logging.Logger;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.dialog.SelectTimeDialog;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView.DragSelectionListener;
import com.syvolin.cloud.widget.ScrollDateView;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

/**
 * Cloud playback screen: plays stored clips, handles the download and delete range selection,
 * speed and mute controls, and links out to the cloud purchase and settings pages. It receives
 * clicks, checkbox changes and drag-selection events itself.
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Static, so the flag outlives this fragment and is shared by every instance. It is set to
     * true before leaving for cloud purchase, activation or settings pages.
     */
    private static boolean mIsNeedRefreshCloudData = true;
    private CheckBox cbAudio;
    private CheckBox cbAudioL;
    private CloudVideoViewModel cloudVideoViewModel;
    @Inject
    DeviceDataSource deviceDataSource;
    protected DeviceInfo deviceInfo;
    private FrameLayout fl_cloud_lose_efficacy;
    private ImageView ibCloudFullscreen;
    private CloudVideoView introVideo;
    private boolean isNeedPinCode;
    private ImageView iv_canlendar;
    private ImageView iv_stop_player;
    private String mCloudIntroPath;
    CloudVideoParser mCloudVideoParser;
    int mCurrentStartPlayPlayerTime;
    private PopupWindow mDevicePW;
    private Handler mHandler;
    public boolean mIsFullScreen;
    private boolean mIsRecord;
    public boolean mIsSelectDownloadTime;
    private int mNetworkStateType;
    private ScrollDateView mRecDateView;
    private RelativeLayout mSelectDeviceRL;
    protected String mUid;
    protected ArrayList<CloudVideoDay> mVideoDays;
    CameraHistorySeekBar mVideoSeekBar;
    private String mVideoTimeStamp;
    CloudVideoView mVideoView;
    private PopupWindow popupSpeedSelect;
    private RecordListener recordListener;
    private View rlCloudReminder;
    private boolean showCameraSelect;
    private ListView speedSelectList;
    private View speedSelectView;
    private Disposable timer;
    private TextView tvVideoSpeed;
    @Inject
    UserDataSource userDataSource;
    int videoSpeed;
    @Inject
    YiStatistic yiStatistic;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.Z2, container, false);
        return rootView;
    }

    /**
     * In full screen, back only rotates to portrait and does not leave download selection. A
     * second back press is needed for that. If neither mode is active, nothing happens here.
     */
    public void onBackPressed() {
        if (mIsFullScreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        if (mIsSelectDownloadTime) {
            // Undoes what the Rf branch of onClick disabled when it started the selection.
            cancelRecordAVData(false);
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "onClick id=" + v.getId());
        if (v.getId() == R.id.Uf || v.getId() == R.id.Vf) {
            saveImage();
            yiStatistic.create(getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.screenshotEvent).send();
        } else if (v.getId() == R.id.Tf) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (v.getId() == R.id.Zu) {
            // A start time of zero makes the reconnect begin from the default position rather than
            // resume.
            mCurrentStartPlayPlayerTime = 0;
            reconnect();
        } else if (v.getId() == R.id.Rf) {
            showControlLayoutWithoutAnimate(false);
            mRecDateView.setEnabled(false);
            ibCloudFullscreen.setEnabled(false);
            // These stay disabled while a range is being chosen. They are enabled again by the x9
            // cancel or by onBackPressed.
            tvVideoSpeed.setEnabled(false);
            // Tells the shared confirm button (ts) whether to download or delete the chosen range.
            mIsRecord = true;
            doRecordOrDeleteAVData(true);
            yiStatistic.create(getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.downloadEvent).send();
        } else if (v.getId() == R.id.qe || v.getId() == R.id.Sf) {
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (v.getId() == R.id.Pf) {
            deleteConfirm();
            yiStatistic.create(getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.deleteEvent).send();
        } else if (v.getId() == R.id.Qf) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            yiStatistic.create(getContext()).event("CloudVideo").with("result", AnalyticsEvents.fullscreenClickEvent).send();
        } else if (v.getId() == R.id.ts) {
            if (mIsRecord) {
                doRecordAVData();
            } else {
                doDeleteAVData();
            }
        } else if (v.getId() == R.id.x9) {
            mIsRecord = false;
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
            // A start time of zero means nothing has played yet, so the seek bar is left where it
            // is.
            if (mVideoSeekBar != null && mCloudVideoParser != null && mCurrentStartPlayPlayerTime > 0) {
                mVideoSeekBar.setProgress(mCloudVideoParser.parseProgress(mCurrentStartPlayPlayerTime, videoSpeed).progress);
            }
            cancelRecordAVData(false);
        } else if (v.getId() == R.id.Ea || v.getId() == R.id.wg) {
            // Devices with a SIM card and 4G cloud support go to the 4G purchase flow instead of
            // the regular cloud watch page.
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud()) {
                buy4GService();
                yiStatistic.create(getContext()).event("C20").send();
            } else {
                CloudManager.getInstance().startCloudWatch();
                yiStatistic.create(getContext()).event("cloudChannel_watching").with("new", "success").send();
            }
        } else if (v.getId() == R.id.gu) {
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud()) {
                buy4GService();
                yiStatistic.create(getContext()).event("C21").send();
            } else {
                if (CloudManager.getInstance().hasCloudService()) {
                    CloudManager.getInstance().startCloudWatch();
                    yiStatistic.create(getContext()).event("cloudChannel_watching").with("regular", "success").send();
                } else {
                    mIsNeedRefreshCloudData = true;
                    if (deviceInfo != null) {
                        DeviceCloudInfo cloudInfo = CloudManager.getInstance().getCloudInfo(deviceInfo.getUid());
                        // The cloud record can belong to a different uid (getDevUid), so
                        // activation uses that device's nickname.
                        if (cloudInfo != null && cloudInfo.shouldActive()) {
                            DeviceInfo subDeviceInfo = deviceDataSource.getDeviceInfo(cloudInfo.getDevUid());
                            CloudManager.getInstance().activateCloud(cloudInfo.getDevUid(), subDeviceInfo.getNickName());
                        } else {
                            CloudManager.getInstance().startCloudWatch();
                            yiStatistic.create(getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").send();
                        }
                    } else {
                        CloudManager.getInstance().startCloudWatch();
                        yiStatistic.create(getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").send();
                    }
                }
            }
        } else if (v.getId() == R.id.Rw) {
            yiStatistic.create(getContext()).event("CloudVideo").with("result", "Speed").send();
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "tvVideoSpeed");
            int[] locations = new int[2];
            tvVideoSpeed.getLocationOnScreen(locations);
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "onClick getPaddingLeft=" + tvVideoSpeed.getPaddingLeft() + " speedSelectView=" + speedSelectView.getMeasuredHeight() +
                    " locations{0}=" + locations[0] + " locations[1]=" + locations[1] + " measureListViewHeight=" + measureListViewHeight(speedSelectList)
                    + " px2dip=" + DensityUtil.px2dip(measureListViewHeight(speedSelectList), getActivity()));
            // Anchors the popup so its bottom edge meets the top of the speed button. For example,
            // a button at y=1800 with a 300px list puts the popup top at y=1500.
            popupSpeedSelect.showAtLocation(tvVideoSpeed, Gravity.START | Gravity.TOP,
                    locations[0], locations[1] - measureListViewHeight(speedSelectList));
        } else if (v.getId() == R.id.Ba || v.getId() == R.id.Ca) {
            // Releasing first makes each click replay the intro from the start instead of resuming
            // the previous stream.
            introVideo.release(true);
            introVideo.setVisibility(View.VISIBLE);
            introVideo.setVideoPath(mCloudIntroPath);
            introVideo.start();
        } else if (v.getId() == R.id.Mq) {
            if (showCameraSelect) {
                int[] locations = new int[2];
                mSelectDeviceRL.getLocationOnScreen(locations);
                mDevicePW.showAsDropDown(mSelectDeviceRL);
            }
        } else if (v.getId() == R.id.Cu) {
            // Thumbnails are blocked while a pin code is still required.
            if (isNeedPinCode) {
                return;
            }
            yiStatistic.create(getContext()).event("CloudVideo").with("result", "Thumbnail").send();
            // Request code 4011 marks the result coming back from the thumbnail index.
            ARouter.getInstance().build("/cloud/imageindex")
                    .withString("uid", mUid)
                    .withParcelableArrayList("CURRENT_DATE", mVideoDays)
                    .withString("cloudImageIndexVideoTimeStamp", mVideoTimeStamp)
                    .navigation(getActivity(), 4011);
        } else if (v.getId() == R.id.av) {
            mIsNeedRefreshCloudData = true;
            // Resolves to the default host only when the China server is off and the product id
            // equals the default or sea host. Every other case gets the China host.
            ARouter.getInstance().build(userDataSource.useChinaServer() ? "/cloud_china/my" : "/cloud/my",
                    userDataSource.useChinaServer() ? CloudConfig.INSTANCE.getChinaHost() :
                            (AppComponents.accountHelper.getProductId().equals(CloudConfig.INSTANCE.getDefaultHost()) || AppComponents.accountHelper.getProductId().equals(CloudConfig.INSTANCE.getSeaHost())) ?
                                    (userDataSource.useChinaServer() ? "yihome_china" : CloudConfig.INSTANCE.getDefaultHost()) :
                                    AppComponents.accountHelper.getProductId().equals(CloudConfig.INSTANCE.getOverseasHost()) ? CloudConfig.INSTANCE.getChinaHost() :
                                            CloudConfig.INSTANCE.getChinaHost())
                    .withString("uid", mUid)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else if (v.getId() == R.id.Fa) {
            yiStatistic.create(getContext()).event(AnalyticsEvents.settingClickEvent).send();
            String hostUrl = "";
            mIsNeedRefreshCloudData = true;
            //设置通道
            boolean useChinaHost = userDataSource.useChinaServer();
            // Same host choice as the av branch, written out step by step.
            if (useChinaHost) {
                hostUrl = CloudConfig.INSTANCE.getChinaHost();
            } else if (AppComponents.accountHelper.getProductId().equals(CloudConfig.INSTANCE.getDefaultHost()) || AppComponents.accountHelper.getProductId().equals(CloudConfig.INSTANCE.getSeaHost())) {
                if (userDataSource.useChinaServer()) {
                    hostUrl = "yihome_china";
                } else {
                    hostUrl = CloudConfig.INSTANCE.getDefaultHost();
                }
            } else if (AppComponents.accountHelper.getProductId().equals(CloudConfig.INSTANCE.getOverseasHost())) {
                hostUrl = CloudConfig.INSTANCE.getChinaHost();
            } else {
                hostUrl = CloudConfig.INSTANCE.getChinaHost();
            }
            ARouter.getInstance().build(useChinaHost ? "/cloud_china/my" : "/cloud/my", hostUrl)
                    .withString("uid", mUid).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else if (v.getId() == R.id.Nm) {
            ARouter.getInstance().build("/system/pincodesetting")
                    .withString("uid", mUid)
                    .withString("pincodeType", "checkPincode")
                    .navigation(getActivity(), 1001);
        } else if (v.getId() == R.id.wo) {
            if (CloudManager.getInstance().getReminder() == null) {
                rlCloudReminder.setVisibility(View.GONE);
            } else if (!getActivity().getPackageName().equals("com.ants360.yicamera.yilife") && !getActivity().getPackageName().equals("com.yitechnology.kamihome") && (userDataSource.useChinaServer() || !AppComponents.accountHelper.getProductId().equals("yihome"))) {
                if (userDataSource.useChinaServer()) {
                    CloudManager.getInstance().openCloudManagement();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CloudManagementActivity.class);
                    startActivity(intent);
                }
            } else {
                CloudManager.getInstance().openCloudPage();
            }
        } else if (v.getId() == R.id.Oo) {
            Log.i("TAG", "点啦");
            if (!getActivity().getPackageName().equals("com.ants360.yicamera.yilife") && !getActivity().getPackageName().equals("com.yitechnology.kamihome") && (userDataSource.useChinaServer() || !AppComponents.accountHelper.getProductId().equals("yihome"))) {
                if (userDataSource.useChinaServer()) {
                    CloudManager.getInstance().openCloudManagement();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CloudManagementActivity.class);
                    // Unlike the wo branch, this opens management for result with request code 16.
                    startActivityForResult(intent, 16);
                }
            } else {
                CloudManager.getInstance().openCloudPage();
            }
        } else if (v.getId() == R.id.Pg) {
            getActivity().finish();
        } else if (v.getId() == R.id.Ex) {
            ARouter.getInstance().build("/system/camera_setting")
                    .withString("uid", deviceInfo.getUid())
                    .navigation();
        } else if (v.getId() == R.id.Mh) {
            if (isChinaYIHome() && getFragmentManager() != null) {
                // The array covers every day in mVideoDays. Days without video leave a null entry
                // at their index.
                CalendarDay[] days = new CalendarDay[mVideoDays.size()];
                for (int i = 0; i < mVideoDays.size(); i++) {
                    if (mVideoDays.get(i).isHasVideo) {
                        Date date = new Date();
                        date.setTime(toMilliSeconds(mVideoDays.get(i).timeStamp));
                        days[i] = CalendarDay.from(date);
                    }
                }
                SelectTimeDialog timeDialog = new SelectTimeDialog(days);
                timeDialog.setConfirmListener(new SelectTimeDialog.ConfirmListener() {

                    @Override
                    public void onConfirm(long time) {
                        Date date = new Date();
                        date.setTime(time);
                        Logger.log("=时间 =" + new SimpleDateFormat().format(date));
                        iv_stop_player.setVisibility(View.INVISIBLE);
                        seekToTarget(time);
                    }
                });
                timeDialog.show(getFragmentManager(), "TAG");
            }
        } else if (v.getId() == R.id.Vh) {
            if (isChinaYIHome() && mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    iv_stop_player.setImageResource(R.drawable.z9);
                    mVideoView.pause();
                } else {
                    iv_stop_player.setImageResource(R.drawable.A9);
                    mVideoView.start();
                }
            }
        } else if (v.getId() == R.id.Vu) {
            // Bitwise AND of two stored ints. With 0/1 flags it acts as logical and, for example
            // 1&1=1 and 1&0=0. For other values, 2&1=0.
            CloudManager.getInstance().reportAiRetrieval("a62",mUid,PrefsUtil.getInstance().getInt("PAGE_SDTOSEVENDAY",0)&PrefsUtil.getInstance().getInt("PAGE_SHOWFREETRIAL",0));
            yiStatistic.create(BaseApplication.getInstance())
                    .event("AI_retrieval_click")
                    .with("uid",mUid).send();
        } else if (v.getId() == R.id.rv){
            CloudManager.getInstance().reportReplay("a61",mUid,"4","0");
            yiStatistic.create(BaseApplication.getInstance())
                    .event("cloudReplayPageFreeTrialResidentButtonClick")
                    .with("entrance","云回放页")
                    .with("hookId","4")
                    .with("uid",mUid).send();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Loading and network overlays are torn down and rebuilt for the saved network state, so
        // they match the new orientation.
        dismissLoading();
        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupLandscapeLayout();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.GONE);
            }
            // The lapsed-service frame is always hidden in landscape. In portrait,
            // showCloudLoseEfficacy decides whether it shows.
            fl_cloud_lose_efficacy.setVisibility(View.GONE);
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "横屏");
        } else {
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "竖屏");
            setupPortraitLayout();
            showCloudLoseEfficacy();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.VISIBLE);
            }
        }
        // Restores the date strip's scroll position after the layout switch.
        mRecDateView.setDateViewPosition(mRecDateView.getCurrentPosition());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // L9 and M9 are the two audio checkboxes, which are kept in the same state. setChecked
        // with an unchanged value does not fire the listener again, so this sync ends after one
        // pass.
        if (buttonView.getId() == R.id.L9 || buttonView.getId() == R.id.M9) {
            setMute(isChecked);
            cbAudio.setChecked(isChecked);
            cbAudioL.setChecked(isChecked);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything uses deviceDataSource, userDataSource or yiStatistic.
        AppComponents.activityInjector.inject(this);
        cloudVideoViewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        // Unregisters the same listener instance held in recordListener, so the download manager
        // no longer calls back into this fragment.
        CloudDownloadManager.getInstance().unregisterListener(recordListener);
        // A null token removes every pending callback and message, so none runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            // Stop, surface release and full release, in this order.
            mVideoView.stopPlayback();
            mVideoView.releaseOnSurfaceDestroyed();
            mVideoView.release(true);

            if (introVideo != null) {
                introVideo.stopPlayback();
                introVideo.releaseOnSurfaceDestroyed();
                introVideo.release(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is disposed with the view, and the field is nulled so a new view starts with
        // no timer.
        if (null != timer && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = null;
    }
}
