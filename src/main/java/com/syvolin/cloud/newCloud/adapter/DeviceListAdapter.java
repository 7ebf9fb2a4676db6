/*
 * Shows each DeviceInfo in the given list as one row of the layout passed in, with the device
 * nickname in fx and its icon resource in Lh; the list is held by reference and its size is the
 * row count.
 */
package com.syvolin.cloud.newCloud.adapter;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.cloud.R;
import datasource.DeviceInfo;

import java.util.List;

public class DeviceListAdapter extends BaseRecyclerAdapter {

    private final List<DeviceInfo> devices;
    private final CloudManagementServiceAdapter adapter;

    public DeviceListAdapter(CloudManagementServiceAdapter adapter, int layoutId, List<DeviceInfo> deviceList) {
        super(layoutId);
        this.adapter = adapter;
        this.devices = deviceList;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, int pos) {
        DeviceInfo info = devices.get(pos);
        String nickName = info.getNickName();
        holder.getTextView(R.id.fx).setText(nickName);
        holder.getImageView(R.id.Lh).setImageResource(info.getDeviceIconRes());
    }

}
