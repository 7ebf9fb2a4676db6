/*
 * Binds each stored cloud-recording download to one list row, reading the activity's record list
 * and its package-private download fields on every bind. For each row it picks a device snapshot
 * as the thumbnail, shows the date and start and end times, and then either the file size (status
 * 0) or a progress bar with a status text (status 1 or 2). The row under download also gets a live
 * speed, and edit mode shows a selection mark and shifts the thumbnail. Binding the active row
 * updates the activity's mLastSpeed.
 */
package com.syvolin.cloud.newCloud.activity;

import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.glide.GlideImageLoader;
import com.syvolin.base.ui.CircleCropTransform;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;

import datasource.DeviceInfo;

import java.io.File;

public class CloudRecordAdapter extends BaseRecyclerAdapter {
    /**
     * The owning screen; it holds the row list, the download state and the edit flag that every
     * bind reads.
     */
    private final CloudVideoDownloadActivity activity;

    public CloudRecordAdapter(CloudVideoDownloadActivity context, int itemResId) {
        super(itemResId);
        activity = context;
    }

    @Override
    public int getItemCount() {
        // Reads the activity's list at each call, so it follows the activity when it swaps in a
        // new list object after this adapter exists.
        return activity.cloudRecordInfoList.size();
    }

    @Override
    public void onBindViewData(BaseRecyclerAdapter.AntsViewHolder holder, int position) {
        CloudRecordInfo info = activity.cloudRecordInfoList.get(position);
        // Only the row being downloaded, and only while the download runs, takes the live progress
        // from the activity; other rows keep their stored progress.
        if (!activity.isDownloadFinish && position == activity.mDownloadItem) {
            info.progress = activity.mCurrentProgress;
        }

        DeviceInfo deviceInfo = activity.deviceDataSource.getDeviceInfo(info.uid);

        // ipcType is a boxed value, so the null check comes before the comparison; type 2 uses the
        // device's second snapshot path.
        if (info.ipcType != null && info.ipcType == 2) {
            String lastSnapPath2 = deviceInfo == null ? "" : deviceInfo.getLastDeviceSnapPath2();
            File file = new File(lastSnapPath2);
            if (file.exists()) {
                GlideImageLoader.load(activity, lastSnapPath2, holder.getImageView(R.id.By), R.drawable.Ag);
            } else {
                holder.getImageView(R.id.By).setImageResource(R.drawable.Ag);
            }
        } else {
            // An empty path gives a File that never exists, so a missing device or snapshot falls
            // through to the placeholder image.
            String lastSnapPath = deviceInfo == null || deviceInfo.getLastDeviceSnapPath() == null ? "" : deviceInfo.getLastDeviceSnapPath();
            File file = new File(lastSnapPath);
            if (file.exists()) {
                // Mixed ball cameras get a circle-cropped thumbnail; others load the image as is.
                if (deviceInfo.isMixBallCamera()) {
                    GlideImageLoader.loadWithOptions(activity, lastSnapPath, holder.getImageView(R.id.By), new RequestOptions()
                        .transform(new CircleCropTransform()).error(R.drawable.Ag), null);
                } else {
                    GlideImageLoader.load(activity, lastSnapPath, holder.getImageView(R.id.By), R.drawable.Ag);
                }
            } else {
                holder.getImageView(R.id.By).setImageResource(R.drawable.Ag);
            }
        }



        String recordTime = DateUtil.INSTANCE.formatDate(info.startTime) + "(" +
                DateUtil.INSTANCE.formatShortTime(info.startTime) + " - " +
                DateUtil.INSTANCE.formatShortTime(info.endTime) + ")";
        holder.getTextView(R.id.Fy).setText(recordTime);

        // Status 0 is a finished download: the progress bar and speed text are hidden and the size
        // line shows the label plus the formatted byte count.
        if (info.status == 0) {
            holder.getTextView(R.id.Dy).setVisibility(View.GONE);
            holder.getProgressBar(R.id.Cy).setVisibility(View.GONE);
            String sizeFormat = Formatter.formatFileSize(activity, info.size);
            sizeFormat = activity.getString(R.string.cH0) + " " + sizeFormat;
            holder.getTextView(R.id.Ey).setText(sizeFormat);
        } else {
            holder.getProgressBar(R.id.Cy).setProgress(info.progress);
            holder.getProgressBar(R.id.Cy).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.Dy).setVisibility(View.VISIBLE);

            if (info.status == 2) {
                holder.getTextView(R.id.Ey).setText(R.string.YG0);
            } else if (info.status == 1) {

                if (position == activity.mDownloadItem) {
                    // Speed is the growth of the activity's byte counter since the last bind, in
                    // KB. For example, 3,145,728 minus 1,048,576 is 2,097,152 bytes, which is 2048
                    // KB and, being at least 1024, shows as "2.00MB/s"; a growth of 512,000 bytes
                    // shows as "500KB/s".
                    int speed = (activity.mTotalSpeed - activity.mLastSpeed) / 1024;
                    String speedStr;
                    if (speed < 1024) {
                        speedStr = speed + "KB/s";
                    } else {
                        float s1 = speed * 1.0f / 1024;
                        speedStr = String.format("%.2f", s1);
                        speedStr += "MB/s";
                    }
                    // Storing the current total makes the next bind measure only new growth, so
                    // any extra rebind of this row shrinks the next reading.
                    activity.mLastSpeed = activity.mTotalSpeed;
                    holder.getTextView(R.id.Dy).setText(speedStr);
                }

                holder.getTextView(R.id.Ey).setText(R.string.eH0);
            }
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getImageView(R.id.By).getLayoutParams();
        // In edit mode the selection mark is shown and a negative margin pulls the thumbnail left;
        // otherwise the mark is hidden and an 18dp margin is used.
        if (activity.isEdit) {
            if (info.isSelected) {
                holder.getImageView(R.id.Gy).setImageResource(R.drawable.Oh);
            } else {
                holder.getImageView(R.id.Gy).setImageResource(R.drawable.Nh);
            }
            holder.getImageView(R.id.Gy).setVisibility(View.VISIBLE);
            layoutParams.leftMargin = DensityUtil.dpToPx(-20, activity);
        } else {
            holder.getImageView(R.id.Gy).setVisibility(View.GONE);
            layoutParams.leftMargin = DensityUtil.dpToPx(18, activity);
        }
        holder.getImageView(R.id.By).setLayoutParams(layoutParams);
    }
}
