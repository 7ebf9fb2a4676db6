package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewDay;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.CloudRecordManager;
import com.syvolin.cloud.newCloud.util.CloudImageCallback;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import datasource.DeviceInfo;
import common.SeekBarEvent;
import datasource.UserAccount;
import datasource.UserDataSource;
import datasource.YiStatistic;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import logging.Logger;

import javax.inject.Inject;

/**
 * Cloud playback screen. It holds the date picker, the time seek bar, the cloud image list,
 * download range selection, and the bind and activate prompts.
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    protected DeviceInfo deviceInfo;
    /**
     * 当前日期位置
     */
    protected int mCurrentDatePosition;
    protected ArrayList<CloudVideoDay> mVideoDays;
    protected List<CloudImageInfo> cloudImageInfoList;
    @Inject
    CloudImageManager cloudImageManager;
    protected String mUid;

    protected CloudImageAdapter imageAdapter;
    protected String mPinCode = "";
    /**
     * 云录像时间拖动轴控件
     */
    CameraHistorySeekBar mVideoSeekBar;

    private boolean firstInit;
    private boolean isNeedPinCode;
    private boolean isPinCodeChecking;
    /**
     * 云录像时间拖动栏数据
     */
    private ArrayList<SeekBarEvent> mSeekBarEvents;
    /**
     * 播放计时器
     */
    private Timer mTimer;
    /**
     * 计时器任务
     */
    private TimerTask mSeekBarTask;
    private boolean mTimerRunning;
    /**
     * 日期选择
     */
    private ScrollDateView mRecDateView;
    /**
     * 时间轴的时间（包括拖动栏和正在播放录像的时间）
     */
    private long seekBarCurTime;
    /**
     * 有录像的日期时间戳，以逗号分隔
     */
    private String mVideoTimeStamp;
    private SimpleDateFormat sdfLocal;

    /**
     * 播放速度
     */
    int videoSpeed;
    boolean mIsRollingPlay;
    private boolean firstStatisticFreeBuy;
    private RelativeLayout mVideoRelative;
    private TextView tvVideoSpeed;
    private RelativeLayout rlActivateProgressPanel;
    private RelativeLayout cloudImageLayout;
    private RelativeLayout openCloudLayout;

    /**
     * 本地切换的天
     */
    private boolean mIsChangeDate;
    private CloudVideoViewModel cloudVideoViewModel;
    private ListView cloudImageListView;
    private boolean alertSwitch;

    private DeviceCloudInfo mDeviceCloudInfo;
    private Disposable rxSubscription;

    private ImageView ibCloudFullscreen;
    private int currentDatePosition;
    public boolean mIsSelectDownloadTime;
    private ImageButton ibCloudRecord;
    private ImageView ibCloudRecordAnim;
    private ViewGroup flRecordAnimContainer;
    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }
    private RelativeLayout mPincodeRL;

    private int mStartPlayingDate;

    private DeviceCloudInfo cloudDeviceInfo;

    private long leftSelectProgress;
    private long rightSelectProgress;
    private float leftSelectTimeX;
    private float rightSelectTimeX;

    private DragSelectionAreaView dragSelectAreaView;
    private long mOnResumedDeviceTime;
    private boolean isCloudLive;
    private Button toActivate;

    private View rlToBind;
    private View rlToActivate;

    private View rlCloudReminder;
    private List<DeviceInfo> mDeviceList;
    @Inject
    UserDataSource userDataSource;
    @Inject
    YiStatistic yiStatistic;

    private void startDownloadAnim() {
        // The animation is shown only while a download is in progress and the view is not in cloud
        // live mode.
        if (CloudDownloadManager.getInstance().isDownloading() && !isCloudLive) {
            ibCloudRecord.setVisibility(View.GONE);
            flRecordAnimContainer.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ibCloudRecordAnim.getDrawable()).start();
        }
    }

    private void startDownloadVideo() {
        mRecDateView.setEnabled(true);
        ibCloudFullscreen.setEnabled(true);

        tvVideoSpeed.setEnabled(true);

        UserAccount userAccount = userDataSource.getUserAccount();
        // The selected left and right progress become the download range. The record is added
        // before the download starts.
        CloudRecordInfo recordInfo = new CloudRecordInfo(videoSpeed, userAccount.getUserAccountWithArea(), mUid, 1, leftSelectProgress, rightSelectProgress, System.currentTimeMillis());
        CloudRecordManager.getInstance().init(getContext().getApplicationContext());
        CloudRecordManager.getInstance().addRecord(recordInfo);
        CloudDownloadManager.getInstance().startDownload(recordInfo, getScopeProvider());
        cancelRecordAVData(true);
        ARouter.getInstance().build("/cloud/videodownload")
                .navigation();
    }

    private void statisticFreeBuy() {
        // Reports only once, while the flag is still set.
        if (firstStatisticFreeBuy) {
            firstStatisticFreeBuy = false;
            yiStatistic.create(BaseApplication.getInstance()).event("cloudReplayPageFreeTrialResidentButtonExposure")
                    .with("entrance", "云回放页")
                    .with("hookId", "4")
                    .with("uid", mUid)
                    .report();
        }
    }

    // region 云录像时间拖动轴相关

    /**
     * 转化为毫秒
     *
     * @param ts 秒级
     * @return 毫秒级
     */
    final long toMilliSeconds(long ts) {
        return ts * 1000;
    }

    final long toSeconds(long milli) {
        // Integer division truncates, so 1999 ms becomes 1 s.
        return milli / 1000;
    }

    /**
     * @param isCloud true 启动计时器，false 停止计时器
     */
    private void toggleTimerTask(boolean isCloud) {
        if (isCloud) {
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mSeekBarTask == null) {
                mSeekBarTask = new PlaybackTimerTask(this);
            }
            // The running flag keeps the same TimerTask from being scheduled twice, which
            // java.util.Timer rejects with an exception.
            if (!mTimerRunning) {
                if (mTimer != null && mSeekBarTask != null) {
                    mTimerRunning = true;
                    // First tick comes after one second, then one tick every second.
                    mTimer.schedule(mSeekBarTask, 1000, 1000);
                }
            }
        } else {
            mTimerRunning = false;
            if (mTimer != null) {
                // A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled and
                // rebuilt on the next start.
                mTimer.cancel();
                mTimer = null;
            }
            if (mSeekBarTask != null) {
                mSeekBarTask.cancel();
                mSeekBarTask = null;
            }
        }
    }

    // endregion


    private void unRegisterBus() {
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            Logger.info("CloudVideoFragment", " unRegisterBus");
            rxSubscription.dispose();
        }
    }



    private void updateCloudReminder() {
        // Three states. With no service info, only the activate prompt shows. With a bound,
        // in-service device, all prompts are hidden. Otherwise the reminder shows, plus the bind
        // prompt when the device list is not empty.
        if (CloudManager.getInstance().getServiceInfo() != null) {
            if (cloudDeviceInfo != null && cloudDeviceInfo.hasBind() && cloudDeviceInfo.isInService()) {
                rlCloudReminder.setVisibility(View.GONE);
                rlToBind.setVisibility(View.GONE);
                rlToActivate.setVisibility(View.GONE);
            } else {
                rlCloudReminder.setVisibility(View.VISIBLE);
                if (mDeviceList != null && mDeviceList.size()>0) {
                    rlToBind.setVisibility(View.VISIBLE);
                }
                rlToActivate.setVisibility(View.GONE);
            }
        } else {
            rlToBind.setVisibility(View.GONE);
            rlToActivate.setVisibility(View.VISIBLE);
            rlCloudReminder.setVisibility(View.GONE);
        }
    }

    /**
     * 更新时间轴的数据
     */
    private void updateCouldTimeBar4SpeedChange(int code, int index, boolean isNeedUpdate, long startTime, long endTime) {

        if (isNeedUpdate) {
            // 取所选日期的起始时间
            startTime = mVideoDays.get(index).timeStamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        int realSpeed = code;
        // Speed codes 0 and 1 are passed on as they are. Any higher code becomes 4 on devices that
        // support playback speed adjustment without 2x support, and 2 on all others.
        if (code > 1) {
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) && !deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                realSpeed = 4;
            } else {
                realSpeed = 2;
            }
        }

        // The seek bar stays disabled until new events arrive through updateSeekBarEvents.
        mVideoSeekBar.setEnabled(false);
        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }
        // Times are in seconds, so 24 * 60 * 60 is one day. A range from 0 to 43200 counts as
        // partial, while a full 86400 does not.
        boolean isPartialDay = Math.abs(endTime - startTime) < 24 * 60 * 60 ? true : false;
        Logger.info("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo dateIndex: " + index + " startTime: " + sdf.format(new Date(toMilliSeconds(startTime))) + " endTime: " + sdf.format(new Date(toMilliSeconds(endTime))) + " seekBarCurTime=" + sdf.format
                (new Date(toMilliSeconds(seekBarCurTime))) + " speed=" + code + " needUpdateTimeBar=" + isNeedUpdate + " isPartialDay=" + isPartialDay);

        // The playback timer is stopped before new data is requested, so the seek bar is not
        // advanced with the old clip's time.
        toggleTimerTask(false);
        currentDatePosition = index;
        if (null != deviceInfo) {
            cloudVideoViewModel.getCloudVideoInfoSpeedChange(realSpeed, mUid, index, startTime, endTime, isPartialDay, mPinCode, deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust), deviceInfo.isBallCamera());
        }
    }

    private void updateImagePosition(long timestamp) {
        Logger.info("CloudVideoFragment", "updateImagePosition time:" + timestamp);
        if (timestamp > 0 && cloudImageInfoList != null && !cloudImageInfoList.isEmpty()) {
            int first = 0;
            int last = cloudImageInfoList.size() - 1;

            // 二分查找
            while (first <= last) {
                // Binary search that assumes the list is ordered newest first. It selects the last
                // item whose createTime is at or after the timestamp, or the final item when the
                // search reaches the end. For createTimes [300, 200, 100] and timestamp 250, index
                // 0 is selected.
                int middle = (first + last) / 2;
                CloudImageInfo curr = cloudImageInfoList.get(middle);
                long createTime = curr.createTime;
                if (middle == last) {
                    cloudImageListView.setSelection(last);
                    return;
                }

                int cmpRes = (createTime < timestamp ? -1 : (createTime == timestamp ? 0 : 1));
                if (cmpRes < 0) {
                    // key is in the left part.
                    last = middle - 1;
                } else if (cmpRes >= 0) {
                    // key is in the right part.
                    first = middle + 1;
                    // Both middle and middle + 1 stay valid here, because middle == last has
                    // already returned above.
                    if (cloudImageInfoList.get(first).createTime <= timestamp) {
                        cloudImageListView.setSelection(middle);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 更新seekbar的数据
     */
    private void updateSeekBarEvents(boolean autoProgress) {
        mVideoSeekBar.setEvents(mSeekBarEvents);

        // 数据有效则使能seekbar，没数据则不能使能
        if (mSeekBarEvents.size() > 0) {
            mVideoSeekBar.setEnabled(true);
            if (autoProgress) {
                // Auto progress jumps to the time of the last event in the list.
                mVideoSeekBar.setProgress(mSeekBarEvents.get(mSeekBarEvents.size() - 1).getTime());
            }
        }
    }

    /**
     * 更新时间栏
     *
     * @param devicePts
     */
    private void updateSeekBarTime(long devicePts) {
        long adjusted = getRecentlyHasVideoDeviceTime(devicePts);
        if (mVideoSeekBar != null) {
            mVideoSeekBar.setProgress(adjusted);
        }
    }

    private void updateSelectTime() {
        // Does nothing unless download range selection is active.
        if (!mIsSelectDownloadTime) {
            return;
        }
        // Converts the drag handles' x positions to times on the seek bar, then passes them to the
        // selection overlay.
        Pair<Long, Long> longLongPair = mVideoSeekBar.updateSelectTime(leftSelectTimeX, rightSelectTimeX);
        leftSelectProgress = longLongPair.first;
        rightSelectProgress = longLongPair.second;
        dragSelectAreaView.setSelectTime(leftSelectProgress, rightSelectProgress);
    }

    public void getCloudImages(){
        if (deviceInfo == null) {
            return;
        }
        // Guards against an index past the end of mVideoDays. Negative positions are not checked.
        if (mCurrentDatePosition< mVideoDays.size()) {
            long dateTimestamp = mVideoDays.get(mCurrentDatePosition).timeStamp;
            cloudImageManager.loadCloudImages(mVideoDays, mUid, mPinCode, dateTimestamp, new CloudImageCallback<List<CloudImageInfo>>() {
                @Override
                public void onSuccess(List<CloudImageInfo> data) {
                    cloudImageInfoList.clear();
                    // Reads mCurrentDatePosition when the response arrives, not when the request
                    // was made.
                    CloudVideoDay newDay = mVideoDays.get(mCurrentDatePosition);
                    if (newDay.isHasVideo) {
                        cloudImageInfoList.addAll(data);
                        cloudImageLayout.setVisibility(View.VISIBLE);
                        rlActivateProgressPanel.setVisibility(View.GONE);
                    }else{
                        // The activation panel is shown only when there is no cloud info, or the
                        // device is out of service or unbound. Otherwise the visibility is left
                        // unchanged.
                        if (cloudDeviceInfo == null || (cloudDeviceInfo != null && (!cloudDeviceInfo.isInService() || !cloudDeviceInfo.hasBind()))) {
                            cloudImageLayout.setVisibility(View.GONE);
                            rlActivateProgressPanel.setVisibility(View.VISIBLE);
                            updateCloudReminder();
                        }
                    }
                    // The open-cloud prompt is hidden whenever either the image list or the
                    // reminder is showing.
                    if (cloudImageLayout.getVisibility()==View.VISIBLE || rlCloudReminder.getVisibility()==View.VISIBLE) {
                         openCloudLayout.setVisibility(View.GONE);
                    }
                    imageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure() {
                    cloudImageInfoList.clear();
                    imageAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /***
     * 获取并展示云视频时间范围
     */
    public void handlerCloudVideoDates(QuickViewInfo result) {
        mVideoSeekBar.setEnabled(true);
        if (result != null) {
            StringBuffer sb = new StringBuffer();
            if (null != result && null != result.getStats() && result.getStats().size() > 0) {
                // Only the first stats entry is read.
                List<QuickViewDay> qvDays = result.getStats().get(0).getDays();

                for (QuickViewDay qvDay : qvDays) {
                    Logger.info("CloudVideoFragment", " qvDay ts: " + qvDay);
                    Logger.info("CloudVideoFragment", " qvDay ds: " + qvDay.toDateString(sdfLocal));

                    for(CloudVideoDay videoDay : mVideoDays) {
                        long vd = videoDay.timeStamp;

                        Logger.info("CloudVideoFragment", " videoDay ts: " + vd + " ds: " + sdfLocal.format(toMilliSeconds(vd)));

                        // On the China server a day matches only on an exact timestamp, and it is
                        // never appended to sb, so mVideoTimeStamp stays empty on this path.
                        if (userDataSource.useChinaServer()) {
                            if (qvDay.getTs() == videoDay.timeStamp) {
                                // Flags are only ever set to true here. Days already marked by an
                                // earlier call keep their mark.
                                videoDay.isHasVideo = true;
                            } else {
                                continue;
                            }
                        } else {// 海外在一天内，可能存在跨天的情况
                            // A day is marked when the clip's start or end falls strictly inside
                            // that local day. A clip running from 23:30 to 00:30 therefore marks
                            // both days.
                            if (((vd < qvDay.getStart() && vd + 24 * 60 * 60 > qvDay.getStart()) || (vd < qvDay.getEnd() && vd + 24 * 60 * 60 > qvDay
                                    .getEnd()))) {
                                Logger.info("CloudVideoFragment", "has video: " + sdfLocal.format(toMilliSeconds(vd)));
                                videoDay.isHasVideo = true;
                                sb.append(videoDay.timeStamp).append(",");
                            }
                        }

                    }

                }
            }
            // Drops the trailing comma, so "100,200," becomes "100,200". An empty buffer gives an
            // empty string.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length()-1);
            }
            mVideoTimeStamp = sb.toString();
            mRecDateView.setVideoDays(mVideoDays);
            mRecDateView.setPosition(mCurrentDatePosition);
        } else {
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
             showFailure(true, R.string.s31);
        }
    }

    public int measureListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int listViewHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            listViewHeight += listItem.getMeasuredHeight();
        }
        listViewHeight += listView.getDividerHeight() * (adapter.getCount()) - 1;
        Logger.info("CloudVideoFragment", "listViewHeight = "+listViewHeight);
        return listViewHeight;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the pin code check. The pin is taken from deviceInfo, and images are
        // reloaded with it.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (deviceInfo == null) {
                    return;
                }
                isPinCodeChecking = false;
                mRecDateView.setEnabled(true);
                findView(R.id.Fa).setOnClickListener(this);
                mPincodeRL.setVisibility(View.GONE);
                mVideoRelative.setBackground(null);
                mVideoRelative.setBackgroundColor(getResources().getColor(R.color.B2));
                mPinCode = deviceInfo.getPinCode();
                isNeedPinCode = false;
                firstInit = true;
                getCloudImages();

            }
        } else if (requestCode == 4001) {
            if (resultCode == Activity.RESULT_OK) {
                toActivate.setVisibility(View.GONE);
                findView(R.id.Aa).setVisibility(View.GONE);
            }
        } else if(requestCode == 4011) {
            if (resultCode == Activity.RESULT_OK) {
                // Clearing the resumed device time means later playback does not start from the
                // previous position.
                mOnResumedDeviceTime = 0;
                parseParams(data);
                int channel = mStartPlayingDate;
                // Only moves the date view when the date differs and is non-negative.
                // mIsChangeDate is set before the position changes.
                if (channel != mCurrentDatePosition && channel >= 0) {
                    mIsChangeDate = true;
                    mRecDateView.setPosition(channel);
                }
            }
        }else if (requestCode == 16){
            // Runs for any result code, including a cancelled one.
            updateCloudReminder();
            if (mDeviceCloudInfo != null) {
                if (mDeviceCloudInfo.hasBind() && mDeviceCloudInfo.isInService()) {
                    // The open-cloud prompt shows only when alerts are off, the bind prompt is
                    // hidden, and there are no images.
                    if (!alertSwitch && rlToBind.getVisibility() == View.GONE && cloudImageInfoList.size() <= 0) {
                        openCloudLayout.setVisibility(View.VISIBLE);
                        cloudImageLayout.setVisibility(View.GONE);
                    }else {
                        openCloudLayout.setVisibility(View.GONE);
                        cloudImageLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }else if (requestCode == 10002){
            if (resultCode == Activity.RESULT_OK) {
                queryCloudFlag();
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
