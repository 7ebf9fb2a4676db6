package com.syvolin.cloud.newCloud.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.DialogCallback;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import datasource.DeviceInfo;
import model.SeekBarEvent;
import logging.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener,
        OnClickListener,
        OnCheckedChangeListener,
        OnItemClickListener {

    private static final String TAG = "CloudVideoFragment";
    /**
     * One day in seconds; request spans are compared against it.
     */
    private static final long REQUEST_OFFSET = 86400;
    /**
     * 可下载或删除片段的开始时间
     */
    private long leftSelectProgress;
    /**
     * 可下载或删除片段的结束时间
     */
    private long rightSelectProgress;

    public class PlaySlice {
        /**
         * 片段的开始时间，单位 ms
         */
        public long startTime;
        /**
         * 片段的结束时间，单位 ms
         */
        public long endTime;

        /**
         * 0/0 is what the slice lookups return when no slice matches.
         */
        public PlaySlice() {
            startTime = 0;
            endTime = 0;
        }
    }

    int mCurrentPlaySlice;

    private long start_time;
    private long end_time;

    private SimpleDateFormat sdfLocal;

    /**
     * 当前选中的日期日期
     */
    protected int mCurrentDatePosition;

    protected DeviceInfo deviceInfo;
    protected String mUid;
    protected String mPinCode = "";
    protected ArrayList<CloudVideoDay> mVideoDays;
    protected int maxVideoActiveDays;
    CloudVideoParser mCloudVideoParser;
    CameraHistorySeekBar mVideoSeekBar;
    CloudVideoView mVideoView;
    boolean mIsRollingPlay;
    private ScrollDateView mRecDateView;

    private CloudVideoViewModel cloudVideoViewModel;

    private TextView downloadSelectTimePrompt;
    private TextView downloadSelectTimePrompt2;

    /**
     * 是否选择了下载时间段
     */
    public boolean mIsSelectDownloadTime;
    private DragSelectionAreaView dragSelectAreaView;
    private float leftSelectTimeX;
    private float rightSelectTimeX;
    private ImageView ibCloudFullscreen;
    private TextView tvVideoSpeed;
    /**
     * 是否录制
     */
    private boolean mIsRecord;

    private ArrayList<SeekBarEvent> mSeekBarEvents;

    private View tvFreeBuyCloud;
    private Boolean showCloudPageHook;

    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }

    /**
     * Checks run in this order: newest hour, length, then presence of video. Only then is
     * confirmation asked. Times are in ms and are sent to the server in seconds.
     */
    private void doDeleteAVData() {
        if (isLatest1HourVideoIncluded()) {
            // 裁剪或者删除的视频片段包含最新1小时云录视频，不允许裁剪
            getHelper().showMessage(R.string.KG0);
            return;
        }
        boolean isOverHour = rightSelectProgress - leftSelectProgress > 1 * 60 * 60 * 1000;
        if (isOverHour) {
            // 单次删除时间段最长60分钟
            getHelper().showToast(R.string.UG0);
            return;
        }
        boolean isHasVideo = false;
        // A selection counts as holding video if either edge lies inside an event or an event lies
        // wholly inside it. A selection entirely within one event is caught by the first test.
        // With no events the toast below is shown.
        for (SeekBarEvent event : mSeekBarEvents) {
            if (event.getStartTime() <= leftSelectProgress && leftSelectProgress <= event.getEndTime()) {
                isHasVideo = true;
                break;
            }
            if (event.getStartTime() <= rightSelectProgress && rightSelectProgress <= event.getEndTime()) {
                isHasVideo = true;
                break;
            }
            if (leftSelectProgress <= event.getStartTime() && event.getEndTime() <= rightSelectProgress) {
                isHasVideo = true;
                break;
            }
        }
        if (!isHasVideo) {
            getHelper().showToast(R.string.WD0);
            return;
        }
        getHelper().showConfirmDialog(R.string.RG0, new DialogCallback() {

            @Override
            public void onConfirm(SimpleDialogFragment dialogFragment) {
                // Restores the controls that doSegmentVideoDelete disabled before the selection
                // was shown.
                mRecDateView.setEnabled(true);
                ibCloudFullscreen.setEnabled(true);
                tvVideoSpeed.setEnabled(true);
                cloudVideoViewModel.deleteSeelctCloudInfo(mUid, toSeconds(leftSelectProgress),
                        toSeconds(rightSelectProgress));
            }

            @Override
            public void onCancel(SimpleDialogFragment dialogFragment) {
            }
        });
    }

    private void doRecordAVData() {
        File sdcardDir;
        // Falls back to the data directory when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdcardDir = Environment.getExternalStorageDirectory();
        } else {
            sdcardDir = Environment.getDataDirectory();
        }

        // Block size is stored in a long before multiplying, so the byte count does not overflow
        // int. The limit is 73,400,320 bytes, and exactly that much free space is still refused.
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        long freeSpace = availCount * blockSize;
        long freeSpace_limit = 70 * 1024 * 1024;
        if (freeSpace <= freeSpace_limit) {
            // 下载失败，本地内存不足70M
            getHelper().showToast(R.string.wB0);
            return;
        }
        boolean isDownload = (rightSelectProgress - leftSelectProgress) > 10 * 60 * 1000;
        if (isDownload) {
            // 云空间视频最多下载10分钟
            getHelper().showToast(R.string.aH0);
            return;
        }
        boolean isHasVideo = false;
        for (SeekBarEvent event : mSeekBarEvents) {
            if (event.getStartTime() <= leftSelectProgress && leftSelectProgress <= event.getEndTime()) {
                isHasVideo = true;
                break;
            }
            if (event.getStartTime() <= rightSelectProgress && rightSelectProgress <= event.getEndTime()) {
                isHasVideo = true;
                break;
            }
            if (leftSelectProgress <= event.getStartTime() && event.getEndTime() <= rightSelectProgress) {
                isHasVideo = true;
                break;
            }
        }
        if (!isHasVideo) {
            getHelper().showToast(R.string.WD0);
            return;
        }

        // On mobile data the download starts only after the user confirms.
        if (getHelper().isMobileNetwork()) {
            getHelper().showDialog(R.string.RC0, R.string.hw0, R.string.SC0, new DialogCallback() {

                @Override
                public void onConfirm(SimpleDialogFragment dialogFragment) {
                    startDownloadVideo();
                }

                @Override
                public void onCancel(SimpleDialogFragment dialogFragment) {
                }
            });
        } else {
            startDownloadVideo();
        }
    }

    private void doRecordOrDeleteAVData(boolean isRecord) {
        mIsSelectDownloadTime = true;
        mVideoView.pause();
        toggleTimerTask(false);
        dismissPopupWindow();
        long progress = mVideoSeekBar.getProgress();
        int selectWidth = mVideoSeekBar.getSelectWidth(300L);
        // The initial window is 10 minutes minus 1 s (599000 ms) centred on the current progress,
        // so it stays under the 10-minute download limit and the 60-minute delete limit.
        leftSelectProgress = progress - 5 * 60 * 1000 + 1000;
        rightSelectProgress = progress + 5 * 60 * 1000;
        // Both edges are placed selectWidth pixels either side of the screen centre, where the
        // seek bar's current progress is drawn.
        leftSelectTimeX = DensityUtil.getScreenWidth(getActivity()) / 2 - selectWidth;
        rightSelectTimeX = DensityUtil.getScreenWidth(getActivity()) / 2 + selectWidth;
        dragSelectAreaView.setLineColor(isRecord);
        dragSelectAreaView.initSelectTimeAndArea(selectWidth, leftSelectProgress, rightSelectProgress);
        displayControlLayout(View.GONE);
        dragSelectAreaView.setVisibility(View.VISIBLE);
        findView(R.id.Mc).setVisibility(View.VISIBLE);
        findView(R.id.bj).setVisibility(View.VISIBLE);
        if (isRecord) {
            downloadSelectTimePrompt.setText(R.string.bH0);
            downloadSelectTimePrompt2.setText(R.string.ZG0);
        } else {
            downloadSelectTimePrompt.setText(R.string.VG0);
            downloadSelectTimePrompt2.setText(R.string.TG0);
        }
    }

    private void doSegmentVideoDelete() {
        showControlLayoutWithoutAnimate(false);
        mRecDateView.setEnabled(false);
        ibCloudFullscreen.setEnabled(false);
        tvVideoSpeed.setEnabled(false);
        mIsRecord = false;
        doRecordOrDeleteAVData(false);
    }

    final void getCloudVideoInfo(int realSpeed, int dateIndex, long start_time, long end_time) {
        Logger.info(TAG, "getCloudVideoInfo dateIndex: " + dateIndex + " speed=" + realSpeed);
        /**
         * 秒
         */
        Logger.info(TAG, " startTime ts: " + start_time + " endTime ts: " + end_time
                + " startTime ds: " + sdfLocal.format(toMilliSeconds(start_time)) + " endTime ds: " + sdfLocal.format(toMilliSeconds(end_time)));
        // Speeds of 1 or less pass through unchanged. Faster speeds become 2 when device info is
        // missing, speed adjustment is unsupported, or the 2x feature is present, and 4 otherwise.
        int config_speed = realSpeed;
        if (realSpeed > 1) {
            if (deviceInfo == null || !deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) ||
                    deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                config_speed = 2;
            } else {
                config_speed = 4;
            }
        }
        mVideoSeekBar.setEnabled(false);
        // While playback rolls into the next segment, the buffering state is not shown again.
        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }
        // Times here are in seconds, so a span of 0..86399 counts as within 24 hours and 86400
        // does not. abs makes argument order irrelevant.
        boolean isWithIn24Hours = (Math.abs(end_time - start_time) < REQUEST_OFFSET);
        toggleTimerTask(false);
        // Kept so the requested range is available when the result arrives.
        this.start_time = start_time;
        this.end_time = end_time;
        // The seek bar has already been disabled and the timer stopped; without device info no
        // request is sent.
        if (deviceInfo != null) {
            cloudVideoViewModel.getCloudVideoInfo(config_speed,
                    mUid,
                    dateIndex,
                    start_time,
                    end_time,
                    isWithIn24Hours,
                    mPinCode,
                    deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust),
                    deviceInfo.isDualCamera()
            );
        }
    }

    private void getCloudVideoDates(int dateIndex) {
        // Needs at least maxVideoActiveDays entries, because index maxVideoActiveDays - 1 is read.
        // For example, with 7 days, end is days[6].timeStamp + 86400 seconds.
        if (mVideoDays.size() > maxVideoActiveDays - 1) {
            mVideoSeekBar.setEnabled(false);
            // 开始时间戳为列表中第一个日期的00:00
            long start_time = mVideoDays.get(0).timeStamp;
            // 结束时间戳为列表中第 maxVideoActiveDays 个日期的24:00
            long end_time = mVideoDays.get(maxVideoActiveDays - 1).timeStamp + 24 * 60 * 60;
            Logger.info(TAG, " start ts: " + start_time + " end ts: " + end_time);
            Logger.info(TAG, " start ds: " + sdfLocal.format(toMilliSeconds(start_time)) + " end ds: " + sdfLocal.format(toMilliSeconds(end_time)));
            cloudVideoViewModel.getCloudVideoDates(mUid, start_time, end_time);
        } else {
            Logger.warn(TAG, "size invalid, skip get cloud video dates");
        }
    }

    final void doVideoManualStop() {
        toggleTimerTask(false);
        // The timer is stopped even when no video view exists.
        if (null != mVideoView) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
            showFailure(false, R.string.a41);
        }
    }

    private void getCloudPageHook() {
        //从云录入口获取是否展示云录页面
        if (deviceInfo == null) return;
        // Devices that cannot buy the service and SIM card devices never show the hook.
        if (!deviceInfo.canBuyCloudService() || deviceInfo.isSupportFeature(DeviceFeature.simcardSupport))
            return;
        CloudManager.getInstance().isShowCloudPageHook(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean show) throws Exception {
                        showCloudPageHook = show;
                        showBottomYIWebView();
                        // The free-trial entry is shown only when the hook is hidden, no batch
                        // product exists and both preference flags are set.
                        if (!showCloudPageHook) {
                            if (CloudManager.getInstance().getBatchProduct(mUid) == null) {
                                if (tvFreeBuyCloud != null && PrefsUtil.getInstance().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
                                        PrefsUtil.getInstance().getInt("PAGE_SHOWFREETRIAL", 0) == 1) {
                                    tvFreeBuyCloud.setVisibility(View.VISIBLE);
                                    statisticFreeBuy();
                                }
                            }
                        } else {
                            if (tvFreeBuyCloud != null) {
                                tvFreeBuyCloud.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, so showCloudPageHook keeps its previous value.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Slices are read as sorted by startTime. A slice runs from its own start up to the next
     * slice's start, and the last one runs to 24:00 of the selected day. A time before the first
     * slice, or no parser or slices, returns 0/0 and leaves mCurrentPlaySlice unchanged.
     */
    private PlaySlice getCurrentPlaySlice(long lDeviceTime) {
        PlaySlice nPlaySlice = new PlaySlice();
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.VideoSlice> playSlice = mCloudVideoParser.getVideoSlices();
            if (playSlice != null) {
                if (playSlice.size() > 0) {
                    // The last slice is checked first so that the loop below only has to compare
                    // each slice with its successor.
                    if (lDeviceTime >= playSlice.get(playSlice.size() - 1).startTime) {
                        /*位于最后一个片段内，endTime就是当天24点*/
                        nPlaySlice.startTime = playSlice.get(playSlice.size() - 1).startTime;
                        nPlaySlice.endTime =
                                toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60);
                        mCurrentPlaySlice = playSlice.size() - 1;
                        return nPlaySlice;
                    }
                    for (int j = 0; j < playSlice.size() - 1; j++) {
                        if ((lDeviceTime >= playSlice.get(j).startTime) &&
                                (lDeviceTime < playSlice.get(j + 1).startTime)) {
                            nPlaySlice.startTime = playSlice.get(j).startTime;
                            nPlaySlice.endTime = playSlice.get(j + 1).startTime;
                            mCurrentPlaySlice = j;
                            return nPlaySlice;
                        }
                    }
                }
            }
        }

        return nPlaySlice;
    }

    /**
     * Unlike getCurrentPlaySlice, a time at or past the last slice's start matches nothing and
     * returns 0/0.
     */
    final PlaySlice getPlayCurEndSlice(long lDeviceTime) {
        PlaySlice nPlaySlice = new PlaySlice();
        Logger.info(TAG, "getPlayCurEndSlice lDeviceTime:" + lDeviceTime);
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.VideoSlice> playSlice = mCloudVideoParser.getVideoSlices();
            if (playSlice != null) {
                if (playSlice.size() > 0) {


                    for (int j = 0; j < playSlice.size() - 1; j++) {
                        if ((lDeviceTime >= playSlice.get(j).startTime) &&
                                (lDeviceTime < playSlice.get(j + 1).startTime)) {
                            nPlaySlice.startTime = playSlice.get(j).startTime;
                            nPlaySlice.endTime = playSlice.get(j + 1).startTime;
                            mCurrentPlaySlice = j;
                            break;
                        }
                    }
                }
            }
        }

        return nPlaySlice;
    }

    /*获得指定索引对应的播放片段*/
    final PlaySlice getPlaySlice(int nCurVideo) {
        PlaySlice nPlaySlice = new PlaySlice();
        Logger.info(TAG, "getPlaySlice index:" + nCurVideo);

        if (mCloudVideoParser != null) {
            if (nCurVideo >= 0) {
                CopyOnWriteArrayList<CloudVideoParser.VideoSlice> playSlice = mCloudVideoParser.getVideoSlices();
                if (playSlice != null) {
                    if (playSlice.size() > 0) {
                        if (nCurVideo >= playSlice.size() - 1) {
                            /*播放到设备队列的最后一个片段, startTime和实际一样，endTime就是24点*/
                            nPlaySlice.startTime = playSlice.get(playSlice.size() - 1).startTime;
                            nPlaySlice.endTime =
                                    toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60);
                        } else {
                            /*普通情况下的片段，和一般情况一样，endTime就是下一个片段的开始*/
                            nPlaySlice.startTime = playSlice.get(nCurVideo).startTime;
                            nPlaySlice.endTime = playSlice.get(nCurVideo + 1).startTime;
                        }
                    }
                }
            }
        }

        return nPlaySlice;
    }

    /**
     * Snaps a time onto recorded video, assuming ranges sorted by start. For ranges [10,20] and
     * [30,40]: 5 gives 10, 15 stays 15, 25 gives 30 (the next start) and 45 gives 40 (the last
     * end). Null or empty ranges return the input unchanged.
     */
    private long getRecentlyHasVideoDeviceTime(long lDeviceTime) {
        if (mCloudVideoParser != null) {
            List<CloudVideoParser.VideoRange> ranges = mCloudVideoParser.getVideoRanges();
            if (ranges != null && ranges.size() > 0) {
                if (lDeviceTime <= ranges.get(0).start) {
                    return ranges.get(0).start;
                }
                if (lDeviceTime >= ranges.get(ranges.size() - 1).end) {
                    return ranges.get(ranges.size() - 1).end;
                }
                for (int j = 0; j < ranges.size() - 1; j++) {
                    if (lDeviceTime > ranges.get(j).end &&
                            lDeviceTime <= ranges.get(j + 1).start) {
                        return ranges.get(j + 1).start;
                    }
                }
            }
        }
        return lDeviceTime;
    }

    private PopupWindow getPopWindowByView(View contentView, int width, int height, boolean isLand) {
        PopupWindow window = new PopupWindow(contentView, width, height);
        // Focusable with a background drawable lets touches outside and the back key dismiss the
        // popup.
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(isLand ? R.style.kg : R.style.lg);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the content's own views.
                return false;
            }
        });
        return window;
    }

    private void goToAlbum(boolean isVideo) {
        ARouter.getInstance().build("/system/album").withBoolean("IS_VIDEO", isVideo).navigation();
    }
}
