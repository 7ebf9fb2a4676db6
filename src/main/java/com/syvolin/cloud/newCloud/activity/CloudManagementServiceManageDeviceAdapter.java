/*
 * Draws one row per device in the activity's deviceInfoList and turns taps into changes to its
 * mSelectedUidMap. Each bind looks up the device's current order, AI-alert or cloud per isAIAlert,
 * and decides whether another order holds the device. For the two configured accounts that rule
 * depends on whether the order is a face, face-cloud or other order, while other accounts check
 * only the camera order. That decision and the device's features set the overlay, hint, lock
 * label, offline marker and shared marker. The click handler repeats the lock check, enforces the
 * device limit, then has the activity refresh the save state, count and menu.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.DialogCallback;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import cloud.ixdavik.CloudConfig;
import cloud.di.AccountHelper;
import model.CloudOrderInfo;
import datasource.DeviceInfo;

public class CloudManagementServiceManageDeviceAdapter extends BaseRecyclerAdapter {

    /**
     * All data comes from this activity's fields; the adapter keeps no list of its own.
     */
    public final CloudManagementServiceManageActivity activity;

    public CloudManagementServiceManageDeviceAdapter(CloudManagementServiceManageActivity cloudManagementServiceManageActivity, int layoutId) {
        super(layoutId);
        this.activity = cloudManagementServiceManageActivity;
    }

    @Override
    public int getItemCount() {
        return this.activity.deviceInfoList.size();
    }

    @Override
    public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder Holder, int position) {
        // Only grid rows get the background.
        Holder.itemView.setBackgroundResource(this.activity.mCurrentLayoutStyle == CloudManagementServiceManageActivity.LAYOUT_STYLE_LINEAR ? 0 : R.drawable.V7);
        final DeviceInfo deviceInfo = this.activity.deviceInfoList.get(position);
        final ImageView imageView = Holder.getImageView(R.id.Rh);
        (Holder.getImageView(R.id.Lh)).setImageResource(
                deviceInfo == null ? R.drawable.h9 : deviceInfo.getDeviceIconRes());
        Holder.getTextView(R.id.fx).setText(deviceInfo == null ? this.activity.getString(R.string.py1) : deviceInfo.getNickName());
        // The check mark is set from mSelectedUidMap on every bind, so a recycled row never keeps
        // the previous device's state.
        imageView.setSelected(this.activity.mSelectedUidMap.contains(deviceInfo.getUid()));
        // Looked up once per bind and captured by the click listener below, so taps use this
        // result rather than a new lookup.
        final CloudOrderInfo cameraOrder = this.activity.isAIAlert ? CloudManager.getInstance().getDeviceAiAlertOrder(deviceInfo.getUid()) : CloudManager.getInstance().getDeviceCloudOrder(deviceInfo.getUid());
        final TextView textView = (TextView) Holder.getView(R.id.nx);
        // Setting a listener makes Lj clickable, so taps that land on it are taken by it and do
        // not reach the row's listener.
        Holder.getView(R.id.Lj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //设备已有其他订单的服务时不可勾选
        if (AccountHelper.getCurrentAccountId().equals(CloudConfig.INSTANCE.getPrimaryAccount()) || AccountHelper.getCurrentAccountId().equals(CloudConfig.INSTANCE.getSecondaryAccount())) {
            // cannotCheck marks a device held by another order; a device already bound to this
            // order is never locked. Example: on a plain cloud order, a device with an in-service
            // cloud order that is not in the bound set is locked and shows the nx label.
            boolean cannotCheck = false;
            if (this.activity.mCloudOrderInfo.isFaceService()) {
                ServiceInfo serviceInfo = CloudManager.getInstance().getDeviceFaceService(deviceInfo.getUid());
                // For face orders, only an in-service face service locks the device.
                if (this.activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) || serviceInfo == null || !serviceInfo.isInService()) {
                    cannotCheck = false;
                } else {
                    cannotCheck = true;
                }
            } else if (this.activity.mCloudOrderInfo.isFaceCloudService()) {
                ServiceInfo serviceInfo = CloudManager.getInstance().getDeviceFaceService(deviceInfo.getUid());
                // Face-cloud orders lock the device if either its camera order or its face service
                // is in service.
                if (this.activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) || (cameraOrder == null || !cameraOrder.isInService()) && (serviceInfo == null || !serviceInfo.isInService())) {
                    cannotCheck = false;
                } else {
                    cannotCheck = true;
                }
            } else {
                if (this.activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) || cameraOrder == null || !cameraOrder.isInService()) {
                    cannotCheck = false;
                } else {
                    cannotCheck = true;
                }
            }
            // Lj is shown when the row is unusable: the order is a face order and the device lacks
            // face detection, the device has no cloud support, it is a SIM device without 4G
            // cloud, it is locked by another order, or it is battery-only on an all-day order.
            Holder.getView(R.id.Lj).setVisibility((this.activity.mCloudOrderInfo.isFaceService() && !deviceInfo.isSupportFeature(DeviceFeature.faceDetectionSupport) || !deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) || (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && !deviceInfo.isSupport4gCloud()) || cannotCheck || (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) && this.activity.mCloudOrderInfo.isSupportAllDay())) ? View.VISIBLE : View.GONE);
            // Yw is reset first because holders are reused. For the hint text, a face order on a
            // device without face detection takes precedence over missing cloud support.
            Holder.getView(R.id.Yw).setVisibility(View.GONE);
            if (this.activity.mCloudOrderInfo.isFaceService() && !deviceInfo.isSupportFeature(DeviceFeature.faceDetectionSupport)) {
                Holder.getTextView(R.id.Yw).setText("（" + this.activity.getString(R.string.fF0) + "）");
                Holder.getView(R.id.Yw).setVisibility(View.VISIBLE);
            } else if (!deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
                Holder.getTextView(R.id.Yw).setText("（" + this.activity.getString(R.string.vG0) + "）");
                Holder.getView(R.id.Yw).setVisibility(View.VISIBLE);
            }
            // The check mark is disabled for locked devices and for devices without cloud support;
            // battery-only devices on all-day orders stay enabled here, though Lj is shown for
            // them.
            imageView.setEnabled(!cannotCheck && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport));
            textView.setVisibility(cannotCheck ? View.VISIBLE : View.GONE);
        } else {
            // Other accounts ignore face services: only an in-service camera order from another
            // order locks the device.
            boolean cannotCheck = !this.activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && cameraOrder != null && cameraOrder.isInService();
            // Lj stays hidden only when the device has cloud support, is not locked, and is not a
            // battery-only device on an all-day order.
            Holder.getView(R.id.Lj).setVisibility((deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) && !cannotCheck && (!deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) || !this.activity.mCloudOrderInfo.isSupportAllDay())) ? View.GONE : View.VISIBLE);
            Holder.getView(R.id.Yw).setVisibility(View.GONE);
            if (!deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
                Holder.getTextView(R.id.Yw).setText("（" + this.activity.getString(R.string.vG0) + "）");
                Holder.getView(R.id.Yw).setVisibility(View.VISIBLE);
            }
            imageView.setEnabled(!cannotCheck && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport));
            textView.setVisibility(cannotCheck ? View.VISIBLE : View.GONE);
        }
        // The offline marker Rv shows only for offline devices whose lock label is hidden, so a
        // row never shows both.
        if (textView.getVisibility() == View.GONE) {
            if (!deviceInfo.isOnline()) {
                Holder.getView(R.id.Rv).setVisibility(View.VISIBLE);
            } else {
                Holder.getView(R.id.Rv).setVisibility(View.GONE);
            }
        } else {
            Holder.getView(R.id.Rv).setVisibility(View.GONE);
        }
        // For devices the user does not own, Uh is shown and the offline marker is always hidden.
        // The shared marker exists only in the list row (q3), not in the grid cell (p3); a
        // recycled row hides it again for the user's own devices.
        View sharedView = Holder.getView(R.id.Uh);
        if (!deviceInfo.isMyDevice()) {
            if (sharedView != null) {
                sharedView.setVisibility(View.VISIBLE);
            }
            Holder.getView(R.id.Rv).setVisibility(View.GONE);
        } else if (sharedView != null) {
            sharedView.setVisibility(View.GONE);
        }
        Holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock is worked out again at tap time, using the bind-time cameraOrder but a
                // new face-service lookup.
                boolean hasCloudService = cameraOrder != null && cameraOrder.isInService();
                boolean cannotCheck = !activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && hasCloudService;
                if (AccountHelper.getCurrentAccountId().equals(CloudConfig.INSTANCE.getPrimaryAccount()) || AccountHelper.getCurrentAccountId().equals(CloudConfig.INSTANCE.getSecondaryAccount())) {
                    if (activity.mCloudOrderInfo.isFaceService()) {
                        ServiceInfo serviceInfo = CloudManager.getInstance().getDeviceFaceService(deviceInfo.getUid());
                        cannotCheck = !activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && serviceInfo != null && serviceInfo.isInService();
                    } else if (activity.mCloudOrderInfo.isFaceCloudService()) {
                        ServiceInfo serviceInfo = CloudManager.getInstance().getDeviceFaceService(deviceInfo.getUid());
                        cannotCheck = !activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid())
                                && (hasCloudService || (serviceInfo != null && serviceInfo.isInService()));
                    } else {
                        cannotCheck = !activity.mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && hasCloudService;
                    }
                }
                // Taps on devices without cloud support, on locked devices, or on battery-only
                // devices under all-day orders change nothing.
                if (!deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) || cannotCheck || (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) && activity.mCloudOrderInfo.isSupportAllDay())) {
                    return;
                }
                // The mark is flipped first and flipped back if the limit is hit. With a limit of
                // 2 and two devices already chosen, 2 + 1 > 2 undoes the tap and shows the
                // warning.
                imageView.setSelected(!imageView.isSelected());
                if (imageView.isSelected()) {
                    if (activity.mSelectedUidMap.size() + 1 > activity.mCloudOrderInfo.getDeviceMaxCnt()) {
                        imageView.setSelected(!imageView.isSelected());
                        activity.showMaxNumDeviceWarnDialog();
                    } else {
                        activity.mSelectedUidMap.add(deviceInfo.getUid());
                        if (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) && activity.mCloudOrderInfo.isSupportAllDay()) {
                            activity.getHelper().showConfirmDialog(activity.getString(R.string.yE0), activity.getString(R.string.xE0), 0, activity.getString(R.string.Jy1), false, new DialogCallback() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment customViewDialogFragment) {
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment customViewDialogFragment) {
                                }
                            });
                        }
                    }
                } else {
                    // Unchecking can never exceed the limit, so the uid is simply removed.
                    activity.mSelectedUidMap.remove(deviceInfo.getUid());
                }
                // Refreshes, in this order, the save view's enabled state, the count title, and
                // the menu and save visibility from the new selection.
                activity.updateSaveStatus();
                activity.updateSelectedNumTitle();
                activity.checkSelectedChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates q3 in list mode and p3 in grid mode; because the activity sets the adapter
        // again when the style changes, new holders pick up the new layout.
        return new BaseRecyclerAdapter.AntsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.activity.mCurrentLayoutStyle == CloudManagementServiceManageActivity.LAYOUT_STYLE_LINEAR ? R.layout.q3 : R.layout.p3, viewGroup, false));
    }
}
