/*
 * Lets the user choose which of their devices are bound to one cloud, AI-alert or face order,
 * passed in the "chooseOrder" extra, and saves that choice to the server. onCreate reads the
 * order, records the uids already bound to it, and builds the header, the device list and the
 * remaining-time ring. onResume rebuilds the selection from CloudManager's per-device orders. The
 * adapter shares this activity's fields: it reads deviceInfoList, the layout style and the bound
 * uids, and changes mSelectedUidMap on taps. Saving goes through a confirm dialog and a server
 * update, then posts events and rebuilds the selection again.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.CustomViewDialogFragment;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.view.GridSpacingItemDecoration;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import cloud.landerix.ServiceRefreshEvent;
import cloud.landerix.TokenHolder;
import cloud.ixdavik.CloudConfig;
import cloud.di.AccountHelper;
import cloud.di.ActivityInjector;
import model.CloudOrderInfo;
import datasource.DeviceInfo;
import subscriber.ResultSubscriber;
import device.DeviceManager;
import rxbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@Route(path = "/cloud/manage")
public class CloudManagementServiceManageActivity extends SimpleBarRootActivity {

    /**
     * The order being managed, read from the intent in onCreate; the code here and in the adapter
     * dereferences it directly, so the extra must be present.
     */
    ServiceInfo mCloudOrderInfo;
    private TextView mSelectNumTitleTv;

    private TextView tvSave;

    private RecyclerView mRecyclerView;

    //当前列表展示形式
    int mCurrentLayoutStyle = LAYOUT_STYLE_LINEAR;

    /**
     * Kept so that the spacing added when entering grid mode can be removed again when returning
     * to list mode.
     */
    private GridSpacingItemDecoration mItemDecoration;


    /**
     * Snapshot of DeviceManager's devices taken in initUI; the adapter's item count and rows come
     * from it, and initCameraList walks it to rebuild the selection.
     */
    List<DeviceInfo> deviceInfoList = new ArrayList<>();

    //当前选中的云服务设备列表
    protected Set<String> mSelectedUidMap = new HashSet<>();

    //上次选中的云服务设备列表
    private Set<String> mLastSelectedUidMap = new HashSet<>();

    //当前订单已绑定的设备列表
    Set<String> mCurrentOrderUidDevicesList = new HashSet<>();

    /**
     * Chooses AI-alert orders instead of cloud orders wherever a device's current order is looked
     * up, both here and in the adapter; comes from the INTENT_KEY_AI_ALERT extra and defaults to
     * false.
     */
    boolean isAIAlert = false;

    /**
     * Filled by ActivityInjector in onCreate and used only in requestData to send the new device
     * list.
     */
    @Inject
    CloudService cloudService;

    /**
     * Also read by the adapter to choose the row layout and the row background.
     */
    public static final int LAYOUT_STYLE_LINEAR = 1;//list

    public static final int LAYOUT_STYLE_GRID = 2;//grid

    /**
     * A click on Wh toggles between list and grid. A click on the save view opens a confirmation,
     * except when both the current and previous selections are empty.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.Wh) {
            changeLayoutStyle();
        } else if (v.getId() == R.id.Gx) { //点击保存
            if (mSelectedUidMap.isEmpty() && mLastSelectedUidMap.isEmpty()) return;
            showSaveWarnDialog();
        }
    }

    /**
     * 变更列表展示形式
     */
    private void changeLayoutStyle() {
        // Moves the highlight between cp and dp and installs a new layout manager; vertical
        // scrolling is turned off in both modes.
        GridLayoutManager gridLayoutManager;
        LinearLayoutManager linearLayoutManager;
        if (mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR) {
            findView(R.id.dp).setBackgroundResource(0);
            findView(R.id.cp).setBackgroundResource(R.drawable.V7);
            mCurrentLayoutStyle = LAYOUT_STYLE_GRID;
            gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Grid mode uses three columns spaced 10dip apart, converted to pixels for the screen
            // density.
            mItemDecoration = new GridSpacingItemDecoration(3,
                    DensityUtil.dip2px(10.0F, this), false);
            mRecyclerView.addItemDecoration(mItemDecoration);

        } else {
            findView(R.id.cp).setBackgroundResource(0);
            findView(R.id.dp).setBackgroundResource(R.drawable.V7);
            mCurrentLayoutStyle = LAYOUT_STYLE_LINEAR;
            linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // Removes the decoration saved on entering grid mode, so list rows get no grid
            // spacing.
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }
        // Setting the adapter again drops the recycled holders, so onCreateViewHolder inflates new
        // rows with the layout for the current style.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.E2);
        setTitle(R.string.aC0);
        // Fills cloudService before the user can reach requestData.
        ActivityInjector.getComponent().inject(this);
        mCloudOrderInfo = (ServiceInfo) getIntent().getSerializableExtra("chooseOrder");
        isAIAlert = getIntent().getBooleanExtra("INTENT_KEY_AI_ALERT", false);
        // The order's uid list becomes the set of devices already bound to it; the adapter lets
        // those devices stay checkable.
        updateManagerDetailList(mCloudOrderInfo.getUidList());
        // Must run before onResume's initCameraList, which reads deviceInfoList and enables
        // tvSave, both set up here.
        initUI();
        fillCloudProgress();
    }

    //更新该订单拥有的设备列表
    private void updateManagerDetailList(Collection<String> uidList) {
        mCurrentOrderUidDevicesList.clear();
        if (uidList != null) {
            mCurrentOrderUidDevicesList.addAll(uidList);
        }
    }

    @Override
    public void onMenuItemClick(View rightItemView) {
        super.onMenuItemClick(rightItemView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds both selection sets from CloudManager on every resume, which discards unsaved
        // taps, and then shows the new count.
        initCameraList();
        updateSelectedNumTitle();
    }

    /**
     * Shows the share of the order's time still left as a percent in the ring and in the Fx label.
     * Example: start 0, end 1000 and now 250 give 100 * 750 / 1000 = 75, shown as "75%". With now
     * 995 the division gives 0, but time still remains, so the value becomes 1 and shows "1%". An
     * order that is not in service, has a zero-length period or has already ended shows "0%".
     */
    private void fillCloudProgress() {
        long used;
        long leftPercent;
        if (mCloudOrderInfo.isInService() && (mCloudOrderInfo.getEndTime() - mCloudOrderInfo.getStartTime()) != 0) {
            // Multiplying by 100 before dividing keeps whole percents; the integer result
            // truncates toward zero.
            leftPercent = 100 * (mCloudOrderInfo.getEndTime() - System.currentTimeMillis()) / (mCloudOrderInfo.getEndTime() - mCloudOrderInfo.getStartTime());
            if (leftPercent == 0 && mCloudOrderInfo.getEndTime() - System.currentTimeMillis() > 0) {
                leftPercent = 1;
            }
            used = leftPercent;
        } else {
            used = 0;
        }

        StringBuilder sBuilder = new StringBuilder();
        if (used > 1) {
            sBuilder.append(Long.valueOf(used).intValue());
        } else if (used > 0) {
            BigDecimal b = new BigDecimal(used);
            sBuilder.append(b.setScale(1, BigDecimal.ROUND_DOWN).longValue());
        } else {
            sBuilder.append("0");
            used = 0;
        }
        sBuilder.append("%");
        RoundProgressBar progressBar = (RoundProgressBar) findView(R.id.sp);
        // Fifteen percent or less left, including every 0% case, colours both the ring and the
        // text I4; anything higher uses S4.
        if (used <= 15) {
            progressBar.setCircleProgressColor(getResources().getColor(R.color.I4));
            ((TextView) findView(R.id.Fx)).setTextColor(
                    getResources().getColor(R.color.I4));
        } else {
            progressBar.setCircleProgressColor(getResources().getColor(R.color.S4));
            ((TextView) findView(R.id.Fx)).setTextColor(
                    getResources().getColor(R.color.S4));
        }

        progressBar.setProgress(Long.valueOf(used).intValue());
        SpannableString spannableString = new SpannableString(sBuilder.toString());
        // 设置"%"的文字大小，第二个参数为 true 时大小单位为 dip
        spannableString.setSpan(new AbsoluteSizeSpan(8, true), spannableString.length() - 1,
                spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findView(R.id.Fx)).setText(spannableString);
    }

    private void initUI() {
        // BVA alert orders show tQ for a service cycle of 12 and sQ otherwise; all other orders
        // use getCloudServiceTypeNoTime.
        if (mCloudOrderInfo.isBvaAlertService()) {
            ((TextView) findView(R.id.kx))
                    .setText(mCloudOrderInfo.getServiceCycle() == 12 ? R.string.tQ : R.string.sQ);
        } else {
            ((TextView) findView(R.id.kx))
                    .setText(getCloudServiceTypeNoTime(this, mCloudOrderInfo.getSubtype()));
        }
        ((TextView) findView(R.id.ux))
                .setText(getString(R.string.FA0, DateUtil.formatDateTimeEnglish(mCloudOrderInfo.getEndTime())));
        mSelectNumTitleTv = findView(R.id.Nx);
        tvSave = findView(R.id.Gx);
        findView(R.id.Wh).setOnClickListener(this);
        tvSave.setOnClickListener(this);
        mRecyclerView = findView(R.id.Pn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        deviceInfoList.clear();
        deviceInfoList.addAll(DeviceManager.getInstance().getDeviceList());
        mRecyclerView.setAdapter(mAdapter);
        // The dv notice appears only for all-day orders that have at least one battery-only
        // device; nothing here hides it again.
        boolean hasBatteryOnlyDevice = false;
        if (mCloudOrderInfo.isSupportAllDay()) {
            for (DeviceInfo deviceInfo : deviceInfoList) {
                if (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
                    hasBatteryOnlyDevice = true;
                    break;
                }
            }
            if (hasBatteryOnlyDevice) {
                findView(R.id.dv).setVisibility(View.VISIBLE);
            }
        }
        // Hw is hidden when the current account equals either configured account. The same
        // two-account test decides, in initCameraList and in the adapter, whether face services
        // count.
        if (CloudConfig.INSTANCE.getPrimaryAccount().equals(AccountHelper.
                getCurrentAccountId()) || AccountHelper.getCurrentAccountId().equals(CloudConfig.INSTANCE.getSecondaryAccount())) {
            findView(R.id.Hw).setVisibility(View.GONE);
        }
    }

    /**
     * Called by the adapter after each tap. It clears the menu and makes tvSave visible once the
     * selection differs from the baseline; it does not hide tvSave when the two match again.
     */
    final void checkSelectedChanged() {
        removeAllMenu();
        if (!mSelectedUidMap.equals(mLastSelectedUidMap)) {
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新已选择多少个设备了
     */
    final void updateSelectedNumTitle() {
        // Orders without a device limit show ZD0. Others show YD0 filled with the selected count
        // and the limit, for example 2 and 4.
        if (mCloudOrderInfo.isNoDeviceMaxLimit()) {
            mSelectNumTitleTv.setText(getString(R.string.ZD0));
        } else {
            String numStr = getString(R.string.YD0, mSelectedUidMap.size(), mCloudOrderInfo.getDeviceMaxCnt());
            mSelectNumTitleTv.setText(numStr);
        }
    }

    /**
     * 获取云服务类型不带时间的String
     *
     * @param context     上下文
     * @param serviceType 类型
     * @return 返回服务类型 String
     */
    public String getCloudServiceTypeNoTime(Context context, int serviceType) {
        // Face and face-cloud orders get fixed labels. Any other case, including a null order,
        // yields the type number, a dash and rG0; for example, type 3 gives "3-" followed by rG0's
        // text.
        if (mCloudOrderInfo != null) {
            if (mCloudOrderInfo.isFaceService()) {
                return context.getString(R.string.zC0);
            } else if (mCloudOrderInfo.isFaceCloudService()) {
                return context.getString(R.string.AC0);
            }

            StringBuffer sb = new StringBuffer();
            sb.append(serviceType);
            sb.append("-");
            sb.append(context.getString(R.string.rG0));
            return sb.toString();
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(serviceType);
            sb.append("-");
            sb.append(context.getString(R.string.rG0));
            return sb.toString();
        }
    }

    /**
     * Sets the current and previous selections to the same set, so updateSaveStatus ends with the
     * save view disabled.
     */
    private void initCameraList() {
        mSelectedUidMap.clear();
        mLastSelectedUidMap.clear();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            CloudOrderInfo deviceCurrentOrder;
            if (isAIAlert) {
                deviceCurrentOrder = CloudManager.getInstance().getDeviceAiAlertOrder(deviceInfo.getUid());
            } else {
                deviceCurrentOrder = CloudManager.getInstance().getDeviceCloudOrder(deviceInfo.getUid());
            }
            // A device counts as selected when its current order, AI-alert or cloud per isAIAlert,
            // carries this order's business code and is in service.
            if (deviceCurrentOrder != null
                    && mCloudOrderInfo.getBusinessOrderCode().equals(deviceCurrentOrder.businessOrderCode())
                    && deviceCurrentOrder.isInService()) {//如果是该订单的服务，直接添加到选中列表里
                mSelectedUidMap.add(deviceInfo.getUid());
                mLastSelectedUidMap.add(deviceInfo.getUid());
            }
            // For the two configured accounts, a device with an in-service face service is also
            // selected, whichever order that service belongs to.
            if (AccountHelper.getCurrentAccountId().equals(CloudConfig.INSTANCE.getPrimaryAccount()) ||
                    AccountHelper.getCurrentAccountId().equals(CloudConfig.INSTANCE.getSecondaryAccount())) {
                ServiceInfo serviceInfo = (CloudManager.getInstance().getDeviceFaceService(deviceInfo.getUid()));
                if (serviceInfo != null && serviceInfo.isInService()) {
                    mSelectedUidMap.add(deviceInfo.getUid());
                    mLastSelectedUidMap.add(deviceInfo.getUid());
                }
            }
        }
        // Redraws every row so that the check marks follow the rebuilt set.
        mAdapter.notifyDataSetChanged();
        updateSaveStatus();
    }


    //适配器
    BaseRecyclerAdapter mAdapter = new CloudManagementServiceManageDeviceAdapter(this, R.layout.q3);

    /**
     * 异步合并数据
     */
    private ObservableSource combineCloudData(String businessOrderCode) {
        //只保留第二个请求的结果
        return Observable
                .zip(CloudManager.getInstance().fetchServiceInfoList(),
                        isAIAlert ? CloudManager.getInstance().fetchDeviceAiAlertOrders() : CloudManager.getInstance().fetchDeviceCloudOrders()
                        , new CloudManagementListMerger());
    }

    /** Of the plans and the per-device orders fetched together, only the orders are kept. */
    static Object pickSecond(List serviceInfoList, List orderList) {
        return orderList;
    }

    /** Once the server saved the devices, reloads the plans and the per-device orders. */
    static ObservableSource fetchCloudData(CloudManagementServiceManageActivity activity, String result) {
        return activity.combineCloudData(result);
    }

    /**
     * Sends the selected uids as one comma-joined string bound to this order; for example {a, b}
     * becomes "a,b" and an empty set becomes "". Results arrive on the main thread, and the
     * subscription ends with the screen's scope.
     */
    private void requestData() {
        showLoading();
        final StringBuilder mUidList = new StringBuilder();
        for (String uid : mSelectedUidMap) {
            mUidList.append(uid).append(",");
        }
        // Drops the trailing comma left by the loop; skipped for an empty set, so nothing is
        // deleted.
        if (mUidList.length() > 0) mUidList.deleteCharAt(mUidList.length() - 1);

        ((ObservableSubscribeProxy<Object>) cloudService.updateOrderDevices(mCloudOrderInfo.getBusinessOrderCode(),
                mUidList.toString(), true)
                .flatMap(new CloudManagementStringMapper(this)).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))).subscribe(new ResultSubscriber<Object>() {
            @Override
            public void onError(@androidx.annotation.NonNull Throwable e) {
                // On failure, loading ends and a toast is shown; both selection sets stay as they
                // were, so the user can try again.
                super.onError(e);
                dismissLoading();
                getHelper().showToast(R.string.pG0);
            }

            @Override
            public void onNext(Object data) {
                setResult(RESULT_OK);
                // The saved selection becomes the order's bound set, which the adapter then treats
                // as belonging to this order.
                updateManagerDetailList(mSelectedUidMap);
                // Picks the lx toast instead of qG0 when the order is AI-alert or BVA-capable and
                // any selected device supports cloud AI.
                boolean hasOrderSupportAi = false;
                // Each selected device that DeviceManager knows is asked to sync from the server;
                // unknown uids are skipped.
                for (String uid : mSelectedUidMap) { //触发设备同步
                    DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(uid);
                    if (deviceInfo != null) {
                        if (deviceInfo.cloudAISupport()) {
                            hasOrderSupportAi = true;
                        }
                        deviceInfo.triggerCameraSyncFromServer();

                    }
                }
                //保存成功，提示用户
                if ((isAIAlert || mCloudOrderInfo.isSupportBvaAlert()) && hasOrderSupportAi) {
                    getHelper().showToast(R.string.lx);
                } else {
                    getHelper().showToast(R.string.qG0);
                }

                // The union of the new and previous selections covers both added and removed
                // devices. It is joined with a trailing comma, for example "a,b,", and posted in a
                // TokenHolder.
                Set<String> uids = new HashSet<>();
                uids.addAll(mSelectedUidMap);
                uids.addAll(mLastSelectedUidMap);

                StringBuilder uidsBuilder = new StringBuilder();
                for (String uid : uids) {
                    uidsBuilder.append(uid).append(",");
                }

                EventBus.getInstance().post(new TokenHolder(uidsBuilder.toString()));
                EventBus.getInstance().post(new ServiceRefreshEvent());
                // The selection is rebuilt from CloudManager, so the check marks show what
                // CloudManager then reports, not only the local choice.
                initCameraList();
                removeAllMenu();
                // Only dismisses the loading shown at the start of requestData.
                requestSuccess();

            }
        });
    }

    final void showMaxNumDeviceWarnDialog() {
        getHelper().showWarnDialog(R.string.xr0);
    }

    /**
     * The dialog dismisses itself on either button; only the right button sends the request.
     */
    private void showSaveWarnDialog() {
        CustomViewDialogFragment
                .newInstance().setContentViewRes(R.layout.W2).setDismissDialog(true)
                .setLeftBtnId(R.id.L8)
                .setRightBtnId(R.id.M8)
                .setDialogClickListener(new CustomViewDialogFragment.DialogClickListener() {
                    @Override
                    public void onLeftClick(DialogFragment dialog) {

                    }

                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        requestData();
                    }
                }).show(getSupportFragmentManager());
    }

    public void requestSuccess() {
        dismissLoading();
    }

    /**
     * Equal sizes plus containsAll means equal sets, so the save view is enabled only when the
     * selection differs from the baseline. For example, baseline {a} and selection {b} enable it.
     */
    public void updateSaveStatus() {
        tvSave.setEnabled(!(mSelectedUidMap.size() == mLastSelectedUidMap.size() && mSelectedUidMap.containsAll(mLastSelectedUidMap)));
    }


}
