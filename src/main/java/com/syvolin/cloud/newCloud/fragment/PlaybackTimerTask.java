/*
 * Timer task that, on each run, moves its work to the UI thread of a CloudVideoFragment and drives
 * cloud playback from the player position. It converts the player position to device time through
 * the fragment's parser and adjusts the end time of the slice being played. It then either rolls
 * over to the next slice by requesting that slice's video info, or advances the seek bar during
 * normal playback. Finally it stops playback once the day's end time is reached. All the state it
 * reads and writes lives in fields of the fragment.
 */
package com.syvolin.cloud.newCloud.fragment;

import java.util.TimerTask;

import logging.Logger;

public class PlaybackTimerTask extends TimerTask {
    public final CloudVideoFragment fragment;

    public PlaybackTimerTask(CloudVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing without a parser or path, while the video is paused, or while the
                // seek bar is being dragged, so a drag is not overwritten.
                if (fragment.mCloudVideoParser == null || fragment.mVideoPath == null || !fragment.mVideoView.isPlaying() || fragment.mIsDragging) {
                    return;
                }
                int lPosition = fragment.mVideoView.getCurrentPosition();
                int lDuration = fragment.mVideoView.getDuration();

                long lDeviceTime = fragment.mCloudVideoParser.getDeviceTime(lPosition, fragment.videoSpeed).time;

                // The playing slice's end is only ever lowered here, down to the value
                // calcValidSliceEndTime returns.
                long endTime = fragment.calcValidSliceEndTime();
                if (fragment.mPlayingSliceEndDeviceTime > endTime) {
                    fragment.mPlayingSliceEndDeviceTime = endTime;
                }

                // At any speed other than 1, the end is taken instead from the slice that holds
                // the device time of the start position. A result of 0 leaves the clamped value in
                // place.
                if (fragment.videoSpeed != 1) {
                    long lTempDeviceTime = fragment.mCloudVideoParser.getDeviceTime(fragment.mCurrentStartPlayPlayerTime, fragment.videoSpeed).time;
                    long lPlayCurEndSlice = fragment.getPlayCurEndSlice(lTempDeviceTime).endTime;
                    if (lPlayCurEndSlice != 0) {
                        fragment.mPlayingSliceEndDeviceTime = lPlayCurEndSlice;
                        Logger.log("CloudVideoFragment", "getPlayCurEndSlice mPlayingSliceEndDeviceTime:" + fragment.mPlayingSliceEndDeviceTime + " lDeviceTime=" + lDeviceTime);

                    }
                }

                boolean isLastslice = fragment.mCurrentPlaySlice >= fragment.mCloudVideoParser.getSlices().size() - 1;
                // Because && binds tighter than ||, away from the last slice this is true in two
                // cases: within 5 s of the slice end while more than 5 s before the day end, or
                // once the position passes the duration. Example: slice end 100000, day end 200000
                // and device time 96000 give 95000 <= 96000 and 96000 < 195000, so the result is
                // true.
                boolean isReachEndTime = !isLastslice &&
                        ((fragment.mPlayingSliceEndDeviceTime - 5 * 1000 <= lDeviceTime) && lDeviceTime < fragment.mPlayingDayEndDeviceTime - 5 * 1000 || lPosition > lDuration);
                // A parser with a single slice never rolls over.
                if (isReachEndTime && fragment.mCloudVideoParser.getSlices().size() > 1) {
                    //当前时间在newslice结束时间之后
                    //RollPlay播放下一个slice
                    fragment.mCurrentPlaySlice++;
                    CloudVideoFragment.PlaySlice currentPlaySlice = fragment.getPlaySlice(fragment.mCurrentPlaySlice);
                    fragment.mCurrentStartPlayPlayerTime = 0;
                    fragment.mIsRollingPlay = true;
                    if (currentPlaySlice != null) {
                        // Video info is requested only for a slice with a positive start and an
                        // end after it. Times are passed in seconds. At speeds other than 1, the
                        // request runs to the day end instead of the slice end.
                        if (currentPlaySlice.startTime > 0 && currentPlaySlice.endTime > currentPlaySlice.startTime) {
                            Logger.log("CloudVideoFragment", "toggleTimerTask getCloudVideoInfo");

                            if (fragment.videoSpeed == 1) {
                                fragment.getCloudVideoInfo(fragment.videoSpeed, fragment.mCurrentDatePosition, fragment.toSeconds(currentPlaySlice.startTime), fragment.toSeconds(currentPlaySlice.endTime));
                            } else {
                                fragment.getCloudVideoInfo(fragment.videoSpeed, fragment.mCurrentDatePosition, fragment.toSeconds(currentPlaySlice.startTime), fragment.toSeconds(fragment.mPlayingDayEndDeviceTime));
                            }
                        }
                    }
                } else if (lPosition >= fragment.mCurrentStartPlayPlayerTime && lDeviceTime < fragment.mPlayingDayEndDeviceTime - 1000) {

                    //播放正常
                    if (lDeviceTime >= fragment.toMilliSeconds(fragment.mVideoDays.get(fragment.mCurrentDatePosition).timeStamp)) {
                        long timeStamp = fragment.mCloudVideoParser.getProgressTime(lPosition, fragment.videoSpeed).time;
                        fragment.mVideoSeekBar.setProgress(timeStamp);
                    }

                }

                // Both branches above need device time short of the day end (or a position past
                // the duration), so this separate check is the one that handles reaching the day
                // end.
                if (fragment.mVideoView != null && lDeviceTime >= fragment.mPlayingDayEndDeviceTime && lPosition <= lDuration) {
                    //最后一段
                    fragment.doVideoManualStop();
                }

            }
        });
    }
}
