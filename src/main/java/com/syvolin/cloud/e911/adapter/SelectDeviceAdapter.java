/*
 * Feeds a RecyclerView that lists devices in two sections: unlinked devices that can be ticked,
 * then linked devices shown dimmed with a state line and no check mark. Both lists come from
 * setters, and each entry's uid is resolved through the DeviceDataSource at bind time for its icon
 * and nickname. Selection lives in the AddressDeviceInfo objects themselves. allSelected mirrors
 * that selection to drive the header's select-all toggle, and each change calls
 * notifyDataSetChanged to redraw every row.
 */
package com.syvolin.cloud.e911.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.cloud.R;
import com.syvolin.cloud.e911.bean.AddressDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import logging.Logger;

public class SelectDeviceAdapter extends BaseRecyclerAdapter {
    /**
     * getItemViewType assigns VIEW_DEVICE_ABLE to the tickable unlinked rows and
     * VIEW_DEVICE_UNABLE to the linked rows.
     */
    public final static int VIEW_DEVICE_ABLE = 0;
    public final static int VIEW_DEVICE_UNABLE = 1;
    public final static int VIEW_HEAD1 = 2;
    public final static int VIEW_HEAD2 = 3;
    private List<AddressDeviceInfo> linkedDeviceList = new ArrayList<>();
    /**
     * Unlinked entries are map entries; the adapter reads and toggles their AddressDeviceInfo
     * values.
     */
    private List<Map.Entry<String, AddressDeviceInfo>> unlinkedDeviceList = new ArrayList<>();
    private DeviceDataSource deviceDataSource;
    // true unless every unlinked device is selected; the header click then selects all
    private boolean allSelected = true;

    /**
     * Device rows of both types come from super.onCreateViewHolder, which is built around
     * R.layout.A3. The two headers are inflated in onCreateViewHolder instead.
     */
    public SelectDeviceAdapter(DeviceDataSource deviceDataSource) {
        super(R.layout.A3);
        this.deviceDataSource = deviceDataSource;
    }

    @Override
    public int getItemCount() {
        // The two extra slots are the headers. With 3 unlinked and 2 linked devices the count is
        // 7; with both lists empty it is still 2.
        return (unlinkedDeviceList.size() + linkedDeviceList.size() + 2);
    }

