package com.syvolin.cloud.newCloud.fragment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.TimeUtils;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 回放Fragment
 * */
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Selects live behaviour: completion reconnects, and slice tracking and the timer start are
     * skipped.
     */
    private boolean isCloudLive = false;

    CloudVideoView mVideoView;
    // 标记是否正在拖动
    boolean mIsDragging;

    // 起播的时间
    private int mStartPlayingDate = -1;
    // 当前开始播放player时间
    int mCurrentStartPlayPlayerTime;


    /**
     * STOPPED is also used for errors, drags and buffering timeouts, not only for a user stop.
     */
    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING,
    }

    //时间轴滑动控件
    CameraHistorySeekBar mVideoSeekBar;
    //时间轴起始时间
    private long liveStartTime = 0;
    private long backStartTime = 0;
    int videoSpeed = 1;
    //时间轴当前时间
    private long seekBarCurTime = 0;

    private boolean isForegroundRunning = false;

    private boolean showCameraSelect = false;
    private boolean isPinCodeChecking = false;
    private boolean firstInit = true;
    private boolean firstInitCloudImage = true;

    private boolean isShowControl;

    /**
     * Message 1000 carries the text for the save popup in obj and dismisses the loading view.
     * Message 1001 finishes recording. The no-argument Handler runs on the looper of the thread
     * that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1000) {
                showSaveMsgPopup((String) msg.obj, false);
                dismissLoading();
            } else if (msg.what == 1001) {
                recordComplete();
            }
        }
    };

    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    public boolean mIsFullScreen;
    private boolean mIsViewHidden;

    private long start_time = 0;
    private long end_time = 0;

    private boolean firstStatisticFreeBuy = true;

    CloudVideoParser mCloudVideoParser;
    protected model.DeviceInfo deviceInfo;
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    private List<model.DeviceInfo> mDeviceList = new ArrayList<>();

    private LinearLayout llNoUploadSolution;
    private RelativeLayout rlVideoCtrlState;

    private ArrayList<model.SeekBarEvent> mSeekBarEvents = new ArrayList<>();

    private Runnable AVBufferingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null) {
                // Fires only if the player is still buffering when the delay runs out. Otherwise
                // nothing happens.
                if (mVideoView.isBuffering()) {
                    // 缓冲超时仍未恢复，按播放失败处理并允许重试
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    showFailure(true, R.string.s31);
                }
            }
        }
    };

    private SeekRunnable mSeekRunnable = new SeekRunnable();

    /**
     * -1 means no user drag position has been recorded yet.
     */
    private long lastProgressChangeTime = -1;

    private CameraHistorySeekBar.ProgressChangeListener mHistorySeekBarListener = new CameraHistorySeekBar.ProgressChangeListener() {

        @Override
        public void onProgressChanging(long time, boolean isFormUser) {
            seekBarCurTime = time;

            // While a download range is being chosen, the seek tip is not shown, but
            // updateSelectTime still runs.
            if (isFormUser && !mIsSelectDownloadTime) {
                String timeString = TimeUtils.formatTime(time);

                // The -1 sentinel means there is no earlier user position. The first user move
                // only records the time and shows no tip. Later moves pick the arrows from the
                // direction, and an unchanged time keeps the current arrows.
                if (lastProgressChangeTime != -1) {

                    mSeekTipLL.setVisibility(View.VISIBLE);
                    mSeekTipText.setText(timeString);

                    if (time - lastProgressChangeTime < 0) {
                        mSeekTipLeft.setImageResource(R.drawable.wf);
                        mSeekTipRight.setImageResource(R.drawable.vf);
                    } else if (time - lastProgressChangeTime > 0) {
                        mSeekTipLeft.setImageResource(R.drawable.xf);
                        mSeekTipRight.setImageResource(R.drawable.uf);
                    }
                }

                lastProgressChangeTime = time;
            }

            updateSelectTime();
        }

        @Override
        public void onProgressChanged(long time) {
            Logger.log("CloudVideoFragment", "onProgressChanged time=" + time);
            // In download-range selection, releasing the bar does not seek.
            if (!mIsSelectDownloadTime) {
                seekToPlayCloudVideoByTime(time);
            }
        }

        @Override
        public void onTouchWhenDisabled() {

        }

        @Override
        public void onDragingStateChanged(boolean isDraging) {
            if (!mIsSelectDownloadTime) {
                mIsDragging = isDraging;
                // Each drag change resets the start position. Starting a drag stops the timer,
                // marks playback stopped and hides every error view, so no stale error stays on
                // screen during the drag.
                mCurrentStartPlayPlayerTime = 0;
                if (isDraging) {
                    toggleTimerTask(false); //拖拽中，停止定时器
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    mConnectErrorMsg.setVisibility(View.INVISIBLE);
                    tvConnectErrorAction.setVisibility(View.INVISIBLE);
                    llNoUploadSolution.setVisibility(View.GONE);
                }
            }
        }
    };


    private CameraHistorySeekBar.ScaleStatsListener mScaleStatsListener = level -> {
        // Each scale change posts its own update 600 ms later. Earlier posts are not removed, so
        // quick changes run updateSelectTime several times.
        mHandler.postDelayed(() -> {
            updateSelectTime();
        }, 600);
    };

    public CloudVideoFragment() {
    }

    //IMediaPlayer.OnPreparedListener
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // A checked audio box means muted. The state is applied again on prepare, first frame,
            // buffering end and audio start, so the player keeps the box's setting.
            if (cbAudio.isChecked()) {
                setMute(true);
            } else {
                setMute(false);
            }
        }
    };


    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Cancel the pending buffering timeout so it cannot report a second failure after this
            // one.
            if (mHandler != null)
                mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
            // 需要重试时显示重试，否则只提示播放失败
            if (mIsNeedRetry) {
                showFailure(true, R.string.s31);
            } else {
                getHelper().showMessage(R.string.qD0);
            }
            return true;
        }
    };



    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int arg2) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_VIDEO_RENDERING_START:");
                    mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
                    onAVControllerStatus(AV_STATUS.AV_STATUS_PLAYING);
                    if (!isCloudLive) {
                        // Playback only: the slice is looked up from the player position and the
                        // speed, its end time drives getCurrentPlaySlice, and the progress timer
                        // starts. Live skips this and never starts the timer here.
                        long playTime = mCloudVideoParser.getPlaySlice(mVideoView.getCurrentPosition(), videoSpeed).endTime;
                        getCurrentPlaySlice(playTime);
                        toggleTimerTask(true);
                    }

                    if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                        // Only devices with the speed feature change the player rate. Speeds 8, 16
                        // and 32 map to player rates 2, 4 and 8, and speed 2 maps to rate 2. Speed
                        // 1 and any other value leave the rate as it is.
                        if (videoSpeed == 8 || videoSpeed == 16 || videoSpeed == 32) {
                            mVideoView.setSpeed(videoSpeed / 4);
                        } else if (videoSpeed == 2) {
                            mVideoView.setSpeed(2);
                        }
                    }

                    // Rolling play ends at the first rendered frame, so later buffering starts
                    // update the status again.
                    mIsRollingPlay = false;
                    if (cbAudio.isChecked()) {
                        setMute(true);
                    } else {
                        setMute(false);
                    }
                    break;

                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_BUFFERING_START:");
                    toggleTimerTask(false);
                    // During rolling play the status stays as it is, but the timer still stops.
                    if (!mIsRollingPlay) {
                        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // The position is read once so the slice lookup below uses a single value. The
                    // log calls read it again.
                    int currentPosition = mVideoView.getCurrentPosition();
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_BUFFERING_END:" + (mVideoView.getCurrentPosition() - mCurrentStartPlayPlayerTime) + " CurrentPosition=" + mVideoView.getCurrentPosition());
                    // A buffering end clears the retry flag, so a later error only shows a message
                    // instead of the retry prompt.
                    mIsNeedRetry = false;
                    onAVControllerStatus(AV_STATUS.AV_STATUS_PLAYING);

                    if (!isCloudLive) {
                        Logger.log("CloudVideoFragment", "MEDIA_INFO_BUFFERING_END: getCurrentPosition=" + (mVideoView.getCurrentPosition()));
                        long playTime = mCloudVideoParser.getPlaySlice(currentPosition, videoSpeed).endTime;
                        getCurrentPlaySlice(playTime);
                    }
                    toggleTimerTask(true);
                    if (cbAudio.isChecked()) {
                        setMute(true);
                    } else {
                        setMute(false);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;

                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_NOT_SEEKABLE:");
                    break;

                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_METADATA_UPDATE:");
                    break;

                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;

                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;

                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    break;

                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_AUDIO_RENDERING_START:");
                    if (cbAudio.isChecked()) {
                        setMute(true);
                    } else {
                        setMute(false);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                default:
                    Logger.log("CloudVideoFragment", "show info:" + what);
                    break;
            }
            return true;
        }
    };

    boolean mIsRollingPlay;
    private boolean mIsNeedRetry;

    //IMediaPlayer.OnSeekCompleteListener
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            Logger.log("CloudVideoFragment", "onSeekComplete CurrentPosition=" + mVideoView.getCurrentPosition());
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            toggleTimerTask(false);
            long currentPosition = mp.getCurrentPosition();

            long duration = mp.getDuration();
            Logger.log("CloudVideoFragment", "onCompletion mCurrentPosition=" + currentPosition + " mDuration=" + duration);
            // Treat the clip as finished when playback stopped within 10 s of its end. For
            // example, duration 60000 and position 52000 give 62000 >= 60000, so it counts as the
            // end. Live then reconnects, playback shows a message with no retry, and an earlier
            // stop offers a retry.
            if ((currentPosition + 10 * 1000) >= duration) {
                if (isCloudLive) {
                    reconnect();
                } else {
                    showFailure(false, R.string.a41);
                }
            } else {
                showFailure(true, R.string.s31);
            }
        }
    };

    private CheckBox cbAudio;
    private TextView mConnectErrorMsg;
    private TextView tvConnectErrorAction;
    private LinearLayout mButtonsL;
    private RelativeLayout mTitleBarL;
    private ImageView iv_stop_player;
    private LinearLayout mSeekTipLL;
    private TextView mSeekTipText;
    private ImageView mSeekTipLeft, mSeekTipRight;
    private String mCloudIntroPath = "http://cdn.media.example/publicfiles/homecam/gesture/HomeCamera_CloudStorage_Tutorial_en_us.mp4";
    private boolean alertSwitch = true;
    public boolean mIsSelectDownloadTime;

    private View.OnClickListener mVideoPlayerOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only in this region does a tap toggle the stop/play icon, which shows the state at
            // tap time. It stays hidden when the timeline has no events.
            if (isChinaYIHome()) {
                if (mVideoView != null && mSeekBarEvents.size() > 0) {
                    iv_stop_player.setImageResource(mVideoView.isPlaying() ? R.drawable.A9 : R.drawable.z9);
                    if (iv_stop_player.getVisibility() == View.VISIBLE) {
                        iv_stop_player.setVisibility(View.GONE);
                    } else {
                        iv_stop_player.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_stop_player.setVisibility(View.GONE);
                }
            }
            // In full screen, a tap slides the bars off screen or back and returns, so the control
            // layout is not toggled.
            if (mIsFullScreen) {
                if (!mIsViewHidden) {
                    // Offsets: the title bar moves up by its height, the seek bar down by its
                    // height, the buttons right by twice their width, and the state panel left by
                    // its width. 0 restores each one.
                    showViewAttributeAnim(mTitleBarL, false, -mTitleBarL.getHeight());
                    showViewAttributeAnim(mVideoSeekBar, false, mVideoSeekBar.getHeight());
                    showViewAttributeAnim(mButtonsL, true, mButtonsL.getWidth() * 2);
                    showViewAttributeAnim(rlVideoCtrlState, true, -rlVideoCtrlState.getWidth());

                } else {
                    showViewAttributeAnim(mTitleBarL, false, 0);
                    showViewAttributeAnim(mVideoSeekBar, false, 0);
                    showViewAttributeAnim(mButtonsL, true, 0);
                    showViewAttributeAnim(rlVideoCtrlState, true, 0);
                }
                mIsViewHidden = !mIsViewHidden;
                return;
            } else if (mIsSelectDownloadTime) {
                return;
            }
            if (isShowControl) {
                showControlLayout(false);
            } else {
                showControlLayout(true);
            }

        }
    };
}
