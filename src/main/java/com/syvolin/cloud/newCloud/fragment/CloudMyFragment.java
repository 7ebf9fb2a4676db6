/*
 * Shows one camera's cloud-storage status and lets the user turn uploading on or off, pick
 * motion-only or all-day recording, and open the buy, renew, order, download and help pages.
 * onViewCreated reads the arguments from newInstance, wires the views and puts the labels into a
 * disabled default state through initLabel. Each time the fragment becomes visible, resume fetches
 * the device's cloud info, updateCloudState repaints the labels from it, and queryFreeCharge then
 * fetches the free-plan offer whether or not that first request succeeded. Switch changes go to
 * setCloudSwitch, and its server reply decides the final switch state. Fields such as
 * isSupportAllDay, isMyDevice and deviceCloudInfo are filled by these requests and read later by
 * the click and switch handlers.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.ui.SimpleBarRootFragment;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.base.view.zjSwitch;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import cloud.landerix.OrderInfo;
import rxbus.EventBus;
import cloud.di.AccountHelper;
import cloud.di.ActivityInjector;

import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import subscriber.ResultSubscriber;
import datasource.YiStatistic;

import event.CloudRefreshEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import logging.Logger;

/**
 * 云服务管理
 */
public class CloudMyFragment extends SimpleBarRootFragment implements zjSwitch.OnSwitchChangedListener, View.OnClickListener {
    private static final int GET_VIDEO_BACKUP_SERVER = 1;
    public static final String TAG = "CloudMyFragment";
    /**
     * Copied from the fragment arguments in onViewCreated. uid keys every server request and the
     * per-device reminder preference, and model and needPincode are only used as extras in the
     * intent built by getIntent.
     */
    private String model;
    private String uid;
    private String nickname;
    private boolean needPincode;
    /**
     * Built lazily by getIntent and then reused for every click, so the extras it was given on
     * first use stay on it.
     */
    private Intent intent;
    /**
     * Injected value compared in onViewCreated; one platform value hides the FAQ row.
     */
    @Inject
    String platform;
    /**
     * When a result with this request code comes back RESULT_OK, onActivityResult hides the
     * free-charge block.
     */
    public static final int CLOUD_STORAGE_REQUEST_CODE = 4001;
    /**
     * The FAQ row picks a page by server region: the first constant for China, the EU page for
     * Europe and the US page for any other location.
     */
    public static final String CLOUD_EXPLAIN_URL_NEW = "https://app.camvendor.example/h5/faq/";
    public static final String CLOUD_EXPLAIN_URL = "https://app.camvendor.example/common/faq/";
    public static final String CLOUD_EXPLAIN_US_URL = "https://api.camvendor.example/homecamera/cloud.html";
    public static final String CLOUD_EXPLAIN_EU_URL = "https://api.camvendor.example/homecamera/cloud_eu.html";
    /**
     * Service window copied from the last cloud info; both stay 0 until a response carrying times
     * arrives.
     */
    private long cloudStartTime = 0;
    private long cloudEndTime = 0;
    /**
     * Copied from the cloud info. While false, setCloudSwitch forces motion-only recording and
     * showCloudModel keeps the mode row hidden.
     */
    private boolean isSupportAllDay;

    private TextView mCloudCameraNameText;//设备名称
    private TextView cloudDueDateText;//到期时间
    private TextView cloudUploadVideoText;//已上传视频时长
    private LabelLayout myCloudSwitchLabel;
    /**
     * Checked state is driven by showCloudModel, so after each request it shows what the server
     * accepted, or the reverted value on error.
     */
    protected zjSwitch myCloudSwitch;
    private TextView myCloudSwitchSubtitle;
    private TextView myCloudTip;
    private LabelLayout myCloudVideoDownloadLabel;
    private LabelLayout myCloudPeopleStatisticsLabel;
    private LabelLayout myCloudModeLabel;
    /**
     * Checked means motion-only recording: it is passed to setCloudSwitch as isOpenLowPower and is
     * set from isOpenDetection in updateCloudState.
     */
    protected zjSwitch myCloudMode;
    private LabelLayout enterMyCloudLabel;
    private TextView enterMyCloudDescription;
    private TextView enterMyCloudSubtitle;
    private LabelLayout myOrderLabel;
    private LabelLayout buyMyCloudLabel;
    private TextView buyMyCloudDescription;
    private TextView buyMyCloudSubtitle;
    private View freeChargeLayout;
    private TextView serviceTimeText;
    private TextView expireTimeText;
    /**
     * Null when the data source has no device for uid, so each use in this class checks for null
     * first.
     */
    protected DeviceInfo mDevice;