    // Layout: header, unlinked devices, second header, linked devices
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEAD1;
        } else if (position == unlinkedDeviceList.size() + 1) {
            return VIEW_HEAD2;
        } else if (position > unlinkedDeviceList.size() + 1) {
            return VIEW_DEVICE_UNABLE;
        } else {
            return VIEW_DEVICE_ABLE;
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see the selected flags this adapter
     * toggles.
     */
    public List<Map.Entry<String, AddressDeviceInfo>> getUnlinkedDeviceList() {
        return unlinkedDeviceList;
    }

    /**
     * Recomputes allSelected so the header label matches the new entries' flags. It does not
     * trigger a refresh itself.
     */
    public void setUnlinkedDeviceList(List<Map.Entry<String, AddressDeviceInfo>> unlinkedDeviceList) {
        this.unlinkedDeviceList = unlinkedDeviceList;
        checkAllSelect();
    }

    /**
     * Leaves allSelected alone because linked rows are never tickable here. No refresh is
     * triggered.
     */
    public void setLinkedDeviceList(List<AddressDeviceInfo> linkedDeviceList) {
        this.linkedDeviceList = linkedDeviceList;
    }

    /**
     * Writes the opposite of allSelected to every unlinked entry. The header listener flips the
     * flag first: a true flag (some entry unticked) becomes false, so every entry is set selected.
     */
    private void checkAll() {
        for (Map.Entry entry : unlinkedDeviceList) {
            ((AddressDeviceInfo) entry.getValue()).setSelected(!allSelected);
        }
    }

    /**
     * allSelected becomes true as soon as one unticked entry is found. For example, flags [true,
     * false, true] give true, and [true, true] give false.
     */
    private void checkAllSelect() {
        allSelected = false;
        for (Map.Entry entry : unlinkedDeviceList) {
            if (!((AddressDeviceInfo) entry.getValue()).getSelected()) {
                allSelected = true;
                break;
            }
        }
        // An empty list leaves the flag false after the loop, so it is forced back to true, which
        // the header shows with the toggle disabled.
        if (unlinkedDeviceList.size() == 0) {
            allSelected = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEAD1) {
            return new BaseRecyclerAdapter.AntsViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.y3, parent, false));
        } else if (viewType == VIEW_HEAD2) {
            return new BaseRecyclerAdapter.AntsViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.z3, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_DEVICE_UNABLE) {
            // Linked rows sit after the first header, the unlinked rows and the second header,
            // hence the minus 2. With 3 unlinked devices, position 5 maps to index 0.
            int linkedIndex = position - 2 - unlinkedDeviceList.size();
            if (linkedIndex >= 0 && linkedIndex < linkedDeviceList.size()) {
                DeviceInfo deviceInfo = deviceDataSource.findDevice(linkedDeviceList.get(linkedIndex).getUid());
                if (deviceInfo != null) {
                    ImageView imageDevice = holder.itemView.findViewById(R.id.Zg);
                    updateDeviceImage(deviceInfo, imageDevice);
                    TextView tvDeviceName = holder.itemView.findViewById(R.id.hv);
                    tvDeviceName.setText(deviceInfo.getNickName());
                    TextView tvState = holder.itemView.findViewById(R.id.iv);
                    ImageView imageCheck = holder.itemView.findViewById(R.id.Xg);
                    // 85% opacity and the state text instead of the check mark mark the row as not
                    // selectable.
                    imageDevice.setAlpha(0.85f);
                    tvDeviceName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.O2));
                    tvState.setVisibility(View.VISIBLE);
                    imageCheck.setVisibility(View.GONE);
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("can't find linked device ");
                    builder.append(linkedDeviceList.get(linkedIndex).getUid());
                    Logger.log(builder.toString());
                }
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("linked list range out of bound ");
                builder.append(linkedIndex);
                Logger.log(builder.toString());
            }
        } else if (getItemViewType(position) == VIEW_DEVICE_ABLE) {
            int unlinkedIndex = position - 1;
            if (unlinkedIndex >= 0 && unlinkedIndex < unlinkedDeviceList.size()) {
                AddressDeviceInfo addressDeviceInfo = unlinkedDeviceList.get(unlinkedIndex).getValue();
                DeviceInfo deviceInfo = deviceDataSource.findDevice(addressDeviceInfo.getUid());
                if (deviceInfo != null) {
                    ImageView imageDevice = holder.itemView.findViewById(R.id.Zg);
                    updateDeviceImage(deviceInfo, imageDevice);
                    TextView tvDeviceName = holder.itemView.findViewById(R.id.hv);
                    tvDeviceName.setText(deviceInfo.getNickName());
                    TextView tvState = holder.itemView.findViewById(R.id.iv);
                    ImageView imageCheck = holder.itemView.findViewById(R.id.Xg);
                    // Full opacity and a visible check mark, whose selected state mirrors the
                    // entry's flag, mark the row as tickable.
                    imageDevice.setAlpha(1F);
                    tvDeviceName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.B2));
                    tvState.setVisibility(View.GONE);
                    imageCheck.setVisibility(View.VISIBLE);
                    imageCheck.setSelected(addressDeviceInfo.getSelected());

                    // Toggles this row's entry, recomputes allSelected so the header label
                    // follows, and redraws every row, since the header may change too.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressDeviceInfo.setSelected(!addressDeviceInfo.getSelected());
                            checkAllSelect();
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("can't find unlinked device ");
                    builder.append(unlinkedDeviceList.get(unlinkedIndex).getValue().getUid());
                    Logger.log(builder.toString());
                    // Without a DeviceInfo the row is made inert: its click listener is removed,
                    // the name is cleared and the check mark is hidden, so a recycled view shows
                    // no earlier selection.
                    holder.itemView.setOnClickListener(null);
                    ((TextView) holder.itemView.findViewById(R.id.hv)).setText("");
                    holder.itemView.findViewById(R.id.Xg).setVisibility(View.GONE);
                }
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("unlinked list range out of bound ");
                builder.append(unlinkedIndex);
                Logger.log(builder.toString());
            }
        } else if (getItemViewType(position) == VIEW_HEAD1) {
            TextView tvSelectAll = holder.itemView.findViewById(R.id.kw);
            if (allSelected) {
                tvSelectAll.setTextColor(tvSelectAll.getResources().getColor(R.color.p2));
                tvSelectAll.setText(R.string.Ap1);
            } else {
                tvSelectAll.setTextColor(tvSelectAll.getResources().getColor(R.color.P2));
                tvSelectAll.setText(R.string.sy1);
            }
            // With no unlinked devices the toggle is disabled, so select-all cannot fire on an
            // empty list.
            if (unlinkedDeviceList.size() == 0) {
                tvSelectAll.setEnabled(false);
            } else {
                tvSelectAll.setEnabled(true);
            }
            // A click while some entry is unticked ticks all of them. A click when all are ticked
            // clears them all.
            tvSelectAll.setOnClickListener((view) -> {
                allSelected = !allSelected;
                checkAll();
                notifyDataSetChanged();
            });
        }
    }

    private void updateDeviceImage(DeviceInfo deviceInfo, ImageView imageView) {
        Integer drawableId = deviceInfo.getDeviceIconRes();
        imageView.setImageResource(drawableId);
    }
}
