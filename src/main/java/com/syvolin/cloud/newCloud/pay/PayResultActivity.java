/*
 * Loads the account's orders and cloud cameras together, finds the order matching the code it was
 * started with, and lists every camera with those the order already covers selected. Taps change
 * selection states in deviceItems, and each refresh hands the adapter that list with
 * selectedPosition and the mode. Confirming sends the selected uids to the server; on success the
 * management hub opens and this screen closes, on failure a toast shows and the selection stays.
 * Skip only finishes the screen.
 */
package com.syvolin.cloud.newCloud.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.databinding.ClActivityPayResultBinding;
import com.syvolin.cloud.databinding.LayoutPayResultPopBinding;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.adapter.PayResultDeviceListAdapter;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;

import cloud.di.ActivityInjector;
import datasource.UserDataSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;
import payresult.DeviceItem;

/**
 * After a plan is paid, the user picks the cameras it covers (as many as the plan allows) and the
 * server binds them to the order. Started with the order code ("orderCode"); a plan for one
 * camera picks one, a plan for several toggles each up to the plan's cap.
 */
public class PayResultActivity extends SimpleBarRootActivity {

    private static final String TAG = "PayResultActivity";
    public static final String ORDER_CODE = "orderCode";

    /**
     * Package-private so PayResultActivityInjector can set them; the inject call in onCreate has
     * to come before loadOrderAndDevices uses cloudService.
     */
    CloudService cloudService;
    UserDataSource userDataSource;

    private LayoutPayResultPopBinding popBinding;
    private PayResultDeviceListAdapter adapter;
    private final List<DeviceItem> deviceItems = new ArrayList<>();
    private String orderCode;
    private ServiceInfo order;
    private boolean multiSelect;
    /**
     * Index of the chosen camera in single-choice mode; -1 when none is chosen.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInjector.getComponent().inject(this);
        ClActivityPayResultBinding binding = ClActivityPayResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Inflated with attachToRoot true, so the pop layout is added into the activity's root
        // view.
        popBinding = LayoutPayResultPopBinding.inflate(getLayoutInflater(), binding.getRoot(), true);
        orderCode = getIntent().getStringExtra(ORDER_CODE);

        adapter = new PayResultDeviceListAdapter(this);
        adapter.setOnItemClickListener(this::onDeviceClick);
        popBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        popBinding.recyclerView.setAdapter(adapter);
        popBinding.tvStartService.setOnClickListener(v -> bindSelectedDevices());
        popBinding.tvSkip.setOnClickListener(v -> finish());
        loadOrderAndDevices();
    }

    private void loadOrderAndDevices() {
        showLoading();
        // zip waits for one emission from each request; if either fails, the error handler shows
        // the empty layout, and a false from showDevices still just dismisses loading.
        Observable.zip(cloudService.getOrders(), cloudService.getDevices(CloudService.KIND_CLOUD), this::showDevices)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(shown -> dismissLoading(), e -> {
                    dismissLoading();
                    Logger.error(TAG, "load order " + orderCode + " failed " + e);
                    showNoDevices();
                });
    }

    /** Finds the paid order and lists the account's cameras, the ones it covers already chosen. */
    private boolean showDevices(List<ServiceInfo> orders, List<CloudDeviceInfo> devices) {
        order = null;
        for (ServiceInfo info : orders) {
            // The loop does not break, so when several orders match, the last one wins; either the
            // order code or the business order code may match.
            if (TextUtils.equals(orderCode, info.getOrderCode()) || TextUtils.equals(orderCode, info.getBusinessOrderCode())) {
                order = info;
            }
        }
        deviceItems.clear();
        // No matching order, or no cameras, leaves the empty layout shown.
        if (order == null || devices.isEmpty()) {
            runOnUiThread(this::showNoDevices);
            return false;
        }
        // A null uid list is treated as no camera covered yet.
        List<String> covered = order.getUidList() == null ? new ArrayList<>() : order.getUidList();
        for (CloudDeviceInfo device : devices) {
            DeviceItem item = new DeviceItem(device.getUid(), device.getNickName(), R.drawable.device_camera);
            item.setSelectState(covered.contains(device.getUid()) ? 1 : 0);
            deviceItems.add(item);
        }
        // A cap of 2 or more allows toggling; a cap of 1 or 0 means single choice.
        multiSelect = order.getDeviceMaxCnt() > 1;
        selectedPosition = -1;
        if (!multiSelect) {
            // If the order already covers several cameras, the last selected index is taken.
            for (int i = 0; i < deviceItems.size(); i++) {
                if (deviceItems.get(i).isSelected()) {
                    selectedPosition = i;
                }
            }
        }
        // The zip function runs on the thread of whichever request finishes last, so view changes
        // are posted to the main thread.
        runOnUiThread(() -> {
            popBinding.layoutPayHasData.setVisibility(View.VISIBLE);
            popBinding.layoutPayNotData.setVisibility(View.GONE);
            refreshList();
        });
        return true;
    }

    private void showNoDevices() {
        popBinding.layoutPayHasData.setVisibility(View.GONE);
        popBinding.layoutPayNotData.setVisibility(View.VISIBLE);
    }

    private void refreshList() {
        adapter.setDatas(deviceItems, selectedPosition, multiSelect);
        adapter.notifyDataSetChanged();
    }

    /** Single plan: the tapped camera replaces the chosen one. Several: toggles, up to the cap. */
    void onDeviceClick(int position) {
        DeviceItem item = deviceItems.get(position);
        if (multiSelect) {
            if (item.isSelected()) {
                item.setSelectState(0);
            } else if (selectedUids().size() < order.getDeviceMaxCnt()) {
                item.setSelectState(1);
            }
        } else {
            // Clears every other camera, including ones the order covered when the list loaded.
            for (DeviceItem other : deviceItems) {
                other.setSelectState(0);
            }
            item.setSelectState(1);
            selectedPosition = position;
        }
        refreshList();
    }

    /**
     * Uids come in list order, which is the order the server returned the cameras.
     */
    List<String> selectedUids() {
        List<String> uids = new ArrayList<>();
        for (DeviceItem item : deviceItems) {
            if (item.isSelected()) {
                uids.add(item.getUid());
            }
        }
        return uids;
    }

    /** The server binds the chosen cameras to the order; then the hub opens on the new plan. */
    void bindSelectedDevices() {
        List<String> uids = selectedUids();
        // Nothing selected, or no order found: nothing is sent and no message is shown.
        if (order == null || uids.isEmpty()) {
            return;
        }
        showLoading();
        // Binding uses the order's business code, whatever code matched; uids A and B go as "A,B".
        cloudService.updateOrderDevices(order.getBusinessOrderCode(), TextUtils.join(",", uids), true)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(result -> {
                    dismissLoading();
                    Intent intent = new Intent(this, CloudManagementActivity.class);
                    // If the hub is already in the task, the activities above it are closed rather
                    // than a second hub being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("NEW_PAYMENT", true);
                    startActivity(intent);
                    finish();
                }, e -> {
                    dismissLoading();
                    Logger.error(TAG, "bind devices to " + orderCode + " failed " + e);
                    // The selection is kept, so the user can tap start again.
                    getHelper().showToast(R.string.y31);
                });
    }
}