    /**
     * Last successful cloud-info response, null until one arrives; the buy and order rows choose
     * where to go by whether it is set and in service.
     */
    protected DeviceCloudInfo deviceCloudInfo;

    private boolean isExpire = true;//是否到期
    /**
     * Set to true only in onViewCreated when the device reports it belongs to the user. It gates
     * the buy row, the upload switch and the renewal path.
     */
    private boolean isMyDevice;

    @Inject
    CloudService cloudService;
    @Inject
    YiStatistic yiStatistic;
    @Inject
    DeviceDataSource deviceDataSource;
    @Inject
    ServerInfo serverInfo;

    private ImageView ivClose;

    public int injectLayoutId() {
        ActivityInjector.getComponent().inject(this);
        return R.layout.Y2;
    }

    /**
     * The bundle keys must match the ones read back in onViewCreated.
     */
    public static CloudMyFragment newInstance(String uid, String model, boolean isNeedPinCode) {
        CloudMyFragment myCloudFragment = new CloudMyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("model", model);
        bundle.putBoolean("is_need_pin_code", isNeedPinCode);
        myCloudFragment.setArguments(bundle);
        return myCloudFragment;
    }

    /**
     * Back behaves like the toolbar icon: it returns the cloud state text to the calling activity
     * and finishes it.
     */
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.yC0);
        hideBaseLine(true);

        // Without arguments, uid, model and needPincode keep their defaults (null and false).
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            model = getArguments().getString("model");
            needPincode = getArguments().getBoolean("is_need_pin_code");
        }
        mDevice = deviceDataSource.getDevice(uid);
        ivClose = view.findViewById(R.id.uh);

        freeChargeLayout = view.findViewById(R.id.Fe);
        serviceTimeText = view.findViewById(R.id.Xq);
        expireTimeText = view.findViewById(R.id.Xd);

        cloudUploadVideoText = view.findViewById(R.id.xa);
        cloudDueDateText = view.findViewById(R.id.na);
        mCloudCameraNameText = view.findViewById(R.id.la);
        ImageView cloudCameraImageView = view.findViewById(R.id.ma);
        myCloudVideoDownloadLabel = view.findViewById(R.id.ll);
        myCloudPeopleStatisticsLabel = view.findViewById(R.id.jl);
        myCloudSwitchLabel = view.findViewById(R.id.kl);
        // This subtitle is the tip text that updateCloudState replaces when all-day recording is
        // supported.
        myCloudTip = myCloudSwitchLabel.getSubtitleView();
        myCloudSwitch = (zjSwitch) myCloudSwitchLabel.getIndicatorView();
        myCloudSwitchSubtitle = view.findViewById(R.id.Bs);
        myCloudSwitch.setOnSwitchChangedListener(this);

        if (mDevice != null) {
            mDevice.getLastDeviceSnapPath();
            // The people-statistics row stays visible only for one device model; every other model
            // hides it.
            if (!"yunyi.camera.htwo1".equals(mDevice.getModel())) {
                myCloudPeopleStatisticsLabel.setVisibility(View.GONE);
            }
            if (mDevice.isMyDevice()) {
                isMyDevice = true;
            }
            nickname = mDevice.getNickName();
            mCloudCameraNameText.setText(nickname);
        }

        myCloudModeLabel = view.findViewById(R.id.il);
        myCloudMode = (zjSwitch) myCloudModeLabel.getIndicatorView();
        myCloudMode.setOnSwitchChangedListener(this);
        // Until server data arrives, the upload switch is off and the recording-mode row is
        // hidden.
        showCloudModel(false);

        enterMyCloudLabel = view.findViewById(R.id.qd);
        enterMyCloudDescription = (TextView) enterMyCloudLabel.getDescriptionView();
        enterMyCloudSubtitle = enterMyCloudLabel.getSubtitleView();

        myOrderLabel = view.findViewById(R.id.ol);
        TextView composeMyOrderTitle = myOrderLabel.getTitleView();
        TextView composeMyOrderSubtitle = myOrderLabel.getSubtitleView();

        buyMyCloudLabel = view.findViewById(R.id.g9);
        buyMyCloudDescription = (TextView) buyMyCloudLabel.getDescriptionView();
        buyMyCloudSubtitle = buyMyCloudLabel.getSubtitleView();
        TextView buyMyCloudTitle = buyMyCloudLabel.getTitleView();



        // On the China server the buy row drops its indicator and its description is styled as a
        // centered badge with padding and a 48dp minimum width. In any other region the rows get
        // alternative titles and subtitles, and one extra view is hidden.
        if (useChinaServer()) {
            composeMyOrderTitle.setText(R.string.Nc1);
            buyMyCloudLabel.getIndicatorView().setVisibility(View.GONE);
            // 5dp converted to pixels for the current screen density, applied as padding on all
            // four sides.
            final int i = DensityUtil.dp2px(5.0F, getActivity());
            buyMyCloudDescription.setPadding(i, i, i, i);
            buyMyCloudDescription.setMinWidth(DensityUtil.dp2px(48.0F, getActivity()));
            buyMyCloudDescription.setGravity(Gravity.CENTER);
            buyMyCloudDescription.setBackgroundResource(R.drawable.P8);
            buyMyCloudDescription.setTextColor(getResources().getColor(R.color.H1));
        } else {
            composeMyOrderTitle.setText(R.string.ZF0);
            buyMyCloudDescription.setText(R.string.dB0);
            enterMyCloudDescription.setText(R.string.KC0);

            buyMyCloudTitle.setText(R.string.ZF0);
            buyMyCloudSubtitle.setText(R.string.dB0);
            composeMyOrderSubtitle.setText(R.string.eG0);
            findView(R.id.xb).setVisibility(View.GONE);
        }

        myOrderLabel.setOnClickListener(this);

        buyMyCloudLabel.setOnClickListener(this);
        enterMyCloudLabel.setOnClickListener(this);
        myCloudModeLabel.setOnClickListener(this);
        myCloudSwitchLabel.setOnClickListener(this);
        myCloudVideoDownloadLabel.setOnClickListener(this);
        myCloudPeopleStatisticsLabel.setOnClickListener(this);
        findView(R.id.hl).setOnClickListener(this);
        // The device-manager row opens the account's cloud-service hub.
        findView(R.id.nl).setOnClickListener(this);
        // For one platform value the FAQ row is hidden, although its click listener stays
        // registered.
        if ("kuke".equals(platform)) {
            findView(R.id.hl).setVisibility(View.GONE);
        }
        findView(R.id.Ee).setOnClickListener(this);

        initLabel();

        // Falls back to a default icon when no device was found for uid.
        cloudCameraImageView.setImageResource(mDevice != null ? mDevice.getDeviceIconRes() : R.drawable.h9);
        yiStatistic.create(getActivity()).event("PageMyCloud").commit();
    }

    /**
     * Fetches the free-plan offer for uid. The free-charge block is shown only when the result
     * says it should be activated and is hidden otherwise. On error, its visibility is left as it
     * was.
     */
    private void queryFreeCharge() {
        showLoading();
        CloudManager.getInstance().getFreeCloudInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<FreeCloudInfo>() {
                    @Override
                    public void onNext(FreeCloudInfo freeCloudInfo) {
                        dismissLoading();

                        if (!freeCloudInfo.shouldActive()) {
                            freeChargeLayout.setVisibility(View.GONE);
                            return;
                        }
                        String expireTimeStr = getString(R.string.ty0) + DateUtil.formatDateTimeAuto(freeCloudInfo.getExpiredTime());
                        String serviceTimeStr = String.format(getString(R.string.sy0), getServiceType(getContext(), freeCloudInfo.getServiceCycle()));
                        // Fewer than 30 days from now to expiry gives the expiry line the warning
                        // color. For example, 12 days left gives 12 < 30. Nothing in this class
                        // sets the color back.
                        if (DateUtil.getDaysBetween(System.currentTimeMillis(), freeCloudInfo.getExpiredTime()) < 30) {
                            expireTimeText.setTextColor(getResources().getColor(R.color.Y1));
                        }
                        expireTimeText.setText(expireTimeStr);
                        serviceTimeText.setText(serviceTimeStr);

                        freeChargeLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        dismissLoading();
                    }
                });
    }

    /**
     * Maps a service cycle value to a label. The values 1, 3, 6 and 12 have their own strings; any
     * other value is filled into a format string, so 24 becomes that string with 24 in it.
     */
    public static String getServiceType(Context context, int cycle) {
        String cycleStr;
        if (cycle == 1) {
            cycleStr = context.getString(R.string.KA1);
        } else if (cycle == 3) {
            cycleStr = context.getString(R.string.eB1);
        } else if (cycle == 6) {
            cycleStr = context.getString(R.string.MB1);
        } else if (cycle == 12) {
            cycleStr = context.getString(R.string.LA1);
        } else {
            cycleStr = String.format(context.getString(R.string.Xz1), cycle);
        }
        return cycleStr;
    }

    /**
     * Default state used before data arrives and when the service record has no start or end time.
     * The switch is off, the mode row is hidden, the buy row works only for the user's own device,
     * and the switch, download and statistics rows are disabled. The enter row is disabled when
     * the device lacks view permission, and nothing in this class enables it again.
     */
    private void initLabel() {
        showCloudModel(false);
        buyMyCloudLabel.setLayoutEnable(isMyDevice);
        myCloudSwitchLabel.setLayoutEnable(false);
        myCloudVideoDownloadLabel.setLayoutEnable(false);
        myCloudPeopleStatisticsLabel.setLayoutEnable(false);
        if (mDevice != null && !mDevice.hasViewPermission()) {
            enterMyCloudLabel.setLayoutEnable(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log(TAG, " onHiddenChanged: " + hidden);
        // Together with onResume, this refreshes the data each time the fragment is shown and
        // never while it is hidden.
        if (!hidden) {
            resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            resume();
        }
    }

    public void resume() {
        getCloudStateInfo();
    }

    /**
     * The reminder banner is considered only when exactly 7, 3, 1 or 0 days are left. Even then it
     * is skipped when the whole service period is 2 days or shorter, or when the user closed it
     * and fewer than one day has passed since. When the banner is skipped, the method returns
     * before the text and close handler are set.
     */
    private void showExpireReminder(long endTime, long startTime) {
        final long now = System.currentTimeMillis();
        int daysBetween = DateUtil.getDaysBetween(System.currentTimeMillis(), endTime);
        if (daysBetween == 7 || daysBetween == 3 || daysBetween == 1 || daysBetween == 0) {

            // The key includes uid, so each device has its own record; 0 means the banner was
            // never closed.
            long shownDate = getHelper().getLong("CLOUD_SHOWN_DAYS" + uid, 0);
            // && binds tighter than ||. Example: 3 days left and closed earlier today gives a
            // period of 0 days since closing, which is <= 0, so the method returns.
            if (DateUtil.getDaysBetween(startTime, endTime) <= 2 || shownDate != 0 && DateUtil.getDaysBetween(shownDate, now) <= 0) {
                return;
            }
            findView(R.id.Pi).setVisibility(View.VISIBLE);
        }
        String endDate = DateUtil.formatDate(endTime);
        TextView expireReminderText = (TextView) findView(R.id.Wm);
        expireReminderText.setText(String.format(getString(R.string.Gc1), daysBetween, endDate));
        // The stored time is the one captured when the reminder was built, not when the close
        // button is pressed. Each call replaces the previous listener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findView(R.id.Pi).setVisibility(View.GONE);
                getHelper().putLong("CLOUD_SHOWN_DAYS" + uid, now);
            }
        });
    }

    @Override
    public void onSwitchChanged(zjSwitch aSwitch, boolean isChecked) {

        // Turning the upload switch off, or any change outside China, calls setCloudSwitch
        // directly with the current mode. Turning it on in China goes through
        // checkRouteBackupState. The statistics event records the switch state as it is right
        // after that call.
        if (aSwitch == this.myCloudSwitch) {
            if (!useChinaServer() || !isChecked) {
                setCloudSwitch(isChecked, this.myCloudMode.isChecked());
            } else {
                checkRouteBackupState(isChecked);
            }
            yiStatistic.create(getActivity()).event("CloudSetting_uploadswitch_click").with("attach1", this.myCloudSwitch.isChecked() ? "on" : "off").commit();
        } else if (aSwitch == this.myCloudMode) {
            // A mode change keeps the current upload state and sends only the new mode.
            setCloudSwitch(this.myCloudSwitch.isChecked(), isChecked);
        }
    }

    /**
     * Sends the upload flag and a recording-mode code: "0" for motion-only and "1" for all-day.
     * Example: isOpenLowPower false with isSupportAllDay false still sends "0", because all-day
     * recording is unsupported.
     */
    public void setCloudSwitch(final boolean isOpenCloud, final boolean isOpenLowPower) {
        yiStatistic.create(getActivity()).event("CloudSetting_motionOnly_click").with("attach1", isOpenLowPower ? "on" : "off").commit();
        showLoading();
        // 不支持全天录像时只能按移动侦测录像
        boolean isMotionOnly = isOpenLowPower;
        if (!isOpenLowPower && !isSupportAllDay) {
            isMotionOnly = true;
        }
        CloudManager.getInstance().setCloudEnabled(isOpenCloud, uid, isMotionOnly ? "0" : "1")
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<String>() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        dismissLoading();
                        // On failure the switch is set back to the opposite of what was requested.
                        showCloudModel(!isOpenCloud);
                    }

                    @Override
                    public void onNext(String str) {
                        dismissLoading();
                        showCloudModel(isOpenCloud);
                        // On success, other subscribers are told to reload cloud data, and the
                        // device is asked to sync its settings from the server.
                        EventBus.getDefault().post(new CloudRefreshEvent());
                        if (mDevice != null) {
                            mDevice.triggerCameraSyncFromServer();
                        }
                    }
                });
    }

    /**
     * Both the success and the error path chain into queryFreeCharge, so the free-plan block is
     * refreshed after every cloud-state request. deviceCloudInfo is assigned only after
     * updateCloudState has repainted the labels.
     */
    private void getCloudStateInfo() {
        showLoading();
        CloudManager.getInstance().getDeviceCloudInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<DeviceCloudInfo>() {
                    @Override
                    public void onNext(DeviceCloudInfo cloudStateInfo) {
                        dismissLoading();
                        updateCloudState(cloudStateInfo);
                        queryFreeCharge();
                        deviceCloudInfo = cloudStateInfo;
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        dismissLoading();
                        queryFreeCharge();
                    }
                });
    }

    private void updateCloudState(DeviceCloudInfo cloudStateInfo) {

        Activity activity = getActivity();
        // When the fragment is no longer attached, the response is ignored.
        if (activity == null) {
            return;
        }
        int serviceCycle = cloudStateInfo.getSubtype();
        isSupportAllDay = cloudStateInfo.isSupportAllDay();
        cloudStartTime = cloudStateInfo.getStartTime();
        cloudEndTime = cloudStateInfo.getEndTime();
        long totalUploadVideoNum = cloudStateInfo.getSumVideoDuration();
        long todayUploadVideoNum = cloudStateInfo.getTodayVideoDuration();

        // A zero start or end time means there is no service record, so the labels go back to
        // their defaults. The fields above have already been updated by this point.
        if (cloudStateInfo.getStartTime() == 0 || cloudStateInfo.getEndTime() == 0) {
            initLabel();
            return;
        }

        if (isSupportAllDay) {
            myCloudTip.setText(R.string.CC0);
        }

        // Once service data exists, the device name is pinned to the top of its container.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) mCloudCameraNameText.getLayoutParams());
        if (layoutParams != null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mCloudCameraNameText.setLayoutParams(layoutParams);
        }

        int daysBetween = DateUtil.getDaysBetween(System.currentTimeMillis(), cloudStateInfo.getEndTime());

        // In service: for someone else's device the switch is shown off, while for the user's own
        // device the switch and mode show the server's upload and detection states.
        if (cloudStateInfo.isInService()) /** 已订购 */ {
            isExpire = false;
            if (!isMyDevice) {
                showCloudModel(false);
            } else {
                showCloudModel(cloudStateInfo.isOpenCloud());
                myCloudMode.setChecked(cloudStateInfo.isOpenDetection());
            }

            enterMyCloudDescription.setText(R.string.nE0);
            myCloudSwitchSubtitle.setText(R.string.lH0);
            // The upload switch row can be used only on the user's own device; the statistics row
            // needs view permission.
            myCloudSwitchLabel.setLayoutEnable(isMyDevice);
            if (mDevice != null && mDevice.hasViewPermission()) {
                myCloudPeopleStatisticsLabel.setLayoutEnable(true);
            } else {
                myCloudPeopleStatisticsLabel.setLayoutEnable(false);
            }

            cloudDueDateText.setTextColor(getResources().getColor(R.color.Z0));
            cloudUploadVideoText.setTextColor(getResources().getColor(R.color.Z0));
            buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.Z0));
            cloudDueDateText.setText(String.format(getString(R.string.HA0), daysBetween));

            updateCloudUpTime(totalUploadVideoNum, todayUploadVideoNum, serviceCycle);

            // On the China server the buy description depends on whether the plan is free or
            // isFromApple is true, and the subtitle shows the service date range.
            if (useChinaServer()) {
                if (cloudStateInfo.isFreeService() || cloudStateInfo.isFromApple()) {
                    buyMyCloudDescription.setText(R.string.mG0);
                } else {
                    buyMyCloudDescription.setText(R.string.TD0);
                }
                buyMyCloudSubtitle.setText(getString(R.string.oE0) + DateUtil.formatDateRange(cloudStateInfo.getStartTime(), cloudStateInfo.getEndTime()));
            } else {
                // Outside China, the expiry reminder is shown, the pay type is stored as the
                // description's tag, and the auto-renew flag chooses between the renew and expiry
                // texts.
                showExpireReminder(cloudStateInfo.getEndTime(), cloudStateInfo.getStartTime());
                buyMyCloudDescription.setTag(cloudStateInfo.getPayType());
                if (cloudStateInfo.isAutoRenew()) {
                    if (!cloudStateInfo.isInService()) {
                        buyMyCloudDescription.setText(R.string.dB0);
                        buyMyCloudSubtitle.setText(getString(R.string.Tc1) + DateUtil.formatDateTimeAuto(cloudStateInfo.getEndTime()));
                    } else {
                        buyMyCloudDescription.setText(R.string.lG0);
                        buyMyCloudSubtitle.setText(getString(R.string.BB0) + DateUtil.formatDate(cloudStateInfo.getEndTime()));
                    }
                } else {
                    buyMyCloudDescription.setText(R.string.mG0);
                    buyMyCloudSubtitle.setText(getString(R.string.Fc1) + DateUtil.formatDateTimeAuto(cloudStateInfo.getEndTime()));
                }
            }
            // With fewer than 10 days left, the due date turns to the warning color, and so does
            // the buy subtitle if it is enabled.
            if (daysBetween < 10) {
                cloudDueDateText.setTextColor(getResources().getColor(R.color.Y1));
                if (buyMyCloudSubtitle.isEnabled()) {
                    buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.Y1));
                }
            }
        } else {/** 已到期 */
            isExpire = true;
            showCloudModel(false);
            myCloudSwitchLabel.setLayoutEnable(false);
            myCloudPeopleStatisticsLabel.setLayoutEnable(false);
            // Sum of the subtype and the day count. Example: 7 and -10 give -3, which is below 0,
            // so the subtitle uses the fixed text instead of the count.
            int freeTimes = serviceCycle + daysBetween;
            enterMyCloudSubtitle.setVisibility(View.VISIBLE);
            if (useChinaServer()) {
                buyMyCloudDescription.setText(R.string.xD0);
            } else {
                buyMyCloudDescription.setText(R.string.dB0);
            }
            if (freeTimes < 0) {
                enterMyCloudSubtitle.setText(R.string.PC0);
            } else {
                enterMyCloudSubtitle.setText(String.format(getString(R.string.SG0), freeTimes));
            }

            // When the service is not bound, generic buy texts are shown. When it is bound, the
            // expired texts and warning colors are shown.
            if (!cloudStateInfo.hasBind()) {/** 未绑定 */
                enterMyCloudDescription.setText(R.string.KC0);
                buyMyCloudDescription.setText(R.string.dB0);
            } else {
                enterMyCloudDescription.setText(R.string.fE0);
                myCloudSwitchSubtitle.setText(R.string.mH0);
                cloudDueDateText.setText(R.string.GA0);

                cloudUploadVideoText.setText(R.string.jH0);

                cloudDueDateText.setTextColor(getResources().getColor(R.color.Y1));
                cloudUploadVideoText.setTextColor(getResources().getColor(R.color.Y1));
                buyMyCloudSubtitle.setText(R.string.fE0);
            }
            if (buyMyCloudSubtitle.isEnabled()) {
                buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.Y1));
            }
        }
        // Any valid service record enables the download row, whether or not the service is still
        // running.
        myCloudVideoDownloadLabel.setLayoutEnable(true);
        // On the China server, another user's device cannot use the buy row.
        if (!isMyDevice && useChinaServer()) {
            buyMyCloudLabel.setLayoutEnable(false);
        }
        //如果是国外套餐 已订购的情况 要隐藏 服务到期时间
        if (!useChinaServer() && cloudStateInfo.isInService()) {
            cloudDueDateText.setVisibility(View.GONE);
        } else {
            cloudDueDateText.setVisibility(View.VISIBLE);
        }

    }

    public void isH18SupportCloud() {

    }


    /** 更新 前/今天 上传视频时长 */
    private void updateCloudUpTime(long totalUploadVideoNum, long todayUploadVideoNum, int serviceCycle) {
        // Durations under 60 are shown as one number; larger ones as the quotient and remainder by
        // 60. Example: 135 gives 2 and 15. The total string also includes serviceCycle.
        String total = totalUploadVideoNum < 60 ? (String.format(getString(R.string.oH0), serviceCycle, totalUploadVideoNum)) : (String.format(getString(R.string.nH0), serviceCycle, totalUploadVideoNum / 60, totalUploadVideoNum % 60));
        String today = todayUploadVideoNum < 60 ? String.format(getString(R.string.qH0), todayUploadVideoNum) : String.format(getString(R.string.pH0), todayUploadVideoNum / 60, todayUploadVideoNum % 60);
        // On the China server, the total goes in the enter-row subtitle and today's figure in the
        // upload text. Elsewhere only the total is shown, in the upload text, and the subtitle is
        // hidden.
        if (useChinaServer()) {
            enterMyCloudSubtitle.setText(total);
            cloudUploadVideoText.setText(today);
            enterMyCloudSubtitle.setVisibility(View.VISIBLE);
        } else {
            cloudUploadVideoText.setText(total);
            enterMyCloudSubtitle.setVisibility(View.GONE);
        }
    }

    /** 更新云存开关，并决定是否显示录像模式选项 */
    private void showCloudModel(boolean isOpenCloud) {
        myCloudSwitch.setChecked(isOpenCloud);

        // The mode row appears only outside China, with upload on and all-day recording supported.
        boolean isShowMode = !useChinaServer() && isOpenCloud && isSupportAllDay;
        int visibility = isShowMode ? View.VISIBLE : View.GONE;
        myCloudModeLabel.setVisibility(visibility);
    }

    /**
     * On the China server, turning the upload on comes through here; the request is the same as
     * elsewhere, so the switch shows what the server saved.
     */
    public void checkRouteBackupState(boolean isOpenCloud) {
        setCloudSwitch(isOpenCloud, this.myCloudMode.isChecked());
    }

    public void toCloudBuyPage() {
        CloudManager.getInstance().openBuyPage();
        yiStatistic.create(getActivity()).event("PurchaseAgain").with("result", "Click").commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the cloud-storage request hides the free-charge offer without
        // waiting for a refresh.
        if (requestCode == CLOUD_STORAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            freeChargeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final Intent intent = getIntent();
        int i = v.getId();
        if (i == R.id.qd) {
            // The enter row posts an OrderInfo event carrying this device's nickname and uid for
            // whichever subscriber handles it.
            EventBus.getDefault().post(new OrderInfo(nickname, uid, -1L, false));
            yiStatistic.create(getActivity()).event("EnterCloud").with("result", "UserpageCloud").commit();
        } else if (i == R.id.g9) {
            // For one model on the China server, the buy row calls isH18SupportCloud instead of
            // the purchase flow.
            if (useChinaServer() && mDevice != null && "yunyi.camera.v1".equals(mDevice.getModel())) {
                isH18SupportCloud();
            } else {
                yiStatistic.create(getActivity()).event("cloudChannel_cloudSetting").commit();
                // In service on the China server, for the user's own device on a plan that is
                // neither free nor isFromApple, the buy row starts a renewal. Other in-service
                // cases open the order detail. No info or no service opens the buy page.
                if (null != deviceCloudInfo && deviceCloudInfo.isInService()) { // 已订购
                    if(useChinaServer() && isMyDevice){
                        if (!deviceCloudInfo.isFreeService() && !deviceCloudInfo.isFromApple()) {
                            CloudManager.getInstance().purchaseRenewal(uid,deviceCloudInfo.getOrderCode(),false,String.valueOf(deviceCloudInfo.getSkuId()),null);
                            return;
                        }
                    }
                    CloudManager.getInstance().openOrderDetail(deviceCloudInfo.getOrderCode());
                } else {
                    toCloudBuyPage();
                }
            }
        } else if (i == R.id.kl) {
            // A tap on the row runs the change handler with the flipped value and then flips the
            // switch itself.
            onSwitchChanged(myCloudSwitch, !myCloudSwitch.isChecked());
            myCloudSwitch.setChecked(!myCloudSwitch.isChecked());
        } else if (i == R.id.il) {
            onSwitchChanged(myCloudMode, !myCloudMode.isChecked());
            myCloudMode.setChecked(!myCloudMode.isChecked());
        } else if (i == R.id.jl) {
            // The statistics page receives the current upload switch state.
            ARouter.getInstance()
                    .build("/app/people_statistics")
                    .withBoolean("chooseIsOpenCloud", myCloudSwitch.isChecked())
                    .navigation();
            yiStatistic.create(getActivity()).event("CloudSetting_passengerFlow_click").commit();

        } else if (i == R.id.ll) {
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (i == R.id.ol) {
            // With cloud info loaded, this opens that order's detail; otherwise it opens the whole
            // order list.
            if (null != deviceCloudInfo) { // 更多订单（已有云服务）
                CloudManager.getInstance().openOrderDetail(deviceCloudInfo.getOrderCode());
            } else {
                CloudManager.getInstance().openOrderList();
            }
        } else if (i == R.id.nl) {
            // 云服务管理
            if (getActivity().getPackageName().equals("com.yitechnology.kamihome")
                    || !useChinaServer()
                    && AccountHelper.getAppName().equals("yihome")) {
                CloudManager.getInstance().openCloudManagementPage();
            } else {
                if (useChinaServer()) {
                    CloudManager.getInstance().openCloudManagement();
                } else {
                    intent.setClass(getActivity(), CloudManagementActivity.class);
                    startActivity(intent);
                }
            }
        } else if (i == R.id.Ee) {
            CloudManager.getInstance().openCloudDetail(uid,nickname);
        } else if (i == R.id.hl) {
            yiStatistic.create(getActivity()).event("CloudSetting_faq_click").commit();
            // Starts empty; each of the three branches below replaces it before the page is
            // launched.
            String cloudExplainUrl = "";
            if (useChinaServer()) {
                cloudExplainUrl = CLOUD_EXPLAIN_URL_NEW;
            } else if (useEUServer()) {
                cloudExplainUrl = CLOUD_EXPLAIN_EU_URL;
            } else {
                cloudExplainUrl = CLOUD_EXPLAIN_US_URL;
            }
            H5Activity.launch(getActivity(), cloudExplainUrl);
        }
    }

    private boolean useChinaServer() {
        // The location is read on every call, so a change in serverInfo is picked up by the next
        // check.
        return serverInfo.getServerLocation() == ServerInfo.ServerLocation.CHINA;
    }

    private boolean useEUServer() {
        return serverInfo.getServerLocation() == ServerInfo.ServerLocation.EUROPE;
    }

    /**
     * The extras are captured on first use. Clicks only happen after onViewCreated has filled uid,
     * model and needPincode.
     */
    private Intent getIntent() {
        if (intent == null) {
            intent = new Intent();
            intent.putExtra("uid", uid);
            intent.putExtra("model", model);
            intent.putExtra("is_need_pin_code", needPincode);
        }
        return intent;
    }

    public void onNavigationIconClick(View view) {
        // Returns "cloudDeviceState" to the caller. When a free-plan offer for this device should
        // be activated, the result is a fixed string; otherwise it is the enter row's current
        // description text. After that the host activity is finished.
        String deviceCloudStateText = enterMyCloudDescription.getText().toString();
        Intent data = new Intent();


        FreeCloudInfo freeCloudInfo = null;
        if (mDevice != null) {
            freeCloudInfo = CloudManager.getInstance().getFreeCloudInfoByUid(mDevice.getUid());
        }

        if (freeCloudInfo != null && freeCloudInfo.shouldActive()) {
            data.putExtra("cloudDeviceState", getString(R.string.BG0));
        } else {
            data.putExtra("cloudDeviceState", deviceCloudStateText);
        }
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

}
