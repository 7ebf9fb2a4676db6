package com.syvolin.cloud.newCloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.databinding.ClActivityConfirmServiceBinding;
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.uber.autodispose.AutoDispose;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Logger;

/**
 * Confirms a charge card's service for one camera. Opened by ChargeCodeActivity and
 * ChargeCodeSnActivity with the card ("cschargeinfo") and, from a camera's page, that camera
 * ("uid"), which is then picked already. The user picks a camera in the list, taps confirm, checks
 * the camera in the confirm step and confirms again; only then is the card redeemed on the server.
 */
@Route(path = "/system/charge_code_confirm")
public class ChargeCodeConfirmActivity extends SimpleBarRootActivity {

    private static final String TAG = "ChargeCodeConfirm";

    ClActivityConfirmServiceBinding binding;
    ChargeCardInfo chargeCardInfo;
    /** The account's cameras, in list order. */
    final List<CloudDeviceInfo> devices = new ArrayList<>();
    final ChargeCodeDeviceAdapter adapter = new ChargeCodeDeviceAdapter(this);
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClActivityConfirmServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.Az0));
        chargeCardInfo = (ChargeCardInfo) getIntent().getSerializableExtra("cschargeinfo");
        uid = getIntent().getStringExtra("uid");
        if (chargeCardInfo == null) {
            finish();
            return;
        }
        binding.tvServiceName.setText(getString(R.string.charge_code_service_days, chargeCardInfo.serviceCycle));
        binding.tvServiceTime.setText(getString(R.string.charge_code_redeem_before,
                DateFormat.getDateInstance().format(new Date(chargeCardInfo.expireTime))));
        binding.rlConfirm.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.tvConfirm.setEnabled(false);
        binding.tvConfirm.setOnClickListener(new ChargeCodeConfirmClickListener(this));
        loadDevices();
    }

    private void loadDevices() {
        showLoading();
        CloudManager.getInstance().getCloudDeviceList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(list -> {
                    dismissLoading();
                    devices.clear();
                    devices.addAll(list);
                    // The camera the card was opened for is picked already.
                    for (int i = 0; i < devices.size(); i++) {
                        if (!TextUtils.isEmpty(uid) && uid.equals(devices.get(i).getUid())) {
                            adapter.selected = i;
                            binding.tvConfirm.setEnabled(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, t -> {
                    dismissLoading();
                    Logger.error(TAG, "device list: " + t);
                    getHelper().showMessage(R.string.y31);
                });
    }

    /** Confirm tapped: shows the confirm step for the picked camera. */
    public static void onConfirmViewClick(ChargeCodeConfirmActivity activity, View view) {
        int position = activity.adapter.selected;
        if (position < 0 || position >= activity.devices.size()) {
            return;
        }
        CloudDeviceInfo device = activity.devices.get(position);
        activity.binding.tvServiceDevice.setText(deviceName(device));
        activity.binding.tvSelectConfirm.setOnClickListener(
                new ChargeCodeConfirmPositionClickListener(activity, position, device.getUid()));
        activity.binding.rlConfirm.setVisibility(View.VISIBLE);
    }

    /** The confirm step confirmed for the camera {@code code} at {@code position}: redeems the card for it. */
    public static void onPositionClick(ChargeCodeConfirmActivity activity, int position, String code, View view) {
        Logger.info(TAG, "redeem " + activity.chargeCardInfo.code + " for " + code + " (" + position + ")");
        activity.showLoading();
        CloudManager.getInstance().redeemChargeCard(activity.chargeCardInfo.code, code)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(activity.getScopeProvider()))
                .subscribe(result -> {
                    activity.runOnUiThread(new ChargeCodeConfirmDismissRunnable(activity));
                    activity.runOnUiThread(new ChargeCodeConfirmRunnable(activity));
                }, t -> {
                    activity.runOnUiThread(new ChargeCodeConfirmDismissRunnable(activity));
                    // The server's refusals read as on the code entry screen.
                    int code2 = t instanceof RetrofitUtil.APIException ? ((RetrofitUtil.APIException) t).code : 0;
                    if (code2 == 60044) {
                        activity.getHelper().showMessage(R.string.uz0);
                    } else if (code2 == 60009) {
                        activity.getHelper().showMessage(R.string.vz0);
                    } else if (code2 == 60407) {
                        activity.getHelper().showMessage(R.string.yz0);
                    } else if (code2 == 60406) {
                        activity.getHelper().showMessage(R.string.tz0);
                    } else {
                        activity.getHelper().showMessage(R.string.y31);
                    }
                });
    }

    /** The card was redeemed: says so and closes with RESULT_OK. */
    public static void runConfirm(ChargeCodeConfirmActivity activity) {
        activity.getHelper().showMessage(R.string.charge_code_redeemed);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** The request ended: loading and the confirm step go away. */
    public static void runDismiss(ChargeCodeConfirmActivity activity) {
        activity.dismissLoading();
        activity.binding.rlConfirm.setVisibility(View.GONE);
    }

    static String deviceName(CloudDeviceInfo device) {
        return TextUtils.isEmpty(device.getNickName()) ? device.getUid() : device.getNickName();
    }
}
