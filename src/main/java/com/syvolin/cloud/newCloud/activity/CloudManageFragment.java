/*
 * Screen that shows the user's cloud subscriptions in one non-scrolling RecyclerView inside a
 * ScrollView. Depending on the checked tab, it shows either a second list of alert-plan services
 * or the account's devices. onResume copies the devices from DeviceManager and, when needRefresh
 * is set, calls requestData. requestData starts two or three requests that share the counter; each
 * callback decrements it, and the one that reaches zero hides loading and calls
 * judgeNeedShowEmptyView to set the empty-state views for the checked tab. Row clicks go through
 * onItemClick to onServiceClicked or to device navigation and purchase. A long click on an expired
 * service opens a delete dialog whose success path calls requestData again.
 */
package com.syvolin.cloud.newCloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.glide.GlideImageLoader;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.ui.SimpleBarRootFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.base.view.GridSpacingItemDecoration;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudManagementDeviceAdapter;
import com.syvolin.cloud.newCloud.adapter.CloudManagementServiceAdapter;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.RepurchaseManager;

import cloud.ixdavik.CloudConfig;
import cloud.di.ActivityInjector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import device.DeviceManager;
import model.CloudOrderInfo;
import datasource.DeviceInfo;
import subscriber.ResultSubscriber;
import datasource.UserAccount;
import datasource.UserDataSource;
import datasource.YiStatistic;
import logging.Logger;
import network.HttpEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class CloudManageFragment extends SimpleBarRootFragment implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    /**
     * Decoration for the 3-column grid with 10dp spacing. Layout style 2 adds it and layout style
     * 1 removes it.
     */
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    private ImageView mUserIconIv;
    private TextView mUserNameTv;
    private ImageView mSwitchIv;
    private ImageView mCrownIv;
    private TextView mServiceStateTv;
    private TextView mCloudServiceTipsTv;
    private View mCloudServiceUseState;
    private RadioGroup mRadioGroup;
    private TextView mTipTv;
    /**
     * Adapter over mCloudOrderInfoList. It is package-visible so RadioCheckedChangeListener can
     * attach it to the RecyclerView.
     */
    CloudManagementServiceAdapter mCloudManagementServiceAdapter;
    /**
     * Built in initUI only when showBvaAlertPlan is true, and null otherwise. Each use below
     * checks that flag first.
     */
    CloudManagementServiceAdapter mBvaAlertManagementServiceAdapter;
    /**
     * Full result of the last successful order query. Empty checks, the header renewal state and
     * the jump-to-new navigation read this list, while the displayed list may hold only a subset
     * of it.
     */
    private final List<ServiceInfo> mOrginCloudOrderInfoList = new ArrayList<>();
    /**
     * List the service adapter displays. It holds every entry of the origin list, or, when
     * switchToAIAlerts is set, only the entries whose isSupportBvaAlert returns true.
     */
    private final List<ServiceInfo> mCloudOrderInfoList = new ArrayList<>();
    /**
     * List the alert-plan adapter displays, refilled from CloudManager on each successful order
     * query.
     */
    private List<ServiceInfo> mBvaAlertServiceList = new ArrayList<>();
    /**
     * Devices copied from DeviceManager in onResume and onHiddenChanged. It backs the device
     * adapter and is indexed by position in onItemClick.
     */
    private final List<DeviceInfo> mCloudDeviceInfoList = new ArrayList<>();
    private CloudManagementDeviceAdapter mCloudManagementDeviceAdapter;
    /**
     * 1 is the single-column list and 2 is the 3-column grid; each iv_switch click flips between
     * them.
     */
    private int layout_style = 1;
    /**
     * Starts true so the first onResume loads data. Actions whose outcome can change the lists set
     * it again, and onResume clears it before calling requestData.
     */
    private boolean needRefresh = true;
    /**
     * Number of requests still pending. requestData replaces it, and every success or error
     * callback decrements it.
     */
    private AtomicInteger counter;
    /**
     * One-shot flag: the next judgeNeedShowEmptyView clears it and opens the manage screen for the
     * first service.
     */
    private boolean jumpToNew;
    private TextView mAlertServiceStateTv;
    /**
     * Taken from the activity intent. It picks the initial tab and filters the service list to
     * entries that support alerts.
     */
    private boolean switchToAIAlerts = false;
    /**
     * Value of showBvaAlertPlan cached at view creation. It decides the counter's start value and
     * whether purchase buttons on the alert tab buy the alert plan.
     */
    private boolean showBva = false;
    RecyclerView mRecyclerView;
    ScrollView mScrollView;

    @Inject
    UserDataSource userDataSource;

    @Inject
    YiStatistic yiStatistic;

    @Inject
    HttpEngine httpEngine;

    @Override
    public int injectLayoutId() {
        // Injection runs here, so the @Inject fields are filled whenever the layout id is
        // requested.
        ActivityInjector.getComponent().inject(this);
        return R.layout.fragment_cloud_manage_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBva = userDataSource.showBvaAlertPlan();
        setTitle(showBva ? R.string.System_Cloud_BVA_Manager : R.string.System_Manage_Cloud);
        initUI();
        refreshUserInfoLocal();
        // The learn-more link stays visible only while the feature config enables it.
        if (!ActivityInjector.INSTANCE.getFeatureConfig().isLearnMoreEnabled()) {
            findView(R.id.learn_more).setVisibility(View.GONE);
        }

        if (ActivityInjector.INSTANCE.getFeatureConfig().isFreeTrialEnabled()) {
            findView(R.id.tv_free_trial_btn).setVisibility(View.VISIBLE);
            findView(R.id.tv_free_trial_btn).setOnClickListener(this);
            // While the free-trial button is shown, the title row gets a 95dp right margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findView(R.id.rl_title).getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dp2px(95.0F, requireContext());
        }

        // Subscribes to the repurchase tag, which may trigger the clear subscription.
        getCloudServiceRedDot();
    }

    private void initUI() {
        mUserIconIv = findView(R.id.iv_user_icon);
        mUserNameTv = findView(R.id.tv_user_name);
        mCrownIv = findView(R.id.iv_crown);
        mServiceStateTv = findView(R.id.tv_cloud_service_state);
        mAlertServiceStateTv = findView(R.id.tv_cloud_service_state_alert);
        // With the alert plan shown, the alert state line appears and the intent decides whether
        // to open on the alert tab.
        if (userDataSource.showBvaAlertPlan()) {
            mAlertServiceStateTv.setVisibility(View.VISIBLE);
            Intent intent = getActivity().getIntent();
            switchToAIAlerts = intent.getBooleanExtra("INTENT_KEY_CHECK_AI_ALERT", false);
        }
        mCloudServiceTipsTv = findView(R.id.tv_cloud_service_tips);
        mCloudServiceUseState = findView(R.id.ll_cloud_service_use_state);
        findView(R.id.iv_close).setOnClickListener(this);
        findView(R.id.fl_chat).setOnClickListener(this);
        findView(R.id.ll_contact).setOnClickListener(this);
        findView(R.id.tv_open).setOnClickListener(this);
        mTipTv = findView(R.id.tv_tip);
        findView(R.id.tv_top_up_now).setOnClickListener(this);
        TextView learnMore = findView(R.id.learn_more);
        learnMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        learnMore.getPaint().setAntiAlias(true);
        learnMore.setOnClickListener(this);
        mSwitchIv = findView(R.id.iv_switch);
        mSwitchIv.setOnClickListener(this);
        mScrollView = findView(R.id.root_scroll_view);
        mRadioGroup = findView(R.id.radioGroup);
        // The listener is registered here, but it first fires from the check call at the end of
        // this method, after the adapters below exist.
        mRadioGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(this));
        mRecyclerView = findView(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        //不滚动
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mCloudManagementServiceAdapter);
        // Both adapters hold the fragment's own lists, so refilling those lists and notifying the
        // adapter updates the rows.
        mCloudManagementServiceAdapter = new CloudManagementServiceAdapter(getContext(), mCloudOrderInfoList);
        mCloudManagementDeviceAdapter = new CloudManagementDeviceAdapter(R.layout.item_device_cloud_list, getContext(), mCloudDeviceInfoList);
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(3, DensityUtil.dp2px(10.0F, requireContext()), false);
        mCloudManagementServiceAdapter.setItemClickListener(this);
        mCloudManagementDeviceAdapter.setItemClickListener(this);
        mCloudManagementServiceAdapter.setItemLongClickListener(new CloudManageFirstLongClickListener(this));
        if (userDataSource.showBvaAlertPlan()) {
            RadioButton bvaAlertRb = findView(R.id.rb_ai_alert);
            bvaAlertRb.setText(R.string.Cloud_BVA_Smart_Alerts_title);
            mBvaAlertManagementServiceAdapter = new CloudManagementServiceAdapter(getContext(), mBvaAlertServiceList);
            mBvaAlertManagementServiceAdapter.setItemClickListener(this);
            mBvaAlertManagementServiceAdapter.setItemLongClickListener(new CloudManageSecondLongClickListener(this));
        }
        // Opens on the alert tab only when the intent asked for it and CloudManager has an alert
        // plan; otherwise it opens on the cloud-service tab. Checking fires
        // RadioCheckedChangeListener, which attaches the matching layout manager and adapter.
        mRadioGroup.check(switchToAIAlerts && CloudManager.getInstance().getBvaAlertPlan() != null ? R.id.rb_ai_alert : R.id.rb_cloud_service);
    }

    /**
     * Counts tab-change callbacks. RadioCheckedChangeListener refreshes the empty-state views only
     * once this count is above two.
     */
    int firstCount;

    @SuppressLint("NotifyDataSetChanged")
    final void judgeNeedShowEmptyView() {
        if (jumpToNew) {
            Logger.info("payment jump to new");
            jumpToNew = false;
            // With no services, the flag is still cleared but nothing opens.
            if (!mOrginCloudOrderInfoList.isEmpty()) {
                // Uses the China manage route only when the user id equals the current account id
                // and the server location is CHINA; otherwise it uses the general route. Request
                // code 4007 lets onActivityResult mark the lists for reload.
                ARouter.getInstance().build(ActivityInjector.accountHelper.getUserId().equals(CloudConfig.INSTANCE.getCurrentAccountId()) && httpEngine.serverConfig.getServerLocation() == ServerInfo.ServerLocation.CHINA ? "/china/manage" : "/cloud/manage")
                        .withSerializable("chooseOrder", mOrginCloudOrderInfoList.get(0))
                        .navigation(getActivity(), 4007);
            }
        }
        findView(R.id.no_service_view).setVisibility(View.GONE);
        findView(R.id.add_cloud_device_to_cloud).setVisibility(View.GONE);
        findView(R.id.ll_ai_alert_devices).setVisibility(View.GONE);
        findView(R.id.tv_open).setVisibility(View.GONE);
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_cloud_service) {
            // The cloud-service tab refreshes its rows and hides the content tips.
            mCloudManagementServiceAdapter.notifyDataSetChanged();
            findView(R.id.ll_cloud_service_content_tips).setVisibility(View.GONE);
            // For the domestic or overseas account id, an empty origin list shows the no-service
            // view, which is clickable and routed to onClick. Its button texts depend on
            // showFreeTrailBtn.
            if (ActivityInjector.accountHelper.getUserId().equals(CloudConfig.INSTANCE.getDomesticAccountId()) || ActivityInjector.accountHelper.getUserId().equals(CloudConfig.INSTANCE.getOverseasAccountId())) {
                if (mOrginCloudOrderInfoList.isEmpty()) {
                    findView(R.id.no_service_view).setVisibility(View.VISIBLE);
                    findView(R.id.no_service_view).setOnClickListener(this);
                    ((TextView) findView(R.id.tv_cloud_service_content_tips)).setText(R.string.Subscription_benefit_tips_1);
                    ((TextView) findView(R.id.tv_free_trial)).setText(userDataSource.showFreeTrailBtn() ? R.string.Free_trial_btn : R.string.Cloud_SubscriptionFRD_Btn_2);
                    ((TextView) findView(R.id.purchase_btn)).setText(userDataSource.showFreeTrailBtn() ? R.string.Free_trial_btn : R.string.Cloud_OpenFRD_Btn);
                }
            } else {
                // For other users, when hasNoBvaPlan is false, the list is placed below the tips
                // with no top margin. The add-device view shows only when the origin list is
                // empty.
                if (!CloudManager.getInstance().hasNoBvaPlan()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    layoutParams.topMargin = 0;
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_cloud_service_content_tips);
                    findView(R.id.add_cloud_device_to_cloud).setVisibility(mOrginCloudOrderInfoList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_ai_alert) {
            ((TextView) findView(R.id.purchase_btn)).setText(R.string.Cloud_OpenFRD_Btn);
            // With the plan shown, the alert tab lists alert services, and an empty list shows the
            // no-service view with alert-specific texts.
            if (userDataSource.showBvaAlertPlan()) {
                mBvaAlertManagementServiceAdapter.notifyDataSetChanged();
                findView(R.id.ll_cloud_service_content_tips).setVisibility(View.GONE);
                if (mBvaAlertServiceList.isEmpty()) {
                    findView(R.id.no_service_view).setVisibility(View.VISIBLE);
                    findView(R.id.no_service_view).setOnClickListener(this);
                    ((TextView) findView(R.id.tv_cloud_service_content_tips)).setText(R.string.Cloud_BVA_NoService_Tips);
                    ((TextView) findView(R.id.tv_free_trial)).setText(R.string.AI_alert_Upgrade_title);
                }
            } else {
                // Without the plan, the alert tab lists devices. With no devices, the
                // alert-devices hint shows and the tips hide; with devices, the reverse.
                mCloudManagementDeviceAdapter.notifyDataSetChanged();
                findView(R.id.ll_ai_alert_devices).setVisibility(mCloudDeviceInfoList.isEmpty() ? View.VISIBLE : View.GONE);
                findView(R.id.ll_cloud_service_content_tips).setVisibility(mCloudDeviceInfoList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Entry point for long clicks on the cloud-service list. position indexes mCloudOrderInfoList,
     * which the service adapter displays. An out-of-range position or any other exception is
     * logged and dropped.
     */
    static void onServiceLongClick(CloudManageFragment fragment, View v, int position) {
        try {
            fragment.deleteExpiredService(fragment.mCloudOrderInfoList.get(position));
        } catch (Exception e) {
            Logger.info("on service long click error " + e.toString());
        }
    }

    /**
     * Same as onServiceLongClick, but for the alert-plan list, and it prints the exception instead
     * of logging it.
     */
    static void onBvaServiceLongClick(CloudManageFragment fragment, View v, int position) {
        try {
            fragment.deleteExpiredService(fragment.mBvaAlertServiceList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only services for which isInService is false can be deleted; a long click on an active one
     * does nothing. Confirming in the dialog hands the service to DeleteServiceDialogListener.
     */
    private void deleteExpiredService(ServiceInfo serviceInfo) {
        if (serviceInfo.isInService()) {
            return;
        }
        SimpleDialogFragment.newInstance()
                .setTitle(getString(R.string.cloud_Manage_DeleteTips))
                .setMessage(getString(R.string.cloud_Manage_DeleteContent))
                .setLeftButtonText(getString(R.string.Cancel))
                .setRightButtonText(getString(R.string.OK))
                .setContentGravity(1)
                .cancelable(true)
                .setDialogClickListener(new DeleteServiceDialogListener(this, serviceInfo))
                .show(((FragmentActivity) mActivity).getSupportFragmentManager());
    }

    /**
     * Acts on which child view of the row was clicked (the ids of the row layout T2): Sx renews,
     * the empty, camera, progress and device-list areas open the manage screen. A null service is
     * ignored.
     */
    private void onServiceClicked(View view, ServiceInfo serviceInfo, boolean aiAlert) {
        if (serviceInfo == null) return;
        int id = view.getId();
        // The pending-status icon opens PendingServiceActivity with the whole service passed as
        // "chooseOrder".
        if (id == R.id.iv_pending_status) {
            Intent intent = new Intent(getContext(), PendingServiceActivity.class);
            intent.putExtra("chooseOrder", serviceInfo);
            startActivity(intent);
        } else if (id == R.id.Sx) {
            needRefresh = true;
            yiStatistic.create(getContext()).event("CloudManage_deviceRenewal_Click").with("result", "Click").report();
            // The repurchase tag preference picks the renewal flow. On the China server, or with
            // no tag set, CloudManager renews directly. Otherwise the host shows its repurchase
            // fragment, but only when the host is a CloudManagementActivity.
            boolean redDotTag = PrefsUtil.getInstance().getBoolean("PREF_KEY_REPURCHASE_TAG", false);
            if (userDataSource.useChinaServer() || !redDotTag) {
                CloudManager.getInstance().renewService(serviceInfo.getOrderCode(), serviceInfo.getSkuId() + "", "C9");
            } else {
                if (getActivity() != null && getActivity() instanceof CloudManagementActivity) {
                    ((CloudManagementActivity) getActivity()).showRepurchaseFragment(userDataSource.getUserAccount().geAccount(), serviceInfo);
                }
            }
        } else if (id == R.id.cj || id == R.id.Qo || id == R.id.Yo || id == R.id.Dp) {
            // These row areas do nothing for a service that is no longer in service.
            if (!serviceInfo.isInService()) {
                return;
            }
            needRefresh = true;
            yiStatistic.create(getContext()).event("CloudSetting__Manage_Click").with("result", "success").report();
            // Same route choice as in judgeNeedShowEmptyView. aiAlert tells the manage screen
            // whether the row came from the alert-plan list.
            ARouter.getInstance().build(ActivityInjector.accountHelper.getUserId().equals(CloudConfig.INSTANCE.getCurrentAccountId()) && httpEngine.serverConfig.getServerLocation() == ServerInfo.ServerLocation.CHINA ? "/china/manage" : "/cloud/manage")
                    .withSerializable("chooseOrder", serviceInfo)
                    .withBoolean("INTENT_KEY_AI_ALERT", aiAlert)
                    .navigation(getActivity(), 4007);
        } else if (id == R.id.tv_cancel_auto_renew) {
            // Cancels auto-renewal by order code, without showing a dialog.
            CloudManager.getInstance().cancelRenewal(serviceInfo.getOrderCode());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Copies the devices again on every visibility change. The adapter is not notified here,
        // so the rows change on its next notifyDataSetChanged.
        mCloudDeviceInfoList.clear();
        mCloudDeviceInfoList.addAll(DeviceManager.getInstance().getDevices());
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is read against the list of the checked tab: services on the cloud tab, alert
        // services when the plan is shown, or devices otherwise.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_cloud_service) {
            onServiceClicked(view, mCloudOrderInfoList.get(position), false);
        } else {
            if (userDataSource.showBvaAlertPlan()) {
                onServiceClicked(view, mBvaAlertServiceList.get(position), true);
            } else {
                //设备pin码入口
                DeviceInfo deviceInfo = mCloudDeviceInfoList.get(position);
                // A device with an active cloud service, or one for which
                // canBuyCloudServiceOversea returns false, opens the device's "my" page asking for
                // a PIN code. Other devices go to the purchase branch.
                CloudOrderInfo deviceCloudService = CloudManager.getInstance().getDeviceService(deviceInfo.getUid());
                boolean isBoughtService = deviceCloudService != null && deviceCloudService.isInService();
                if (isBoughtService || !deviceInfo.canBuyCloudServiceOversea()) {
                    CloudConfig cloudConfig = CloudConfig.INSTANCE;
                    // skipAccount is passed to ARouter as the route group and defaults to the
                    // current account id.
                    String skipAccount = cloudConfig.getCurrentAccountId();
                    String path;
                    if (userDataSource.useChinaServer()) {
                        skipAccount = cloudConfig.getDomesticAccountId();
                        path = "/cloud_china/my";
                    } else {
                        // For the current or alternate account, the group changes to
                        // "yihome_china" only when the server location is CHINA; every other user
                        // gets the domestic account id.
                        if (ActivityInjector.accountHelper.getUserId().equals(cloudConfig.getCurrentAccountId()) || ActivityInjector.accountHelper.getUserId().equals(cloudConfig.getAlternateAccountId())) {
                            if (httpEngine.serverConfig.getServerLocation() == ServerInfo.ServerLocation.CHINA) {
                                skipAccount = "yihome_china";
                            }
                        } else if (ActivityInjector.accountHelper.getUserId().equals(cloudConfig.getOverseasAccountId()))
                            skipAccount = cloudConfig.getDomesticAccountId();
                        else
                            skipAccount = cloudConfig.getDomesticAccountId();;
                        path = "/cloud/my";
                    }
                    ARouter.getInstance().build(path, skipAccount)
                            .withString("uid", deviceInfo.getUid())
                            .withString("model", deviceInfo.getModel())
                            .withBoolean("is_need_pin_code", true)
                            .navigation();
                } else {
                    DeviceInfo deviceCloudInfo = mCloudDeviceInfoList.get(position);
                    // Clicks on devices without the cloudSupport feature are logged and ignored.
                    if (deviceCloudInfo != null && !deviceCloudInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
                        //不支持云服务的设备不处理点击事件
                        Logger.warn("ignore click device");
                        return;
                    }
                    needRefresh = true;
                    //尝试购买一次人形检测服务
                    if (deviceInfo.canBuyCloudService() && deviceInfo.isSupportFeature(DeviceFeature.faceDetectionSupport) && CloudManager.getInstance().getDeviceOrder(deviceInfo.getUid()) == null && userDataSource.useChinaServer()) {//只有国内才做尝试购买一次人形检测
                        CloudManager.getInstance().purchaseFaceDetection(deviceInfo.getUid(), false);
                    } else {
                        CloudManager.getInstance().openPurchase("a122");
                        yiStatistic.create(getContext()).event("CloudManage_devicesubscribe_Click").with("result", "Click").report();
                    }
                    // Reported in both purchase branches.
                    yiStatistic.create(getContext()).event("PurchaseAgain").with("result", "Click").report();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_switch) {
            // Flips between 1 and 2, then rebuilds the RecyclerView. switchLayoutStyle also
            // attaches the device adapter.
            if (layout_style == 1) {
                layout_style = 2;
            } else {
                layout_style = 1;
            }
            switchLayoutStyle();
        } else if (view.getId() == R.id.tv_open || view.getId() == R.id.tv_top_up_now || view.getId() == R.id.no_service_view) {
            needRefresh = true;
            if (showBva && mRadioGroup.getCheckedRadioButtonId() == R.id.rb_ai_alert) {
                CloudManager.getInstance().purchaseBva("a159", "");
            } else {
                if (view.getId() == R.id.tv_open) {
                    yiStatistic.create(getContext()).event("cloudChannel_cloudManagement").with("new", "success").report();
                } else {
                    yiStatistic.create(getContext()).event("cloudChannel_cloudManagement").with("regular", "success").report();
                }
                if (userDataSource.useChinaServer()) {
                    CloudManager.getInstance().openPurchase("C6");
                } else {
                    // Stays empty unless the click came from the no-service view, which sets
                    // "a120".
                    String btn = "";
                    if (view.getId() == R.id.no_service_view) {
                        yiStatistic.create(getContext()).event("cloudChannel_cloudManagement").report();
                        btn = "a120";
                    }
                    if (userDataSource.showFreeTrailBtn()) {
                        CloudManager.getInstance().openFreeTrial(btn);
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                                .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.Web_Title_cloud_free_trial))
                                .withString("extra", getString(R.string.Web_Extra_cloud_free_trial))
                                .withString("cloud_id", btn)
                                .navigation();
                    }
                }
            }
        } else if (view.getId() == R.id.learn_more) {
            CloudManager.getInstance().openLearnMore();
        } else if (view.getId() == R.id.iv_close) {
            // The close icon sets the removal tip text before showing it. The contact and chat
            // views below show mTipTv with whatever text it already holds.
            mTipTv.setText(R.string.Remove_me_from_cloud_Tips);
            mTipTv.setVisibility(View.VISIBLE);
            startCountdownDismissTask();
        } else if (view.getId() == R.id.ll_contact) {
            mTipTv.setVisibility(View.VISIBLE);
            startCountdownDismissTask();
        } else if (view.getId() == R.id.fl_chat) {
            mTipTv.setVisibility(View.VISIBLE);
            startCountdownDismissTask();
        } else if (view.getId() == R.id.tv_free_trial_btn) {
            // Header free-trial button: it buys the alert plan on the alert tab; otherwise it
            // opens the free trial or the purchase flow, depending on showFreeTrailBtn.
            needRefresh = true;
            if (showBva && mRadioGroup.getCheckedRadioButtonId() == R.id.rb_ai_alert) {
                CloudManager.getInstance().purchaseBva("a159", "");
            } else {
                if (userDataSource.showFreeTrailBtn()) {
                    CloudManager.getInstance().openFreeTrial("a121");
                } else {
                    CloudManager.getInstance().openPurchase("a121");
                }
                yiStatistic.create(getContext()).event("CloudSettings_FreeTrial").setCache(false).setRealtime(true).report();
                yiStatistic.create(getContext()).event("CloudManage_subscribe_Click").with("new", "success").report();
            }

        }
    }

    /**
     * Hides the tip 3000 ms after the call. Each tap posts its own runnable, so taps at 0 s and 2
     * s both show the tip, but the first runnable hides it at 3 s, only 1 s after the second tap.
     */
    private void startCountdownDismissTask() {
        Handler handler = getHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTipTv.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Layout style 2 shows the devices as a 3-column grid with 10dp top padding; style 1 shows a
     * padding-free single-column list. The rounded background moves between the tips and the
     * no-device view. Both styles end by attaching the device adapter, which is how the device tab
     * is displayed.
     */
    final void switchLayoutStyle() {
        if (layout_style == 2) {
            findView(R.id.no_device_view).setBackgroundResource(0);
            findView(R.id.ll_cloud_service_content_tips).setBackgroundResource(R.drawable.bg_layer_round_corner_radius_12);
            //切换到了简单模式
            mCloudManagementDeviceAdapter.setCurrentLayoutStyle(layout_style);
            mSwitchIv.setImageResource(R.drawable.icon_down_style);
            // Removing before adding keeps the grid spacing from stacking, because
            // addItemDecoration would otherwise add a second copy on each switch.
            mRecyclerView.removeItemDecoration(mGridSpacingItemDecoration);
            mRecyclerView.addItemDecoration(mGridSpacingItemDecoration);
            mRecyclerView.setPadding(0, DensityUtil.dp2px(10.0F, requireContext()), 0, 0);
            mRecyclerView.setLayoutManager(new NonScrollingGridLayoutManager(this, getContext(), 3, GridLayoutManager.VERTICAL, false));
        } else {
            findView(R.id.ll_cloud_service_content_tips).setBackgroundResource(0);
            findView(R.id.no_device_view).setBackgroundResource(R.drawable.bg_layer_round_corner_radius_12);
            //切换到了详情模式
            mCloudManagementDeviceAdapter.setCurrentLayoutStyle(layout_style);
            mSwitchIv.setImageResource(R.drawable.icon_up_style);
            mRecyclerView.setPadding(0, 0, 0, 0);
            mRecyclerView.removeItemDecoration(mGridSpacingItemDecoration);
            mRecyclerView.setLayoutManager(new NonScrollingListLayoutManager(this, getContext(), GridLayoutManager.VERTICAL, false));
        }
        mRecyclerView.setAdapter(mCloudManagementDeviceAdapter);
    }

    private void getCloudServiceRedDot() {
        // Only a true tag triggers setCloudServiceRedDot. Both subscriptions are delivered on the
        // main thread and disposed with the fragment's scope.
        RepurchaseManager.getInstance().observeRepurchaseTag()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<Boolean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            setCloudServiceRedDot();
                        }
                    }
                });
    }

    private void setCloudServiceRedDot() {
        // Subscribes to the repurchase clear stream; the values it emits are ignored.
        RepurchaseManager.getInstance().observeRepurchaseClear()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<Boolean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    private void refreshUserInfoLocal() {
        UserAccount userAccount = httpEngine.userAccount;
        String iconUrl = userAccount.getUserIcon();
        // An empty icon URL falls back to the default head image; otherwise Glide loads the icon
        // with that image as placeholder.
        if (!TextUtils.isEmpty(iconUrl)) {
            GlideImageLoader.load(getContext(), iconUrl, mUserIconIv, R.drawable.default_head_44x44);
        } else {
            mUserIconIv.setImageResource(R.drawable.default_head_44x44);
        }
        String userName = userAccount.getUserNickName();
        String userFirstName = userAccount.getUserFirstName();
        String userLastName = userAccount.getUserLastName();
        // The displayed name is "first last" only when both parts are non-empty; if either is
        // empty, the nickname is kept.
        if (!TextUtils.isEmpty(userFirstName) && !TextUtils.isEmpty(userLastName)) {
            userName = userFirstName + " " + userLastName;
        }
        mUserNameTv.setText(userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4007 is the request code used when opening the manage screen. Only an OK result marks
        // the lists for reload on the next onResume.
        if (requestCode == 4007 && resultCode == Activity.RESULT_OK) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Devices are copied on every resume. Remote data is requested only when flagged, and the
        // flag is cleared before the request starts.
        mCloudDeviceInfoList.clear();
        mCloudDeviceInfoList.addAll(DeviceManager.getInstance().getDevices());
        if (needRefresh) {
            needRefresh = false;
            requestData();
        }
    }

    /**
     * The flag takes effect at the next judgeNeedShowEmptyView, after the next full data load or
     * on a later tab change.
     */
    public void setJumpNewFlag(boolean flag) {
        jumpToNew = flag;
    }

    private void updateLayoutFromCloudState() {
        boolean isCloudActive = CloudManager.getInstance().isCloudActive();
        boolean isBvaActive = CloudManager.getInstance().isBvaAlertActive();
        // Starts at now and becomes the earliest service start time, capped at now. With no
        // services, or with only services starting later, it stays now, so an active cloud shows
        // the renewal tip. A service that started yesterday moves it to yesterday, which hides the
        // tip.
        long nextThirty = System.currentTimeMillis();
        for (ServiceInfo info : mOrginCloudOrderInfoList) {
            nextThirty = Math.min(nextThirty, info.getStartTime());
        }
        // The crown shows as purchased when either the cloud service or the alert plan is active.
        mCrownIv.setImageResource((isCloudActive || isBvaActive) ? R.drawable.icon_purchased_crown : R.drawable.icon_no_service_crown);
        // With no active cloud service, the tip reads expired or old-user depending on
        // isCloudServiceExpired, the state reads not purchased, and the usage row hides.
        if (!isCloudActive) {
            mCloudServiceTipsTv.setVisibility(View.VISIBLE);
            mCloudServiceTipsTv.setText(CloudManager.getInstance().isCloudServiceExpired() ? R.string.Purchase_View_Title_Expired : R.string.Cloud_OldUsers_Tips);
            mServiceStateTv.setText(getString(R.string.cloud_Service_state_tips, getString(R.string.cloud_service_state_not_purchased)));
            mCloudServiceUseState.setVisibility(View.GONE);
        } else {
            if (DateUtil.isSameDay(System.currentTimeMillis(), nextThirty)) {
                mCloudServiceTipsTv.setVisibility(View.VISIBLE);
                mCloudServiceTipsTv.setText(R.string.RenewalTime_Tips);
                mCloudServiceUseState.setVisibility(View.GONE);
            } else {
                mCloudServiceTipsTv.setVisibility(View.GONE);
            }
            mServiceStateTv.setText(getString(R.string.cloud_Service_state_tips, getString(R.string.cloud_service_state_purchased)));
        }
        // Always filled in, although initUI makes this line visible only when the alert plan is
        // shown.
        mAlertServiceStateTv.setText(getString(R.string.Cloud_BVA_Smart_Alerts_title) + ": " + getString(isBvaActive ? R.string.cloud_service_state_purchased : R.string.cloud_service_state_not_purchased));
    }

    private void queryInternationalCloudUserOrderInfos() {
        // Loading stays visible until the counter reaches zero in whichever callback finishes
        // last.
        showLoading();
        CloudManager.getInstance().getUserOrderInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<List<ServiceInfo>>() {

                    @Override
                    public void onNext(List<ServiceInfo> serviceInfos) {
                        // The alert list is refilled from CloudManager before the origin and
                        // display lists are rebuilt from the new result.
                        if (userDataSource.showBvaAlertPlan()) {
                            mBvaAlertServiceList.clear();
                            mBvaAlertServiceList.addAll(CloudManager.getInstance().getBvaAlertServices());
                        }
                        mOrginCloudOrderInfoList.clear();
                        mOrginCloudOrderInfoList.addAll(serviceInfos);
                        mCloudOrderInfoList.clear();
                        if (switchToAIAlerts) {
                            for (ServiceInfo info : serviceInfos) {
                                // Keeps only services that support alerts when the screen was
                                // opened for the alert tab.
                                if (info.isSupportBvaAlert()) {
                                    mCloudOrderInfoList.add(info);
                                }
                            }
                        } else {
                            mCloudOrderInfoList.addAll(serviceInfos);
                        }
                        updateLayoutFromCloudState();
                        counter.decrementAndGet();
                        if (counter.get() <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On error, the lists keep their previous contents. A timeout toast shows
                        // and the header is recomputed from CloudManager's state.
                        super.onError(t);
                        getHelper().showToast(R.string.language_network_timeout);
                        updateLayoutFromCloudState();
                        // Counting down here as well means a failed request still lets loading end
                        // and the empty-state views update.
                        counter.decrementAndGet();
                        if (counter.get() <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }
                });
    }

    private void getCloudDeviceInfo() {
        // The device list in the result is not stored here; this request only takes part in the
        // countdown.
        CloudManager.getInstance().getCloudDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> cloudDeviceInfos) {
                        counter.decrementAndGet();
                        if (counter.get() <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        counter.decrementAndGet();
                        if (counter.get() <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }
                });
    }

    private void getAlarmDeviceInfo() {
        // Started only when the alert plan is shown. Like the cloud device request, it only counts
        // down.
        CloudManager.getInstance().getAlarmDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new ResultSubscriber<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> cloudDeviceInfos) {
                        counter.decrementAndGet();
                        if (counter.get() <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        counter.decrementAndGet();
                        if (counter.get() <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }
                });
    }

    /**
     * The counter starts at 3 when showBva is set and at 2 otherwise, matching the number of
     * requests started below while showBvaAlertPlan returns the same value. With the plan, the
     * order, cloud device and alarm device callbacks each decrement it, and the third brings it to
     * 0. DeleteServiceSubscriber also calls this after a deletion.
     */
    public void requestData() {
        counter = new AtomicInteger(showBva ? 3 : 2);
        queryInternationalCloudUserOrderInfos();
        getCloudDeviceInfo();
        if (userDataSource.showBvaAlertPlan()) {
            getAlarmDeviceInfo();
        }
    }

    @Override
    public void onNavigationIconClick(View v) {
        // Goes back through the host activity only while the fragment is attached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

}
