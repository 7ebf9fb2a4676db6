package com.syvolin.cloud.newCloud.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager.DownloadCallback;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.util.CloudVideoParser.PlayPosition;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView.DragSelectionListener;
import datasource.DeviceInfo;
import logging.Logger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CloudVideoFragment extends BaseFragment implements DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemClickListener {

    protected DeviceInfo deviceInfo;
    protected int mCurrentDatePosition;

    private Handler mHandler;

    int mCurrentStartPlayPlayerTime;

    String mVideoPath;
    private long mSeekTime2;
    boolean mIsDragging;
    long mPlayingDayEndDeviceTime;
    CloudVideoParser mCloudVideoParser;

    private int nSelectedPos;
    private String[] arrStrSpeeds;
    int videoSpeed;
    private List<DeviceInfo> mDeviceList;

    CloudVideoView mVideoView;
    CameraHistorySeekBar mVideoSeekBar;

    /**
     * Of the download callbacks, only completion, finish and error do anything, and all three post
     * the same message 1001, so the handler treats them alike. Progress, position, file and speed
     * updates are ignored here.
     */
    public final class PlaybackListener implements DownloadCallback {
        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDownloadComplete() {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onPosition(int position) {

        }

        @Override
        public void onFileResult(String videoName, String thumbName) {

        }

        @Override
        public void onSpeedChanged(int speed) {

        }

        @Override
        public void onComplete() {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onError(int code) {
            mHandler.sendEmptyMessage(1001);
        }
    }

    public final class DeviceListAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public DeviceListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mDeviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row shows a device's name, a flag for shared devices, and a cloud service status
         * badge.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This local variable hides the field of the same name, so the currently selected
            // device is reached through CloudVideoFragment.this.
            DeviceInfo deviceInfo = mDeviceList.get(position);
            String deviceName = deviceInfo.getNickName();
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.S2, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.Iv);
                holder.flagView = (ImageView) convertView.findViewById(R.id.Ch);
                holder.statusIcon = convertView.findViewById(R.id.Eh);
                holder.statusText = convertView.findViewById(R.id.zw);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.nameView.setText(deviceName);
            // The row whose uid matches the selected device is highlighted. When no device is
            // selected, every row stays white. Both colors are set on every call because recycled
            // rows keep the color from their last use.
            if (null != CloudVideoFragment.this.deviceInfo && CloudVideoFragment.this.deviceInfo.getUid().equals(deviceInfo.getUid())) {
                holder.nameView.setTextColor(Color.parseColor("#FF00BAAD"));
            }else {
                holder.nameView.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            holder.flagView.setVisibility(deviceInfo.isOthers() ? View.VISIBLE : View.GONE);
            DeviceCloudInfo deviceCloudInfo = com.syvolin.cloud.newCloud.manager.CloudManager.getInstance().getCloudInfo(deviceInfo.getUid());
            // With no cloud info for the uid, the row shows the not-opened badge.
            if (null == deviceCloudInfo) {
                holder.statusIcon.setImageResource(R.drawable.df);
                holder.statusText.setBackgroundResource(R.drawable.p7);
                holder.statusText.setText("未开通");
            } else {
                if (deviceCloudInfo.isInService()) {
                    holder.statusIcon.setImageResource(R.drawable.ef);
                    // An active service whose willExpireDays is above zero shows the expiring
                    // badge instead of the opened one.
                    if (deviceCloudInfo.willExpireDays() > 0) {
                        holder.statusText.setBackgroundResource(R.drawable.r7);
                        holder.statusText.setText("即将过期");
                    } else {
                        holder.statusText.setBackgroundResource(R.drawable.q7);
                        holder.statusText.setText("已开通");
                    }
                } else if (!deviceCloudInfo.isInService()) {
                    holder.statusIcon.setImageResource(R.drawable.ff);
                    holder.statusText.setBackgroundResource(R.drawable.r7);
                    // An expired seven-day free service gets its own trial-expired text. It shares
                    // the expired background with every other expired plan.
                    if (deviceCloudInfo.isSevenFreeSkuService()) {
                        holder.statusText.setText("试用已过期");
                    } else {
                        holder.statusText.setText("已过期");
                    }

                }
            }
            return convertView;
        }
    }

    public final class ViewHolder {

        public TextView nameView;
        public ImageView flagView;
        public ImageView statusIcon;
        public TextView statusText;

    }


    public final class SpeedAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public SpeedAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrStrSpeeds.length;
        }

        @Override
        public Object getItem(int position) {
            return arrStrSpeeds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * This reuses the device row's ViewHolder, but only nameView is filled; the other fields
         * stay null for speed rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String deviceName = arrStrSpeeds[position];
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();


                convertView = inflater.inflate(R.layout.I3, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.Bv);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(deviceName);
            // The row at nSelectedPos is colored as selected. The color is reset in both branches
            // because rows are recycled.
            if (nSelectedPos == position) {
                holder.nameView.setTextColor(getResources().getColor(R.color.A2));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.yb));
            }

            return convertView;
        }

    }

    public interface CloudDeviceCallback {
        public DeviceInfo getCloudDeviceInfo();

        public void setCloudDeviceInfo(DeviceInfo deviceInfo);

        public void onDeviceChanged(DeviceInfo deviceInfo);
    }

    public class PlaySlice {
        public long startTime = 0;
        public long endTime = 0;
    }

    // Seeks to the nearest time that has video: reopens the current slice, or requests a new one.
    public class SeekRunnable implements Runnable {
        public long seekTime;

        /**
         * The target is also stored in mSeekTime2 for the fragment. This returns this so the
         * runnable can be set and posted in one expression.
         */
        public SeekRunnable setSeekTime(long targetTime) {
            seekTime = targetTime;
            mSeekTime2 = targetTime;
            return this;
        }

        @Override
        public void run() {
            // While the user drags the seek bar, or before a parser and video path exist, the seek
            // does nothing.
            if (mIsDragging || mCloudVideoParser == null || mVideoPath == null) {
                return;
            }

            // The target is first moved to the nearest device time that has video. The seek bar
            // and playback both use this adjusted time, not the raw one.
            long seekTime2 = getRecentlyHasVideoDeviceTime(seekTime);
            PlayPosition pPlayPosition = mCloudVideoParser.positionOfDeviceTime(seekTime2, videoSpeed);
            PlayPosition pPlayPosition2 = mCloudVideoParser.positionOfPlayerTime(mCurrentStartPlayPlayerTime, videoSpeed);
            // The adjusted target is compared with the device time where the current stream began.
            // Only a target outside that slice needs new video info.
            boolean isInSamePlaySlice = isInSamePlaySlice(pPlayPosition.deviceTime, pPlayPosition2.deviceTime);

            SimpleDateFormat sdt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Logger.log("CloudVideoFragment", "SeekRunnable beforeSeekDeviceTime: " + sdt.format(new Date(pPlayPosition2.deviceTime)) + " playerTime: " + pPlayPosition.playerTime);
            if (mVideoSeekBar != null) {
                mVideoSeekBar.setProgress(seekTime2);
            }

            if (!isInSamePlaySlice) {
                mVideoView.stopPlayback();
                PlaySlice pPlaySlice = getCurrentPlaySlice(pPlayPosition.deviceTime);
                // The new stream starts at player time 0, so the start offset is cleared before
                // the request.
                mCurrentStartPlayPlayerTime = 0;
                Logger.log("CloudVideoFragment", "SeekRunnable getCloudVideoInfo");
                // At normal speed only the target's slice is requested. At other speeds the
                // request runs from the slice start to the end of the playing day.
                if (videoSpeed == 1) {
                    getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(pPlaySlice.startTime), toSeconds(pPlaySlice.endTime));
                } else {
                    getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(pPlaySlice.startTime), toSeconds(mPlayingDayEndDeviceTime));
                }
            } else {
                // Within the same slice, the video is reopened at the target's player time. That
                // time becomes the new start offset for later seeks.
                mCurrentStartPlayPlayerTime = pPlayPosition.playerTime;
                openVideo(pPlayPosition.playerTime);
            }
        }
    }

}
