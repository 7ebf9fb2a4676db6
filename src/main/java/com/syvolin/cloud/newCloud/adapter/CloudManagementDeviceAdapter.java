/*
 * Binds devices into a RecyclerView as either list rows or grid cells. Each item shows the
 * device's cloud order state, whether it supports cloud, the service end date and, for devices
 * that are not the user's own, a share icon. mCurrentLayoutStyle is read both when holders are
 * created and when they are bound. Because onCreateViewHolder ignores viewType, holders made
 * before a style change keep their old layout.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.util.DateUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import model.CloudOrderInfo;
import datasource.DeviceInfo;

import java.util.List;

public class CloudManagementDeviceAdapter extends BaseRecyclerAdapter {
    public static final int LAYOUT_STYLE_LINEAR = 1;
    public static final int LAYOUT_STYLE_GRID = 2;

    private final Context mContext;
    private final List<DeviceInfo> mCloudDeviceInfoList;
    /**
     * Any value other than LAYOUT_STYLE_LINEAR is treated as grid, both in the layout inflated and
     * in the row background.
     */
    private int mCurrentLayoutStyle = LAYOUT_STYLE_LINEAR;

    public CloudManagementDeviceAdapter(int layout,
                                        Context context,
                                        List<DeviceInfo> list) {
        super(layout);
        mContext = context;
        mCloudDeviceInfoList = list;
    }

    /**
     * Only stores the style; it neither notifies nor recreates holders, so redrawing is left to
     * the caller.
     */
    public void setCurrentLayoutStyle(int currentLayoutStyle) {
        mCurrentLayoutStyle = currentLayoutStyle;
    }

    @Override
    public int getItemCount() {
        return mCloudDeviceInfoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR ? R.layout.j3 : R.layout.i3;
        return new BaseRecyclerAdapter.AntsViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(resId, parent, false));
    }

    public void onBindViewData(AntsViewHolder holder, final int position) {
        boolean isLinear = mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR;
        holder.itemView.setBackgroundResource(isLinear ? 0 : R.drawable.V7);
        final DeviceInfo info = mCloudDeviceInfoList.get(position);

        TextView tvName = holder.getTextView(R.id.fx);
        TextView tvCloudStatus = holder.getTextView(R.id.mx);

        String nickName = info.getNickName();
        holder.getImageView(R.id.Lh).setImageResource(info.getDeviceIconRes());

        tvName.setText(nickName);
        // The order is looked up by device uid in the CloudManager singleton; a null result counts
        // as not in service and maps to the same state text as an unbound order.
        CloudOrderInfo service = CloudManager.getInstance().getOrderInfo(info.getUid());
        boolean isInService = service != null && service.isInService();
        tvCloudStatus.setText(mContext.getString(getOrderState(service)));
        // Only in-service orders use color W0; null, unbound and out-of-service orders all get the
        // fixed parsed color.
        tvCloudStatus.setTextColor(isInService ?
                mContext.getResources().getColor(R.color.W0) :
                Color.parseColor("#ffff9238"));
        boolean isSupportCloud = info.isSupportFeature(DeviceFeature.cloudSupport);
        // Without cloud support, the status line is replaced by the ox notice, and the name color
        // keeps the same RGB with a lower alpha byte.
        if (isSupportCloud) {
            tvCloudStatus.setVisibility(View.VISIBLE);
            holder.getTextView(R.id.ox).setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#ff242424"));
        } else {
            tvCloudStatus.setVisibility(View.GONE);
            holder.getTextView(R.id.ox).setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#66242424"));

        }

        TextView tvPackTerm = holder.getTextView(R.id.ux);
        // The null check lets a layout without the ux view skip the term. When the view exists, it
        // shows only for a bound order, though its end-date text is set for any non-null order.
        if (tvPackTerm != null) {
            tvPackTerm.setVisibility(
                    service != null && service.hasBind() ? View.VISIBLE : View.GONE);
            if (service != null) {
                tvPackTerm.setText(mContext.getString(R.string.FA0, DateUtil.formatDateOnly(service.endTime())));
            }
        }

        ImageView ivShareIcon = (ImageView) holder.getView(R.id.Uh);
        // Devices that are not the user's own show the share icon; the user's own devices hide it.
        if (!info.isMyDevice()) {
            ivShareIcon.setVisibility(View.VISIBLE);
            // The share icon background is changed only for devices without cloud support.
            // Supported devices get none, as both row layouts inflate it.
            if (!info.isSupportFeature(DeviceFeature.cloudSupport)) {
                ivShareIcon.setBackgroundResource(isLinear ? R.drawable.ja : R.drawable.ha);
            } else {
                ivShareIcon.setBackground(null);
            }
        } else {
            ivShareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run from coarse to fine: a missing order and an unbound order share ZF0, a bound
     * order out of service gives Gz0, and only a bound, in-service order reaches mG0.
     */
    private int getOrderState(CloudOrderInfo order) {
        if (order == null) {
            return R.string.ZF0;
        }
        if (!order.hasBind()) {
            return R.string.ZF0;
        }
        if (!order.isInService()) {
            return R.string.Gz0;
        }
        return R.string.mG0;
    }
}
