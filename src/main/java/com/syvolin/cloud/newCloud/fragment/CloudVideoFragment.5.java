package com.syvolin.cloud.newCloud.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import logging.Logger;
import datasource.DeviceInfo;
import model.SeekBarEvent;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    protected ArrayList<CloudVideoDay> mVideoDays;
    CloudVideoView mVideoView;
    CameraHistorySeekBar mVideoSeekBar;
    private List<DeviceInfo> mDeviceList;
    private View networkLayout;
    protected int mCurrentDatePosition;
    private int currentDatePosition;

    private long end_time;
    private long start_time;
    private SimpleDateFormat sdfLocal;

    private boolean isNeedPinCode = false;

    private long mOnResumedDeviceTime; //resume时的焦点进度时间
    private long mStartPlayingDeviceTime;

    private boolean isForegroundRunning;

    long mPlayingDayEndDeviceTime;
    long mPlayingSliceEndDeviceTime;
    private long mSeekTime2;
    private long seekBarCurTime;

    int videoSpeed;

    CloudVideoParser mCloudVideoParser;
    int mCurrentPlaySlice;
    int mCurrentStartPlayPlayerTime;
    String mVideoPath;
    private ArrayList<SeekBarEvent> mSeekBarEvents;

    private  Disposable timer;

    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING,
    }

    /**
     * Reloads the timeline after a playback speed change, keeping the seek bar's current position.
     */
    private void handlerCloudVideoInfoSpeedChange(Map<String, Object> videoMap) {

        if (!isForegroundRunning) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ((View) mVideoSeekBar).setEnabled(true);
        // Unboxing the "date_index" value throws if the map has no such entry. Results for any
        // other date than currentDatePosition are dropped, and that field is separate from
        // mCurrentDatePosition.
        int index = (Integer) videoMap.get("date_index");
        if (index == currentDatePosition && !videoMap.isEmpty()) {
            // start_time and end_time are in seconds, so 60*60*24 is one full day. A day-wide
            // window delivers the day's events and parser; a shorter window is one slice whose URL
            // is opened directly.
            if (Math.abs(end_time - start_time) >= (60 * 60 * 24)) {
                Logger.log("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo -1: " + videoMap.get("url"));
                mVideoPath = (String) videoMap.get("url");
                List<SeekBarEvent> events = (List<SeekBarEvent>) videoMap.get("events");
                mSeekBarEvents.clear();
                mSeekBarEvents.addAll(events);
                mVideoSeekBar.setEvents(mSeekBarEvents);
                if (mSeekBarEvents.size() > 0) {
                    // slices of the previous parser, read before it is replaced
                    CopyOnWriteArrayList<CloudVideoParser.PlaySlice> playSlices = mCloudVideoParser.getPlaySlices();
                    mCloudVideoParser = (CloudVideoParser) videoMap.get("parser");
                    // The day's play end is the last video slice's start plus its duration scaled
                    // by speed: 1 keeps it, 2 doubles it, any other value quadruples it. For
                    // example, start 1000 and duration 600 at speed 2 give 2200.
                    CloudVideoParser.VideoSlice videoSlice = mCloudVideoParser.getVideoSlices().get(mCloudVideoParser.getVideoSlices().size() - 1);
                    if (videoSpeed == 1) {
                        mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration;
                    } else if (videoSpeed == 2) {
                        mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 2;
                    } else
                        mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 4;
                    mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                    long seekTime = seekBarCurTime;
                    // seekTime is matched against the previous parser's slices. The request then
                    // covers one of three spans: day start to the first slice, a middle slice
                    // start to day end, or the last slice start to day end.
                    if (seekTime < playSlices.get(0).startTime) {
                        // Day timeStamp is in seconds and slice times are in milliseconds, hence
                        // toSeconds here and the *1000 when formatting the day end.
                        updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, false, mVideoDays.get(mCurrentDatePosition).timeStamp, toSeconds(playSlices.get(0).startTime));
                        // mSeekTime2 carries the seek position into the short-window load that
                        // this request triggers.
                        mSeekTime2 = seekTime;
                        Logger.log("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 0 startTime: " + sdf.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp)) + " endTime: " + sdf.format(playSlices.get(0).startTime));
                    } else if (seekTime < playSlices.get(playSlices.size() - 1).startTime) {
                        // Starting at 1 keeps i - 1 valid. Because seekTime is below the last
                        // slice start, some i always matches.
                        for (int i = 1; i < playSlices.size(); i++) {
                            if (seekTime < playSlices.get(i).startTime) {
                                updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, false, toSeconds(playSlices.get(i - 1).startTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
                                mSeekTime2 = seekTime;
                                Logger.log("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 2 startTime: " + sdf.format(playSlices.get(i - 1).startTime) + " endTime: " + sdf.format((mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600) * 1000));
                                break;

                            }
                        }

                    } else {
                        updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, false, toSeconds(playSlices.get(playSlices.size() - 1).startTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
                        mSeekTime2 = seekTime;
                        Logger.log("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 3 startTime: " + sdf.format(playSlices.get(playSlices.size() - 1).startTime) + " endTime: " + sdf.format((mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600) * 1000));
                    }
                } else {
                    mVideoDays.get(currentDatePosition).isHasVideo = false;
                    showFailure(false, R.string.cloud_no_video);
                }
            } else {
                Logger.log("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 4: " + videoMap.get("url"));
                mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                mVideoPath = (String) videoMap.get("url");
                updateSeekBarTime(seekBarCurTime);
                long startPlayTime = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                openVideo(mCloudVideoParser.findPlayPositionForSpeed(startPlayTime, videoSpeed).startPlayerTime);
            }
        }
    }

    /**
     * Handles a loaded video-info map. A day-wide result rebuilds events and parser and then
     * requests a single slice; a slice result opens the video.
     */
    private void handlerCloudVideoInfo(Map<String, Object> videoMap) {
        if (!isForegroundRunning) {
            Logger.log("CloudVideoFragment", "getCloudVideoInfo isForegroundRunning" + isForegroundRunning);
            return;
        }

        mVideoSeekBar.setEnabled(true);
        int index = (Integer) videoMap.get("date_index");
        if (index == mCurrentDatePosition) {
            // An empty result stops playback and clears the events and URL. The requested start
            // time survives only while a pin code is needed.
            if (videoMap.isEmpty()) {
                mOnResumedDeviceTime = 0;
                if (mStartPlayingDeviceTime > 0 && !isNeedPinCode) {
                    mStartPlayingDeviceTime = 0;
                }
                onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                mVideoPath = null;
                mSeekBarEvents.clear();
                mVideoSeekBar.setEvents(mSeekBarEvents);
                if (mVideoView != null) {
                    mVideoView.stopPlayback();
                    ((View) mVideoView).setVisibility(View.INVISIBLE);
                }
                showFailure(true, R.string.cloud_video_load_failed);
            } else {
                int temp = 1;
                if (Math.abs(end_time - start_time) >= (60 * 60 * 24)) {
                    mVideoPath = (String) videoMap.get("url");
                    Logger.log("CloudVideoFragment", "getCloudVideoInfo 1: " + mVideoPath);
                    List<SeekBarEvent> events = (List<SeekBarEvent>) videoMap.get("events");
                    mSeekBarEvents.clear();
                    mSeekBarEvents.addAll(events);
                    if (mSeekBarEvents.size() > 0) {
                        mCloudVideoParser = (CloudVideoParser) videoMap.get("parser");
                        // With no resume or start time, playback aims at the newest event.
                        long endTime = mSeekBarEvents.get(mSeekBarEvents.size() - 1).getTime();
                        CloudVideoParser.VideoSlice videoSlice = mCloudVideoParser.getVideoSlices().get(mCloudVideoParser.getVideoSlices().size() - 1);
                        if (videoSpeed == 1) {
                            mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration;
                        } else if (videoSpeed == 2) {
                            mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 2;
                        } else
                            mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 4;
                        mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                        // The resume position takes precedence over a requested start time, which
                        // takes precedence over the newest event.
                        if (mOnResumedDeviceTime > 0 && mCloudVideoParser != null) {
                            getCurrentPlaySlice(mOnResumedDeviceTime);
                            PlaySlice playSlice = getPlaySlice(mCurrentPlaySlice);
                            mCurrentStartPlayPlayerTime = 0;
                            updateSeekBarEvents(false);
                            // A slice with a zero start or a non-positive length cannot be
                            // requested. The resume time is dropped and the fragment reconnects
                            // instead.
                            if (playSlice != null && playSlice.startTime > 0 && playSlice.endTime > playSlice.startTime) {
                                getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(playSlice.startTime), toSeconds(playSlice.endTime));
                            } else {
                                mOnResumedDeviceTime = 0;
                                reconnect();
                            }
                        } else if (mStartPlayingDeviceTime > 0 && mCloudVideoParser != null) {
                            updateSeekBarEvents(false);
                            // Snaps the requested start to the nearest time that has video.
                            mStartPlayingDeviceTime = getRecentlyHasVideoDeviceTime(mStartPlayingDeviceTime);
                            PlaySlice playSlice = getCurrentPlaySlice(mStartPlayingDeviceTime);
                            if (playSlice != null && playSlice.startTime > 0 && playSlice.endTime > playSlice.startTime) {
                                getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(playSlice.startTime), toSeconds(playSlice.endTime));
                                mSeekTime2 = mStartPlayingDeviceTime;
                            } else {
                                if (!isNeedPinCode) {
                                    mStartPlayingDeviceTime = 0;
                                }
                                reconnect();
                            }

                        } else {
                            updateSeekBarEvents(true);
                            // With a single play slice there is no window to fetch, so the video
                            // opens straight at the newest event.
                            if (mCloudVideoParser.getPlaySlices().size() > 1) {

                                CopyOnWriteArrayList<CloudVideoParser.PlaySlice> playSlices = mCloudVideoParser.getPlaySlices();
                                if (endTime < playSlices.get(0).startTime) {
                                    getCloudVideoInfo(videoSpeed, mCurrentDatePosition, mVideoDays.get(mCurrentDatePosition).timeStamp, toSeconds(playSlices.get(0).startTime));
                                    mSeekTime2 = endTime;
                                    Logger.log("CloudVideoFragment", "getCloudVideoInfo 0 startTime: " + sdfLocal.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp)) + " endTime: " + sdfLocal.format(playSlices.get(0).startTime));
                                } else if (endTime < playSlices.get(playSlices.size() - 1).startTime) {
                                    for (int i = temp; i < playSlices.size(); i++) {
                                        if (endTime < playSlices.get(i).startTime) {

                                            // Unlike the speed-change path, the window here ends
                                            // at the next slice's start rather than at day end.
                                            getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(playSlices.get(i - 1).startTime), toSeconds(playSlices.get(i).startTime));
                                            mSeekTime2 = endTime;
                                            Logger.log("CloudVideoFragment", "getCloudVideoInfo 2 startTime: " + sdfLocal.format(playSlices.get(i - 1).startTime) + " endTime: " + sdfLocal.format(playSlices.get(i).startTime));
                                            break;

                                        }
                                    }

                                } else {
                                    getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(playSlices.get(playSlices.size() - 1).startTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600);
                                    mSeekTime2 = endTime;
                                    Logger.log("CloudVideoFragment", "getCloudVideoInfo 3 startTime: " + sdfLocal.format(playSlices.get(playSlices.size() - 1).startTime) + " endTime: " + sdfLocal.format((mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 3600) * 1000));
                                }
                            } else {
                                openVideo(mCloudVideoParser.findPlayPosition(endTime).startPlayerTime);
                            }
                        }
                    } else {
                        mVideoDays.get(mCurrentDatePosition).isHasVideo = false;
                        showFailure(false, R.string.cloud_no_video);
                    }
                } else {
                    mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                    Logger.log("CloudVideoFragment", "getCloudVideoInfo 4: " + videoMap.get("url"));
                    mVideoPath = (String) videoMap.get("url");
                    // The resume time is cleared after use, so a later load does not jump back to
                    // it.
                    if (mOnResumedDeviceTime > 0) {
                        updateSeekBarTime(mOnResumedDeviceTime);
                        openVideo(mCloudVideoParser.findPlayPositionForSpeed(mOnResumedDeviceTime, videoSpeed).startPlayerTime);
                        mOnResumedDeviceTime = 0;
                    } else if (mStartPlayingDeviceTime > 0) {
                        updateSeekBarTime(mStartPlayingDeviceTime);
                        openVideo(mCloudVideoParser.findPlayPositionForSpeed(mStartPlayingDeviceTime, videoSpeed).startPlayerTime);
                        if (!isNeedPinCode) {
                            mStartPlayingDeviceTime = 0;
                        }
                    } else {
                        // Falls back to the position stored by the day-wide request, snapped to
                        // the nearest time with video.
                        long startPlayTime = getRecentlyHasVideoDeviceTime(mSeekTime2);
                        openVideo(mCloudVideoParser.findPlayPositionForSpeed(startPlayTime, videoSpeed).startPlayerTime);
                    }
                }
            }
        }
    }
    /**
     * Returns false for an empty day list.
     */
    private boolean hasVideoDates() {
        boolean hasVideo = false;
        for (CloudVideoDay day : mVideoDays) {
            if (day.isHasVideo) {
                hasVideo = true;
                break;
            }
        }
        return hasVideo;
    }

    /**
     * Returns false for a null or empty device list. It is true only for a device that belongs to
     * others and grants view permission.
     */
    private boolean hasSharedCloudDevice() {
        if (mDeviceList != null && mDeviceList.size() > 0) {
            for (DeviceInfo device : mDeviceList) {
                if (device.isOthers() && device.hasViewPermission())
                    return true;
            }
        }
        return false;
    }

    private void hideNetworkLayout() {
        // Detaches the layout only while it has a parent.
        if (((View) networkLayout).getParent() != null) {
            ((ViewGroup) ((View) networkLayout).getParent()).removeView((View) networkLayout);
        }
    }

    /**
     * Any earlier countdown is disposed first, so only one runs at a time. interval(0, 1s) emits 0
     * at once and take(time) caps the ticks, so time = 5 emits 0..4 over about four seconds. A
     * negative time makes take throw.
     */
    private void initCountdown(long time) {
        if (timer != null) {
            if (!timer.isDisposed())
                timer.dispose();
            timer = null;
        }
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CountdownObserver(this, time));
    }

    /**
     * Both times start at 0, which the validity checks above treat as no slice.
     */
    public class PlaySlice {
        public long startTime;
        public long endTime;

        public PlaySlice() {
            this.startTime = 0;
            this.endTime = 0;
        }
    }

}
