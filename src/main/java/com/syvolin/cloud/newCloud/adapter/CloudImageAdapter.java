/*
 * Feeds a list of cloud image records into an AdapterView, one row each showing a title chosen by
 * the record's type, a thumbnail and its creation time. getView recycles rows through a ViewHolder
 * kept in the view tag. It loads the thumbnail from the local file when that file exists and
 * otherwise falls back to loadCloudImageFromServer. The adapter keeps the caller's list itself
 * rather than a copy, so later changes to that list show up once the view is refreshed.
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
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;

import logging.Logger;

import java.io.File;
import java.util.List;

/**
 * Cloud image adapter.
 */
public class CloudImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; getCount, getItem and getView all index straight into it, so positions
     * must stay below its size.
     */
    private List<CloudImageInfo> imageInfoList;

    public CloudImageAdapter(Context context, List<CloudImageInfo> list) {
        this.context = context;
        imageInfoList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return imageInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than any one record.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CloudImageInfo cloudImageInfo = imageInfoList.get(position);
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle: the layout is inflated once and its
        // three child views are cached in a ViewHolder in the tag, so reused rows skip
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.g3, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.Eg);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.Dg);
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.Cg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only type 1 and types 100 through 109 set a title; 104 and 106 share one string, and 109
        // uses the string resource id carried by the record itself. Any other type sets no text
        // here.
        if (cloudImageInfo.type == 1) {
            viewHolder.titleView.setText(R.string.uR);
        } else if (cloudImageInfo.type == 100) {
            viewHolder.titleView.setText(R.string.vR);
        } else if (cloudImageInfo.type == 101) {
            viewHolder.titleView.setText(R.string.DR);
        } else if (cloudImageInfo.type == 102) {
            viewHolder.titleView.setText(R.string.Ew0);
        } else if (cloudImageInfo.type == 103) {
            viewHolder.titleView.setText(R.string.Z0);
        } else if (cloudImageInfo.type == 104) {
            viewHolder.titleView.setText(R.string.rR);
        } else if (cloudImageInfo.type == 105) {
            viewHolder.titleView.setText(R.string.yR);
        } else if (cloudImageInfo.type == 106) {
            viewHolder.titleView.setText(R.string.rR);
        } else if (cloudImageInfo.type == 107) {
            viewHolder.titleView.setText(R.string.qR);
        } else if (cloudImageInfo.type == 108) {
            viewHolder.titleView.setText(R.string.tR);
        } else if (cloudImageInfo.type == 109) {
            viewHolder.titleView.setText(cloudImageInfo.descResId);
        }

        // The local thumbnail is used only when the path is non-empty and the file exists; an
        // empty path or a missing file both go to the server path.
        String localPath = cloudImageInfo.getVideoThumbnailLocalPath(context);
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            GlideImageLoader.loadImage(
                    context,
                    localPath,
                    viewHolder.thumbView,
                    R.drawable.Hf);
        } else {
            loadCloudImageFromServer(cloudImageInfo, viewHolder.thumbView);
        }

        // createTime is formatted with seconds for every row, whichever branch supplied the
        // thumbnail.
        viewHolder.timeView.setText(DateUtil.formatTimeWithSeconds(cloudImageInfo.createTime));
        return convertView;
    }

    /**
     * With an image URL, placeholder Hf is set on GlideImageLoader and the download gets the URL,
     * its password, the same local path getView checked and the target view, with null as the last
     * argument. Without a URL, Glide is asked to load an empty path with placeholder Hf. Any
     * exception is logged and swallowed, so getView still returns the row.
     */
    private void loadCloudImageFromServer(CloudImageInfo cloudImageInfo, ImageView imageView) {
        try {
            if (!TextUtils.isEmpty(cloudImageInfo.imageUrl)) {
                GlideImageLoader.setPlaceholder(
                        R.drawable.Hf
                );

                String localPath = cloudImageInfo.getVideoThumbnailLocalPath(context.getApplicationContext());
                ImageDownloadUtil downloadUtil = new ImageDownloadUtil();
                downloadUtil.loadImage(
                        context.getApplicationContext(),
                        cloudImageInfo.imageUrl,
                        cloudImageInfo.imagePassword,
                        localPath,
                        imageView,
                        null
                );
            } else {
                GlideImageLoader.loadImage(
                        context,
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
     * Cache for the three child views of one row, stored in that row's tag.
     */
    public final class ViewHolder {
        public ImageView thumbView;
        public TextView timeView;
        public TextView titleView;
    }
}
