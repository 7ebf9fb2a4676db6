/*
 * Binds each ServiceInfo row of a cloud-service list. Labels come from the service's kind, cycle,
 * pay type and device limit. fillCloudProgress draws the remaining-time ring,
 * updateCloudStateStyle sets the Sx view's visibility, and a nested RecyclerView shows the devices
 * built by filterUnbindDevices. Every click and long click inside a row, nested device rows
 * included, goes to the listeners inherited from BaseRecyclerAdapter with the outer row position,
 * so callers tell targets apart by the view passed. filterUnbindDevices reads and updates the
 * shared DeviceManager singleton on every bind.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloud.di.AccountHelper;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.RxView;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import cloud.ixdavik.CloudConfig;
import datasource.DeviceInfo;
import device.DeviceManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CloudManagementServiceAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference, not copied, so the caller's later changes appear once the adapter is
     * notified; getItemCount throws if it is null.
     */
    private List<ServiceInfo> list;
    private Context mContext;

    public CloudManagementServiceAdapter(Context Context, List<ServiceInfo> list) {
        // Every row inflates the T2 layout, so each view id looked up in onBindViewData must exist
        // in it.
        super(R.layout.T2);
        mContext = Context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewData(final AntsViewHolder holder, final int position) {
        ServiceInfo serviceInfo = list.get(position);
        // Long clicks on Yo and Dp report the bind-time position and return false, so the long
        // click is not marked as consumed.
        holder.getView(R.id.Yo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getItemLongClickListener() != null) {
                    getItemLongClickListener().onItemLongClick(v, position);
                }
                return false;
            }
        });
        holder.getView(R.id.Dp).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getItemLongClickListener() != null) {
                    getItemLongClickListener().onItemLongClick(v, position);
                }
                return false;
            }
        });
        if (serviceInfo != null) {
            // Alert-type services: the device line shows XQ when there is no device cap, otherwise
            // wr0 with the cap; the cycle line has only two cases, 12 giving tQ and any other
            // value giving sQ.
            if (serviceInfo.isBvaAlertService()) {
                holder.getTextView(R.id.Vx).setText(mContext.getString(R.string.dq1));
                if (serviceInfo.isNoDeviceMaxLimit()) {
                    holder.getTextView(R.id.xx).setText(mContext.getString(R.string.XQ));
                } else {
                    holder.getTextView(R.id.xx).setText(mContext.getString(R.string.wr0, serviceInfo.getDeviceMaxCnt()));
                }
                 if (serviceInfo.getServiceCycle() == 12) {
                    holder.getTextView(R.id.kx).setText(mContext.getString(R.string.tQ));
                }else{
                    holder.getTextView(R.id.kx).setText(mContext.getString(R.string.sQ));
                }
            } else {
                holder.getTextView(R.id.Vx).setText(mContext.getString(R.string.VF0));
                holder.getTextView(R.id.xx).setText(mContext.getString(R.string.wr0, serviceInfo.getDeviceMaxCnt()));
                // Face and face-cloud services get a fixed cycle label; any other service gets the
                // ye pattern filled with three values.
                if (serviceInfo.isFaceService()) {
                    holder.getTextView(R.id.kx).setText(mContext.getString(R.string.zC0));
                } else if (serviceInfo.isFaceCloudService()) {
                    holder.getTextView(R.id.kx).setText(mContext.getString(R.string.AC0));
                } else {
                    String s = "";
                    // Only cycles 1, 3, 6 and 12 have labels; any other value leaves the first
                    // format argument empty.
                    switch (serviceInfo.getServiceCycle()) {
                        case 1:
                            s = mContext.getString(R.string.Pj);
                            break;
                        case 3:
                            s = mContext.getString(R.string.Sj);
                            break;
                        case 6:
                            s = mContext.getString(R.string.Qj);
                            break;
                        case 12:
                            s = mContext.getString(R.string.Rj);
                            break;
                        default:
                            break;
                    }
                    // Pay type 100 blanks the cycle label even when the cycle matched, e.g. cycle
                    // 12 with pay type 100 formats with an empty first argument.
                    if (serviceInfo.getPayType() == 100) {
                        s = "";
                    }
                    String deviceWorkMode = "";
                    // Work mode 0 selects De; every other value, negatives included, selects Ee.
                    if(serviceInfo.getDeviceWorkMode() == 0){
                        deviceWorkMode = mContext.getString(R.string.De);
                    }else{
                        deviceWorkMode = mContext.getString(R.string.Ee);
                    }

                    // String.format fills ye in this order: cycle label, subtype as text,
                    // work-mode label, so the pattern must take three string arguments.
                    holder.getTextView(R.id.kx).setText(String.format(mContext.getString(R.string.ye), s, String.valueOf(serviceInfo.getSubtype()),deviceWorkMode));
                }
            }
        }
        // The Sx, Qo, cj and Yo views and the nested list all use throttled click listeners that
        // pass the clicked view and the bind-time position; because position is captured here, a
        // row must be rebound after the list shifts for clicks to report the right index.
        RxView.setThrottledClickListener(new RxView.Action1() {
            @Override
            public void onClick(Object v) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick((View) v, position);
                }
            }
        }, holder.getView(R.id.Sx));
        //云服务状态修改
        updateCloudStateStyle(holder.getTextView(R.id.Sx), holder.getTextView(R.id.ux), serviceInfo);
        holder.getTextView(R.id.gx).setText(R.string.gr0);
        RxView.setThrottledClickListener(new RxView.Action1() {
            @Override
            public void onClick(Object v) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick((View) v, position);
                }
            }
        }, holder.getView(R.id.Qo));

        RxView.setThrottledClickListener(new RxView.Action1() {
            @Override
            public void onClick(Object v) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick((View) v, position);
                }
            }
        }, holder.getView(R.id.cj));
        RxView.setThrottledClickListener(new RxView.Action1() {
            @Override
            public void onClick(Object v) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick((View) v, position);
                }
            }
        }, holder.getView(R.id.Yo));

        // Runs on every bind because rows are recycled; it resets ring colour, progress and both
        // texts for this service.
        fillCloudProgress(holder, serviceInfo);

        // Rebuilt from DeviceManager on each bind, so it reflects device state at bind time.
        List<DeviceInfo> unbindDeviceList = filterUnbindDevices(serviceInfo);
        // With a device cap, the gx label gets a count suffix: 2 kept devices and a cap of 4 give
        // the gr0 text followed by " (2/4)". With no cap or no devices, only the plain text is
        // set.
        if (!unbindDeviceList.isEmpty() && !serviceInfo.isNoDeviceMaxLimit()) {
            StringBuilder str = new StringBuilder(mContext.getString(R.string.gr0));
            str.append(" (").append(unbindDeviceList.size()).append("/").append(serviceInfo.getDeviceMaxCnt()).append(")");
            holder.getTextView(R.id.gx).setText(str.toString());
        } else {
            holder.getTextView(R.id.gx).setText(R.string.gr0);
        }
        // In service: full opacity, cj and Qn shown only when the device list is empty, Dp always
        // shown. Out of service: half opacity, cj and Qn hidden, and mv replaces Dp when there are
        // no devices.
        if (serviceInfo.isInService()) {
            holder.getImageView(R.id.ph).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.gx).setAlpha(1f);
            holder.getView(R.id.Dp).setAlpha(1f);
            holder.getView(R.id.cj).setVisibility(unbindDeviceList.isEmpty() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.Qn).setVisibility(unbindDeviceList.isEmpty() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.mv).setVisibility(View.GONE);
            holder.getView(R.id.Dp).setVisibility(View.VISIBLE);
             
        } else {
            holder.getTextView(R.id.gx).setAlpha(0.5f);
            holder.getView(R.id.Dp).setAlpha(0.5f);
            holder.getView(R.id.cj).setVisibility(View.GONE);
            holder.getView(R.id.Qn).setVisibility(View.GONE);
            if (unbindDeviceList.isEmpty()) {
                holder.getView(R.id.mv).setVisibility(View.VISIBLE);
                holder.getView(R.id.Dp).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.mv).setVisibility(View.GONE);
                holder.getView(R.id.Dp).setVisibility(View.VISIBLE);
            }
            
        }
        RecyclerView deviceListView = (RecyclerView) holder.getView(R.id.Dp);
        // A new LinearLayoutManager is set on each bind because the nested list view is reused
        // across rows; nested scrolling is turned off so the inner list does not scroll on its own
        // inside the outer list.
        deviceListView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        deviceListView.setHasFixedSize(true);
        deviceListView.setNestedScrollingEnabled(false);
        RxView.setThrottledClickListener(new RxView.Action1() {
            @Override
            public void onClick(Object v) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick((View) v, position);
                }
            }
        }, deviceListView);
        //绑定设备列表
        deviceListView.setAdapter(new DeviceListAdapter(this, R.layout.f3, unbindDeviceList));
        //绑定适配器点击事件
        BaseRecyclerAdapter deviceListAdapter = (BaseRecyclerAdapter) deviceListView.getAdapter();
        if (deviceListAdapter == null) {
            return;
        }
        // A click on a nested device row is reported as a click on the whole nested list at the
        // outer position, so this event does not say which device was tapped.
        deviceListAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(deviceListView, position);
                }
            }
        });
        // Long clicks, unlike clicks, pass the nested device row's own view, still with the outer
        // position.
        deviceListAdapter.setItemLongClickListener(new ItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int pos) {
                if (getItemLongClickListener() != null) {
                    getItemLongClickListener().onItemLongClick(v, position);
                }
            }
        });
    }

    /**
     * Computes the share of the service period still left as a whole percentage with integer
     * division: (end - now) * 100 / (end - start). E.g. start 0, end 1000, now 250 gives 750 * 100
     * / 1000 = 75. Out of service, or when end is not after start, it stays 0.
     */
    private void fillCloudProgress(AntsViewHolder holder, ServiceInfo serviceInfo) {
        long percent = 0;
        if (serviceInfo.isInService() && serviceInfo.getEndTime() - serviceInfo.getStartTime() > 0) {
            percent = (serviceInfo.getEndTime() - System.currentTimeMillis()) * 100 / (serviceInfo.getEndTime() - serviceInfo.getStartTime());
            // Integer division can round a small positive remainder down to 0; it is lifted to 1
            // so a running service does not show as ended, e.g. 5 left out of 1000 gives 500 /
            // 1000 = 0, then 1.
            if (percent == 0 && serviceInfo.getEndTime() - System.currentTimeMillis() > 0) {
                percent = 1;
            }
        }
        StringBuilder showPercent = new StringBuilder();
        // Values above 1 print as they are. A value of exactly 1 goes through the BigDecimal
        // branch and prints 1. Zero or negative, as when now is past the end time, prints 0 and
        // resets percent to 0.
        if (percent > 1) {
            int prc = Long.valueOf(percent).intValue();
            showPercent.append(prc);
        } else if (percent > 0) {
            BigDecimal bigDecimal = new BigDecimal(percent);
            BigDecimal bigDecimal1 = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
            long longValue = bigDecimal1.longValue();
            showPercent.append(longValue);
        } else {
            showPercent.append("0");
            percent = 0;
        }
        showPercent.append("%");
        RoundProgressBar progressBar = (RoundProgressBar) holder.getView(R.id.sp);
        // At 15 or below the ring and text use the I4 colour, above it S4; a result of 0 later
        // overrides the ring colour with a fixed hex colour.
        if (percent <= 15) {
            progressBar.setCircleProgressColor(mContext.getResources().getColor(R.color.I4));
            holder.getTextView(R.id.Fx)
                    .setTextColor(mContext.getResources().getColor(R.color.I4));
        } else {
            progressBar.setCircleProgressColor(mContext.getResources().getColor(R.color.S4));
            holder.getTextView(R.id.Fx)
                    .setTextColor(mContext.getResources().getColor(R.color.S4));
        }

        // Zero percent shows dx as UT0 with an empty ring. Otherwise dx shows ME0, the ring gets
        // the percent, and a span on the last character shrinks the trailing % sign to 8 dp.
        if (percent == 0) {
            progressBar.setProgress(0);
            SpannableString ssTotalTime = new SpannableString(showPercent.toString());
            holder.getTextView(R.id.Fx).setText(ssTotalTime);
            progressBar.setCircleProgressColor(Color.parseColor("#FF6931"));
            holder.getTextView(R.id.dx).setText(R.string.UT0);
        } else {
            holder.getTextView(R.id.dx).setText(R.string.ME0);
            progressBar.setProgress(percent);
            SpannableString ssTotalTime = new SpannableString(showPercent.toString());
            ssTotalTime.setSpan(new AbsoluteSizeSpan(8, true), ssTotalTime.length() - 1, ssTotalTime.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.Fx).setText(ssTotalTime);

        }
    }



    /**
     * Returns, in uid order, the devices from the service's uid list that DeviceManager knows and
     * that pass canBuyCloudServiceOversea. Unknown uids are dropped, a null uid list gives an
     * empty list, and the kept list is passed to DeviceManager.updateDevices before returning.
     */
    private List<DeviceInfo> filterUnbindDevices(ServiceInfo serviceInfo) {
        if (serviceInfo.getUidList() == null) {
            //空的Service
            List<DeviceInfo> list = new ArrayList<>();
            return list;
        }
        // Capacity is the uid count, the most the loop can add.
        List<DeviceInfo> list = new ArrayList<>(serviceInfo.getUidList().size());
        for (String uid : serviceInfo.getUidList()) {
            DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(uid);
            if (deviceInfo != null && deviceInfo.canBuyCloudServiceOversea()) {
                list.add(deviceInfo);
            }
        }
        DeviceManager.getInstance().updateDevices(list);
        return list;
    }

    /**
     * Joins the number, a hyphen and the rG0 text, e.g. 3 gives "3-" followed by that text.
     */
    private String getCloudServiceTypeNoTime(Context context, int time) {
        StringBuffer typeString = new StringBuffer();
        typeString.append(time);
        typeString.append("-");
        typeString.append(context.getString(R.string.rG0));
        return typeString.toString();
    }

    /**
     * Sets Sx to the S4 colour and the date view to FA0 with the end date, then decides Sx
     * visibility through a fixed order of checks; the final pay-type check runs after all branches
     * and overrides them.
     */
    private void updateCloudStateStyle(TextView mTextView, TextView tvDate, ServiceInfo serviceInfo) {
        mTextView.setTextColor(mTextView.getContext().getResources().getColor(R.color.S4));
        tvDate.setText(mContext.getString(R.string.FA0, DateUtil.formatDateOnly(serviceInfo.getEndTime())));
        if(serviceInfo.isFromApple()){
            mTextView.setVisibility(View.GONE);
        }else{
            if (serviceInfo.isAutoRenew()) {
                // For auto-renew services, Sx is hidden while the service is in service and not
                // canceled or expired, or whenever manual renewal is unsupported; otherwise it
                // shows only when there is no after-order code.
                if((serviceInfo.isInService() && !serviceInfo.isCanceledOrExpired()) || serviceInfo.isNotSupportManualRenew()){
                    //是自动续费不能手动续费的服务 并且不是已经续费或已经取消的
                    mTextView.setVisibility(View.GONE);
                }else{
                    //手动续费的服务和不在服务期内的服务都可以显示续费按钮 　但是如果存在扣费就不能续费了
                    if(TextUtils.isEmpty(serviceInfo.getAfterOrderCode())){
                        mTextView.setVisibility(View.VISIBLE);
                    }else{
                        mTextView.setVisibility(View.GONE);
                    }
                }
            } else {
                // When the account id equals the config app key and the service is not one-time,
                // the result depends on the app package. In the one package compared here, Sx
                // shows only when the service platform matches the config platform; in any other
                // package, only when it differs.
                if(AccountHelper.INSTANCE.getAccountId().equals(CloudConfig.INSTANCE.getAppKey()) && !serviceInfo.isOneTime()){//appKey相同 并且是非一次性套餐 则需要根据platform进行隐藏
                    if(mTextView.getContext().getPackageName().equals("com.yitechnology.kamihome")){
                        if(serviceInfo.getAppPlatform().equals(CloudConfig.INSTANCE.getPlatform())) {
                            mTextView.setVisibility(View.VISIBLE);
                        }else{
                            mTextView.setVisibility(View.GONE);
                        }
                    }else{
                        if(serviceInfo.getAppPlatform().equals(CloudConfig.INSTANCE.getPlatform())){
                            mTextView.setVisibility(View.GONE);
                        }else{
                            mTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // In all other cases, non-one-time services show Sx and one-time services hide
                    // it.
                    if(!serviceInfo.isOneTime()){
                        mTextView.setVisibility(View.VISIBLE);
                    }else{
                        mTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Pay types 100, 71, 120 and 30 hide Sx whatever was decided above.
        if(serviceInfo.getPayType() == 100 || serviceInfo.getPayType() == 71|| serviceInfo.getPayType() == 120 || serviceInfo.getPayType() == 30 ){
            mTextView.setVisibility(View.GONE);
        }
    }

}
