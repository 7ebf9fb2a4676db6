/*
 * Supplies a sticky-header grid of cloud image thumbnails: getView fills each cell, while
 * getHeaderId and getHeaderView build headers from each record's headerId. In getHeaderView,
 * headerId / 10 decides whether a header repeats the date, and headerId % 10 picks one of four
 * six-hour ranges. Thumbnails come from the local file when it exists and otherwise from
 * loadCloudImageFromServer.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.base.glide.GlideImageLoader;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.ImageDownloadUtil;
import com.syvolin.base.view.StickyGridHeadersSimpleAdapter;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;

import logging.Logger;

import java.io.File;
import java.util.List;

public class CloudImageIndexAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;

    private List<CloudImageInfo> cloudImageInfoList;

    public CloudImageIndexAdapter(Context mContext, List<CloudImageInfo> cloudImageInfoList) {
        this.mContext = mContext;
        this.cloudImageInfoList = cloudImageInfoList;
    }

    @Override
    public int getCount() {
        return cloudImageInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return cloudImageInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        CloudImageInfo cloudImageInfo = cloudImageInfoList.get(position);
        View itemView = convertView;
        // Only a new cell is inflated; a recycled one reuses the ImageHolder stored in its tag.
        if(itemView == null){
            holder = new ImageHolder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.b3, null);
            holder.thumbView = (ImageView) itemView.findViewById(R.id.jh);
            itemView.setTag(holder);
        }else {
            holder = (ImageHolder) itemView.getTag();
        }

        String localPath = cloudImageInfo.getVideoThumbnailLocalPath(mContext);
        // Same local-first rule as the list adapter: a non-empty path whose file exists is loaded
        // directly, and anything else is fetched.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            GlideImageLoader.loadImage(
                    mContext,
                    localPath,
                    holder.thumbView,
                    R.drawable.Hf);
        } else {
            loadCloudImageFromServer(cloudImageInfo, holder.thumbView);
        }
        return itemView;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns the record's headerId unchanged; getHeaderView splits it into a date part
        // (headerId / 10) and a time-slot part (headerId % 10).
        return cloudImageInfoList.get((int) position).headerId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder = null;
        CloudImageInfo cloudImageInfo = cloudImageInfoList.get(position);
        View itemView = convertView;
        if(itemView == null){
            holder = new HeaderHolder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.c3, null);
            holder.timeText = (TextView) itemView.findViewById(R.id.va);
            holder.periodText = (TextView) itemView.findViewById(R.id.ta);
            holder.rangeText = (TextView) itemView.findViewById(R.id.ua);
            itemView.setTag(holder);
        }else {
            holder = (HeaderHolder) itemView.getTag();
        }

        // The date shows on the first header and wherever the date part differs from the previous
        // record's. With headerId 41 before 43, both parts are 4, so the date is hidden; with 38
        // before 43 (3 against 4) it is shown. Position 0 has no predecessor and always shows it.
        if(position > 0){
            CloudImageInfo preInfo = cloudImageInfoList.get(position - 1);
            if((cloudImageInfo.headerId / 10) == (preInfo.headerId / 10)){
                holder.timeText.setVisibility(View.GONE);
            }else {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(DateUtil.formatMonthDay(cloudImageInfo.createTime));
            }
        }else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DateUtil.formatMonthDay(cloudImageInfo.createTime));
        }

        // The remainder picks the period label and its six-hour range; for example, 43 % 10 = 3
        // gives 18:00 -- 24:00. Remainders 4 to 9 set neither text.
        if((cloudImageInfo.headerId % 10) == 0){
            holder.periodText.setText(R.string.Ty1);
            holder.rangeText.setText("00:00 -- 06:00");
        }else if((cloudImageInfo.headerId % 10) == 1){
            holder.periodText.setText(R.string.Uy1);
            holder.rangeText.setText("06:00 -- 12:00");
        }else if((cloudImageInfo.headerId % 10) == 2){
            holder.periodText.setText(R.string.Oy1);
            holder.rangeText.setText("12:00 -- 18:00");
        }else if((cloudImageInfo.headerId % 10) == 3) {
            holder.periodText.setText(R.string.Py1);
            holder.rangeText.setText("18:00 -- 24:00");
        }

        return itemView;
    }

    /**
     * Works like the list adapter's loader, except that no placeholder is set on GlideImageLoader
     * before the download. Exceptions are logged and swallowed here too.
     */
    private void loadCloudImageFromServer(CloudImageInfo cloudImageInfo, ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(cloudImageInfo.imageUrl)) {
                String localPath = cloudImageInfo.getVideoThumbnailLocalPath(mContext.getApplicationContext());
                ImageDownloadUtil downloadUtil = new ImageDownloadUtil();
                downloadUtil.loadImage(
                        mContext.getApplicationContext(),
                        cloudImageInfo.imageUrl,
                        cloudImageInfo.imagePassword,
                        localPath,
                        imageView,
                        null
                );
            } else {
                GlideImageLoader.loadImage(
                        mContext,
                        "",
                        imageView,
                        R.drawable.Hf
                );
            }
        } catch (Exception exception) {
            Logger.error("load cloud image error " + exception.toString());
        }
    }

    /**
     * Views of one header, cached in its tag by getHeaderView.
     */
    public final class HeaderHolder {
        public TextView timeText;
        public TextView periodText;
        public TextView rangeText;
    }

    /**
     * Holds the single thumbnail view of a grid cell, cached in the cell's tag by getView.
     */
    public final class ImageHolder {
        public ImageView thumbView;
    }
}
