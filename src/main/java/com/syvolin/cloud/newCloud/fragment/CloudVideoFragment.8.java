package com.syvolin.cloud.newCloud.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DateUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudImageCallback;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.CameraProgressBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import data.SeekBarEvent;
import datasource.UserDataSource;
import events.CloudUploadSwitchEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import logging.Logger;
import rxbus.EventBus;

import javax.inject.Inject;

// Cloud playback screen: opening and pausing the video, parsing launch parameters, seeking,
// and loading the day list and images.
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * Shared by all instances, so the refresh throttle in resume() carries over to a new fragment.
     */
    private static long lastRequestTime = 0L;
    private static boolean mIsNeedRefreshCloudData = true;
    private Runnable AVBufferingTimeoutRunnable;
    private CheckBox cbAudio;
    private DeviceCloudInfo cloudDeviceInfo;
    protected List<CloudImageInfo> cloudImageInfoList;
    private RelativeLayout cloudImageLayout;
    /**
     * Injected fields are null until injection runs, so queries that use them must not run before
     * then.
     */
    @Inject
    CloudImageManager cloudImageManager;
    private CloudVideoViewModel cloudVideoViewModel;
    @Inject
    DeviceDataSource deviceDataSource;
    protected DeviceInfo deviceInfo;
    private ViewGroup flRecordAnimContainer;
    private ImageView ibCloudFullscreen;
    private ImageButton ibCloudRecord;
    protected CloudImageAdapter imageAdapter;
    private CloudVideoView introVideo;
    private boolean isCloudLive;
    private boolean isForegroundRunning;
    private boolean isNeedPinCode;
    private boolean isPinCodeChecking;
    private ImageView iv_stop_player;
    private LinearLayout llNoUploadSolution;
    private CameraProgressBar mCameraProgressBar;
    CloudVideoParser mCloudVideoParser;
    protected int mCurrentDatePosition;
    int mCurrentStartPlayPlayerTime;
    private DeviceCloudInfo mDeviceCloudInfo;
    private List<DeviceInfo> mDeviceList;
    private Handler mHandler;
    private boolean mIsChangeDate;
    public boolean mIsSelectDownloadTime;
    private CloudDeviceCallback mListener;
    private long mOnResumedDeviceTime;
    protected String mPinCode = "";
    private ScrollDateView mRecDateView;
    private LinearLayout mReconnectLayout;
    private ArrayList<SeekBarEvent> mSeekBarEvents;
    private SeekRunnable mSeekRunnable;
    private LinearLayout mSeekTipLL;
    private int mStartPlayingDate;
    private long mStartPlayingDeviceTime;
    protected String mUid;
    protected ArrayList<CloudVideoDay> mVideoDays;
    String mVideoPath;
    CameraHistorySeekBar mVideoSeekBar;
    CloudVideoView mVideoView;
    protected int maxVideoActiveDays;
    private RelativeLayout rlActivateProgressPanel;
    private View rlCloudPlaybackTip;
    private RelativeLayout rlSeekControlContainer;
    private Disposable rxSubscription;
    private Disposable timer;
    private Button toActivate;
    private TextView tvAiIndexText;
    private TextView tvVideoSpeed;
    @Inject
    UserDataSource userDataSource;
    int videoSpeed;

    /**
     * Drives the progress bar and buttons in onAVControllerStatus(); only STOPPED passes true to
     * changeButtonState().
     */
    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }

    /**
     * resume() calls this before it reloads anything. A differing uid is cleared and passed to
     * onDeviceChanged() instead of being shown here.
     */
    public interface CloudDeviceCallback {
        DeviceInfo getCloudDeviceInfo();

        void onDeviceChanged(DeviceInfo deviceInfo);

        void setCloudDeviceInfo(DeviceInfo deviceInfo);
    }

    /**
     * The listener is set on the instance, not in the arguments bundle. The device keys are
     * written only for a non-empty uid, but the intro path is always written.
     */
    public static CloudVideoFragment newInstance(String uid, String nickName, boolean requestPinCode, long seekTime, boolean isShowSpinner, String introVideoPath, CloudDeviceCallback listener) {
        CloudVideoFragment cloudVideoFragment = new CloudVideoFragment();
        cloudVideoFragment.setDeviceChangeListener(listener);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(uid)) {
            bundle.putString("uid", uid);
            bundle.putString("chooseDeviceNickname", nickName);
            bundle.putBoolean("is_need_pin_code", requestPinCode);
            bundle.putLong("CLOUD_SEEK_TIME", seekTime);
            bundle.putBoolean("CLOUD_FRAGMENT_SHOW_CAMERA_SELECT", isShowSpinner);
        }
        bundle.putString("CLOUD_INTRO_PATH", introVideoPath);
        cloudVideoFragment.setArguments(bundle);
        return cloudVideoFragment;
    }

    /**
     * A seek time of 0 means no seek target, because later code acts only on values above 0.
     */
    public static CloudVideoFragment newInstance(String uid, String nickName, boolean requestPinCode, boolean isShowSpinner, String introVideoPath, CloudDeviceCallback listener) {
        return newInstance(uid, nickName, requestPinCode, 0L, isShowSpinner, introVideoPath, listener);
    }

    private void onAVControllerStatus(AV_STATUS avStatus) {
        switch (avStatus) {
            case AV_STATUS_PLAYING:
                ArrayList<CloudVideoDay> arrayList = this.mVideoDays;
                // When mVideoDays is not null, mCurrentDatePosition must be a valid index. The bar
                // starts only on a day with video or in live mode, and never while the pin code is
                // being checked.
                if ((arrayList != null && arrayList.get(this.mCurrentDatePosition).isHasVideo) || this.isCloudLive) {
                    if (!this.isPinCodeChecking) {
                        this.mCameraProgressBar.start();
                    }
                }
                changeButtonState(false);
                break;
            case AV_STATUS_STOPPED:
                this.mCameraProgressBar.reset();
                changeButtonState(true);
                break;
            case AV_STATUS_BUFFERING:
                this.mCameraProgressBar.reset();
                changeButtonState(false);
                break;
        }
    }

    private void openVideo(int currentStartPlayerTime) {
        CloudVideoView cloudVideoView = this.mVideoView;
        cloudVideoView.setVisibility(0);
        // With no path, both saved positions are cleared so reconnect() starts fresh instead of
        // seeking into a missing source.
        if (TextUtils.isEmpty(this.mVideoPath)) {
            Logger.debug("CloudVideoFragment", "Null Data Source\n");
            this.mCurrentStartPlayPlayerTime = 0;
            this.mOnResumedDeviceTime = 0;
            reconnect();
            return;
        }
        this.mReconnectLayout.setVisibility(4);
        this.llNoUploadSolution.setVisibility(8);
        CheckBox checkBox = this.cbAudio;
        if (checkBox != null) {
            setMute(checkBox.isChecked());
        }
        this.mVideoView.setVideoPath(this.mVideoPath);
        if (isChinaYIHome()) {
            this.iv_stop_player.setImageResource(R.drawable.A9);
        }
        Logger.debug("CloudVideoFragment", "openVideo stopPlayback");
        Logger.info("CloudVideoFragment", "mVideoPath: " + this.mVideoPath);
        // The buffering timeout is armed before start(), so a source that never starts still
        // reaches it after 30 s.
        this.mHandler.postDelayed(this.AVBufferingTimeoutRunnable, 30000L);
        this.mVideoView.start();
        // A position of 0 or less plays from the beginning and leaves mCurrentStartPlayPlayerTime
        // unchanged.
        if (currentStartPlayerTime > 0) {
            this.mCurrentStartPlayPlayerTime = currentStartPlayerTime;
            this.mVideoView.seekTo(currentStartPlayerTime);
        }
        updateImagePosition(this.mVideoSeekBar.getProgress());
    }

    private void parseParams(Intent intent) {
        // With a null intent, the seek time already held is used.
        if (intent != null) {
            this.mStartPlayingDeviceTime = intent.getLongExtra("CLOUD_SEEK_TIME", 0L);
            Logger.info("CloudVideoActivity", "parseParams mStartPlayingDeviceTime:" + this.mStartPlayingDeviceTime);
        }
        long j = this.mStartPlayingDeviceTime;
        if (j > 0) {
            if (this.mVideoDays.size() > 0) {
                // Scans from the last index down and keeps the first day whose start, in ms, is
                // strictly before the seek time. Example: days starting at 1000 s and 87400 s with
                // a seek of 87400000 ms give index 0, because equality does not count. If no day
                // matches, mStartPlayingDate is left unchanged.
                for (int i = this.mVideoDays.size() - 1; i >= 0; i--) {
                    if (this.mStartPlayingDeviceTime > toMilliSeconds(this.mVideoDays.get(i).timeStamp)) {
                        Logger.info("CloudVideoFragment", "mStartPlayingDate:" + i);
                        this.mStartPlayingDate = i;
                        return;
                    }
                }
            }
        }
    }

    private void pause() {
        Disposable disposable = this.timer;
        if (disposable != null && !disposable.isDisposed()) {
            this.timer.dispose();
        }
        this.isForegroundRunning = false;
        if (this.mIsSelectDownloadTime) {
            cancelRecordAVData(true);
        }
        CloudVideoView cloudVideoView = this.mVideoView;
        if (cloudVideoView != null) {
            // The position is saved only when no explicit target or earlier saved time is pending
            // and playback is not live. An earlier saved time therefore wins until it is cleared.
            if (this.mStartPlayingDeviceTime <= 0 && this.mOnResumedDeviceTime <= 0 && !this.isCloudLive) {
                this.mCurrentStartPlayPlayerTime = cloudVideoView.getCurrentPosition();
                if (this.mCurrentStartPlayPlayerTime > 0) {
                    // Converts the player position to device time at the current speed, so resume
                    // returns to the same moment.
                    this.mOnResumedDeviceTime = this.mCloudVideoParser.getPlayTime(this.mCurrentStartPlayPlayerTime, this.videoSpeed).deviceTime;
                }
            }
            this.mVideoView.pause();
        }
        CloudVideoView cloudVideoView2 = this.introVideo;
        if (cloudVideoView2 != null) {
            cloudVideoView2.pause();
        }
        toggleTimerTask(false);
        dismissPopupWindow();
    }

    /**
     * On failure, the tip stays as it was. The subscription ends with the fragment's scope.
     */
    private void queryCloudFlag() {
        ((ObservableSubscribeProxy) CloudManager.getInstance().getCloudFlag(this.mUid, this.userDataSource.getUserInfo().geAccount()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(getScopeProvider()))).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement jsonElement) throws Exception {
                if (jsonElement != null) {
                    if (jsonElement.isJsonObject()) {
                        // flag 1 hides the playback tip
                        CloudVideoFragment.this.rlCloudPlaybackTip.setVisibility(jsonElement.getAsJsonObject().get("flag").getAsInt() == 1 ? 8 : 0);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    private void queryCloudUploadSwitchStateWhenNoVideos() {
        // Only the last day asks the view model. Any other empty day shows the failure locally,
        // and also shows the activation panel when there is no in-service, bound cloud info.
        if (this.mCurrentDatePosition != this.mVideoDays.size() - 1) {
            this.mDeviceCloudInfo = CloudManager.getInstance().getCloudInfo(this.mUid);
            DeviceCloudInfo deviceCloudInfo = this.mDeviceCloudInfo;
            if (deviceCloudInfo == null || !deviceCloudInfo.isInService() || !this.mDeviceCloudInfo.hasBind()) {
                this.cloudImageLayout.setVisibility(8);
                this.rlActivateProgressPanel.setVisibility(0);
                updateCloudReminder();
            }
            showFailure(false, R.string.PC0);
            return;
        }
        this.cloudVideoViewModel.getCloudStateInfoNoVideo(this.mUid);
    }

    private void queryImageIndex() {
        if (this.deviceInfo != null) {
            // Today's midnight is in ms, so it is divided by 1000. The start+86400 passed on opens
            // the window maxVideoActiveDays-1 days before today; with 31 that is 30 days.
            long startTime = (DateUtil.getTodayZeroTime() / 1000) - (this.maxVideoActiveDays * 86400L);
            int i = this.maxVideoActiveDays;
            this.cloudImageManager.loadImageIndex(this.mVideoDays, this.mUid, this.mPinCode, startTime + 86400, i, false, new CloudImageCallback<List<CloudImageInfo>>() {
                public void onFailure() {
                    // The index text is re-enabled on either outcome.
                    CloudVideoFragment.this.tvAiIndexText.setEnabled(true);
                }

                public void onSuccess(List<CloudImageInfo> list) {
                    CloudVideoFragment.this.tvAiIndexText.setEnabled(true);
                    CloudVideoFragment.this.getCloudImages();
                }
            });
        }
    }

    private void reconnect() {
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        this.mReconnectLayout.setVisibility(4);
        this.llNoUploadSolution.setVisibility(8);
        // With no dates loaded, the start date is clamped to the last index: anything at or below
        // -1 becomes size-1, and anything past the end is capped. This early return leaves
        // mIsChangeDate set.
        if (!hasVideoDates()) {
            int i = this.mStartPlayingDate;
            if (i <= -1) {
                i = this.mVideoDays.size() - 1;
            }
            if (i > this.mVideoDays.size() - 1) {
                i = this.mVideoDays.size() - 1;
            }
            getCloudVideoDates(i);
            return;
        } else if (this.mVideoDays.get(this.mCurrentDatePosition).isHasVideo) {
            // A date change loads its own day, so the fetch is skipped once here. The flag is then
            // cleared below.
            if (!this.mIsChangeDate) {
                // A day spans timeStamp to timeStamp+86400 seconds.
                getCloudVideoInfo(this.videoSpeed, this.mCurrentDatePosition, this.mVideoDays.get(this.mCurrentDatePosition).timeStamp, this.mVideoDays.get(this.mCurrentDatePosition).timeStamp + 86400);
            }
        } else {
            queryCloudUploadSwitchStateWhenNoVideos();
        }
        this.mIsChangeDate = false;
    }

    private void recordComplete() {
        this.ibCloudRecord.setVisibility(0);
        this.flRecordAnimContainer.setVisibility(8);
    }

    private void refreshCloudVideoDay(CloudVideoDay day) {
        // A null day is treated as a day without video.
        if (day != null && day.isHasVideo) {
            this.llNoUploadSolution.setVisibility(8);
            this.mVideoView.stopPlayback();
            this.mVideoView.setVisibility(4);
            this.mReconnectLayout.setVisibility(4);
            // A new day always starts at position 0.
            this.mCurrentStartPlayPlayerTime = 0;
            getCloudVideoInfo(this.videoSpeed, this.mCurrentDatePosition, day.timeStamp, day.timeStamp + 86400);
            getCloudImages();
            return;
        }
        this.llNoUploadSolution.setVisibility(8);
        // Events, path and images are cleared so the previous day's data is not shown for an empty
        // day.
        this.mSeekBarEvents.clear();
        this.mVideoSeekBar.setEvents(this.mSeekBarEvents);
        this.mVideoView.stopPlayback();
        this.mVideoView.setVisibility(4);
        this.mVideoPath = null;
        List<CloudImageInfo> list = this.cloudImageInfoList;
        if (list != null) {
            list.clear();
            this.imageAdapter.notifyDataSetChanged();
        }
        queryCloudUploadSwitchStateWhenNoVideos();
    }

    private void registerBus() {
        this.rxSubscription = ((ObservableSubscribeProxy) EventBus.getInstance().toObservable(CloudUploadSwitchEvent.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))).subscribe(new Consumer<CloudUploadSwitchEvent>() {
            @Override
            public void accept(CloudUploadSwitchEvent cloudUploadSwitchEvent) throws Exception {
                // An upload switch change hides both the reconnect and no-upload panels.
                Logger.info("CloudVideoFragment", "rxbus call CloudUploadSwitchEvent");
                CloudVideoFragment.this.mReconnectLayout.setVisibility(4);
                CloudVideoFragment.this.llNoUploadSolution.setVisibility(8);
            }
        });
    }

    private void resume() {
        // The activation UI is hidden when no prompt or panel is needed, or when a shared cloud
        // device exists.
        if (!CloudManager.getInstance().needActivatePrompt() && !CloudManager.getInstance().needActivatePanel() || hasSharedCloudDevice()) {
            if (((BaseFragment) this).findView(R.id.Ca).getVisibility() == 0) {
                ((BaseFragment) this).findView(R.id.Ca).setVisibility(8);
                this.toActivate.setVisibility(8);
                ((BaseFragment) this).findView(R.id.Aa).setVisibility(8);
                if (((BaseFragment) this).findView(R.id.Ga).getVisibility() == 0) {
                    ((BaseFragment) this).findView(R.id.Ga).setVisibility(8);
                    this.rlSeekControlContainer.setVisibility(0);
                }
                if (((BaseFragment) this).findView(R.id.xg).getVisibility() == 0) {
                    ((BaseFragment) this).findView(R.id.xg).setVisibility(8);
                    this.rlSeekControlContainer.setVisibility(0);
                }
            }
        }
        CloudVideoView cloudVideoView = this.introVideo;
        if (cloudVideoView != null && cloudVideoView.getVisibility() == 0) {
            this.introVideo.resume();
        }
        this.isForegroundRunning = true;
        CloudDeviceCallback cloudDeviceCallback = this.mListener;
        if (cloudDeviceCallback != null) {
            DeviceInfo cloudDeviceInfo = cloudDeviceCallback.getCloudDeviceInfo();
            if (cloudDeviceInfo != null && !cloudDeviceInfo.getUid().equals(this.mUid)) {
                this.mListener.setCloudDeviceInfo(null);
                this.mListener.onDeviceChanged(cloudDeviceInfo);
                // Returns before reloading; the callback takes over the device change.
                return;
            }
        }
        if (!TextUtils.isEmpty(this.mUid)) {
            this.deviceInfo = this.deviceDataSource.getDevice(this.mUid);
            this.cloudDeviceInfo = CloudManager.getInstance().getCloudInfo(this.mUid);
        }
        DeviceCloudInfo deviceCloudInfo = this.cloudDeviceInfo;
        if (deviceCloudInfo != null) {
            // Stored as days plus one. Example: 7 gives 8. A missing or zero value leaves it at 1
            // or less, which then defaults to 31.
            this.maxVideoActiveDays = deviceCloudInfo.getMaxVideoActiveDays() + 1;
        }
        if (this.maxVideoActiveDays <= 1) {
            this.maxVideoActiveDays = 31;
        }
        if (this.deviceInfo != null) {
            ((BaseFragment) this).findView(R.id.hr).setVisibility(this.deviceInfo.getShareType() == 1 ? 0 : 4);
        }
        this.mDeviceList.clear();
        for (DeviceInfo deviceInfo : this.deviceDataSource.getDevices()) {
            if (deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
                this.mDeviceList.add(deviceInfo);
            }
        }
        showCloudActivatePrompt();
        ScrollDateView scrollDateView = this.mRecDateView;
        if (scrollDateView != null) {
            scrollDateView.setEnabled(true);
        }
        ImageView imageView = this.ibCloudFullscreen;
        if (imageView != null) {
            imageView.setEnabled(true);
        }
        TextView textView = this.tvVideoSpeed;
        if (textView != null) {
            textView.setEnabled(true);
        }
        // Without a uid, or while a pin code is still needed, no loading starts here.
        if (!TextUtils.isEmpty(this.mUid) && !this.isNeedPinCode) {
            reconnect();
        }
        // Live playback does not run the timer task.
        if (!this.isCloudLive) {
            toggleTimerTask(true);
        }
        startDownloadAnim();
        // Re-arms the throttle when a refresh is forced, when more than 180000 ms (3 minutes) have
        // passed, or when no cloud info is cached.
        if (mIsNeedRefreshCloudData || System.currentTimeMillis() - lastRequestTime > 180000 || this.mDeviceCloudInfo == null) {
            mIsNeedRefreshCloudData = false;
            lastRequestTime = System.currentTimeMillis();
        }
        // The activate button's visibility follows CloudManager each time, overriding the earlier
        // hide.
        this.toActivate.setVisibility(CloudManager.getInstance().isActivateHidden() ? 8 : 0);
    }

    private void saveImage() {
        com.syvolin.base.util.BitmapUtil.saveBitmap(this.mVideoView.getSnapshot(), false, getContext(), new CloudVideoEventListener(this));
    }

    private void seekToPlayCloudVideoByTime(long seekTime) {
        changeButtonState(false);
        this.mSeekTipLL.setVisibility(4);
        this.llNoUploadSolution.setVisibility(8);
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        // Debounces seeking: a pending seek is dropped and only the last one runs, 1 s after the
        // final request.
        this.mHandler.removeCallbacks(this.mSeekRunnable);
        this.mHandler.postDelayed(this.mSeekRunnable.setSeekTime(seekTime), 1000L);
        // Clearing both start times lets pause() save the position again after this seek.
        this.mCurrentStartPlayPlayerTime = 0;
        this.mStartPlayingDeviceTime = 0L;
    }

    private void seekToTarget(long seekTime) {
        this.mStartPlayingDeviceTime = seekTime;
        this.mOnResumedDeviceTime = 0L;
        long j = this.mStartPlayingDeviceTime;
        // Same day scan as parseParams(), but without logging. A seek time of 0 or less keeps the
        // current date index.
        if (j > 0) {
            if (this.mVideoDays.size() > 0) {
                for (int i = this.mVideoDays.size() - 1; i >= 0; i--) {
                    if (this.mStartPlayingDeviceTime > toMilliSeconds(this.mVideoDays.get(i).timeStamp)) {
                        this.mStartPlayingDate = i;
                        break;
                    }
                }
            }
        }
        int i2 = this.mStartPlayingDate;
        // Moving to another valid date goes through the date view; a seek on the current date
        // plays directly.
        if (i2 != this.mCurrentDatePosition && i2 >= 0) {
            this.mRecDateView.setPosition(i2);
        } else {
            seekToPlayCloudVideoByTime(this.mStartPlayingDeviceTime);
        }
    }
}
