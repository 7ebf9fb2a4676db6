/*
 * Binds each row of the download list directly from the activity's fields: the row's record, the
 * two download slots and the edit flag. A row shows the device snapshot as its icon, the recording
 * date and time range, and then either the file size for finished rows or a progress bar with
 * status text for the others. When it binds a row that a slot is downloading, it also computes the
 * speed text and moves the activity's last-speed value forward, so binding that row changes
 * activity state.
 */
package com.syvolin.cloud.newCloud.activity;

import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.adapter.BaseRecyclerAdapter.AntsViewHolder;
import com.syvolin.base.glide.GlideImageLoader;
import com.syvolin.base.ui.CircleCropTransform;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;

import datasource.DeviceInfo;

import java.io.File;

public class RecordListAdapter extends BaseRecyclerAdapter {
    public final CloudVideoDownloadBallActivity activity;

    public RecordListAdapter(CloudVideoDownloadBallActivity activity, int layoutId) {
        super(layoutId);
        this.activity = activity;
    }


    /**
     * The count follows the activity's list directly, so rows removed there disappear only after a
     * notify call.
     */
    @Override
    public int getItemCount() {
        return activity.cloudRecordInfoList.size();
    }

    @Override
    public void onBindViewData(AntsViewHolder holder, int position) {
        CloudRecordInfo recordInfo = activity.cloudRecordInfoList.get(position);

        // While a slot runs, its live progress is written into the record here, so the poll's
        // notifyItemChanged is enough to move the bar.
        if (!activity.isDownloadFinish1 && position == activity.mDownloadItem1) {
            recordInfo.progress = activity.mCurrentProgress1;
        }
        if (!activity.isDownloadFinish2 && position == activity.mDownloadItem2) {
            recordInfo.progress = activity.mCurrentProgress2;
        }
        DeviceInfo deviceInfo = activity.deviceDataSource.getDevice(recordInfo.uid);
        String iconPath ="";
        // ipcType 2 uses the second snapshot path; other types use the first path, drawn
        // circle-cropped when isMixBallCamera() is true. A missing device gives an empty path,
        // which never exists as a file, so the default image is shown.
        if(recordInfo.ipcType != null && recordInfo.ipcType == 2){
            iconPath = deviceInfo != null ? deviceInfo.getLastDeviceSnapPath2() : "";
            if (new File(iconPath).exists()) {
                GlideImageLoader.loadImage(activity, iconPath, holder.getImageView(R.id.By), R.drawable.Ag);
            } else {
                holder.getImageView(R.id.By).setImageResource(R.drawable.Ag);
            }
        }else{
            iconPath = deviceInfo != null ? deviceInfo.getLastDeviceSnapPath() : "";
            if (new File(iconPath).exists()) {
                if (deviceInfo.isMixBallCamera()) {
                    GlideImageLoader.loadImageWithOptions(activity, iconPath, holder.getImageView(R.id.By), new RequestOptions().transform(new CircleCropTransform()).error(R.drawable.Ag), null);
                } else {
                    GlideImageLoader.loadImage(activity, iconPath, holder.getImageView(R.id.By), R.drawable.Ag);
                }
            } else {
                holder.getImageView(R.id.By).setImageResource(R.drawable.Ag);
            }
        }


        StringBuilder builder = new StringBuilder();
        builder.append(DateUtil.formatDate(recordInfo.startTime)).append("(").append(DateUtil.formatShortTime(recordInfo.startTime)).append(" - ").append(DateUtil.formatShortTime(recordInfo.endTime)).append(")");
        holder.getTextView(R.id.Fy).setText(builder.toString());

        if (recordInfo.status == 0) {
            holder.getTextView(R.id.Dy).setVisibility(View.GONE);
            holder.getProgressBar(R.id.Cy).setVisibility(View.GONE);
            String fileSize = Formatter.formatFileSize(activity, recordInfo.size);
            StringBuilder fileSizeBuilder = new StringBuilder();
            fileSizeBuilder.append(activity.getString(R.string.cH0)).append(" ").append(fileSize);
            holder.getTextView(R.id.Ey).setText(fileSizeBuilder.toString());
        } else {
            holder.getProgressBar(R.id.Cy).setProgress(recordInfo.progress);
            holder.getProgressBar(R.id.Cy).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.Dy).setVisibility(View.VISIBLE);
            if (recordInfo.status == 2) {
                holder.getTextView(R.id.Ey).setText(R.string.YG0);
            } else if (recordInfo.status == 1) {
                if (position == activity.mDownloadItem1) {
                    // Speed is the value's change since this row's previous bind, in whole KB, and
                    // the poll rebinds about once a second. Example: 3,145,728 minus 1,048,576 is
                    // 2,097,152, which is 2048 KB, at least 1024, so it shows as 2.00MB/s; integer
                    // division turns 1500 into 1KB/s.
                    int splitSpeed = (activity.mTotalSpeed1 - activity.mLastSpeed1) / 1024;
                    String text2;
                    if (splitSpeed < 1024) {
                        text2 = splitSpeed + "KB/s";
                    } else {
                        float splitSpeedF = splitSpeed * 1f / 1024;
                        text2 = String.format("%.2f", splitSpeedF) + "MB/s";
                    }
                    activity.mLastSpeed1 = activity.mTotalSpeed1;
                    holder.getTextView(R.id.Dy).setText(text2);
                }
                if (position == activity.mDownloadItem2) {
                    int splitSpeed = (activity.mTotalSpeed2 - activity.mLastSpeed2) / 1024;
                    String text2;
                    if (splitSpeed < 1024) {
                        text2 = splitSpeed + "KB/s";
                    } else {
                        float splitSpeedF = splitSpeed * 1f / 1024;
                        text2 = String.format("%.2f", splitSpeedF) + "MB/s";
                    }
                    activity.mLastSpeed2 = activity.mTotalSpeed2;
                    holder.getTextView(R.id.Dy).setText(text2);
                }
                holder.getTextView(R.id.Ey).setText(R.string.eH0);
            }
        }

        // In edit mode the checkbox image shows and the icon's left margin becomes -20 dp, moving
        // the row content; otherwise the margin is 18 dp and the checkbox is hidden.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getImageView(R.id.By).getLayoutParams();
        if (activity.isEdit) {
            if (recordInfo.isSelected) {
                holder.getImageView(R.id.Gy).setImageResource(R.drawable.Oh);
            } else {
                holder.getImageView(R.id.Gy).setImageResource(R.drawable.Nh);
            }
            holder.getImageView(R.id.Gy).setVisibility(View.VISIBLE);
            params.leftMargin = DensityUtil.dp2px(-20f, activity);
        } else {
            holder.getImageView(R.id.Gy).setVisibility(View.GONE);
            params.leftMargin = DensityUtil.dp2px(18f, activity);
        }
        holder.getImageView(R.id.By).setLayoutParams(params);
    }
}
