/*
 * Plays a device's cloud recordings one day at a time, with a strip of day timestamps, a timeline
 * seek bar filled with recorded events, and a player that opens a URL returned for each requested
 * time window. Requests go out through CloudVideoViewModel. The LiveData observers registered in
 * initSubject pass the results to handlerCloudVideoDates, handlerCloudVideoInfo and
 * handlerCloudVideoInfoSpeedChange, which store the CloudVideoParser, refill mSeekBarEvents and
 * call openVideo at a player position the parser maps from a device time. Player callbacks then
 * set the button state and start or stop a one-second timer task, while mCurrentDatePosition,
 * mVideoDays, start_time and end_time tie each response to the request that caused it.
 * onViewCreated runs initVideoPlayer before initDateView, because initDateView needs mRecDateView
 * from the first and mVideoDays from initVideoDays.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ants360.yicamera.bean.AlertSwitchInfo;
import com.ants360.yicamera.bean.SimInfo;
import com.google.gson.JsonElement;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.glide.GlideImageLoader;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.ServerInfo.ServerLocation;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.DialogCallback;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.base.util.TimeUtils;
import com.syvolin.base.util.UrlUtil;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.base.view.YIWebView;
import com.syvolin.base.view.calendar.CalendarDay;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.QuickViewDay;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.dialog.SelectTimeDialog;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager.DownloadCallback;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.CloudRecordManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudImageCallback;
import com.syvolin.cloud.newCloud.util.CloudVideoParser.PlayPosition;
import com.syvolin.cloud.newCloud.util.CloudVideoParser.VideoSlice;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar.ProgressChangeListener;
import com.syvolin.cloud.widget.CameraHistorySeekBar.ScaleStatsListener;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.CameraProgressBar;
import com.syvolin.cloud.widget.DragSelectionAreaView.DragSelectionListener;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.storage.StorePath;
import cloud.ixdavik.AnalyticsEvents;
import cloud.ixdavik.CloudConfig;
import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import datasource.UserAccount;
import datasource.UserDataSource;
import datasource.YiStatistic;
import cloud.di.AccountHelper;
import cloud.di.ActivityInjector;
import event.ImageSavedEvent;
import events.CloudUploadSwitchEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import jsbridge.IJavascriptListener;
import logging.Logger;
import network.HttpEngine;
import org.json.JSONObject;
import params.AppParams;
import region.RegionManager;
import resources.ResourceSelector;
import rxbus.EventBus;
import seekbar.SeekBarEvent;
import storage.FileStorage;
import storage.StorePathService;
import subscriber.ResultSubscriber;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import wendu.dsbridge.CompletionHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * This fragment registers itself for drag selection, clicks, checkbox changes and list item
 * clicks. All of these callbacks arrive on this one instance, so each one has to check which view
 * raised it.
 * <p>
 * 回放Fragment
 * <p>
 * Cloud playback screen for one device: a day strip, a timeline seek bar, a device picker popup
 * and the popups shown after saving a photo or video.
 * <p>
 * Cloud playback screen: opening and pausing the video, parsing launch parameters, seeking,
 * and loading the day list and images.
 * <p>
 * Hosts cloud video playback. It switches between a portrait and a landscape layout, shows an
 * optional bottom web view, and shows the activation, promotion and expiry prompts for the current
 * device.
 * <p>
 * Cloud video playback page: shows the playback failure and network states, the cloud plan prompt,
 * the save-photo popups and a top web banner.
 * <p>
 * Cloud playback screen. It holds the date picker, the time seek bar, the cloud image list,
 * download range selection, and the bind and activate prompts.
 * <p>
 * Cloud playback screen: plays stored clips, handles the download and delete range selection,
 * speed and mute controls, and links out to the cloud purchase and settings pages. It receives
 * clicks, checkbox changes and drag-selection events itself.
 */
public class CloudVideoFragment extends BaseFragment
        implements DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private static final String TAG = "CloudVideoFragment";

    /**
     * One hour in milliseconds, 1000 × 60 × 60 = 3,600,000.
     */
    private static final long ONE_HOUR_MILLI_SECONDS = 1000 * 60 * 60;

    /**
     * Five minutes in milliseconds (300,000). doRecordOrDeleteAVData opens its selection window
     * about five minutes either side of the cursor, written there as a literal.
     */
    private static final long RECORD_HALF_TIME = 1000 * 60 * 5;

    /**
     * Thirty minutes in milliseconds, 1000 × 60 × 30 = 1,800,000.
     */
    private static final long DELETE_HALF_TIME = 1000 * 60 * 30;

    /**
     * This is static, so every instance shares it and it outlives a recreated fragment. It starts
     * at 0 once per process.
     * <p>
     * Shared by all instances, so the refresh throttle in resume() carries over to a new fragment.
     */
    private static long lastRequestTime = 0L;

    /**
     * Equals the one-second delay and period that toggleTimerTask passes to Timer.schedule as
     * literals.
     */
    private static final int SEEK_BAR_UPDATE_INTERVAL = 1000;

    /**
     * 70 × 1024 × 1024 = 73,400,320 bytes. This is the same limit that doRecordAVData writes as
     * freeSpace_limit before it starts a download.
     */
    private static final long DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024;

    /**
     * 绑定设备请求码
     */
    private static final int REQUEST_TO_BIND_DEVICE_CODE = 16;

    /**
     * 缓冲超时
     */
    private static final int VIDEO_BUFFERING_TIMEOUT = 30 * 1000;

    /**
     * The injected fields are set by ActivityInjector in onCreate before the ViewModel is created,
     * so no member may use them before that call.
     */
    @Inject
    AppParams appParams;

    @Inject
    CloudImageManager cloudImageManager;

    @Inject
    UserDataSource userDataSource;

    @Inject
    DeviceDataSource deviceDataSource;

    @Inject
    CloudService cloudService;

    @Inject
    HttpEngine httpEngine;

    /**
     * Set to true by setupLandscapeLayout and to false by setupPortraitLayout. It decides how a
     * video tap animates, where the network banner and the save popup appear, and whether back
     * leaves fullscreen.
     */
    public boolean mIsFullScreen;

    /**
     * Banner types for showNetWork. Type 0 shows nothing, and types 1 to 3 each pick one message.
     * mNetworkStateType keeps the last type so that onConfigurationChanged can show it again after
     * rotation.
     */
    private static final int NETWORK_STATE_NOT_TIP = 0;

    private static final int NETWORK_STATE_3G = 1;

    private static final int NETWORK_STATE_BAD_NETWORK = 2;

    private static final int NETWORK_STATE_CALC_STATE = 3;

    // 标记是否正在拖动
    boolean mIsDragging;

    /**
     * Set from the "parser" entry of a full-day response. It maps device times to player positions
     * at a given speed and holds the slice and range lists that the seek and slice helpers search.
     * It stays null until the first full-day response with events, and several callers check for
     * null first.
     */
    CloudVideoParser mCloudVideoParser;

    /**
     * Stream URL from the latest video-info response. showFailure in retry mode, a day without
     * video and a response without a URL clear it. openVideo reconnects when it is empty, and
     * SeekRunnable does nothing while it is null.
     */
    String mVideoPath;

    CloudVideoView mVideoView;

    /**
     * Separate player for the tutorial clip at mCloudIntroPath. It hides itself on error or
     * completion, and completion also tries to show the top web banner.
     */
    private CloudVideoView introVideo;

    /**
     * pause() sets this from the player position through the parser. When it is above 0, the next
     * full-day response restarts at this device time instead of the latest event, and the value
     * goes back to 0 once used or when the response has no URL.
     */
    private long mOnResumedDeviceTime; //resume时的焦点进度时间

    /**
     * Index into the parser's video slices. getCurrentPlaySlice and getPlayCurEndSlice write it as
     * a side effect, and handlerCloudVideoInfo reads it through getPlaySlice after a resume.
     */
    int mCurrentPlaySlice;

    // 当前开始播放player时间
    int mCurrentStartPlayPlayerTime;

    /**
     * seekbar正在播放的片段结束时间点
     */
    long mPlayingSliceEndDeviceTime;

    /**
     * 播放设备当天结束时间点
     */
    long mPlayingDayEndDeviceTime;

    /**
     * 播放设备开始时间点
     */
    private long mStartPlayingDeviceTime;

    /**
     * While true, a new request or a buffering start does not switch the controller to BUFFERING,
     * and a partial-window response starts at the window's own start time. Render start sets it
     * back to false.
     */
    boolean mIsRollingPlay;

    /**
     * 播放计时器
     */
    private Timer mTimer;

    /**
     * 计时器任务
     */
    private TimerTask mSeekBarTask;

    /**
     * Guards against scheduling a task twice. A java.util.Timer throws if the same TimerTask is
     * scheduled again, so a start while running does nothing.
     */
    private boolean mTimerRunning;

    /**
     * 云录像时间拖动栏数据
     */
    private ArrayList<SeekBarEvent> mSeekBarEvents = new ArrayList<>();

    /**
     * The same view as R.id.Aa. CloudStateObserver hides it once the plan has more than seven days
     * left or renews automatically.
     */
    private View mCloudHintTv;

    /**
     * The event-bus subscription from registerBus. unRegisterBus disposes it in onDestroy, and
     * AutoDispose also ends it with the fragment's scope.
     */
    private Disposable rxSubscription;

    /**
     * Has the same value as the literal 1000 that runSaveImage sends and mHandler tests.
     */
    private static final int MESSAGE_SHOW_IMAGE_POPUP_WINDOW = 1000;

    /**
     * Has the same value as the literal 1001 that the download listener sends and mHandler tests.
     */
    private static final int MESSAGE_VIDEO_DOWNLOAD_COMPLETE = 1001;

    /**
     * Message 1000 carries the saved image's StorePath in obj and dismisses the loading view.
     * Message 1001 finishes recording. The no-argument Handler runs on the looper of the thread
     * that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1000) {
                // obj is the saved image's StorePath; the popup shows it by its path.
                showSaveMsgPopup(((StorePath) msg.obj).resolveCachePath(), false);
                dismissLoading();
            } else if (msg.what == 1001) {
                // Puts the plain download button back and hides the animated container that
                // startDownloadAnim showed.
                recordComplete();
            }
        }
    };

    private long backStartTime = 0;

    /**
     * 时间轴的时间（包括拖动栏和正在播放录像的时间）
     */
    //时间轴当前时间
    private long seekBarCurTime = 0;

    /**
     * The previous user-driven timeline position, with -1 meaning none yet. The first user change
     * only stores the time. Later changes compare against it to point the seek-tip arrows backward
     * or forward.
     */
    private long lastProgressChangeTime = -1;

    /**
     * Portrait and landscape mute boxes. Checked means muted, onCheckedChanged keeps both in step,
     * and every player callback reapplies the checked state through setMute.
     */
    private CheckBox cbAudio;

    private CheckBox cbAudioL;

    /**
     * Both snapshot buttons, portrait and landscape, lead to saveImage in onClick.
     */
    private ImageButton ibSnapshot;

    private ImageButton ibSnapshotL;

    /**
     * changeButtonState keeps this button and the delete button disabled for a shared device
     * (isOthers), whatever the player state.
     */
    private ImageButton ibCloudRecord;

    private ImageButton ibCloudDelete;

    private ImageView ibCloudFullscreen;

    /**
     * startDownloadAnim casts this view's drawable to AnimationDrawable, so the layout has to give
     * it an animation list.
     */
    private ImageView ibCloudRecordAnim;

    /**
     * 是否录制
     */
    private boolean mIsRecord;

    /**
     * Mirrors llCtrl's visibility. A portrait video tap toggles it, and setupPortraitLayout
     * restores the saved state after rotation.
     */
    private boolean isShowControl;

    /**
     * Added to CloudDownloadManager in onViewCreated and removed in onDestroy. The handler gets
     * its end-of-download message through this listener.
     */
    private PlaybackListener recordListener;

    //时间轴滑动控件
    /**
     * 云录像时间拖动轴控件
     */
    CameraHistorySeekBar mVideoSeekBar;

    /**
     * Landscape side buttons. They are shown only by setupLandscapeLayout, and a fullscreen tap
     * slides them out by twice their width.
     */
    private LinearLayout mButtonsL;

    /**
     * 有录像的日期时间戳，以逗号分隔
     */
    private String mVideoTimeStamp;

    /**
     * displayControlLayout swaps these two. The activation progress panel replaces the image list
     * when there is no device.
     */
    private RelativeLayout rlVideoCtrlState, rlActivateProgressPanel;

    //绑定
    private View rlToBind, rlToActivate, rlCloudPlaybackTip, rlCloudReminder;

    /**
     * Hides the playback tip banner, rlCloudPlaybackTip. Nothing else changes.
     */
    private View ivCloudPlaybackClose;

    /**
     * Activation or purchase button. showCloudActivatePrompt sets its text and visibility, resume
     * hides it when CloudManager reports activation hidden, and a click goes to the R.id.gu branch
     * of onClick.
     */
    private Button toActivate;

    /**
     * Pin code overlay. checkPinCode shows it, and a successful result for request 1001 hides it.
     */
    private RelativeLayout mPincodeRL;

    //云到期弹窗
    private FrameLayout fl_close, fl_cloud_lose_efficacy;

    /**
     * Shows either the expiry countdown written by startCount or the whole days left written by
     * showCloudLoseEfficacy.
     */
    private TextView tv_cloud_lose_efficacy_btn;

    private LinearLayout llCtrl;

    /**
     * Help link shown under a no-video message. Most state changes hide it again, and showFailure
     * decides when it appears.
     */
    private LinearLayout llNoUploadSolution;

    /**
     * Created in initVideoPlayer only when mUid is not empty. onAVControllerStatus starts or
     * resets it.
     */
    private CameraProgressBar mCameraProgressBar;

    private View tvFreeBuyCloud;

    /**
     * The device being played. onViewCreated and resume load it with getDevice, and
     * checkAlertSwitch loads it again with getDeviceInfo.
     */
    protected DeviceInfo deviceInfo;

    /**
     * Devices that support cloud, rebuilt in onViewCreated and resume. The device picker adapter,
     * hasSharedCloudDevice and updateCloudReminder all read it.
     */
    private List<DeviceInfo> mDeviceList = new ArrayList<>();

    /**
     * True while the pin overlay is up. It stops the progress bar from starting and keeps the
     * reconnect layout hidden in showFailure, and a successful pin result clears it.
     */
    private boolean isPinCodeChecking = false;

    private View tvOpen, tvCloudAI;

    /**
     * Copied from showFailure's isShowBtn and cleared when buffering ends. A later player error
     * shows the retry state only while it is true, and a toast message otherwise.
     */
    private boolean mIsNeedRetry;

    /**
     * Thumbnail index entry. It is disabled until queryImageIndex finishes either way, and
     * displayControlLayout also disables it while the image list is hidden.
     */
    private TextView tvAiIndexText;

    /**
     * While true, date changes are ignored, completion near the end reconnects instead of failing,
     * the playback timer is not started on render, and pause() does not save a resume position.
     */
    private boolean isCloudLive = false;

    private TextView tvVideoSpeed;

    /**
     * 播放速度
     */
    int videoSpeed = VIDEO_SPEED_1;

    /**
     * Labels for the speed list, taken from one of two string arrays depending on Speed2XSupport.
     * A pick is matched against string resources by its text, so the labels must equal those
     * strings exactly.
     */
    private String[] arrStrSpeeds;

    /**
     * Inflated once in initVideoPlayer. showNetWork adds it to mVideoRelative on demand, and it is
     * removed on close, after five seconds or on rotation.
     */
    private View networkLayout;

    /**
     * The 1.36f that onViewCreated writes as a literal when it sizes mPlayerHeight.
     */
    public static final float CustomScale = 1.36f;

    private ListView speedSelectList;

    /* Cloud image list */
    private ListView cloudImageListView;

    /**
     * The image-list area. alertSwitch, the image count and the cloud plan state decide whether it
     * or openCloudLayout is shown.
     */
    private RelativeLayout cloudImageLayout;

    private SpeedAdapter speedSelectListAdapter;

    private View speedSelectView;

    private ListView deviceSelectList;

    /**
     * Built in initVideoPlayer only when the device supports speed adjustment, so the speed click
     * path assumes it exists.
     */
    private PopupWindow popupSpeedSelect;

    /**
     * Device picker popup from initDeviceSelectView. It exists only when there is a uid and at
     * least one cloud device.
     */
    private PopupWindow mDevicePW;

    private View mDeviceSelectView;

    private RelativeLayout mSelectDeviceRL;

    /**
     * Starts at the last label, and SpeedAdapter colours the row at this index as selected.
     */
    private int nSelectedPos;//速度选择的位置

    /**
     * True between resume() and pause(). Both video-info handlers drop responses while it is
     * false, and runSaveImage skips the popup message.
     */
    private boolean isForegroundRunning = false;

    /**
     * Host callback set through newInstance. resume() uses it to hand over to another device, and
     * the device picker reports the chosen device to it.
     */
    private CloudDeviceCallback mListener;

    /**
     * After a timeline scale change, waits 600 ms and then calls updateSelectTime, which does
     * nothing outside download or delete selection.
     */
    private CameraHistorySeekBar.ScaleStatsListener mScaleStatsListener = level -> {
        mHandler.postDelayed(() -> {
            updateSelectTime();
        }, 600);
    };

    /**
     * Timeline callbacks. Every change updates seekBarCurTime, a release seeks, and the start of a
     * drag stops playback, all skipped while a download or delete range is being chosen.
     */
    private CameraHistorySeekBar.ProgressChangeListener mHistorySeekBarListener = new CameraHistorySeekBar.ProgressChangeListener() {

        @Override
        public void onProgressChanging(long time, boolean isFormUser) {
            // Kept for both user and programmatic changes, so a speed change or a cancelled
            // selection can read the current timeline time.
            seekBarCurTime = time;

            if (isFormUser && !mIsSelectDownloadTime) {
                String timeString = TimeUtils.formatTime(time);

                // The first user change only records its time. From the second change on, the tip
                // shows the time and points its arrows by direction, and equal times keep the
                // previous arrows.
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

            // Runs on every change so that the selection handles' times follow the timeline when
            // it scrolls under them.
            updateSelectTime();
        }

        @Override
        public void onProgressChanged(long time) {
            Logger.log("CloudVideoFragment", "onProgressChanged time=" + time);
            // A release seeks through seekToPlayCloudVideoByTime, which waits one second before it
            // runs.
            if (!mIsSelectDownloadTime) {
                seekToPlayCloudVideoByTime(time);
            }
        }

        @Override
        public void onTouchWhenDisabled() {

        }

        @Override
        public void onDragingStateChanged(boolean isDraging) {
            // Starting a drag stops the timer, marks the player stopped and hides the error text.
            // mCurrentStartPlayPlayerTime goes to 0, so the next SeekRunnable compares the target
            // against player time 0.
            if (!mIsSelectDownloadTime) {
                mIsDragging = isDraging;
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

    /**
     * One reused instance, so removeCallbacks in seekToPlayCloudVideoByTime can cancel a pending
     * seek before it posts the new one.
     */
    private SeekRunnable mSeekRunnable = new SeekRunnable();

    private RelativeLayout mTitleBarL;

    private RelativeLayout mVerticalTitleBar;

    private RelativeLayout mVideoRelative;

    private RelativeLayout openCloudLayout;

    private int mPlayerHeight;

    /**
     * Empty until checkPinCode or a successful pin result copies it from deviceInfo. Every video
     * and image request sends it.
     */
    protected String mPinCode = "";

    private boolean mIsViewHidden;

    private boolean showCameraSelect = false;

    private boolean mIsNeedPinCode;

    private TableLayout mHudView;

    /**
     * True until the alert-switch response arrives, where "1" in mIsVideo means on. When it is
     * false and there are no images, showFailure and checkAlertSwitch show openCloudLayout in
     * place of the image list.
     */
    private boolean alertSwitch = true;

    /**
     * Clickable only in retry mode, set by showFailure. A click resets the start position and
     * calls reconnect.
     */
    private TextView mConnectErrorMsg;

    private TextView tvConnectErrorAction;

    /**
     * Assigned only when isChinaYIHome() is true in onViewCreated. Callers check that condition or
     * check for null before they use it.
     */
    private ImageView iv_stop_player;//停止播放

    /**
     * Assigned in onViewCreated only when isChinaYIHome() is true. onConfigurationChanged hides it
     * in landscape and shows it in portrait under the same condition.
     */
    private ImageView iv_canlendar; //国内版的日历

    /**
     * 日期选择
     */
    private ScrollDateView mRecDateView;

    /**
     * Last banner type shown. It is cleared when the banner is closed or times out, so rotation
     * shows the banner again only while it is still up.
     */
    private int mNetworkStateType = 0;

    private Runnable AVBufferingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView != null) {
                // openVideo posts this runnable 30 seconds ahead. Render start, a player error and
                // showFailure cancel it, so it fires only when playback never started or got stuck
                // buffering.
                if (mVideoView.isBuffering()) {
                    // 缓冲超时仍未恢复，按播放失败处理并允许重试
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    showFailure(true, R.string.s31);
                }
            }
        }
    };

    private View.OnClickListener mVideoPlayerOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // On the isChinaYIHome build, the tap shows or hides the stop/play button, with an
            // icon that reflects whether the player is running. Without events or a player the
            // button stays hidden.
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
            // In fullscreen each tap slides the bars off screen: the title up by its height, the
            // seek bar down by its height, the side buttons right by twice their width and the
            // state panel left by its width. The next tap returns all four to 0.
            if (mIsFullScreen) {
                if (!mIsViewHidden) {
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

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            toggleTimerTask(false);
            long currentPosition = mp.getCurrentPosition();

            long duration = mp.getDuration();
            Logger.log("CloudVideoFragment", "onCompletion mCurrentPosition=" + currentPosition + " mDuration=" + duration);
            // Stopping within 10 seconds of the end counts as reaching the end. For example,
            // position 592,000 ms with duration 600,000 ms gives 602,000 ≥ 600,000. An earlier
            // stop shows the retry state.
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

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Cancels the buffering timeout first, so that it cannot show a second failure over
            // this one.
            if (mHandler != null)
                mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
            onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
            // 需要重试时显示重试，否则只提示播放失败
            if (mIsNeedRetry) {
                showFailure(true, R.string.s31);
            } else {
                getHelper().showMessage(R.string.qD0);
            }
            // Returns true so the player treats the error as handled here.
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
                        // Maps the current player position through the parser at the current speed
                        // and passes that slice's end time to getCurrentPlaySlice. Only its side
                        // effect on mCurrentPlaySlice is kept.
                        long playTime = mCloudVideoParser.getPlaySlice(mVideoView.getCurrentPosition(), videoSpeed).endTime;
                        getCurrentPlaySlice(playTime);
                        toggleTimerTask(true);
                    }

                    if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                        // The player rate is the selected speed divided by 4 for 8x, 16x and 32x,
                        // giving 2, 4 and 8, and 2 for 2x. Other speeds leave the rate as it was.
                        if (videoSpeed == VIDEO_SPEED_8 || videoSpeed == VIDEO_SPEED_16 || videoSpeed == VIDEO_SPEED_32) {
                            mVideoView.setSpeed(videoSpeed / VIDEO_SPEED_4);
                        } else if (videoSpeed == VIDEO_SPEED_2) {
                            mVideoView.setSpeed(VIDEO_SPEED_2);
                        }
                    }

                    mIsRollingPlay = false;
                    // Reapplies the mute box on every render start, because the player may have
                    // been reopened with its own audio state.
                    if (cbAudio.isChecked()) {
                        setMute(true);
                    } else {
                        setMute(false);
                    }
                    break;

                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_BUFFERING_START:");
                    toggleTimerTask(false);
                    // A buffering start during a rolling play stops the timer without changing the
                    // controller state.
                    if (!mIsRollingPlay) {
                        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    int currentPosition = mVideoView.getCurrentPosition();
                    Logger.log("CloudVideoFragment", "MEDIA_INFO_BUFFERING_END:" + (mVideoView.getCurrentPosition() - mCurrentStartPlayPlayerTime) + " CurrentPosition=" + mVideoView.getCurrentPosition());
                    // Playback has recovered, so a later error no longer offers retry, and the
                    // timer restarts here even in live mode.
                    mIsNeedRetry = false;
                    onAVControllerStatus(AV_STATUS.AV_STATUS_PLAYING);

                    if (!isCloudLive) {
                        Logger.log("CloudVideoFragment", "MEDIA_INFO_BUFFERING_END: getCurrentPosition=" + (mVideoView.getCurrentPosition()));
                        // currentPosition was read before the log lines, so the slice lookup uses
                        // the position at the moment buffering ended.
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
                    // Audio may start after video, so the mute box is applied again when audio
                    // rendering begins.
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

    //IMediaPlayer.OnPreparedListener
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Applies the mute box as soon as the source is prepared, before the first frame.
            if (cbAudio.isChecked()) {
                setMute(true);
            } else {
                setMute(false);
            }
        }
    };

    //IMediaPlayer.OnSeekCompleteListener
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            Logger.log("CloudVideoFragment", "onSeekComplete CurrentPosition=" + mVideoView.getCurrentPosition());
        }
    };

    private LinearLayout mSeekTipLL;

    private ImageView mSeekTipLeft;

    private ImageView mSeekTipRight;

    private TextView mSeekTipText;

    /**
     * 本地切换的天
     */
    private boolean mIsChangeDate;

    /**
     * The date index of the latest speed-change request. It is kept apart from
     * mCurrentDatePosition, and handlerCloudVideoInfoSpeedChange drops responses for any other
     * index.
     */
    private int currentDatePosition;

    /**
     * Limits the free-trial exposure report to one send per fragment.
     */
    private boolean firstStatisticFreeBuy = true;

    /**
     * onViewCreated replaces this default with the CLOUD_INTRO_PATH argument whenever arguments
     * exist, even when that argument is null.
     */
    private String mCloudIntroPath = "http://cdn.media.example/publicfiles/homecam/gesture/HomeCamera_CloudStorage_Tutorial_en_us.mp4";

    /**
     * Empty means no device was chosen. The seek bar listeners, the device picker, the progress
     * bar and reconnect are then skipped, and a "no device" message appears instead.
     */
    protected String mUid;

    /**
     * A string that either web page stores through setData. The bottom page reads it back through
     * getCloudInfo and the top page through getData, so both pages share one value.
     */
    String params;

    /**
     * Static, so the flag outlives this fragment and is shared by every instance. It is set to
     * true before leaving for cloud purchase, activation or settings pages.
     * <p>
     * This flag is static and starts true, so one value is shared across all instances for the
     * life of the process.
     */
    private static boolean mIsNeedRefreshCloudData = true;

    /**
     * The first quick-view response loads the image index once, and only when the device's cloud
     * info reports video.
     */
    private boolean firstInitCloudImage = true;

    @Inject
    YiStatistic yiStatistic;

    /**
     * 是否选择了下载时间段
     */
    public boolean mIsSelectDownloadTime;

    /**
     * Used for logs only. onViewCreated sets it to the default time zone.
     */
    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Seconds of the last requested window start. The handlers compare end_time − start_time with
     * 86,400 to tell a full-day response from a slice response. For example, 1,700,000,000 to
     * 1,700,086,400 is a full day.
     */
    private long start_time = 0;

    /**
     * Seconds of the last requested window end. It becomes mPlayingSliceEndDeviceTime in
     * milliseconds when a slice response arrives.
     */
    private long end_time = 0;

    /**
     * Device time in milliseconds at which to start once the follow-up slice response arrives. The
     * full-day handlers and SeekRunnable set it.
     */
    private long mSeekTime2;

    /**
     * The countdown Disposable from initCountdown. It is disposed when the count ends, when a new
     * count starts, in pause() and in onDestroyView.
     */
    private Disposable timer;

    private TextView downloadSelectTimePrompt2;

    private String nickname;

    /**
     * onResume calls resume() only while this is true. onHiddenChanged sets it to false so that
     * hide and show drive resume() from then on, and a successful pin result sets it true again.
     */
    private boolean firstInit = true;

    /**
     * Cloud plan state refreshed by the view-model observers and onResume. The failure messages
     * and layout choices read it.
     */
    private DeviceCloudInfo mDeviceCloudInfo;

    /**
     * Cloud plan copy loaded in onViewCreated and resume. The activation prompt, the reminder, the
     * progress prompt and getCloudImages read this one rather than mDeviceCloudInfo.
     */
    private DeviceCloudInfo cloudDeviceInfo;

    private CloudVideoViewModel cloudVideoViewModel;

    /**
     * maxVideoActiveDays entries, oldest first with today last, each holding a local-midnight
     * timestamp in seconds and a has-video flag that handlerCloudVideoDates fills in.
     */
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();

    /**
     * The day a whole-day delete was sent for. runInitSubjectOne reads it when the result arrives.
     */
    private CloudVideoDay deleteVideoDay;

    private Date dateOnStart;

    private Date dateOnStop;

    /**
     * The plan's active days plus one for today, so a 7-day plan gives 8 entries. A value of 1 or
     * less falls back to 31.
     */
    protected int maxVideoActiveDays;

    /**
     * Created in initVideoPlayer only when deviceInfo is not null. getCloudImages replaces its
     * contents in place, so the adapter keeps the same list object.
     */
    protected List<CloudImageInfo> cloudImageInfoList;

    /**
     * Null until the page-hook response arrives. showBottomYIWebView is called only after it is
     * set.
     */
    private Boolean showCloudPageHook;

    protected CloudImageAdapter imageAdapter;

    private LinearLayout mReconnectLayout;

    private TextView cloudProgressPromptText;

    /**
     * 当前选中的日期日期
     * <p>
     * 当前日期位置
     */
    protected int mCurrentDatePosition;

    //控制
    private RelativeLayout rlSeekControlContainer;

    /**
     * Read from the is_need_pin_code argument. While it is true, resume() does not reconnect, a
     * seek time from the launch is kept, and the thumbnail entry does nothing. A successful pin
     * result clears it.
     */
    private boolean isNeedPinCode = false;

    private YIWebView yiWebViewTop;

    private YIWebView yiWebViewBottom;

    /**
     * Created on first use and reused. Each call swaps the thumbnail and the click target.
     */
    private PopupWindow mSavePhotoPopup;

    private PopupWindow mHorizontalSavePhotoPopup;

    private DragSelectionAreaView dragSelectAreaView;

    private TextView downloadSelectTimePrompt;

    private ViewGroup flRecordAnimContainer;

    // 起播的时间
    private int mStartPlayingDate = -1;

    /**
     * 可下载或删除片段的开始时间
     * <p>
     * 可下载或删除片段的结束时间
     */
    private long leftSelectProgress, rightSelectProgress;

    /**
     * Screen x positions of the two handles. updateSelectTime asks the seek bar to turn them back
     * into times after the timeline moves under them.
     */
    private float leftSelectTimeX, rightSelectTimeX;

    //时间轴起始时间
    private long liveStartTime = 0;

    /**
     * Seconds in one day. getCloudVideoInfo marks a window as within 24 hours when it is shorter
     * than this.
     */
    private static final long REQUEST_OFFSET = 86400;

    /**
     * Number of day entries used when the plan gives 1 or fewer active days, or when there are no
     * arguments.
     */
    private static final int DEFAULT_DAY_NUMS = 31;

    private static final int VIDEO_SPEED_1 = 1;

    private static final int VIDEO_SPEED_2 = 2;

    private static final int VIDEO_SPEED_4 = 4;

    private static final int VIDEO_SPEED_8 = 8;

    private static final int VIDEO_SPEED_16 = 16;

    /**
     * Has the same value as VIDEO_SPEED_16. onItemClick uses it for devices with cloud16XSupport,
     * whose list offers only normal and fast.
     */
    private static final int VIDEO_SPEED_16_1 = 16;

    private static final int VIDEO_SPEED_32 = 32;

    /**
     * Fragments need a public no-argument constructor so that the system can recreate them.
     * Arguments go in through newInstance.
     */
    public CloudVideoFragment() {
    }

    private void checkNetWork() {
        // When the network is connected, this records type 1 and shows that banner, which closes
        // by itself after five seconds.
        if (getHelper().isNetworkConnected()) {
            mNetworkStateType = 1;
            showNetWork(1);
        }
    }

    private void changeButtonState(boolean enabled) {
        cbAudio.setEnabled(enabled);
        cbAudioL.setEnabled(enabled);
        ibSnapshot.setEnabled(enabled);
        ibSnapshotL.setEnabled(enabled);
        tvVideoSpeed.setEnabled(enabled);
        // Shared devices keep download and delete disabled even while playing.
        if (deviceInfo != null && deviceInfo.isOthers()) {
            ibCloudRecord.setEnabled(false);
            ibCloudDelete.setEnabled(false);
        } else {
            ibCloudRecord.setEnabled(enabled);
            ibCloudDelete.setEnabled(enabled);
        }
    }

    private void changeVideoSeekBarMode() {
        // Fullscreen uses a 56 dp bar with no margins, mode 1 and the dark colour set. Portrait
        // uses 54 dp with 20 dp side margins and a 16 dp bottom margin, mode 0 and the light
        // colour set. Sizes go through DensityUtil, so they follow screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoSeekBar.getLayoutParams();
        if (mIsFullScreen) {
            layoutParams.height = DensityUtil.dip2px(56f, getActivity());
            layoutParams.setMargins(0, 0, 0, 0);
            mVideoSeekBar.setLayoutParams(layoutParams);
            mVideoSeekBar.setEventScaleBottomIndentation(false);
            mVideoSeekBar.setPointerWidth(DensityUtil.dip2px(1f, getActivity()));
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.c5));
            mVideoSeekBar.setLongScaleHeight(DensityUtil.dip2px(25f, getActivity()));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.Ab));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.Ab));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.Eb));
            mVideoSeekBar.setTranslationY(0f);
            mVideoSeekBar.setMode(1);
            mVideoSeekBar.setBackgroundResource(R.drawable.ti);
        } else {
            mVideoSeekBar.setTranslationY(0f);
            layoutParams.height = DensityUtil.dip2px(54f, getActivity());
            mVideoSeekBar.setEventScaleBottomIndentation(true);
            layoutParams.setMargins(DensityUtil.dip2px(20f, getActivity()), 0,
                    DensityUtil.dip2px(20f, getActivity()),
                    DensityUtil.dip2px(16f, getActivity()));
            mVideoSeekBar.setPointerColor(getResources().getColor(R.color.d5));
            mVideoSeekBar.setPointerWidth(DensityUtil.dip2px(2f, getActivity()));
            mVideoSeekBar.setShortScaleHeight(DensityUtil.dip2px(10f, getActivity()));
            mVideoSeekBar.setLongScaleColor(getResources().getColor(R.color.b5));
            mVideoSeekBar.setShortScaleColor(getResources().getColor(R.color.b5));
            mVideoSeekBar.setTimeFontColor(getResources().getColor(R.color.g5));
            mVideoSeekBar.setLayoutParams(layoutParams);
            mVideoSeekBar.setMode(0);
            mVideoSeekBar.setBackgroundResource(R.drawable.ui);
        }
    }

    // End time of the last slice that starts before the playing slice ends
    final long calcValidSliceEndTime() {
        // Walks the slices in list order and stops at the first one that starts at or after the
        // playing slice's end. For starts 0, 200 and 400 with durations 100, 50 and 30, and an end
        // of 300, the result is 200 + 50 = 250. It returns 0 when no slice starts before the end.
        long validEndTime = 0L;
        CopyOnWriteArrayList<VideoSlice> slices = mCloudVideoParser.getSlices();
        for (VideoSlice slice : slices) {
            if (slice.startTime >= mPlayingSliceEndDeviceTime) {
                break;
            }
            validEndTime = slice.startTime + slice.duration;
        }
        return validEndTime;
    }

    private void checkPinCode(String uid) {
        if (deviceInfo != null) {
            if (isNeedPinCode) {
                // A set pin needs checking first. The overlay covers the player, date changes are
                // blocked and the settings click is removed until the pin activity returns.
                if (deviceInfo.isSetPincode() == 1) {
                    isPinCodeChecking = true;
                    onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
                    mVideoRelative.setBackground(getResources().getDrawable(R.drawable.yg));
                    mReconnectLayout.setVisibility(View.GONE);
                    llNoUploadSolution.setVisibility(View.GONE);
                    mPincodeRL.setVisibility(View.VISIBLE);
                    mRecDateView.setEnabled(false);
                    findView(R.id.Fa).setOnClickListener(null);
                } else {
                    isNeedPinCode = false;
                    mPinCode = deviceInfo.getPinCode();
                    // No pin code set: clear any leftover freeze state for this device
                    int tryTimes = PrefsUtil.getInstance().getInt("freeze_try_times" + uid, 1);
                    if (PrefsUtil.getInstance().getLong("freeze_time_start" + uid, -1L) >= 0L || tryTimes > 1) {
                        PrefsUtil.getInstance().putLong("freeze_time_start" + uid, -1L);
                        PrefsUtil.getInstance().putInt("freeze_try_times" + uid, 1);
                    }
                }
            } else {
                // With no check requested, the device's stored pin goes straight into every
                // request.
                mPinCode = deviceInfo.getPinCode();
            }
        }
    }

    private void dismissPopupWindow() {
        if (mSavePhotoPopup != null && mSavePhotoPopup.isShowing()) {
            mSavePhotoPopup.dismiss();
        }
        if (mHorizontalSavePhotoPopup != null && mHorizontalSavePhotoPopup.isShowing()) {
            mHorizontalSavePhotoPopup.dismiss();
        }
    }

    private void checkAlertSwitch() {
        // Reloads deviceInfo and then asks for the alert switch. The layout choice applies only
        // when the plan is bound and in service.
        if (mUid != null) {
            deviceInfo = deviceDataSource.getDeviceInfo(mUid);
            if (deviceInfo != null)
                deviceDataSource.getAlertSwitch("", mUid, new ResultSubscriber<AlertSwitchInfo>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AlertSwitchInfo alertSwitchInfo) {
                        alertSwitch = "1".equals(alertSwitchInfo.mIsVideo);
                        if (mDeviceCloudInfo != null && mDeviceCloudInfo.hasBind() && mDeviceCloudInfo.isInService()) {
                            // The image list stays when video alerts are on, when the bind prompt
                            // is not gone, or when there are images. Otherwise the open-cloud
                            // layout takes its place.
                            if (alertSwitch || rlToBind.getVisibility() != View.GONE || cloudImageInfoList.size() > 0) {
                                openCloudLayout.setVisibility(View.GONE);
                                cloudImageLayout.setVisibility(View.VISIBLE);
                            } else {
                                openCloudLayout.setVisibility(View.VISIBLE);
                                cloudImageLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        }
    }

    private void deleteCloudImageList(String uid, long startTime, long endTime) {
        // The adapter is notified only when the manager reports that it removed something for the
        // range, whose start and end are in milliseconds.
        if (cloudImageManager.deleteCloudImages(uid, startTime, endTime)) {
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addRow(TableLayout video_porm_table) {
        // Adds one row with the display refresh rate to the given table.
        TableRow row = new TableRow(getContext());
        TextView textFrameRate = new TextView(getContext());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        float frameRate = display.getRefreshRate();
        textFrameRate.setText(getString(R.string.Rh1) + ":" + String.valueOf(frameRate));
        row.addView(textFrameRate);
        video_porm_table.addView(row);
    }

    private void displayControlLayout(int visibility) {
        // With no device there is no image list, so the activation panel takes the given
        // visibility. With a device, the image list takes it, and the thumbnail entry is enabled
        // only while the list is visible.
        if (deviceInfo == null) {
            cloudImageLayout.setVisibility(View.GONE);
            rlActivateProgressPanel.setVisibility(visibility);
        } else {
            cloudImageLayout.setVisibility(visibility);
            rlActivateProgressPanel.setVisibility(View.GONE);
            tvAiIndexText.setEnabled(visibility == View.VISIBLE);
        }
    }

    private void cancelRecordAVData(boolean isPlayingSlice) {
        mIsSelectDownloadTime = false;
        // false resumes the timer and the player after a cancel. pause() and startDownloadVideo
        // pass true so that playback stays paused.
        if (!isPlayingSlice) {
            toggleTimerTask(true);
            if (mVideoView != null)
                mVideoView.start();
        }
        displayControlLayout(View.VISIBLE);
        mSeekTipLL.setVisibility(View.INVISIBLE);
        dragSelectAreaView.setVisibility(View.GONE);
        mReconnectLayout.setVisibility(View.INVISIBLE);
        llNoUploadSolution.setVisibility(View.GONE);
        findView(R.id.Mc).setVisibility(View.GONE);
        findView(R.id.bj).setVisibility(View.GONE);
    }

    private void deleteConfirm() {
        Logger.d("CloudVideoFragment", " mCurrentPosition: " + mCurrentDatePosition + " mVideoDays: " + (mVideoDays == null ? 0 : mVideoDays.size()));
        // Returns when the day list is null or the current position is outside it.
        if (mVideoDays == null || mCurrentDatePosition >= mVideoDays.size() || mCurrentDatePosition < 0)
            return;
        CloudVideoDay selectDay = mVideoDays.get(mCurrentDatePosition);
        String strTime = DateUtil.INSTANCE.formatMonthDaySlash(selectDay.timeStamp * 1000L);
        // The last entry is today. Deleting the whole current day is refused there, and only a
        // segment delete is allowed.
        boolean isLastDay = (mCurrentDatePosition == mVideoDays.size() - 1);
        final String dialogMsg = String.format(getString(R.string.lA0), strTime);
        final String confirmStr = String.format(getString(R.string.vA0), strTime);
        CloudVideoDeleteFragment confirmFragment = CloudVideoDeleteFragment.newInstance(strTime, true);
        confirmFragment.setListener(mode -> {
            // mode 0 deletes the whole day, any other mode deletes the selected segment
            if (mode == 0) {
                if (isLastDay) {
                    getHelper().showToast(R.string.JG0);
                    return;
                }
                getHelper().showDialog(confirmStr, new DialogCallback() {
                    @Override
                    public void onConfirm(SimpleDialogFragment dialog) {
                        doAllDayVideoDelete(selectDay);
                    }

                    @Override
                    public void onCancel(SimpleDialogFragment dialog) {

                    }
                });
            } else {
                doSegmentVideoDelete();
            }
        });
        confirmFragment.show(getChildFragmentManager());
    }

    private void doAllDayVideoDelete(CloudVideoDay cloudVideoDay) {
        // The window is the day's midnight to midnight plus 86,400 seconds. The day is kept in
        // deleteVideoDay so that the result handler can update it, and playback pauses until then.
        if (cloudVideoDay == null)
            return;
        deleteVideoDay = cloudVideoDay;
        long start = cloudVideoDay.timeStamp;
        long end = start + 86400;
        toggleTimerTask(false);
        if (mVideoView != null)
            mVideoView.pause();
        cloudVideoViewModel.deleteCloudInfo(mUid, start, end);
    }

    private void buy4GService() {
        // Passes the device's SIM info to CloudManager.startBuy4G.
        SimInfo mSimInfo = deviceInfo.getSimInfo();
        CloudManager.getInstance().startBuy4G(mSimInfo, getContext(), deviceInfo);
    }

    private void doDeleteAVData() {
        if (isLatest1HourVideoIncluded()) {
            // 裁剪或者删除的视频片段包含最新1小时云录视频，不允许裁剪
            getHelper().showMessage(R.string.KG0);
            return;
        }
        // For example, a selection from 10:00 to 11:00:01 is 3,601,000 ms, which is over
        // 3,600,000, so it is refused.
        boolean isOverHour = rightSelectProgress - leftSelectProgress > 1 * 60 * 60 * 1000;
        if (isOverHour) {
            // 单次删除时间段最长60分钟
            getHelper().showToast(R.string.UG0);
            return;
        }
        boolean isHasVideo = false;
        // The selection counts as holding video when either handle lies inside an event or an
        // event lies fully between the handles. For example, an event from 10:00 to 10:05 and a
        // selection from 09:58 to 10:08 match the third test.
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
                mRecDateView.setEnabled(true);
                ibCloudFullscreen.setEnabled(true);
                tvVideoSpeed.setEnabled(true);
                // The selection times are in milliseconds and the request takes seconds, so both
                // are divided by 1000 and truncated.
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
        // Checks free space on external storage when it is mounted, and on the data partition
        // otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdcardDir = Environment.getExternalStorageDirectory();
        } else {
            sdcardDir = Environment.getDataDirectory();
        }

        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Free bytes are available blocks times block size. For example, 20,000 blocks × 4096
        // bytes = 81,920,000, which is above 73,400,320, so the download may go on.
        long freeSpace = availCount * blockSize;
        long freeSpace_limit = 70 * 1024 * 1024;
        if (freeSpace <= freeSpace_limit) {
            // 下载失败，本地内存不足70M
            getHelper().showToast(R.string.wB0);
            return;
        }
        // More than 600,000 ms between the handles is refused.
        boolean isDownload = (rightSelectProgress - leftSelectProgress) > 10 * 60 * 1000;
        if (isDownload) {
            // 云空间视频最多下载10分钟
            getHelper().showToast(R.string.aH0);
            return;
        }
        boolean isHasVideo = false;
        // Uses the same three overlap tests as doDeleteAVData, so a range between events with no
        // video is refused before anything is queued.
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

        // On a mobile network the user confirms first. Otherwise the download starts at once.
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
        // Asks the seek bar for the pixel width of 300 and places the handles that far either side
        // of the screen centre.
        int selectWidth = mVideoSeekBar.getSelectWidth(300L);
        // For example, progress 36,000,000 gives a selection from 35,701,000 to 36,300,000 ms. The
        // left handle starts one second inside the five-minute mark.
        leftSelectProgress = progress - 5 * 60 * 1000 + 1000;
        rightSelectProgress = progress + 5 * 60 * 1000;
        leftSelectTimeX = DensityUtil.getScreenWidth(getActivity()) / 2 - selectWidth;
        rightSelectTimeX = DensityUtil.getScreenWidth(getActivity()) / 2 + selectWidth;
        // true colours the selection lines for a download, and false for a delete.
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
        // Hides the control row and locks date, fullscreen and speed, then opens the selection in
        // delete mode.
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
        int config_speed = realSpeed;
        // Any speed above 1 is requested as 2, unless the device supports speed adjustment without
        // 2x support, which gets 4. For example, 8x on such a device requests 4, and the player
        // rate set later makes up the rest.
        if (realSpeed > 1) {
            if (deviceInfo == null || !deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) ||
                    deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                config_speed = 2;
            } else {
                config_speed = 4;
            }
        }
        mVideoSeekBar.setEnabled(false);
        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }
        // A window shorter than 86,400 seconds is sent as a partial request.
        boolean isWithIn24Hours = (Math.abs(end_time - start_time) < REQUEST_OFFSET);
        toggleTimerTask(false);
        // The window is stored before the request so that handlerCloudVideoInfo can tell a full
        // day from a slice when the answer arrives.
        this.start_time = start_time;
        this.end_time = end_time;
        // With no device, nothing is requested and the seek bar stays disabled.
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
        // Needs at least maxVideoActiveDays entries. With 8 entries the window runs from the first
        // day's midnight to the eighth day's midnight plus 86,400 seconds. The dateIndex argument
        // is not used in the range.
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
        // Stops and hides the player, then shows the no-retry message.
        toggleTimerTask(false);
        if (null != mVideoView) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
            showFailure(false, R.string.a41);
        }
    }

    private void getCloudPageHook() {
        //从云录入口获取是否展示云录页面
        if (deviceInfo == null) return;
        // Devices that cannot buy cloud service, and SIM devices, skip the hook request.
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
                        // Without the hook and with no batch product, the free-trial button
                        // appears only when both preference flags allow it, and its exposure is
                        // reported once.
                        if (!showCloudPageHook) {
                            if (CloudManager.getInstance().getBatchProduct(mUid) == null) {
                                if (tvFreeBuyCloud != null && PrefsUtil.getInstance().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
                                        PrefsUtil.getInstance().getInt("PAGE_SHOWFREETRIAL", 0) == 1) {
                                    tvFreeBuyCloud.setVisibility(View.VISIBLE);
                                    statisticFreeBuy();
                                }
                            }
                        } else {
                            // With the hook shown, the free-trial button stays hidden.
                            if (tvFreeBuyCloud != null) {
                                tvFreeBuyCloud.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private PlaySlice getCurrentPlaySlice(long lDeviceTime) {
        PlaySlice nPlaySlice = new PlaySlice();
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.VideoSlice> playSlice = mCloudVideoParser.getVideoSlices();
            if (playSlice != null) {
                if (playSlice.size() > 0) {
                    // A time at or after the last slice start falls in the last slice, which runs
                    // to the following midnight of the selected day. Times before the first slice
                    // return zeros and leave mCurrentPlaySlice unchanged.
                    if (lDeviceTime >= playSlice.get(playSlice.size() - 1).startTime) {
                        /*位于最后一个片段内，endTime就是当天24点*/
                        nPlaySlice.startTime = playSlice.get(playSlice.size() - 1).startTime;
                        nPlaySlice.endTime =
                                toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60);
                        mCurrentPlaySlice = playSlice.size() - 1;
                        return nPlaySlice;
                    }
                    // For slice starts at 1000, 5000 and 9000 ms, a time of 6000 gives the slice
                    // 5000 to 9000 and index 1. Each slice ends where the next one starts.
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

    final PlaySlice getPlayCurEndSlice(long lDeviceTime) {
        PlaySlice nPlaySlice = new PlaySlice();
        Logger.info(TAG, "getPlayCurEndSlice lDeviceTime:" + lDeviceTime);
        if (mCloudVideoParser != null) {
            CopyOnWriteArrayList<CloudVideoParser.VideoSlice> playSlice = mCloudVideoParser.getVideoSlices();
            if (playSlice != null) {
                if (playSlice.size() > 0) {


                    // Unlike getCurrentPlaySlice, this has no case for the last slice, so a time
                    // at or after the last start returns zeros.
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
        // An index at or past the last slice gives the last slice up to the following midnight,
        // and a negative index gives zeros.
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

    private long getRecentlyHasVideoDeviceTime(long lDeviceTime) {
        if (mCloudVideoParser != null) {
            List<CloudVideoParser.VideoRange> ranges = mCloudVideoParser.getVideoRanges();
            if (ranges != null && ranges.size() > 0) {
                // Moves a time forward to the next recorded range. With ranges 100–200 and
                // 300–400: 50 gives 100, 150 stays 150, 250 gives 300, and 500 gives 400, the end
                // of the last range.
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
        // Focusable with a background drawable, so the popup takes focus and a tap outside it
        // dismisses it. The touch listener returns false and lets touches through to the list.
        PopupWindow window = new PopupWindow(contentView, width, height);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(isLand ? R.style.kg : R.style.lg);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return window;
    }

    private void goToAlbum(boolean isVideo) {
        // Opens the album through the router, in video mode when the flag is true.
        ARouter.getInstance().build("/system/album").withBoolean("IS_VIDEO", isVideo).navigation();
    }

    private void handlerCloudVideoInfoSpeedChange(Map<String, Object> videoMap) {

        // Responses that arrive while the fragment is in the background are dropped.
        if (!isForegroundRunning) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        mVideoSeekBar.setEnabled(true);
        int index = (Integer) videoMap.get("date_index");
        // The response is used only if its date index matches the index this speed-change request
        // was sent with, and only if it has a URL.
        if (index == currentDatePosition && videoMap.containsKey("url")) {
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
                    CloudVideoParser.VideoSlice videoSlice = mCloudVideoParser.getVideoSlices().get(mCloudVideoParser.getVideoSlices().size() - 1);
                    // The day's end is the last slice's start plus its duration scaled by speed:
                    // 1x adds the duration, 2x adds twice it and anything faster adds four times
                    // it. For example, start 80,000,000 and duration 60,000 at 2x give 80,120,000.
                    if (videoSpeed == VIDEO_SPEED_1) {
                        mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration;
                    } else if (videoSpeed == VIDEO_SPEED_2) {
                        mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 2;
                    } else
                        mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 4;
                    mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                    long seekTime = seekBarCurTime;
                    // Uses the old parser's play slices to pick the follow-up window around
                    // seekBarCurTime. Before the first slice, the window runs from the day's
                    // midnight to that slice. Inside, it runs from the containing slice to the
                    // following midnight. After the last start, it runs from the last slice to
                    // midnight.
                    if (seekTime < playSlices.get(0).startTime) {
                        updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, false, mVideoDays.get(mCurrentDatePosition).timeStamp, toSeconds(playSlices.get(0).startTime));
                        mSeekTime2 = seekTime;
                        Logger.log("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 0 startTime: " + sdf.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp)) + " endTime: " + sdf.format(playSlices.get(0).startTime));
                    } else if (seekTime < playSlices.get(playSlices.size() - 1).startTime) {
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
                    // An empty event list marks the current day as without video and shows the
                    // no-video message.
                    mVideoDays.get(currentDatePosition).isHasVideo = false;
                    showFailure(false, R.string.cloud_no_video);
                }
            } else {
                Logger.log("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo 4: " + videoMap.get("url"));
                // A slice response opens at the recorded time nearest to seekBarCurTime, mapped to
                // a player position for the current speed.
                mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                mVideoPath = (String) videoMap.get("url");
                updateSeekBarTime(seekBarCurTime);
                long startPlayTime = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                openVideo(mCloudVideoParser.findPlayPositionForSpeed(startPlayTime, videoSpeed).startPlayerTime);
            }
        }
    }

    private void handlerCloudVideoInfo(Map<String, Object> videoMap) {
        if (!isForegroundRunning) {
            Logger.log("CloudVideoFragment", "getCloudVideoInfo isForegroundRunning" + isForegroundRunning);
            return;
        }

        mVideoSeekBar.setEnabled(true);
        int index = (Integer) videoMap.get("date_index");
        // Responses for a day other than the current one are dropped, since the user has already
        // moved on.
        if (index == mCurrentDatePosition) {
            if (!videoMap.containsKey("url")) {
                mOnResumedDeviceTime = 0;
                // A seek time from the launch is kept while a pin check is still pending, so that
                // it can be used after the pin is entered.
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
                        // The newest event's time in milliseconds is where playback starts by
                        // default.
                        long endTime = mSeekBarEvents.get(mSeekBarEvents.size() - 1).getTime();
                        CloudVideoParser.VideoSlice videoSlice = mCloudVideoParser.getVideoSlices().get(mCloudVideoParser.getVideoSlices().size() - 1);
                        if (videoSpeed == VIDEO_SPEED_1) {
                            mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration;
                        } else if (videoSpeed == VIDEO_SPEED_2) {
                            mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 2;
                        } else
                            mPlayingDayEndDeviceTime = videoSlice.startTime + videoSlice.duration * 4;
                        mPlayingSliceEndDeviceTime = mPlayingDayEndDeviceTime;
                        // After a resume, the slice around the saved device time is found and
                        // requested again. An unusable slice clears the saved time and reconnects.
                        if (mOnResumedDeviceTime > 0 && mCloudVideoParser != null) {
                            getCurrentPlaySlice(mOnResumedDeviceTime);
                            PlaySlice playSlice = getPlaySlice(mCurrentPlaySlice);
                            mCurrentStartPlayPlayerTime = 0;
                            updateSeekBarEvents(false);
                            if (playSlice != null && playSlice.startTime > 0 && playSlice.endTime > playSlice.startTime) {
                                getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(playSlice.startTime), toSeconds(playSlice.endTime));
                            } else {
                                mOnResumedDeviceTime = 0;
                                reconnect();
                            }
                        } else if (mStartPlayingDeviceTime > 0 && mCloudVideoParser != null) {
                            updateSeekBarEvents(false);
                            // A launch or calendar target is first snapped to the nearest recorded
                            // time, and then its slice is requested. mSeekTime2 records where to
                            // start in that slice.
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
                            // With more than one play slice, the slice around the newest event is
                            // requested. For starts at 08:00, 12:00 and 18:00 and a newest event
                            // at 14:30, the window is 12:00 to 18:00. With one slice, playback
                            // opens at once.
                            if (mCloudVideoParser.getPlaySlices().size() > 1) {

                                CopyOnWriteArrayList<CloudVideoParser.PlaySlice> playSlices = mCloudVideoParser.getPlaySlices();
                                if (endTime < playSlices.get(0).startTime) {
                                    getCloudVideoInfo(videoSpeed, mCurrentDatePosition, mVideoDays.get(mCurrentDatePosition).timeStamp, toSeconds(playSlices.get(0).startTime));
                                    mSeekTime2 = endTime;
                                    Logger.log("CloudVideoFragment", "getCloudVideoInfo 0 startTime: " + sdfLocal.format(toMilliSeconds(mVideoDays.get(mCurrentDatePosition).timeStamp)) + " endTime: " + sdfLocal.format(playSlices.get(0).startTime));
                                } else if (endTime < playSlices.get(playSlices.size() - 1).startTime) {
                                    for (int i = temp; i < playSlices.size(); i++) {
                                        if (endTime < playSlices.get(i).startTime) {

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
                                // A single slice needs no follow-up request, so the day URL opens
                                // at the newest event's player position.
                                openVideo(mCloudVideoParser.findPlayPosition(endTime).startPlayerTime);
                            }
                        }
                    } else {
                        mVideoDays.get(mCurrentDatePosition).isHasVideo = false;
                        showFailure(false, R.string.cloud_no_video);
                    }
                } else {
                    // A slice response ends at the requested end_time, converted to milliseconds.
                    mPlayingSliceEndDeviceTime = toMilliSeconds(end_time);
                    Logger.log("CloudVideoFragment", "getCloudVideoInfo 4: " + videoMap.get("url"));
                    mVideoPath = (String) videoMap.get("url");
                    if (mOnResumedDeviceTime > 0) {
                        updateSeekBarTime(mOnResumedDeviceTime);
                        // The saved resume time is used once and then cleared.
                        openVideo(mCloudVideoParser.findPlayPositionForSpeed(mOnResumedDeviceTime, videoSpeed).startPlayerTime);
                        mOnResumedDeviceTime = 0;
                    } else if (mStartPlayingDeviceTime > 0) {
                        updateSeekBarTime(mStartPlayingDeviceTime);
                        openVideo(mCloudVideoParser.findPlayPositionForSpeed(mStartPlayingDeviceTime, videoSpeed).startPlayerTime);
                        if (!isNeedPinCode) {
                            mStartPlayingDeviceTime = 0;
                        }
                    } else {
                        // Falls back to the position stored by the day-wide request (a roll into the
                        // next slice starts at the window's start), snapped to the nearest time with video.
                        long startPlayTime = getRecentlyHasVideoDeviceTime(mIsRollingPlay ? toMilliSeconds(start_time) : mSeekTime2);
                        openVideo(mCloudVideoParser.findPlayPositionForSpeed(startPlayTime, videoSpeed).startPlayerTime);
                    }
                }
            }
        }
    }

    private boolean hasVideoDates() {
        // True as soon as one day in the list is marked with video.
        boolean hasVideo = false;
        for (CloudVideoDay day : mVideoDays) {
            if (day.isHasVideo) {
                hasVideo = true;
                break;
            }
        }
        return hasVideo;
    }

    private boolean hasSharedCloudDevice() {
        // Counts only shared devices (isOthers) that also have view permission.
        if (mDeviceList != null && mDeviceList.size() > 0) {
            for (DeviceInfo device : mDeviceList) {
                if (device.isOthers() && device.hasViewPermission())
                    return true;
            }
        }
        return false;
    }

    private void hideNetworkLayout() {
        // Detaches the banner from whatever holds it, so that showNetWork can add it again with
        // margins for the new orientation.
        if (((View) networkLayout).getParent() != null) {
            ((ViewGroup) ((View) networkLayout).getParent()).removeView((View) networkLayout);
        }
    }

    private void initCountdown(long time) {
        // Any running countdown is disposed first. interval with take(time) emits the ticks 0 to
        // time − 1, one per second, and each tick goes to runInitCountdown. A time of 0 emits
        // nothing.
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
                .subscribe(new CloudVideoTimeConsumer(this, time));
    }

    private void initDateView() {

        mRecDateView.setPositionChangeListener(new ScrollDateView.PositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                // Changes from a disabled date view are ignored, for example during a pin check or
                // a range selection.
                if (mRecDateView == null || !mRecDateView.isEnabled()) {
                    return;
                }
                if (isCloudLive || TextUtils.isEmpty(mUid)) {
                    return;
                }

                Logger.log("CloudVideoFragment", "mCurrentDatePosition:" +position);
                mCurrentDatePosition = position;
                // Picking a date by hand drops the launch day, so a later reconnect falls back to
                // today.
                if (mStartPlayingDate >= 0) {
                    mStartPlayingDate = -1;
                }

                toggleTimerTask(false);
                // The timer stops before the new day loads, so it cannot move the bar with the old
                // day's times.
                refreshCloudVideoDay(mVideoDays.get(position));
            }
        });
        // Starts on the launch day found by parseParams, or else on today, the last entry.
        if (mStartPlayingDate >= 0) {
            mCurrentDatePosition = mStartPlayingDate;
        } else {
            //今天
            mCurrentDatePosition = mVideoDays.size() - 1;
        }
        mRecDateView.setVideoDays(mVideoDays);
    }

    private void initDeviceSelectView() {
        // Built only when there is a uid and at least one cloud device. Otherwise the picker row
        // has no click handler from here.
        if (!TextUtils.isEmpty(mUid) && mDeviceList.size() > 0) {
            mSelectDeviceRL = findView(R.id.Mq);
            mSelectDeviceRL.setOnClickListener(this);

            DeviceListAdapter adapter = new DeviceListAdapter(getContext());

            mDeviceSelectView = LayoutInflater.from(getContext())
                    .inflate(R.layout.J3, null);
            mSelectDeviceRL.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            deviceSelectList = (ListView) mDeviceSelectView
                    .findViewById(R.id.Er);
            if (getActivity() !=null) {
                deviceSelectList.setDivider(ContextCompat.getDrawable(getActivity(), R.color.Ab));
                deviceSelectList.setDividerHeight(1);
            }
            deviceSelectList.setPadding(DensityUtil.dpToPx(22f, this.getActivity()), 0,
                    DensityUtil.dpToPx(22f, this.getActivity()), 0);
            mDeviceSelectView.findViewById(R.id.wj).setBackgroundResource(R.drawable.uc);

            deviceSelectList.setAdapter(adapter);
            // Caps the list height before the popup is made, so the popup wraps at most ten rows.
            setListViewHeight(deviceSelectList);
            mDevicePW = getPopWindowByView(mDeviceSelectView, DensityUtil.dpToPx(220f, this.getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            deviceSelectList.setOnItemClickListener(this);
        }
    }

    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String url, final boolean isVideoType) {
        // The landscape popup is created once and reused. Each call loads the thumbnail at the
        // given path and resets its click.
        if (mHorizontalSavePhotoPopup == null ) {
            // 横屏弹窗
            View view = View.inflate(getContext(), R.layout.D3, null);
            mHorizontalSavePhotoPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mHorizontalSavePhotoPopup.setFocusable(true);
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());

        }
        View thumbnailContainer = mHorizontalSavePhotoPopup.getContentView().findViewById(R.id.sh);
        ImageView thumbnailIV = (ImageView)thumbnailContainer;
        GlideImageLoader.displayImage(getActivity(), url, thumbnailIV, R.drawable.Ag);

        thumbnailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag decides whether the album opens in video mode. showSaveMsgPopup passes
                // its second argument here, and the handler passes false.
                goToAlbum(isVideoType);
            }
        });

        return mHorizontalSavePhotoPopup;
    }

    private PopupWindow initSavePhotoResultPopupWindow(String url, final boolean isVideoType) {

        // The portrait popup spans the width and is reused across calls. Its tip text and
        // thumbnail are refreshed each time.
        if (mSavePhotoPopup == null ) {
            // 竖屏弹窗
            View view = View.inflate(getContext(), R.layout.C3, null);
            mSavePhotoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mSavePhotoPopup.setFocusable(true);
            mSavePhotoPopup.setOutsideTouchable(true);
            mSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());

            mSavePhotoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        View layout = mSavePhotoPopup.getContentView();
        View thumbnailContainer = layout.findViewById(R.id.sh);
        ImageView thumbnailIV = (ImageView)thumbnailContainer;
        GlideImageLoader.displayImage(getActivity(), url, thumbnailIV, R.drawable.Ag);

        TextView tipTV = (TextView)(layout.findViewById(R.id.gw));
        if (isVideoType) {
            tipTV.setText(R.string.Fe1);
        } else {
            tipTV.setText(R.string.ze1);
        }
        thumbnailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAlbum(isVideoType);
            }
        });

        View goToAl = layout.findViewById(R.id.P8);
        goToAl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAlbum(isVideoType);
            }
        });

        return mSavePhotoPopup;
    }

    private void initSeekBar(View view) {
        mVideoSeekBar = (CameraHistorySeekBar) view.findViewById(R.id.Ff);
        mVideoSeekBar.setMode(0);

        // Without a uid the seek bar gets no listeners, so dragging it does nothing.
        if (!TextUtils.isEmpty(mUid)) {
            mVideoSeekBar.setOnProgressChangeListener(mHistorySeekBarListener);
            mVideoSeekBar.setScaleStatsListener(mScaleStatsListener);
        }
    }

    private void initSeekTip() {
        mSeekTipLL = findView(R.id.zj);
        mSeekTipLeft = findView(R.id.vh);
        mSeekTipRight = findView(R.id.wh);
        mSeekTipText = findView(R.id.hw);
        // Hidden until the second user-driven progress change.
        mSeekTipLL.setVisibility(View.INVISIBLE);
    }

    private void initSubject() {
        // The observers are tied to the fragment's lifecycle, so results that arrive while it is
        // stopped are delivered when it starts again.
        cloudVideoViewModel.getLoadingData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    CloudVideoFragment.this.showLoading();
                } else {
                    CloudVideoFragment.this.dismissLoading();
                }
            }
        });

        cloudVideoViewModel.getCloudStateData().observe(this, new CloudStateObserver());

        cloudVideoViewModel.getCloudStateNoVideoData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(DeviceCloudInfo deviceCloudInfo) {
                mDeviceCloudInfo = deviceCloudInfo;
                // Without an active bound plan, the activation panel replaces the image list.
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService()
                        || !mDeviceCloudInfo.hasBind()) {
                    cloudImageLayout.setVisibility(View.GONE);
                    rlActivateProgressPanel.setVisibility(View.VISIBLE);
                    updateCloudReminder();
                }
                // The failure text depends on the plan. With a service but no active bound plan,
                // or with the cloud switched off, each gets its own message, and any other case
                // shows the generic no-video message.
                if (CloudManager.getInstance().getCloudServiceInfo() != null &&
                        (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService()
                                || !mDeviceCloudInfo.hasBind())) {
                    showFailure(false, R.string.Vy0);
                } else if (mDeviceCloudInfo != null && !mDeviceCloudInfo.isOpenCloud()) {
                    showFailure(false, R.string.hH0);
                } else {
                    showFailure(false, R.string.PC0);
                }
            }
        });
        cloudVideoViewModel.getQuickViewInfoData().observe(this, new Observer<QuickViewInfo>() {
            @Override
            public void onChanged(QuickViewInfo quickViewInfo) {
                handlerCloudVideoDates(quickViewInfo);
                // Only the first quick-view result loads the image index. Later date refreshes
                // leave it alone.
                if (firstInitCloudImage) {
                    firstInitCloudImage = false;
                    if (!TextUtils.isEmpty(mUid)) {
                        DeviceCloudInfo deviceCloudInfo =
                                CloudManager.getInstance().getCloudInfo(mUid);
                        if (deviceCloudInfo != null && deviceCloudInfo.hasVideo()) {
                            queryImageIndex();
                        }
                    }
                }
            }
        });

        cloudVideoViewModel.getCloudVideoInfoData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> maps) {
                handlerCloudVideoInfo(maps);
            }
        });

        cloudVideoViewModel.getCloudVideoInfoSpeedChangeData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> maps) {
                handlerCloudVideoInfoSpeedChange(maps);
            }
        });

        cloudVideoViewModel.getDeleteCloudData().observe(this, new CloudVideoTitleObserver(this));
        cloudVideoViewModel.getDeleteSeelctCloudData().observe(this, new CloudVideoStatusObserver(this));

    }

    private void initVideoDays() {
        mVideoDays.clear();

        Calendar currTime;
        //获取今天开始时间
        if (userDataSource.useChinaServer()) {
            currTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        } else {
            currTime = Calendar.getInstance(TimeZone.getDefault());
        }
        currTime.set(Calendar.HOUR_OF_DAY, 0);
        currTime.set(Calendar.MINUTE, 0);
        currTime.set(Calendar.SECOND, 0);
        long currentTimeTemp = toSeconds(currTime.getTimeInMillis());

        for (int day = 0; day < maxVideoActiveDays; ++day) {
            CloudVideoDay timestampItem = new CloudVideoDay();
            // With maxVideoActiveDays 8 and today's midnight T, the entries run from T − 7 ×
            // 86,400 up to T, one day apart.
            timestampItem.timeStamp = currentTimeTemp - (maxVideoActiveDays - 1 - day) * 86400L;
            timestampItem.isHasVideo = false;
            mVideoDays.add(timestampItem);
        }

        // Runs after the list is built, because parseParams searches these timestamps for the
        // launch day.
        parseParams(getActivity().getIntent());
    }

  private void initVideoPlayer() {
    networkLayout = View.inflate(getContext(), R.layout.B3, null);
    tvAiIndexText = findView(R.id.Cu);
    tvAiIndexText.setVisibility(View.VISIBLE);
    tvAiIndexText.setOnClickListener(this);
    tvAiIndexText.setEnabled(false);
    mHudView = findView(R.id.If);
    toActivate = findView(R.id.gu);
    rlToActivate = findView(R.id.No);
    rlToBind = findView(R.id.Oo);
    cloudImageLayout = findView(R.id.qa);
    rlActivateProgressPanel = findView(R.id.so);
    mButtonsL = findView(R.id.Mi);
    mTitleBarL = findView(R.id.Mo);
    mVideoView = findView(R.id.Sy);
    introVideo = findView(R.id.tg);
    introVideo.forceFitWidth();
    rlVideoCtrlState = findView(R.id.Po);
    mReconnectLayout = findView(R.id.Qi);
    mConnectErrorMsg = findView(R.id.Zu);
    llNoUploadSolution = findView(R.id.hj);
    tvConnectErrorAction = findView(R.id.av);
    ibCloudFullscreen = findView(R.id.Qf);
    tvVideoSpeed = findView(R.id.Rw);
    dragSelectAreaView = findView(R.id.Sc);
    mVideoRelative = findView(R.id.Oy);
    mVerticalTitleBar = findView(R.id.zy);

    // With an immersive status bar, the title bar gets a 40 dp top margin. Otherwise its padding
    // is cleared.
    if (com.syvolin.base.util.DensityUtil.isImmersiveStatusBar()) {
      LayoutParams layoutParams = (LayoutParams) mVerticalTitleBar.getLayoutParams();
      layoutParams.topMargin = com.syvolin.base.util.DensityUtil.dpToPx(
              40f, getContext());
    }
    if (!com.syvolin.base.util.DensityUtil.Companion.isImmersiveStatusBar()) {
      mVerticalTitleBar.setPadding(0, 0, 0, 0);
    }
    downloadSelectTimePrompt = findView(R.id.Kc);
    downloadSelectTimePrompt2 = findView(R.id.Lc);
    cloudProgressPromptText = findView(R.id.wa);
    mRecDateView = findView(R.id.Fn);

    llCtrl = findView(R.id.Si);

    cloudImageListView = findView(R.id.ra);

    // Sizes the player box to mPlayerHeight, computed in onViewCreated.
    LayoutParams layoutParams = (LayoutParams) mVideoRelative.getLayoutParams();
    layoutParams.height = mPlayerHeight;
    mVideoRelative.setLayoutParams(layoutParams);

    mVideoRelative.setOnClickListener(mVideoPlayerOnClickListener);

    rlSeekControlContainer = findView(R.id.Tm);
    cbAudio = findView(R.id.L9);
    ibSnapshot = findView(R.id.Uf);

    ibCloudRecord = findView(R.id.Rf);
    ibCloudRecordAnim = findView(R.id.Sf);
    ibCloudDelete = findView(R.id.Pf);
    flRecordAnimContainer = findView(R.id.qe);

    // The image list and its adapter exist only with a device. Without one, the list has no
    // adapter and cloudImageInfoList stays null.
    if (deviceInfo != null) {
      cloudImageInfoList = new ArrayList<>();
      imageAdapter = new CloudImageAdapter(getContext(), cloudImageInfoList);
      cloudImageListView.setAdapter(imageAdapter);

      TextView emptyView = findView(R.id.mv);
      cloudImageListView.setEmptyView(emptyView);
    }

    cbAudioL = findView(R.id.M9);
    ibSnapshotL = findView(R.id.Vf);

    // 0 is View.VISIBLE, so the image list or the activation panel starts visible.
    displayControlLayout(0);

    tvConnectErrorAction.setOnClickListener(this);
    tvVideoSpeed.setOnClickListener(this);
    mConnectErrorMsg.setOnClickListener(this);
    ibSnapshot.setOnClickListener(this);
    cbAudio.setOnCheckedChangeListener(this);
    cbAudioL.setOnCheckedChangeListener(this);
    ibSnapshotL.setOnClickListener(this);
    ibCloudRecord.setOnClickListener(this);
    ibCloudDelete.setOnClickListener(this);
    flRecordAnimContainer.setOnClickListener(this);
    ibCloudRecordAnim.setOnClickListener(this);
    ibCloudFullscreen.setOnClickListener(this);

    cloudImageListView.setOnItemClickListener(this);

    dragSelectAreaView.setOnDragSelectListener(this);

    findView(R.id.x9).setOnClickListener(this);
    findView(R.id.ts).setOnClickListener(this);
    findView(R.id.Tf).setOnClickListener(this);

    mVideoView.setOnPreparedListener(mOnPreparedListener);
    mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
    mVideoView.setOnInfoListener(mOnInfoListener);
    mVideoView.setOnErrorListener(mOnErrorListener);
    mVideoView.setOnClickListener(mVideoPlayerOnClickListener);
    mVideoView.setOnCompletionListener(mOnCompletionListener);
    mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);
    // A failed tutorial clip just hides itself. A finished one also tries the top web banner.
    introVideo.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        introVideo.setVisibility(View.GONE);
        return true;
      }
    });
    introVideo.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(IMediaPlayer iMediaPlayer) {
        introVideo.setVisibility(View.GONE);
        showTopYIWebView();
      }
    });

    // With a device, the progress bar starts with a loading text. Without one, a message replaces
    // the player and the retry and action links are removed.
    if (!TextUtils.isEmpty(mUid)) {
      mCameraProgressBar = new CameraProgressBar(getContext(), mVideoRelative);
      mCameraProgressBar.showProgress(getString(R.string.Op0));
    } else {
      mReconnectLayout.setVisibility(View.VISIBLE);
      mConnectErrorMsg.setText(R.string.UC0);
      mConnectErrorMsg.setLineSpacing(
              com.syvolin.base.util.DensityUtil.dpToPx(4f, getActivity()), 1.0f);
      mConnectErrorMsg.setOnClickListener(null);
      findView(R.id.av).setVisibility(View.GONE);
      findView(R.id.Lq).setVisibility(View.VISIBLE);
    }
    super.needTransparent = false;
    // Playback starts muted, with both mute boxes checked to match.
    mVideoView.setMute(true);
    cbAudio.setChecked(true);
    cbAudioL.setChecked(true);

    // The speed button and its popup are built only for devices with speed adjustment. Others hide
    // the button.
    if (deviceInfo != null && deviceInfo.isSupportFeature(
            DeviceFeature.cloudPlaybackSpeedAdjust)) {
      tvVideoSpeed.setVisibility(View.VISIBLE);
      speedSelectListAdapter = new SpeedAdapter(getContext());

      if (deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
        arrStrSpeeds = getResources().getStringArray(R.array.y);
      } else {
        arrStrSpeeds = getResources().getStringArray(R.array.z);
      }

      speedSelectView = LayoutInflater.from(getContext()).inflate(R.layout.J3, null);
      // Measures the button first, so that the popup can be exactly as wide as it.
      tvVideoSpeed.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      popupSpeedSelect =
              getPopWindowByView(speedSelectView, tvVideoSpeed.getMeasuredWidth(),
                      ViewGroup.LayoutParams.WRAP_CONTENT, false);
      speedSelectList = (ListView) speedSelectView.findViewById(R.id.Er);
      speedSelectView.findViewById(R.id.wj).setBackgroundResource(R.drawable.mg);
      speedSelectList.setAdapter(speedSelectListAdapter);
      speedSelectList.setOnItemClickListener(this);
      // The last label starts selected.
      nSelectedPos = arrStrSpeeds.length - 1;
      popupSpeedSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          // On dismiss, a label still showing the 1x text is replaced with the selected label.
          if (tvVideoSpeed.getText().toString().trim().equals(getString(R.string.VA1))) {
            tvVideoSpeed.setText(arrStrSpeeds[nSelectedPos]);
          }
        }
      });
      int speed = this.videoSpeed;
      if (speed == 1) {
        if (this.deviceInfo != null &&
                this.deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
          tvVideoSpeed.setText(getString(R.string.VA1));
        } else {
          if (this.deviceInfo != null &&
                  this.deviceInfo.isSupportFeature(DeviceFeature.cloud16XSupport)) {
            tvVideoSpeed.setText(getString(R.string.UA1));
          }
        }
      } else {
        tvVideoSpeed.setText(getString(R.string.VA1));
      }
      mVideoView.setSpeed(speed);
    } else {
      tvVideoSpeed.setVisibility(View.GONE);
    }
    initDeviceSelectView();
    if (!TextUtils.isEmpty(mUid)) {
      findView(R.id.Fa).setOnClickListener(this);
    }
    mPincodeRL = findView(R.id.Nm);
    mPincodeRL.setOnClickListener(this);
    findView(R.id.Ex).setOnClickListener(this);
    findView(R.id.Pg).setOnClickListener(this);
    // The close button shows only when the camera picker is off and a device is set.
    if (!showCameraSelect && !TextUtils.isEmpty(mUid)) {
      findView(R.id.Pg).setVisibility(View.VISIBLE);
    } else {
      findView(R.id.Pg).setVisibility(View.GONE);
    }
  }

  private boolean isLatest1HourVideoIncluded() {
    // True when either handle lies within one hour of now, in either direction. With the time at
    // 12:00, handles at 10:30 and 10:40 give false, and a right handle at 11:05 gives true.
    long currentTime = new Date().getTime();
    return Math.abs(
            currentTime - leftSelectProgress) < 3600 * 1000 ||
            Math.abs(currentTime - rightSelectProgress) < 3600 * 1000;
  }

  /* Both times lie before the first slice, after the last one, or between the same two slice starts. */
  private boolean isInSamePlaySlice(long leftTime, long rightTime) {
    // For slice starts 1000 and 5000, the pair (2000, 4000) is in the same slice and (4000, 6000)
    // is not. An empty slice list or a null parser gives false.
    if (mCloudVideoParser != null) {
      CopyOnWriteArrayList<CloudVideoParser.PlaySlice> slices = mCloudVideoParser.getPlaySlices();
      if (slices != null && slices.size() > 0) {
        if (leftTime < slices.get(0).startTime && rightTime < slices.get(0).startTime) {
          return true;
        }
        if (leftTime >= slices.get(slices.size() - 1).startTime &&
                rightTime >= slices.get(slices.size() - 1).startTime) {
          return true;
        }
        for (int i = 0; i < slices.size() - 1; i++) {
          if (leftTime >= slices.get(i).startTime && leftTime < slices.get(i + 1).startTime &&
                  rightTime >= slices.get(i).startTime && rightTime < slices.get(i + 1).startTime) {
            return true;
          }
        }
        return false;
      }
    } else {
      Logger.log("CloudVideoFragment", "isInSamePlaySlice -> mCloudVideoParser is null");
      return false;
    }
    return false;
  }

  private boolean isChinaYIHome() {
    // True only when useChinaServer() is true and the configured app name equals "yihome". The
    // stop button and the calendar exist only then.
    return userDataSource.useChinaServer()
            && TextUtils.equals(httpEngine.environment.getConfig().appName, "yihome");
  }

  /* Stops the countdown on its last tick, otherwise shows the remaining count. */
  private void runInitCountdown(long countDownNumber, Long aLong) throws Exception {
    // With a count of 3, tick 0 shows 3 and tick 1 shows 2, and tick 2 disposes the timer. The
    // text keeps the last value shown.
    if (aLong == countDownNumber - 1) {
      if (timer != null && !timer.isDisposed()) {
        timer.dispose();
      }
      timer = null;
    } else {
      startCount(countDownNumber - aLong);
    }
  }

  private void runInitSubjectTwo(String uid) {
    // A non-null uid means the segment delete worked. The selection closes and playback resumes,
    // local images in the range are dropped, and the dates are reloaded.
    if (uid != null) {
      cancelRecordAVData(false);
      deleteCloudImageList(mUid, leftSelectProgress, rightSelectProgress);
      getCloudVideoDates(mCurrentDatePosition);
      getHelper().showToast(R.string.mi0);
    } else {
      getHelper().showToast(R.string.li0);
    }
  }

  private void runInitSubjectOne(String uid) {
    // A non-null uid means the whole-day delete worked. The day is marked empty first, so
    // refreshCloudVideoDay takes its no-video path.
    if (uid != null) {
      getCloudImages();
      deleteVideoDay.isHasVideo = false;
      refreshCloudVideoDay(deleteVideoDay);
      getCloudVideoDates(mCurrentDatePosition);
      // Drops local images from the day's midnight to its last second. For midnight T, that is T ×
      // 1000 to (T + 86,399) × 1000 ms.
      deleteCloudImageList(mUid, deleteVideoDay.timeStamp * 1000L,
              (deleteVideoDay.timeStamp + 24 * 3600L - 1) * 1000L);
      getHelper().showToast(R.string.mi0);
      showControlLayoutWithoutAnimate(false);
    } else {
      getHelper().showToast(R.string.li0);
    }
  }

  private void runSaveImage(StorePath path) {
    // Always announces the saved image and tells the store service. The popup is shown only in the
    // foreground, through message 1000 with the path as obj.
    EventBus.getInstance().post(new ImageSavedEvent());
    StorePathService service = ServiceLocator.get(StorePathService.class);
    if (service != null) {
      service.onImageSaved(getActivity(), path);
    }
    if (isForegroundRunning) {
      mHandler.sendMessage(mHandler.obtainMessage(1000, path));
    }
  }

  /* Entry of CloudVideoEventListener: a saved snapshot. */
  static void onEventReceived(CloudVideoFragment fragment, StorePath path) {
    fragment.runSaveImage(path);
  }

  /* Entry of CloudVideoStatusObserver: the result of a segment delete. */
  static void onStatusChanged(CloudVideoFragment fragment, String uid) {
    fragment.runInitSubjectTwo(uid);
  }

  /* Entry of CloudVideoTitleObserver: the result of a whole-day delete. */
  static void onTitleChanged(CloudVideoFragment fragment, String uid) {
    fragment.runInitSubjectOne(uid);
  }

  /* Entry of CloudVideoTimeConsumer: one countdown tick. */
  static void onTimerTick(CloudVideoFragment fragment, long time, Long tick) {
    // runInitCountdown declares Exception, so any failure is wrapped unchecked to fit a tick
    // callback.
    try {
      fragment.runInitCountdown(time, tick);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

    public static CloudVideoFragment newInstance(String uid, String nickName, boolean requestPinCode, long seekTime, boolean isShowSpinner, String introVideoPath, CloudDeviceCallback listener) {
        CloudVideoFragment cloudVideoFragment = new CloudVideoFragment();
        cloudVideoFragment.setDeviceChangeListener(listener);
        Bundle bundle = new Bundle();
        // Device keys go in only with a uid. The intro path goes in either way, so onViewCreated
        // always finds arguments.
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

    public static CloudVideoFragment newInstance(String uid, String nickName, boolean requestPinCode, boolean isShowSpinner, String introVideoPath, CloudDeviceCallback listener) {
        // Same as the full form with seek time 0, which means no launch seek.
        return newInstance(uid, nickName, requestPinCode, 0L, isShowSpinner, introVideoPath, listener);
    }

    private void onAVControllerStatus(AV_STATUS avStatus) {
        switch (avStatus) {
            case AV_STATUS_PLAYING:
                ArrayList<CloudVideoDay> arrayList = this.mVideoDays;
                // The progress bar starts only when the current day has video or playback is live,
                // and not during a pin check. Buttons are enabled either way.
                if ((arrayList != null && arrayList.get(this.mCurrentDatePosition).isHasVideo) || this.isCloudLive) {
                    if (!this.isPinCodeChecking) {
                        this.mCameraProgressBar.start();
                    }
                }
                changeButtonState(true);
                break;
            case AV_STATUS_STOPPED:
                // STOPPED and BUFFERING do the same here: the progress bar resets and all buttons
                // are disabled.
                this.mCameraProgressBar.reset();
                changeButtonState(false);
                break;
            case AV_STATUS_BUFFERING:
                this.mCameraProgressBar.reset();
                changeButtonState(false);
                break;
        }
    }

    private void openVideo(int currentStartPlayerTime) {
        CloudVideoView cloudVideoView = this.mVideoView;
        cloudVideoView.setVisibility(View.VISIBLE);
        // No URL means nothing to open, so the start positions are cleared and reconnect asks the
        // server again.
        if (TextUtils.isEmpty(this.mVideoPath)) {
            Logger.debug("CloudVideoFragment", "Null Data Source\n");
            this.mCurrentStartPlayPlayerTime = 0;
            this.mOnResumedDeviceTime = 0;
            reconnect();
            return;
        }
        this.mReconnectLayout.setVisibility(View.INVISIBLE);
        this.llNoUploadSolution.setVisibility(View.GONE);
        CheckBox checkBox = this.cbAudio;
        if (checkBox != null) {
            // The mute state is applied before the source is set.
            setMute(checkBox.isChecked());
        }
        this.mVideoView.setVideoPath(this.mVideoPath);
        if (isChinaYIHome()) {
            this.iv_stop_player.setImageResource(R.drawable.A9);
        }
        Logger.debug("CloudVideoFragment", "openVideo stopPlayback");
        Logger.info("CloudVideoFragment", "mVideoPath: " + this.mVideoPath);
        // Arms the 30-second buffering timeout before start. Render start, an error or showFailure
        // cancel it.
        this.mHandler.postDelayed(this.AVBufferingTimeoutRunnable, 30000L);
        this.mVideoView.start();
        // A start position of 0 or less plays from the beginning and leaves
        // mCurrentStartPlayPlayerTime unchanged.
        if (currentStartPlayerTime > 0) {
            this.mCurrentStartPlayPlayerTime = currentStartPlayerTime;
            this.mVideoView.seekTo(currentStartPlayerTime);
        }
        // Scrolls the image list to the timeline position.
        updateImagePosition(this.mVideoSeekBar.getProgress());
    }

    private void parseParams(Intent intent) {
        if (intent != null) {
            // Replaces the launch time with the intent's value, 0 when the extra is missing. A
            // time from the fragment arguments survives initVideoDays only if the activity intent
            // carries it as well.
            this.mStartPlayingDeviceTime = intent.getLongExtra("CLOUD_SEEK_TIME", 0L);
            Logger.info("CloudVideoActivity", "parseParams mStartPlayingDeviceTime:" + this.mStartPlayingDeviceTime);
        }
        long j = this.mStartPlayingDeviceTime;
        if (j > 0) {
            if (this.mVideoDays.size() > 0) {
                // Searches from today backwards for the first day whose midnight, in milliseconds,
                // is before the launch time. A time of (T5 + 3600) × 1000 picks day 5. A time
                // exactly at a midnight belongs to the day before. Without a match,
                // mStartPlayingDate stays unchanged.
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
            // Saves the current position only when no other start target is pending. For example,
            // player time 120,000 ms becomes a device time through the parser at the current
            // speed.
            if (this.mStartPlayingDeviceTime <= 0 && this.mOnResumedDeviceTime <= 0 && !this.isCloudLive) {
                this.mCurrentStartPlayPlayerTime = cloudVideoView.getCurrentPosition();
                if (this.mCurrentStartPlayPlayerTime > 0) {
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

    private void queryCloudFlag() {
        ((ObservableSubscribeProxy) CloudManager.getInstance().getCloudFlag(this.mUid, this.userDataSource.getUserInfo().geAccount()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(getScopeProvider()))).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement jsonElement) throws Exception {
                // Hides the playback tip when the returned flag equals 1, and shows it otherwise.
                // Errors are ignored.
                if (jsonElement != null) {
                    if (jsonElement.isJsonObject()) {
                        // flag 1 hides the playback tip
                        CloudVideoFragment.this.rlCloudPlaybackTip.setVisibility(jsonElement.getAsJsonObject().get("flag").getAsInt() == 1 ? View.GONE : View.VISIBLE);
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
        // For a past day the no-video state is decided locally and the message is shown. For today
        // the server is asked, and its answer goes to the no-video observer.
        if (this.mCurrentDatePosition != this.mVideoDays.size() - 1) {
            this.mDeviceCloudInfo = CloudManager.getInstance().getCloudInfo(this.mUid);
            DeviceCloudInfo deviceCloudInfo = this.mDeviceCloudInfo;
            if (deviceCloudInfo == null || !deviceCloudInfo.isInService() || !this.mDeviceCloudInfo.hasBind()) {
                this.cloudImageLayout.setVisibility(View.GONE);
                this.rlActivateProgressPanel.setVisibility(View.VISIBLE);
                updateCloudReminder();
            }
            showFailure(false, R.string.PC0);
            return;
        }
        this.cloudVideoViewModel.getCloudStateInfoNoVideo(this.mUid);
    }

    private void queryImageIndex() {
        if (this.deviceInfo != null) {
            // With 8 days, the start is today's seconds minus 8 × 86,400, and the request adds
            // 86,400, so it begins seven days back.
            long startTime = (DateUtil.getTodayMilliSeconds() / 1000) - (this.maxVideoActiveDays * 86400L);
            int i = this.maxVideoActiveDays;
            this.cloudImageManager.loadImageIndex(this.mVideoDays, this.mUid, this.mPinCode, startTime + 86400, i, false, new CloudImageCallback<List<CloudImageInfo>>() {
                public void onFailure() {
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
        this.mReconnectLayout.setVisibility(View.INVISIBLE);
        this.llNoUploadSolution.setVisibility(View.GONE);
        // Until any day is known to have video, the dates are reloaded for the launch day, or
        // today when none was given, clamped to the list.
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
            // A pending date change loads through the date view's callback, so no request is sent
            // here. The flag is then cleared.
            if (!this.mIsChangeDate) {
                getCloudVideoInfo(this.videoSpeed, this.mCurrentDatePosition, this.mVideoDays.get(this.mCurrentDatePosition).timeStamp, this.mVideoDays.get(this.mCurrentDatePosition).timeStamp + 86400);
            }
        } else {
            queryCloudUploadSwitchStateWhenNoVideos();
        }
        this.mIsChangeDate = false;
    }

    private void recordComplete() {
        this.ibCloudRecord.setVisibility(View.VISIBLE);
        this.flRecordAnimContainer.setVisibility(View.GONE);
    }

    private void refreshCloudVideoDay(CloudVideoDay day) {
        // A day with video stops the player, resets the start position, requests the whole day and
        // reloads its images.
        if (day != null && day.isHasVideo) {
            this.llNoUploadSolution.setVisibility(View.GONE);
            this.mVideoView.stopPlayback();
            this.mVideoView.setVisibility(View.INVISIBLE);
            this.mReconnectLayout.setVisibility(View.INVISIBLE);
            this.mCurrentStartPlayPlayerTime = 0;
            getCloudVideoInfo(this.videoSpeed, this.mCurrentDatePosition, day.timeStamp, day.timeStamp + 86400);
            getCloudImages();
            return;
        }
        // A day without video clears the timeline, the URL and the images, and then asks whether
        // uploads are switched off.
        this.llNoUploadSolution.setVisibility(View.GONE);
        this.mSeekBarEvents.clear();
        this.mVideoSeekBar.setEvents(this.mSeekBarEvents);
        this.mVideoView.stopPlayback();
        this.mVideoView.setVisibility(View.INVISIBLE);
        this.mVideoPath = null;
        List<CloudImageInfo> list = this.cloudImageInfoList;
        if (list != null) {
            list.clear();
            this.imageAdapter.notifyDataSetChanged();
        }
        queryCloudUploadSwitchStateWhenNoVideos();
    }

    private void registerBus() {
        // An upload-switch event from elsewhere hides the failure text and the help link.
        this.rxSubscription = ((ObservableSubscribeProxy) EventBus.getInstance().toObservable(CloudUploadSwitchEvent.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))).subscribe(new Consumer<CloudUploadSwitchEvent>() {
            @Override
            public void accept(CloudUploadSwitchEvent cloudUploadSwitchEvent) throws Exception {
                Logger.info("CloudVideoFragment", "rxbus call CloudUploadSwitchEvent");
                CloudVideoFragment.this.mReconnectLayout.setVisibility(View.INVISIBLE);
                CloudVideoFragment.this.llNoUploadSolution.setVisibility(View.GONE);
            }
        });
    }

    private void resume() {
        // When no activation prompt or panel is needed, or a shared device is present, a promotion
        // banner left visible is taken down and the seek controls come back.
        if (!CloudManager.getInstance().needActivatePrompt() && !CloudManager.getInstance().needActivatePanel() || hasSharedCloudDevice()) {
            if (findView(R.id.Ca).getVisibility() == View.VISIBLE) {
                findView(R.id.Ca).setVisibility(View.GONE);
                this.toActivate.setVisibility(View.GONE);
                findView(R.id.Aa).setVisibility(View.GONE);
                if (findView(R.id.Ga).getVisibility() == View.VISIBLE) {
                    findView(R.id.Ga).setVisibility(View.GONE);
                    this.rlSeekControlContainer.setVisibility(View.VISIBLE);
                }
                if (findView(R.id.xg).getVisibility() == View.VISIBLE) {
                    findView(R.id.xg).setVisibility(View.GONE);
                    this.rlSeekControlContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        CloudVideoView cloudVideoView = this.introVideo;
        if (cloudVideoView != null && cloudVideoView.getVisibility() == View.VISIBLE) {
            this.introVideo.resume();
        }
        this.isForegroundRunning = true;
        CloudDeviceCallback cloudDeviceCallback = this.mListener;
        if (cloudDeviceCallback != null) {
            DeviceInfo cloudDeviceInfo = cloudDeviceCallback.getCloudDeviceInfo();
            // The host switched to another device, so the callback's stored device is cleared and
            // the change is handed over without loading this one.
            if (cloudDeviceInfo != null && !cloudDeviceInfo.getUid().equals(this.mUid)) {
                this.mListener.setCloudDeviceInfo(null);
                this.mListener.onDeviceChanged(cloudDeviceInfo);
                return;
            }
        }
        if (!TextUtils.isEmpty(this.mUid)) {
            this.deviceInfo = this.deviceDataSource.getDevice(this.mUid);
            this.cloudDeviceInfo = CloudManager.getInstance().getCloudInfo(this.mUid);
        }
        DeviceCloudInfo deviceCloudInfo = this.cloudDeviceInfo;
        if (deviceCloudInfo != null) {
            // Same rule as onViewCreated: the plan's days plus one, with 31 when the result is 1
            // or less.
            this.maxVideoActiveDays = deviceCloudInfo.getMaxVideoActiveDays() + 1;
        }
        if (this.maxVideoActiveDays <= 1) {
            this.maxVideoActiveDays = 31;
        }
        if (this.deviceInfo != null) {
            // The literals 0 and 4 are View.VISIBLE and View.INVISIBLE.
            findView(R.id.hr).setVisibility(this.deviceInfo.getShareType() == 1 ? 0 : 4);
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
        // A pending pin check holds back loading until the pin result comes in.
        if (!TextUtils.isEmpty(this.mUid) && !this.isNeedPinCode) {
            reconnect();
        }
        if (!this.isCloudLive) {
            toggleTimerTask(true);
        }
        // Shows the download animation again if a download is still running from before.
        startDownloadAnim();
        if (mIsNeedRefreshCloudData || System.currentTimeMillis() - lastRequestTime > 180000 || this.mDeviceCloudInfo == null) {
            mIsNeedRefreshCloudData = false;
            lastRequestTime = System.currentTimeMillis();
        }
        this.toActivate.setVisibility(CloudManager.getInstance().isActivateHidden() ? View.GONE : View.VISIBLE);
    }

    private void saveImage() {
        // The snapshot goes into the app's storage as a JPEG; the listener hears of it when saved.
        FileStorage storage = ServiceLocator.get(FileStorage.class);
        // Nothing is saved when there is no storage service or no frame. Files are named IMG_ plus
        // the current time in milliseconds, saved as JPEG.
        android.graphics.Bitmap snapshot = this.mVideoView.getSnapshot();
        if (storage == null || snapshot == null) {
            return;
        }
        String path = storage.resolvePath("album", "IMG_" + System.currentTimeMillis() + ".jpg");
        if (com.syvolin.base.util.BitmapUtil.saveBitmap(snapshot, path, android.graphics.Bitmap.CompressFormat.JPEG)) {
            new CloudVideoEventListener(this).onEvent(new StorePath(path, null));
        }
    }

    private void seekToPlayCloudVideoByTime(long seekTime) {
        changeButtonState(false);
        this.mSeekTipLL.setVisibility(View.INVISIBLE);
        this.llNoUploadSolution.setVisibility(View.GONE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        this.mHandler.removeCallbacks(this.mSeekRunnable);
        // Seeks are debounced by one second. A release at 0 s followed by one at 0.4 s runs only
        // the second, at 1.4 s. A launch target is dropped because the user has chosen a time.
        this.mHandler.postDelayed(this.mSeekRunnable.setSeekTime(seekTime), 1000L);
        this.mCurrentStartPlayPlayerTime = 0;
        this.mStartPlayingDeviceTime = 0L;
    }

    private void seekToTarget(long seekTime) {
        this.mStartPlayingDeviceTime = seekTime;
        this.mOnResumedDeviceTime = 0L;
        long j = this.mStartPlayingDeviceTime;
        // Finds the target's day the same way parseParams does. With no match, an earlier
        // mStartPlayingDate is kept.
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
        // Another day changes the date view, whose callback loads that day and then uses
        // mStartPlayingDeviceTime. The same day seeks at once.
        if (i2 != this.mCurrentDatePosition && i2 >= 0) {
            this.mRecDateView.setPosition(i2);
        } else {
            seekToPlayCloudVideoByTime(this.mStartPlayingDeviceTime);
        }
    }

    private void setListViewHeight(ListView listView) {
        android.widget.Adapter listAdapter = listView.getAdapter();
        // Sizes the list from its first row only. With 48 px rows, 3 devices give 144 px and 12
        // devices are capped at 10 rows, 480 px.
        if (listAdapter == null) {
            return;
        }

        // 获取第一项的view
        android.view.View listItem = listAdapter.getView(0, null, listView);

        // 测量这个view
        listItem.measure(0, 0);

        // 获取view的高度
        int height = listItem.getMeasuredHeight();

        // 获取总数
        int count = listAdapter.getCount();
        ViewGroup.LayoutParams params;
        if (count <= 10) {
            // 设置listview的高度
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    height * count);
        } else {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    height * 10);
        }
        listView.setLayoutParams(params);
    }

    private void setMute(boolean mute) {
        // Unmuting requests audio focus first. Muting does not give it back.
        if (!mute) {
            getHelper().requestAudioFocus(getContext(), true);
        }
        if (mVideoView != null) {
            mVideoView.setMute(mute);
        }
    }

    private void setupLandscapeLayout() {
        mIsFullScreen = true;

        displayControlLayout(View.GONE);
        mButtonsL.setVisibility(View.VISIBLE);
        mRecDateView.setVisibility(View.GONE);
        mVerticalTitleBar.setVisibility(View.GONE);
        ibCloudFullscreen.setVisibility(View.GONE);
        rlSeekControlContainer.setBackground(null);
        llCtrl.setVisibility(View.GONE);
        findView(R.id.Pg).setVisibility(View.GONE);
        mTitleBarL.setVisibility(View.VISIBLE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The player box fills the screen, and the video inside keeps 16:9.
        mVideoRelative.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // 按16:9计算视频尺寸，不超出屏幕高度
        int videoWidth = DensityUtil.getScreenWidth(getActivity());
        int videoHeight = videoWidth * 9 / 16;
        int screenHeight = DensityUtil.getScreenHeight(getActivity());

        // A 2400 × 1080 screen gives a height of 1350, which is too tall, so the height becomes
        // 1080 and the width 1920. Top margin is (1080 − 1080) / 2 = 0.
        if (screenHeight <= videoHeight) {
            videoHeight = screenHeight;
            videoWidth = videoHeight * 16 / 9;
        }

        int leftOrRight = (DensityUtil.getScreenHeight(getActivity()) - videoHeight) / 2;

        RelativeLayout.LayoutParams videoLP = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        videoLP.topMargin = leftOrRight;
        videoLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(videoLP);
        changeVideoSeekBarMode();

        RelativeLayout.LayoutParams recorderLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        recorderLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams disLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        disLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xo);
        rlSeekControlContainer.setLayoutParams(disLp);

        disLp = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        // Keeps the state panel 56 dp above the bottom, the height of the fullscreen seek bar.
        disLp.bottomMargin = DensityUtil.dpToPx(56, getActivity());
        rlVideoCtrlState.setLayoutParams(disLp);
        mTitleBarL.setTranslationY(0);

        mButtonsL.setTranslationX(0);
        rlVideoCtrlState.setTranslationX(0);
        // Everything starts on screen, so the next tap hides the bars.
        mIsViewHidden = false;
    }

    private void setupPortraitLayout() {
        mIsFullScreen = false;

        displayControlLayout(View.VISIBLE);
        mButtonsL.setVisibility(View.GONE);
        mRecDateView.setVisibility(View.VISIBLE);
        mVerticalTitleBar.setVisibility(View.VISIBLE);
        ibCloudFullscreen.setVisibility(View.VISIBLE);
        rlSeekControlContainer.setBackground(getResources().getDrawable(R.drawable.si));
        llCtrl.setVisibility(View.VISIBLE);
        mTitleBarL.setVisibility(View.GONE);
        if (!showCameraSelect && !TextUtils.isEmpty(mUid)) {
            findView(R.id.Pg).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.Pg).setVisibility(View.GONE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The player box returns to mPlayerHeight, with the controls placed below it.
        RelativeLayout.LayoutParams videoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPlayerHeight);
        videoLP.topMargin = 0;
        videoLP.bottomMargin = 0;
        mVideoRelative.setLayoutParams(videoLP);

        RelativeLayout.LayoutParams disLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        disLp.addRule(RelativeLayout.BELOW, R.id.xo);
        rlSeekControlContainer.setLayoutParams(disLp);

        // Restores the control row to the state saved before rotation.
        showControlLayoutWithoutAnimate(isShowControl);

        changeVideoSeekBarMode();

        RelativeLayout.LayoutParams leftP = (RelativeLayout.LayoutParams) rlVideoCtrlState.getLayoutParams();
        leftP.bottomMargin = 0;
        rlVideoCtrlState.setLayoutParams(leftP);
        rlVideoCtrlState.setTranslationX(0);
    }

    private void showBottomYIWebView() {
        // Loads the bottom page only when the hook flag is true and the view exists. Otherwise the
        // view is hidden.
        if (showCloudPageHook) {
            if (yiWebViewBottom != null) {
                yiWebViewBottom.setVisibility(View.VISIBLE);
                /*
                 * 给Webview增加js回调接口方法
                 */
                yiWebViewBottom.addJavascriptObject(yiWebViewBottom.getJsApi(), null);
                yiWebViewBottom.setIJavascriptListener(new IJavascriptListener() {
                    @Override
                    public void openApp(@NonNull Object o) {
                        // Opens pages through the router, on the China route when the server
                        // location is China.
                        ARouter.getInstance().build(BaseApplication.getInstance().appComponent.serverInfo().getServerLocation() == ServerLocation.CHINA ? "/cloud/webview_china" : "/cloud/webview")
                                .withString("path", o.toString()).navigation();
                    }

                    @Override
                    public void setData(@NonNull String params1) {
                        params = params1;
                    }

                    @NonNull
                    @Override
                    public String getDeviceInfo(@NonNull Object o) {
                        try {
                            JSONObject params = new JSONObject();
                            // Returns "{}" when there is no device, and "" if building the JSON
                            // throws.
                            if (deviceInfo != null) {
                                params.accumulate("did", deviceInfo.getDid());
                                params.accumulate("uid", deviceInfo.getUid());
                                params.accumulate("nickname", deviceInfo.getNickName());
                            }
                            return params.toString();

                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @NonNull
                    @Override
                    public String getCloudInfo(@NonNull Object o) {
                        return TextUtils.isEmpty(params) ? "" : params;
                    }


                    @Override
                    public void openFileChooser(@Nullable ValueCallback<Uri[]> filePath, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
                        return;
                    }

                    @Override
                    public void onContentHeightChanged(int viewHeight) {
                        Logger.debug("CloudVideoFragment", "------viewHeight = $height");
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (yiWebViewBottom != null) {
                                        // Heights come in dp. A positive height resizes and shows
                                        // the view, and 0 or less hides it.
                                        if (viewHeight > 0) {
                                            yiWebViewBottom.setVisibility(View.VISIBLE);
                                            ViewGroup.LayoutParams lp = yiWebViewBottom.getLayoutParams();
                                            lp.height = DensityUtil.dpToPx(viewHeight, BaseApplication.getInstance());
                                            yiWebViewBottom.setLayoutParams(lp);

                                        } else {
                                            yiWebViewBottom.setVisibility(View.GONE);

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void callNative(@NonNull Object o, @NonNull CompletionHandler<String> bVal) {

                    }

                    @Override
                    public void onUidChanged(@NonNull String uid) {
                    }

                    @Override
                    public void callNativeAsync(@NonNull Object o, @NonNull CompletionHandler<String> bVal) {

                    }

                    @Override
                    public void trackEvent(@NonNull String eventName) {
                    }

                    @Override
                    public void onAction(@NonNull Object o) {

                    }

                    @Override
                    public void onProgressChanged(int i) {

                    }

                    @Override
                    public void onEvent(@NonNull Object o) {

                    }

                    @NonNull
                    @Override
                    public String getBridgeVersion(@NonNull String s) {
                        return "1";
                    }

                    @Override
                    public void showPurchaseDialog(@NonNull String params) {
                        try {
                            // 校验参数为JSON
                            new JSONObject(params);
                            ChinaPurchaseDialogFragment f = ChinaPurchaseDialogFragment.Companion.newInstance("a59", params);
                            f.show(getActivity());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onDeviceSelected(@NonNull String mUid) {
                    }

                    @Override
                    public void onMessage(@Nullable String string) {
                        return;
                    }

                    @Override
                    public void finish() {
                        // Posts to the main thread, since the page may call this from another
                        // thread.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (yiWebViewBottom != null) {
                                    yiWebViewBottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onUrlChanged(@Nullable String string) {
                        return;
                    }

                    @Override
                    public void onPageReady() {
                        return;
                    }

                    @Override
                    public void shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String string) {
                        return;
                    }
                });
                // Loads the hook URL for this device, with 0 as the second argument.
                String path = CloudManager.getInstance().getCloudHookUrl(mUid, 0);
                Log.d("webviewContentHeight", "$url");
                yiWebViewBottom.loadUrl(path);
                return;
            }
        }
        yiWebViewBottom.setVisibility(View.GONE);
    }

    private void showCloudActivatePrompt() {
        // The listeners are set on every call, because the prompt may be rebuilt after resume.
        toActivate.setOnClickListener(this);
        rlToBind.setOnClickListener(this);

        if (cloudDeviceInfo != null) {
            toActivate.setOnClickListener(this);
            DateUtil.getDaysBetween(System.currentTimeMillis(), cloudDeviceInfo.getEndTime());
            // Text changes only for owned devices. A shared device keeps the button's current
            // state.
            if (deviceInfo == null || !deviceInfo.isOthers()) {
                // When useChinaServer() is true, an unbound plan that can be activated shows the
                // activate text and every other case shows the renew text, and the button is
                // always visible. Elsewhere it shows only out of service.
                if (userDataSource.useChinaServer()) {
                    if (!(cloudDeviceInfo.hasBind()) && (cloudDeviceInfo.shouldActive())) {
                        toActivate.setText(R.string.wy0);
                    } else {
                        toActivate.setText(R.string.zA0);
                    }
                    toActivate.setVisibility(View.VISIBLE);
                } else if (!(cloudDeviceInfo.isInService())) {
                    toActivate.setText(R.string.zA0);
                    toActivate.setVisibility(View.VISIBLE);
                    findView(R.id.Aa).setVisibility(View.VISIBLE);
                } else {
                    toActivate.setVisibility(View.GONE);
                    findView(R.id.Aa).setVisibility(View.GONE);
                }
            }
            // In a promotion region, an unbound plan with no video shows the promotion entry while
            // a promotion is active or pending. R.id.xg is chosen in the promotion regions, which
            // this branch always is.
            if ((RegionManager.INSTANCE.getRegion().equals(CloudConfig.getPromotionRegion())
                    || RegionManager.INSTANCE.getRegion().equals(CloudConfig.getSecondPromotionRegion()))
                    && !cloudDeviceInfo.hasBind() && !cloudDeviceInfo.hasVideo()) {
                // 显示活动入口
                if (CloudManager.getInstance().isPromotionActive() ||
                        CloudManager.getInstance().isPromotionPending()) {
                    toActivate.setText(R.string.BG0);
                    toActivate.setVisibility(View.VISIBLE);
                    findView(R.id.Aa).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.Aa)).setText(ResourceSelector.INSTANCE.choose(R.string.CG0, R.string.DG0));
                    findView(R.id.Ca).setVisibility(View.VISIBLE);
                    findView(R.id.Ca).setOnClickListener(this);
                    if (RegionManager.INSTANCE.getRegion().equals(CloudConfig.getPromotionRegion())
                            || RegionManager.INSTANCE.getRegion().equals(CloudConfig.getSecondPromotionRegion())) {
                        findView(R.id.xg).setVisibility(View.VISIBLE);
                    } else {
                        findView(R.id.Ga).setVisibility(View.VISIBLE);
                    }
                    findView(R.id.Ea).setOnClickListener(this);
                    findView(R.id.wg).setOnClickListener(this);
                }
            }
        } else {
            // With no plan but a device, the button offers free-trial activation, then a running
            // promotion, and else the purchase text.
            if (!TextUtils.isEmpty(mUid)) {
                FreeCloudInfo freeCloudInfo = CloudManager.getInstance().getFreeCloudInfoByUid(mUid);
                toActivate.setVisibility(View.VISIBLE);
                if (freeCloudInfo != null && freeCloudInfo.shouldActive()) {
                    toActivate.setText(R.string.wy0);
                } else {
                    if (CloudManager.getInstance().isPromotionActive() || CloudManager.getInstance().isPromotionPending()) {
                        toActivate.setText(R.string.BG0);
                        toActivate.setVisibility(View.VISIBLE);
                        findView(R.id.Aa).setVisibility(View.VISIBLE);
                        ((TextView) findView(R.id.Aa)).setText(ResourceSelector.INSTANCE.choose(R.string.CG0, R.string.DG0));
                        findView(R.id.Ca).setVisibility(View.VISIBLE);
                        findView(R.id.Ca).setOnClickListener(this);
                        if (RegionManager.INSTANCE.getRegion().equals(CloudConfig.getPromotionRegion())
                                || RegionManager.INSTANCE.getRegion().equals(CloudConfig.getSecondPromotionRegion())) {
                            findView(R.id.xg).setVisibility(View.VISIBLE);
                        } else {
                            findView(R.id.Ga).setVisibility(View.VISIBLE);
                        }
                        findView(R.id.Ea).setOnClickListener(this);
                        findView(R.id.wg).setOnClickListener(this);
                    } else {
                        toActivate.setVisibility(View.VISIBLE);
                        toActivate.setText(R.string.zA0);
                    }
                }
            } else {
                // With no device, a running promotion shows the promotion entry, and otherwise the
                // button still shows its text.
                if (CloudManager.getInstance().isPromotionActive() || CloudManager.getInstance().isPromotionPending()) {
                    toActivate.setText(R.string.BG0);
                    toActivate.setVisibility(View.VISIBLE);
                    findView(R.id.Aa).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.Aa)).setText(ResourceSelector.INSTANCE.choose(R.string.CG0, R.string.DG0));
                    findView(R.id.Ca).setVisibility(View.VISIBLE);
                    findView(R.id.Ca).setOnClickListener(this);
                    if (RegionManager.INSTANCE.getRegion().equals(CloudConfig.getPromotionRegion())
                            || RegionManager.INSTANCE.getRegion().equals(CloudConfig.getSecondPromotionRegion())) {
                        findView(R.id.xg).setVisibility(View.VISIBLE);
                    } else {
                        findView(R.id.Ga).setVisibility(View.VISIBLE);
                    }
                    findView(R.id.Ea).setOnClickListener(this);
                    findView(R.id.wg).setOnClickListener(this);
                } else {
                    toActivate.setVisibility(View.VISIBLE);
                    toActivate.setText(R.string.BG0);
                }
            }
        }

        updateCloudReminder();
    }

    private void showCloudLoseEfficacy() {
        NearlysevendayBean loseEfficacyInfo = CloudManager.getInstance().getLoseEfficacyInfo();
        // Shown only when every check passes: expiry info exists, the account country is CN, the
        // app name is "yihome", the tip was not closed, and the device is known and not a SIM
        // device.
        if (loseEfficacyInfo != null && TextUtils.equals("CN", userDataSource.getUserInfo().getCountry())
                && TextUtils.equals(httpEngine.environment.current().appName, "yihome")
                && !CloudManager.getInstance().isLoseEfficacyClosed() && deviceInfo != null && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
            fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
            boolean isoverdue = loseEfficacyInfo.getIsoverdue();
            long endtime = loseEfficacyInfo.getEndTime();
            long curTime = System.currentTimeMillis();
            long addSevenTime = loseEfficacyInfo.getAddSevenEndTimee();
            // Before expiry the count runs in seconds. For example, 90,061 seconds left starts at
            // 1 day 1 h 1 min 1 s.
            if (!isoverdue && endtime > curTime) {
                // 未到期，显示倒计时
                Logger.info("CloudVideoFragment", "showCloudLoseEfficacy  111");
                long leftTime = (endtime - curTime) / 1000;
                initCountdown(leftTime);
            } else {
                Logger.info("CloudVideoFragment", "showCloudLoseEfficacy  222");
                // After expiry, the days left in the seven-day grace are rounded up. 1.5 days show
                // 2, and exactly 2 days show 2.
                long leftMillis = (addSevenTime - curTime);
                long leftTime = leftMillis / (24 * 60 * 60 * 1000);// 计算天数
                // 不足一天按一天计
                if (leftMillis % (24 * 60 * 60 * 1000) != 0) {
                    leftTime++;
                }
                if (leftTime <= 0) {
                    fl_cloud_lose_efficacy.setVisibility(View.GONE);
                } else {
                    fl_cloud_lose_efficacy.setVisibility(View.VISIBLE);
                    tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
                    tv_cloud_lose_efficacy_btn.setText(getString(R.string.eL0, leftTime));
                }
            }
        } else {
            fl_cloud_lose_efficacy.setVisibility(View.GONE);
        }

    }

    /**
     * 展示云存储剩余天数提示
     */
    private void showCloudProgressPrompt() {
        // Stops without a host activity, because the strings and drawables need one.
        if(getActivity() == null) {
            return;
        }
        // Hidden without a plan or start time, and for an auto-renew plan that has lapsed.
        if(cloudDeviceInfo == null||cloudDeviceInfo.getStartTime()<=0||(cloudDeviceInfo.isAutoRenew()&&!cloudDeviceInfo.isInService())) {
            cloudProgressPromptText.setVisibility(View.GONE);
            return;
        }
        
        int remainDate = DateUtil.getDaysBetween(System.currentTimeMillis(), cloudDeviceInfo.getEndTime());
        Logger.info("CloudVideoFragment", "distance day is " + remainDate);
        // Total days are the plan's subtype plus the days until the end time. A negative total
        // hides the prompt.
        int totalRemainDate = cloudDeviceInfo.getSubtype() + remainDate;
        
        Logger.info("CloudVideoFragment", "distance  is " + totalRemainDate);
        Logger.info("CloudVideoFragment", "cloudStartTime  is " + cloudDeviceInfo.getStartTime());
        Logger.info("CloudVideoFragment", "cloudEndTime is " + cloudDeviceInfo.getEndTime());
        String promptText = "";
        if (totalRemainDate < 0) {
            cloudProgressPromptText.setVisibility(View.GONE);
            return;
        }
        //当前时间
        int timeHour = DateUtil.getHourOfDay(System.currentTimeMillis());
        int distanceDay = DateUtil.getDaysBetween(cloudDeviceInfo.getStartTime(), System.currentTimeMillis());
        int hour;
        // The greeting comes from the hour: 0–11, 12–17 or 18–23.
        if (timeHour < 12 && timeHour >= 0) {
            hour = R.string.Sy1;
        } else if (timeHour >= 12 && timeHour < 18) {
            hour = R.string.Qy1;
        } else {
            hour = R.string.Ry1;
        }

        Logger.info("CloudVideoFragment", "currentTimeMillis is " + System.currentTimeMillis());
        if(cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
            // More than seven days left shows a greeting with days since the start plus one. 0 to
            // 7 days show a countdown, and an expired plan shows the total days.
            if (remainDate > 7) {
                promptText = String.format(getString(R.string.JE0), getString(hour), distanceDay + 1);
            } else if (remainDate >= 0) {
                int strId;
                if (userDataSource.useChinaServer()) {
                    strId = R.string.KE0;
                } else {
                    strId = R.string.LE0;
                }
                promptText = String.format(getString(strId), remainDate);
            }
        } else {
            //过期
            int strId;
            if (userDataSource.useChinaServer()) {
                strId = R.string.HE0;
            } else {
                strId = R.string.IE0;
            }
            promptText = String.format(getString(strId), totalRemainDate);
        }
        cloudProgressPromptText.setText(promptText);

        //设置图标
        Drawable drawable;
        // Before expiry the icon follows the hour, split at 18:00. After expiry one fixed icon is
        // used.
        if(cloudDeviceInfo.getEndTime() >= System.currentTimeMillis()) {
            if (timeHour >= 0 && timeHour < 18) {
                drawable = getResources().getDrawable(R.drawable.Ze);
            } else {
                drawable = getResources().getDrawable(R.drawable.Xe);
            }
        } else {
            //过期
            drawable = getResources().getDrawable(R.drawable.Ye);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cloudProgressPromptText.setCompoundDrawablePadding(DensityUtil.dpToPx(4, getActivity()));
        cloudProgressPromptText.setCompoundDrawables(drawable, null, null, null);
        cloudProgressPromptText.setVisibility(View.VISIBLE);
    }

    private void showFailure(boolean isShowBtn, int msg) {
        // Records whether retry is offered, which decides what a later player error does.
        mIsNeedRetry = isShowBtn;
        mVideoView.stopPlayback();
        Logger.info("CloudVideoFragment", " showFailure: isShowBtn " + isShowBtn + " isOpenCloud: " + (mDeviceCloudInfo == null ? " null" : mDeviceCloudInfo.isOpenCloud()));
        if (mHandler != null) {
            mHandler.removeCallbacks(AVBufferingTimeoutRunnable);
        }
        toggleTimerTask(false);
        mVideoView.setVisibility(View.INVISIBLE);
        onAVControllerStatus(AV_STATUS.AV_STATUS_STOPPED);
        mReconnectLayout.setVisibility(View.VISIBLE);
        mConnectErrorMsg.setVisibility(View.VISIBLE);
        // Retry mode clears the URL and makes the message clickable, so the next tap requests
        // again instead of replaying the old URL.
        if (isShowBtn) {
            mVideoPath = null;
            mConnectErrorMsg.setClickable(true);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.Q9, 0, 0);
            tvConnectErrorAction.setVisibility(View.GONE);
        } else {
            mConnectErrorMsg.setClickable(false);
            mConnectErrorMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        mConnectErrorMsg.setText(msg);

        // With no events the timeline is disabled, so nothing can be dragged to.
        if (mSeekBarEvents.size() == 0) {
            mVideoSeekBar.setEnabled(false);
        }
        // During a pin check the failure layout stays hidden under the pin overlay.
        if (isPinCodeChecking) {
            mReconnectLayout.setVisibility(View.GONE);
            llNoUploadSolution.setVisibility(View.GONE);
        }

        if (rlActivateProgressPanel.getVisibility() == View.GONE) {
            rlCloudReminder.getVisibility();
            // When video alerts are off and no images exist, the open-cloud layout takes the image
            // list's place.
            if (openCloudLayout.getVisibility() == View.GONE && !alertSwitch && cloudImageInfoList.size() <= 0) {
                openCloudLayout.setVisibility(View.VISIBLE);
            }

            if (cloudImageLayout.getVisibility() == View.VISIBLE && !alertSwitch && cloudImageInfoList.size() <= 0) {
                cloudImageLayout.setVisibility(View.GONE);
            }

            if (CloudManager.getInstance().shouldHideCloudReminder()) {
                if (rlCloudReminder.getVisibility() == View.VISIBLE) {
                    rlCloudReminder.setVisibility(View.GONE);
                }
            }
        }

        // For the two no-video messages on owned non-SIM devices, the text becomes PC0. When
        // useChinaServer() is true, the help link appears and its exposure is reported. The method
        // returns so the link is not hidden again.
        if (msg == R.string.hH0||msg == R.string.PC0) {
            if(deviceInfo!=null&& deviceInfo.isMyDevice()&&!deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                // The stop button exists only on the China yihome build.
                if (iv_stop_player != null) iv_stop_player.setVisibility(View.GONE);
                mConnectErrorMsg.setText(R.string.PC0);
                if (userDataSource.useChinaServer()) {
                    llNoUploadSolution.setVisibility(View.VISIBLE);
                    yiStatistic
                            .create(getContext())
                            .setEvent("cloudReplayPageNoCloudVideoExposure")
                            .report();
                } else {
                    llNoUploadSolution.setVisibility(View.GONE);
                }
                llNoUploadSolution.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A preference decides between a web chat page, with the uid added to the
                        // URL, and the CloudManager customer-service flow.
                        if (PrefsUtil.getInstance().getBoolean("PREF_KEY_CUSTOMER_SERVICE", false)) {
                            HashMap<String, String> args = new HashMap<String, String>();
                            args.put("uid", mUid);
                            String url = UrlUtil.appendParams(getContext(), "https://wpa1.qq.com/WPA_ID_PLACEHOLDER?_type=wpa&qidian=true", args);
                            H5Activity.launch(getActivity(), url);
                            yiStatistic
                                    .create(getContext())
                                    .setEvent("cloudReplayPageNoCloudVideoClick")
                                    .report();
                        } else {
                            CloudManager.getInstance().openCustomerService(mUid);
                        }
                    }
                });
                return;
            }
        }
        // Every other failure hides the help link.
        llNoUploadSolution.setVisibility(View.GONE);
    }

    private void showNetWork(int type) {
        if(type==0) {
            return;
        }
        // The banner is added once. In fullscreen it gets 100 dp side margins and an 80 dp bottom
        // margin.
        if(networkLayout.getParent()==null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if(mIsFullScreen) {
                params.setMargins(DensityUtil.dpToPx(100, getActivity()), 0, DensityUtil.dpToPx(100, getActivity()), DensityUtil.dpToPx(80, getActivity()));
            }
            mVideoRelative.addView(networkLayout, params);
        }
        TextView textView = networkLayout.findViewById(R.id.Bl);
        if(type==1) {
            textView.setText(R.string.q31);
        } else if(type==2) {
            textView.setText(R.string.S31);
        } else if(type==3) {
            textView.setText(R.string.R31);
        }
        networkLayout.findViewById(R.id.Ol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetworkStateType=0;
                mVideoRelative.removeView(networkLayout);
            }
        });
        // The banner removes itself after five seconds unless it is already gone, and then clears
        // the saved type.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(networkLayout.getParent()!=null) {
                    mNetworkStateType=0;
                    mVideoRelative.removeView(networkLayout);
                }
            }
        }, 5000);
    }

    private void showSaveMsgPopup(String solution, boolean isImageSaveFailed) {
        int[] location = new int[2];
        if (mIsFullScreen) {
            mHorizontalSavePhotoPopup = initSavePhotoResultHorizontalPopupWindow(solution, isImageSaveFailed);
            ibSnapshotL.getLocationOnScreen(location);
            // The landscape popup sits left of the snapshot button: x is the button's x minus 110
            // dp, and y is the button's centre minus 25 dp.
            mHorizontalSavePhotoPopup.showAtLocation(mVideoRelative, Gravity.NO_GRAVITY,
                    location[0] - DensityUtil.dpToPx(110, getActivity()),
                    location[1] + ibSnapshotL.getHeight() / 2 - DensityUtil.dpToPx(25, getActivity()));
        } else {
            mSavePhotoPopup = initSavePhotoResultPopupWindow(solution, isImageSaveFailed);
            rlSeekControlContainer.getLocationOnScreen(location);
            // The portrait popup spans from the left edge, 60 dp above the seek controls.
            mSavePhotoPopup.showAtLocation(rlSeekControlContainer, Gravity.NO_GRAVITY,
                    0,
                    location[1] - DensityUtil.dpToPx(60, getActivity()));
        }
        // Both popups close after two seconds, whichever is showing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopupWindow();
            }
        }, 2000);
    }

    /**
     * 满足条件时在顶部展示网页横幅，否则隐藏
     */
    private void showTopYIWebView() {
        if(yiWebViewTop != null && deviceInfo != null) {
            // Only for an owned non-SIM device with no cloud plan, and only when both preference
            // flags allow it. Any failed check hides the view.
            if(deviceInfo.isMyDevice() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && CloudManager.getInstance().getCloudInfo(mUid) == null) {
                if(PrefsUtil.getInstance().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)) {
                    if(PrefsUtil.getInstance().getInt("PAGE_SHOWFREETRIAL") == 1) {
                        yiWebViewTop.setVisibility(View.VISIBLE);
                        yiWebViewTop.addJavascriptObject(yiWebViewTop.getJsApi(), null);
                        yiWebViewTop.setIJavascriptListener(new IJavascriptListener() {
                            @Override
                            public void onTitleChanged(@NonNull String param) {
                            }

                            @Override
                            public void finish() {
                                CloudVideoFragment.this.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(yiWebViewTop != null) {
                                            yiWebViewTop.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onPageStarted(@Nullable String url) {
                            }

                            @Override
                            public void onShowFileChooser(@Nullable ValueCallback<Uri[]> filePathCallback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
                            }

                            @NonNull
                            @Override
                            public String getDeviceInfo(@NonNull Object param) {
                                try {
                                    JSONObject j = new JSONObject();
                                    if(deviceInfo != null) {//设备信息
                                        j.accumulate("did", deviceInfo.getDid());
                                        j.accumulate("uid", deviceInfo.getUid());
                                        j.accumulate("nickname", deviceInfo.getNickName());
                                    }
                                    // Returns "{}" when there is no device, and "" if building the
                                    // JSON throws.
                                    return j.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return "";
                            }

                            @Override
                            public void openUrl(@NonNull String param) {

                            }

                            @NonNull
                            @Override
                            public String checkSupport(@NonNull String param) {
                                return "1";
                            }

                            @NonNull
                            @Override
                            public String getData(@NonNull Object param) {
                                // Returns the string that either web page last stored through
                                // setData.
                                return TextUtils.isEmpty(params) ? "" : params;
                            }

                            @Override
                            public void closePage(@NonNull Object param) {

                            }

                            @Override
                            public void requestAsync(@NonNull Object param, @NonNull CompletionHandler<String> callback) {

                            }

                            @Override
                            public void showPurchaseDialog(@NonNull String param) {
                                try {
                                    BaseDialogFragment baseDialogFragment = ChinaPurchaseDialogFragment.Companion.newInstance("a59", param);
                                    baseDialogFragment.show(getActivity());
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void share(@NonNull Object param) {
                            }

                            @Override
                            public void onContentHeightChanged(int viewHeight) {
                                Logger.debug("CloudVideoFragment", "------viewHeight = $height");
                                if(getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(null != yiWebViewTop) {
                                                // A positive height shows the banner and any other
                                                // value hides it. The view keeps its own height.
                                                if(viewHeight > 0) {
                                                    yiWebViewTop.setVisibility(View.VISIBLE);
                                                } else {
                                                    yiWebViewTop.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void showToast(@NonNull String param) {

                            }

                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void openWebPage(@NonNull Object path) {
                                String routePath;
                                if (BaseApplication.getInstance().appComponent.serverInfo().getServerLocation() == ServerLocation.CHINA) {
                                    routePath = "/cloud/webview_china";
                                } else {
                                    routePath = "/cloud/webview";
                                }
                                ARouter.getInstance().build(routePath).withString("path", path.toString()).navigation();
                            }

                            @Override
                            public void callNativeAsync(@NonNull Object arg0, @NonNull CompletionHandler<String> arg1) {

                            }

                            @Override
                            public void onPageFinished(@Nullable String url) {

                            }

                            @Override
                            public void setData(@NonNull String _params) {
                                params = _params;
                            }

                            @Override
                            public void onProgressChanged(int progress) {

                            }

                            @Override
                            public void shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String url) {

                            }
                        });

                        String url = CloudManager.getInstance().getTopBannerUrl(mUid, 0);
                        Log.d("webviewContentHeight", "$url");
                        yiWebViewTop.loadUrl(url);
                        return;
                    }
                }
            }
        }
        yiWebViewTop.setVisibility(View.GONE);
    }

    private void showViewAttributeAnim(View view, boolean isTranslationX, float value) {
        // Animates to an absolute translation over 500 ms with a strong deceleration. A value of 0
        // returns the view to its layout position.
        ViewPropertyAnimator animator = view.animate().setStartDelay(0);
        if (isTranslationX) {
            animator.translationX(value);
        } else {
            animator.translationY(value);
        }

        animator.setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(500)
                .start();
    }

    private void startDownloadAnim() {
        // Shows the animated download button only while a download is running and playback is not
        // live.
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
        // The record stores the speed, the account, the uid, the literal 1, the selected range in
        // milliseconds and the current time. It is queued with the record manager before the
        // download starts.
        CloudRecordInfo recordInfo = new CloudRecordInfo(videoSpeed, userAccount.getUserAccountWithArea(), mUid, 1, leftSelectProgress, rightSelectProgress, System.currentTimeMillis());
        CloudRecordManager.getInstance().init(getContext().getApplicationContext());
        CloudRecordManager.getInstance().addRecord(recordInfo);
        CloudDownloadManager.getInstance().startDownload(recordInfo, getScopeProvider());
        // Closes the selection but keeps playback paused, then opens the download list.
        cancelRecordAVData(true);
        ARouter.getInstance().build("/cloud/videodownload")
                .navigation();
    }

    private void statisticFreeBuy() {
        // Sends the free-trial exposure once per fragment.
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
        // For example, 1,700,000,000 seconds become 1,700,000,000,000 ms.
        return ts * 1000;
    }

    /**
     * Integer division truncates. For example, 1,999 ms becomes 1 second.
     */
    final long toSeconds(long milli) {
        return milli / 1000;
    }

    /**
     * @param isCloud true 启动计时器，false 停止计时器
     */
    private void toggleTimerTask(boolean isCloud) {
        // A cancelled java.util.Timer cannot schedule again and a TimerTask cannot be reused, so
        // stopping drops both and the next start creates new ones. The task fires after one second
        // and then once a second.
        if (isCloud) {
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mSeekBarTask == null) {
                mSeekBarTask = new PlaybackTimerTask(this);
            }
            if (!mTimerRunning) {
                if (mTimer != null && mSeekBarTask != null) {
                    mTimerRunning = true;
                    mTimer.schedule(mSeekBarTask, 1000, 1000);
                }
            }
        } else {
            mTimerRunning = false;
            if (mTimer != null) {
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
        // Disposes only a live subscription, so a second call does nothing.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            Logger.info("CloudVideoFragment", " unRegisterBus");
            rxSubscription.dispose();
        }
    }

    private void updateCloudReminder() {
        // With service info, a bound plan in service hides all three rows. Otherwise the reminder
        // shows, and the bind row shows only when cloud devices exist. Without service info, only
        // the activate row shows.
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

        // true replaces the start with the selected day's midnight, so callers that pass
        // seekBarCurTime still request the whole day.
        if (isNeedUpdate) {
            // 取所选日期的起始时间
            startTime = mVideoDays.get(index).timeStamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        int realSpeed = code;
        // Same mapping as getCloudVideoInfo: a speed above 1 is sent as 4 for devices with speed
        // adjustment but no 2x support, and as 2 otherwise. The request also passes isBallCamera.
        if (code > 1) {
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) && !deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)) {
                realSpeed = 4;
            } else {
                realSpeed = 2;
            }
        }

        mVideoSeekBar.setEnabled(false);
        if (!mIsRollingPlay) {
            onAVControllerStatus(AV_STATUS.AV_STATUS_BUFFERING);
        }
        boolean isPartialDay = Math.abs(endTime - startTime) < 24 * 60 * 60;
        Logger.info("CloudVideoFragment", "updateCouldTimeBar4SpeedChange getCloudVideoInfo dateIndex: " + index + " startTime: " + sdf.format(new Date(toMilliSeconds(startTime))) + " endTime: " + sdf.format(new Date(toMilliSeconds(endTime))) + " seekBarCurTime=" + sdf.format
                (new Date(toMilliSeconds(seekBarCurTime))) + " speed=" + code + " needUpdateTimeBar=" + isNeedUpdate + " isPartialDay=" + isPartialDay);

        toggleTimerTask(false);
        // Records the index that handlerCloudVideoInfoSpeedChange will accept.
        currentDatePosition = index;
        this.start_time = startTime;
        this.end_time = endTime;
        if (null != deviceInfo) {
            cloudVideoViewModel.getCloudVideoInfoSpeedChange(realSpeed, mUid, index, startTime, endTime, isPartialDay, mPinCode, deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust), deviceInfo.isBallCamera());
        }
    }

    private void updateImagePosition(long timestamp) {
        Logger.info("CloudVideoFragment", "updateImagePosition time:" + timestamp);
        // Treats the list as newest first, so items later than the time lie to the left. It
        // selects the item at or just after the time. For times 500, 400, 300, 200 and a target of
        // 350, middle 1 (400) has a successor of 300 ≤ 350, so row 1 is selected.
        if (timestamp > 0 && cloudImageInfoList != null && !cloudImageInfoList.isEmpty()) {
            int first = 0;
            int last = cloudImageInfoList.size() - 1;

            // 二分查找
            while (first <= last) {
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
        // A non-empty list enables the timeline, and autoProgress moves it to the newest event. An
        // empty list leaves the enabled state as it was.
        mVideoSeekBar.setEvents(mSeekBarEvents);

        // 数据有效则使能seekbar，没数据则不能使能
        if (mSeekBarEvents.size() > 0) {
            mVideoSeekBar.setEnabled(true);
            if (autoProgress) {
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
        // Moves the timeline to the nearest recorded time, so it never rests in a gap.
        long adjusted = getRecentlyHasVideoDeviceTime(devicePts);
        if (mVideoSeekBar != null) {
            mVideoSeekBar.setProgress(adjusted);
        }
    }

    private void updateSelectTime() {
        if (!mIsSelectDownloadTime) {
            return;
        }
        // Turns the handles' screen positions back into times after the timeline has moved under
        // them.
        Pair<Long, Long> longLongPair = mVideoSeekBar.updateSelectTime(leftSelectTimeX, rightSelectTimeX);
        leftSelectProgress = longLongPair.first;
        rightSelectProgress = longLongPair.second;
        dragSelectAreaView.setSelectTime(leftSelectProgress, rightSelectProgress);
    }

    public void getCloudImages(){
        if (deviceInfo == null) {
            return;
        }
        // Returns when the position is past the list. The callback reads the current day again, so
        // a day changed in the meantime decides what is shown.
        if (mCurrentDatePosition< mVideoDays.size()) {
            long dateTimestamp = mVideoDays.get(mCurrentDatePosition).timeStamp;
            cloudImageManager.loadCloudImages(mVideoDays, mUid, mPinCode, dateTimestamp, new CloudImageCallback<List<CloudImageInfo>>() {
                @Override
                public void onSuccess(List<CloudImageInfo> data) {
                    cloudImageInfoList.clear();
                    CloudVideoDay newDay = mVideoDays.get(mCurrentDatePosition);
                    // Only a day with video fills the list. Otherwise, without an active bound
                    // plan, the activation panel is shown.
                    if (newDay.isHasVideo) {
                        cloudImageInfoList.addAll(data);
                        cloudImageLayout.setVisibility(View.VISIBLE);
                        rlActivateProgressPanel.setVisibility(View.GONE);
                    }else{
                        if (cloudDeviceInfo == null || (cloudDeviceInfo != null && (!cloudDeviceInfo.isInService() || !cloudDeviceInfo.hasBind()))) {
                            cloudImageLayout.setVisibility(View.GONE);
                            rlActivateProgressPanel.setVisibility(View.VISIBLE);
                            updateCloudReminder();
                        }
                    }
                    // The open-cloud layout hides whenever the image list or the reminder is up.
                    if (cloudImageLayout.getVisibility()==View.VISIBLE || rlCloudReminder.getVisibility()==View.VISIBLE) {
                         openCloudLayout.setVisibility(View.GONE);
                    }
                    imageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure() {
                    // A failure empties the list, so old images are not shown against a new day.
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
            // Only the first stats entry is read.
            if (null != result && null != result.getStats() && result.getStats().size() > 0) {
                List<QuickViewDay> qvDays = result.getStats().get(0).getDays();

                for (QuickViewDay qvDay : qvDays) {
                    Logger.info("CloudVideoFragment", " qvDay ts: " + qvDay);
                    Logger.info("CloudVideoFragment", " qvDay ds: " + qvDay.toDateString(sdfLocal));

                    for(CloudVideoDay videoDay : mVideoDays) {
                        long vd = videoDay.timeStamp;

                        Logger.info("CloudVideoFragment", " videoDay ts: " + vd + " ds: " + sdfLocal.format(toMilliSeconds(vd)));

                        if (userDataSource.useChinaServer()) {
                            // When useChinaServer() is true a day matches by exact midnight
                            // seconds. Elsewhere it matches when the range's start or end falls
                            // inside the day. For example, midnight T with a range ending at T +
                            // 7200 is marked.
                            if (qvDay.getTs() == videoDay.timeStamp) {
                                videoDay.isHasVideo = true;
                            } else {
                                continue;
                            }
                        } else {// 海外在一天内，可能存在跨天的情况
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
            // Drops the trailing comma, so "T1,T2," becomes "T1,T2".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length()-1);
            }
            mVideoTimeStamp = sb.toString();
            mRecDateView.setVideoDays(mVideoDays);
            mRecDateView.setPosition(mCurrentDatePosition);
        } else {
            // A null result shows the retry failure.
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
        // Measures every row. The divider term is (divider × count) − 1. For example, 4 rows of 48
        // px with 1 px dividers give 192 + 4 − 1 = 195.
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
        // 1001 is a pin check. On success the overlay comes down, the pin is copied, and firstInit
        // lets the next onResume load again.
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
                mOnResumedDeviceTime = 0;
                parseParams(data);
                int channel = mStartPlayingDate;
                // Another day goes through the date view (mIsChangeDate is set before the position
                // changes); a time on the current day plays directly.
                if (channel != mCurrentDatePosition && channel >= 0) {
                    mIsChangeDate = true;
                    mRecDateView.setPosition(channel);
                } else if (channel == mCurrentDatePosition) {
                    seekToPlayCloudVideoByTime(mStartPlayingDeviceTime);
                }
            }
        }else if (requestCode == 16){
            updateCloudReminder();
            if (mDeviceCloudInfo != null) {
                if (mDeviceCloudInfo.hasBind() && mDeviceCloudInfo.isInService()) {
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
            // 10002 returns from cloud settings, so the playback tip flag is queried again.
            if (resultCode == Activity.RESULT_OK) {
                queryCloudFlag();
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.Z2, container, false);
        // The layout is inflated without attaching, and the fragment adds it itself.
        return rootView;
    }

    public void onBackPressed() {
        // In fullscreen, back only asks for portrait. The rotation then goes through
        // onConfigurationChanged.
        if (mIsFullScreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        if (mIsSelectDownloadTime) {
            cancelRecordAVData(false);
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "onClick id=" + v.getId());
        // Both snapshot buttons save a frame and report the click.
        if (v.getId() == R.id.Uf || v.getId() == R.id.Vf) {
            saveImage();
            yiStatistic.create(getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.screenshotEvent).send();
        } else if (v.getId() == R.id.Tf) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (v.getId() == R.id.Zu) {
            // Retry starts from a clean position and asks the server again.
            mCurrentStartPlayPlayerTime = 0;
            reconnect();
        } else if (v.getId() == R.id.Rf) {
            showControlLayoutWithoutAnimate(false);
            mRecDateView.setEnabled(false);
            ibCloudFullscreen.setEnabled(false);
            tvVideoSpeed.setEnabled(false);
            mIsRecord = true;
            doRecordOrDeleteAVData(true);
            yiStatistic.create(getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.downloadEvent).send();
        } else if (v.getId() == R.id.qe || v.getId() == R.id.Sf) {
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (v.getId() == R.id.Pf) {
            deleteConfirm();
            yiStatistic.create(getContext()).event("CloudVideo_ctrl_click").with("attach1", AnalyticsEvents.deleteEvent).send();
        } else if (v.getId() == R.id.Qf) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            yiStatistic.create(getContext()).event("CloudVideo").with("result", AnalyticsEvents.fullscreenClickEvent).send();
        } else if (v.getId() == R.id.ts) {
            // Confirms the selection as a download or a delete, depending on which mode opened it.
            if (mIsRecord) {
                doRecordAVData();
            } else {
                doDeleteAVData();
            }
        } else if (v.getId() == R.id.x9) {
            mIsRecord = false;
            mRecDateView.setEnabled(true);
            ibCloudFullscreen.setEnabled(true);
            tvVideoSpeed.setEnabled(true);
            // Cancel puts the timeline back at the player's start position before playback
            // resumes.
            if (mVideoSeekBar != null && mCloudVideoParser != null && mCurrentStartPlayPlayerTime > 0) {
                mVideoSeekBar.setProgress(mCloudVideoParser.parseProgress(mCurrentStartPlayPlayerTime, videoSpeed).progress);
            }
            cancelRecordAVData(false);
        } else if (v.getId() == R.id.Ea || v.getId() == R.id.wg) {
            // SIM devices with 4G cloud support go to the 4G purchase, and others open the cloud
            // page.
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud()) {
                buy4GService();
                yiStatistic.create(getContext()).event("C20").send();
            } else {
                CloudManager.getInstance().startCloudWatch();
                yiStatistic.create(getContext()).event("cloudChannel_watching").with("new", "success").send();
            }
        } else if (v.getId() == R.id.gu) {
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && deviceInfo.isSupport4gCloud()) {
                buy4GService();
                yiStatistic.create(getContext()).event("C21").send();
            } else {
                // With a service the cloud page opens. Without one, an activatable plan is
                // activated for its device. The refresh flag is set first so that the next resume
                // reloads.
                if (CloudManager.getInstance().hasCloudService()) {
                    CloudManager.getInstance().startCloudWatch();
                    yiStatistic.create(getContext()).event("cloudChannel_watching").with("regular", "success").send();
                } else {
                    mIsNeedRefreshCloudData = true;
                    if (deviceInfo != null) {
                        DeviceCloudInfo cloudInfo = CloudManager.getInstance().getCloudInfo(deviceInfo.getUid());
                        if (cloudInfo != null && cloudInfo.shouldActive()) {
                            DeviceInfo subDeviceInfo = deviceDataSource.getDeviceInfo(cloudInfo.getDevUid());
                            CloudManager.getInstance().activateCloud(cloudInfo.getDevUid(), subDeviceInfo.getNickName());
                        } else {
                            CloudManager.getInstance().startCloudWatch();
                            yiStatistic.create(getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").send();
                        }
                    } else {
                        CloudManager.getInstance().startCloudWatch();
                        yiStatistic.create(getContext()).event("WatchCloudStorageToBuyClickCount").with("result", "success").send();
                    }
                }
            }
        } else if (v.getId() == R.id.Rw) {
            yiStatistic.create(getContext()).event("CloudVideo").with("result", "Speed").send();
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "tvVideoSpeed");
            int[] locations = new int[2];
            tvVideoSpeed.getLocationOnScreen(locations);
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "onClick getPaddingLeft=" + tvVideoSpeed.getPaddingLeft() + " speedSelectView=" + speedSelectView.getMeasuredHeight() +
                    " locations{0}=" + locations[0] + " locations[1]=" + locations[1] + " measureListViewHeight=" + measureListViewHeight(speedSelectList)
                    + " px2dip=" + DensityUtil.px2dip(measureListViewHeight(speedSelectList), getActivity()));
            // Places the speed popup above the button, raised by the measured list height.
            popupSpeedSelect.showAtLocation(tvVideoSpeed, Gravity.START | Gravity.TOP,
                    locations[0], locations[1] - measureListViewHeight(speedSelectList));
        } else if (v.getId() == R.id.Ba || v.getId() == R.id.Ca) {
            // Restarts the tutorial clip from mCloudIntroPath.
            introVideo.release(true);
            introVideo.setVisibility(View.VISIBLE);
            introVideo.setVideoPath(mCloudIntroPath);
            introVideo.start();
        } else if (v.getId() == R.id.Mq) {
            // The device picker opens only when camera selection is enabled.
            if (showCameraSelect) {
                int[] locations = new int[2];
                mSelectDeviceRL.getLocationOnScreen(locations);
                mDevicePW.showAsDropDown(mSelectDeviceRL);
            }
        } else if (v.getId() == R.id.Cu) {
            // Thumbnails are blocked until the pin is checked. The result comes back as request
            // 4011.
            if (isNeedPinCode) {
                return;
            }
            yiStatistic.create(getContext()).event("CloudVideo").with("result", "Thumbnail").send();
            ARouter.getInstance().build("/cloud/imageindex")
                    .withString("uid", mUid)
                    .withParcelableArrayList("CURRENT_DATE", mVideoDays)
                    .withString("cloudImageIndexVideoTimeStamp", mVideoTimeStamp)
                    .navigation(getActivity(), 4011);
        } else if (v.getId() == R.id.av) {
            mIsNeedRefreshCloudData = true;
            // The host argument follows the same account rules as the settings branch below, and
            // the flags reuse an existing page.
            ARouter.getInstance().build(userDataSource.useChinaServer() ? "/cloud_china/my" : "/cloud/my",
                    userDataSource.useChinaServer() ? CloudConfig.getChinaHost() :
                            (AccountHelper.getCurrentAccountId().equals(CloudConfig.getDefaultHost()) || AccountHelper.getCurrentAccountId().equals(CloudConfig.getSeaHost())) ?
                                    (userDataSource.useChinaServer() ? "yihome_china" : CloudConfig.getDefaultHost()) :
                                    AccountHelper.getCurrentAccountId().equals(CloudConfig.getOverseasHost()) ? CloudConfig.getChinaHost() :
                                            CloudConfig.getChinaHost())
                    .withString("uid", mUid)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else if (v.getId() == R.id.Fa) {
            yiStatistic.create(getContext()).event(AnalyticsEvents.settingClickEvent).send();
            String hostUrl = "";
            // Chooses the host from the server and account, then opens the cloud settings page.
            mIsNeedRefreshCloudData = true;
            //设置通道
            boolean useChinaHost = userDataSource.useChinaServer();
            if (useChinaHost) {
                hostUrl = CloudConfig.getChinaHost();
            } else if (AccountHelper.getCurrentAccountId().equals(CloudConfig.getDefaultHost()) || AccountHelper.getCurrentAccountId().equals(CloudConfig.getSeaHost())) {
                if (userDataSource.useChinaServer()) {
                    hostUrl = "yihome_china";
                } else {
                    hostUrl = CloudConfig.getDefaultHost();
                }
            } else if (AccountHelper.getCurrentAccountId().equals(CloudConfig.getOverseasHost())) {
                hostUrl = CloudConfig.getChinaHost();
            } else {
                hostUrl = CloudConfig.getChinaHost();
            }
            ARouter.getInstance().build(useChinaHost ? "/cloud_china/my" : "/cloud/my", hostUrl)
                    .withString("uid", mUid).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else if (v.getId() == R.id.Nm) {
            // The pin page returns as request 1001.
            ARouter.getInstance().build("/system/pincodesetting")
                    .withString("uid", mUid)
                    .withString("pincodeType", "checkPincode")
                    .navigation(getActivity(), 1001);
        } else if (v.getId() == R.id.wo) {
            // Without a reminder, the row just hides. Otherwise the management page or the cloud
            // page opens, depending on the package, the server and the account.
            if (CloudManager.getInstance().getReminder() == null) {
                rlCloudReminder.setVisibility(View.GONE);
            } else if (!getActivity().getPackageName().equals("com.ants360.yicamera.yilife") && !getActivity().getPackageName().equals("com.yitechnology.kamihome") && (userDataSource.useChinaServer() || !AccountHelper.getCurrentAccountId().equals("yihome"))) {
                if (userDataSource.useChinaServer()) {
                    CloudManager.getInstance().openCloudManagement();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CloudManagementActivity.class);
                    startActivity(intent);
                }
            } else {
                CloudManager.getInstance().openCloudPage();
            }
        } else if (v.getId() == R.id.Oo) {
            Log.i("TAG", "点啦");
            // Same rules as the reminder. The overseas management page returns as request 16.
            if (!getActivity().getPackageName().equals("com.ants360.yicamera.yilife") && !getActivity().getPackageName().equals("com.yitechnology.kamihome") && (userDataSource.useChinaServer() || !AccountHelper.getCurrentAccountId().equals("yihome"))) {
                if (userDataSource.useChinaServer()) {
                    CloudManager.getInstance().openCloudManagement();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CloudManagementActivity.class);
                    startActivityForResult(intent, 16);
                }
            } else {
                CloudManager.getInstance().openCloudPage();
            }
        } else if (v.getId() == R.id.Pg) {
            getActivity().finish();
        } else if (v.getId() == R.id.Ex) {
            ARouter.getInstance().build("/system/camera_setting")
                    .withString("uid", deviceInfo.getUid())
                    .navigation();
        } else if (v.getId() == R.id.Mh) {
            if (isChinaYIHome() && getFragmentManager() != null) {
                // Builds a day array the length of the list, holding a CalendarDay only for days
                // with video. The other slots stay null.
                CalendarDay[] days = new CalendarDay[mVideoDays.size()];
                for (int i = 0; i < mVideoDays.size(); i++) {
                    if (mVideoDays.get(i).isHasVideo) {
                        Date date = new Date();
                        date.setTime(toMilliSeconds(mVideoDays.get(i).timeStamp));
                        days[i] = CalendarDay.from(date);
                    }
                }
                SelectTimeDialog timeDialog = new SelectTimeDialog(days);
                timeDialog.setConfirmListener(new SelectTimeDialog.ConfirmListener() {

                    @Override
                    public void onConfirm(long time) {
                        Date date = new Date();
                        date.setTime(time);
                        Logger.log("=时间 =" + new SimpleDateFormat().format(date));
                        iv_stop_player.setVisibility(View.INVISIBLE);
                        // The chosen time goes through seekToTarget, which changes day or seeks.
                        seekToTarget(time);
                    }
                });
                timeDialog.show(getFragmentManager(), "TAG");
            }
        } else if (v.getId() == R.id.Vh) {
            if (isChinaYIHome() && mVideoView != null) {
                // Toggles play and pause, with the icon showing the action that was just taken.
                if (mVideoView.isPlaying()) {
                    iv_stop_player.setImageResource(R.drawable.z9);
                    mVideoView.pause();
                } else {
                    iv_stop_player.setImageResource(R.drawable.A9);
                    mVideoView.start();
                }
            }
        } else if (v.getId() == R.id.Vu) {
            // Bitwise AND of the two preference ints: 1 & 1 gives 1, and 1 & 0 gives 0.
            CloudManager.getInstance().reportAiRetrieval("a62",mUid,PrefsUtil.getInstance().getInt("PAGE_SDTOSEVENDAY",0)&PrefsUtil.getInstance().getInt("PAGE_SHOWFREETRIAL",0));
            yiStatistic.create(BaseApplication.getInstance())
                    .event("AI_retrieval_click")
                    .with("uid",mUid).send();
        } else if (v.getId() == R.id.rv){
            CloudManager.getInstance().reportReplay("a61",mUid,"4","0");
            yiStatistic.create(BaseApplication.getInstance())
                    .event("cloudReplayPageFreeTrialResidentButtonClick")
                    .with("entrance","云回放页")
                    .with("hookId","4")
                    .with("uid",mUid).send();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissLoading();
        // Re-adds the network banner so that its margins fit the new orientation.
        hideNetworkLayout();
        showNetWork(mNetworkStateType);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupLandscapeLayout();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.GONE);
            }
            // The expiry banner hides in landscape and is recomputed in portrait.
            fl_cloud_lose_efficacy.setVisibility(View.GONE);
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "横屏");
        } else {
            Logger.logWithTag(CloudVideoFragment.class.getSimpleName(), "竖屏");
            setupPortraitLayout();
            showCloudLoseEfficacy();
            if (isChinaYIHome()) {
                iv_canlendar.setVisibility(View.VISIBLE);
            }
        }
        // Lays the date strip out again at its current position after the width change.
        mRecDateView.setDateViewPosition(mRecDateView.getCurrentPosition());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.L9 || buttonView.getId() == R.id.M9) {
            // Setting the other box to the same value does not notify again, because
            // CompoundButton reports only real changes.
            setMute(isChecked);
            cbAudio.setChecked(isChecked);
            cbAudioL.setChecked(isChecked);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the observers and request methods use the injected fields.
        // The ViewModel is scoped to this fragment.
        ActivityInjector.getComponent().inject(this);
        cloudVideoViewModel = new ViewModelProvider(this).get(CloudVideoViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        // Removes the download listener and any queued messages, so nothing posts to a destroyed
        // fragment.
        CloudDownloadManager.getInstance().unregisterListener(recordListener);
        mHandler.removeCallbacksAndMessages(null);
        // Releases the main player and, when the main player exists, the tutorial player.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.releaseOnSurfaceDestroyed();
            mVideoView.release(true);

            if (introVideo != null) {
                introVideo.stopPlayback();
                introVideo.releaseOnSurfaceDestroyed();
                introVideo.release(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown updates views, so it ends with the view.
        if (null != timer && !timer.isDisposed()) {
            timer.dispose();
        }
        timer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first visible resume runs resume(). Afterwards onHiddenChanged drives it.
        if (firstInit) {
            resume();
        }
        Log.e("==",
                "=path=http://files.example/cloud/app/bindvideo.mp4");
        checkAlertSwitch();
        if (!TextUtils.isEmpty(mUid)) {
            mDeviceCloudInfo = CloudManager.getInstance().getCloudInfo(mUid);
        }
        // When useChinaServer() is true, an owned non-SIM device that can buy service and has a
        // plan in service queries the playback tip flag.
        if (userDataSource.useChinaServer()) {
            if (deviceInfo != null && deviceInfo.canBuyCloudService()) {
                if (!deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                    if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService()) {
                        queryCloudFlag();
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dateOnStart = new Date();
    }

    @Override
    public void onStop() {
        super.onStop();
        dateOnStop = new Date();
        long duration = (dateOnStop.getTime() - dateOnStart.getTime()) / 1000;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        sdfLocal.setTimeZone(TimeZone.getDefault());
        isForegroundRunning = false;
        // The player height is width × 9 / 16, times 1.36 and truncated. A 1080 px width gives 607
        // × 1.36 = 825.52, so 825 px.
        mPlayerHeight = (int) ((DensityUtil.getScreenWidth(getActivity()) * 9
                / 16) * 1.36f);
        if (!PermissionUtil.hasPermissions(getActivity(),
                PermissionUtil.REQUIRED_PERMISSIONS)) {
            getHelper().showMessage(R.string.L51);
        }
        // Keeps the screen on while this page is shown.
        getActivity().getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getArguments() != null) {
            mUid = getArguments().getString("uid");
            nickname = getArguments().getString("chooseDeviceNickname");
            isNeedPinCode = getArguments().getBoolean("is_need_pin_code", false);

            mStartPlayingDeviceTime = getArguments().getLong("CLOUD_SEEK_TIME", 0);
            showCameraSelect = getArguments().getBoolean("CLOUD_FRAGMENT_SHOW_CAMERA_SELECT", false);
            mCloudIntroPath = getArguments().getString("CLOUD_INTRO_PATH");
            if (!TextUtils.isEmpty(mUid)) {
                deviceInfo = deviceDataSource.getDevice(mUid);
                cloudDeviceInfo = CloudManager.getInstance().getCloudInfo(mUid);
            }

            if (cloudDeviceInfo != null) {
                maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
            }


            // A missing plan or one active day falls back to 31 entries.
            if (maxVideoActiveDays <= 1) {
                maxVideoActiveDays = DEFAULT_DAY_NUMS;
            }


            if (deviceInfo != null) {
                findView(R.id.hr).setVisibility(deviceInfo.getShareType() == 1 ? View.VISIBLE : View.INVISIBLE);
            }
            mDeviceList.clear();
            List<DeviceInfo> deviceInfoList = deviceDataSource.getDeviceList();
            for (DeviceInfo device : deviceInfoList) {
                if (device.isSupportFeature(DeviceFeature.cloudSupport)) {
                    mDeviceList.add(device);
                }
            }
        } else {
            maxVideoActiveDays = DEFAULT_DAY_NUMS;
        }
        findView(R.id.Lq).setVisibility(showCameraSelect ? View.VISIBLE : View.GONE);
        ((TextView) findView(R.id.v9)).setText(!TextUtils.isEmpty(mUid)
                && deviceInfo != null ? deviceInfo.getNickName() : getString(R.string.yA1));
        mCloudHintTv = findView(R.id.Aa);
        rlCloudReminder = findView(R.id.wo);
        openCloudLayout = (RelativeLayout) findView(R.id.km);
        rlCloudReminder.setOnClickListener(this);

        if (isChinaYIHome()) {
            iv_canlendar = (ImageView) findView(R.id.Mh);
            iv_canlendar.setVisibility(View.VISIBLE);
            iv_canlendar.setOnClickListener(this);

            iv_stop_player = (ImageView) findView(R.id.Vh);
            iv_stop_player.setOnClickListener(this);
        }

        tvCloudAI = view.findViewById(R.id.Vu);
        tvCloudAI.setOnClickListener(this);
        yiWebViewTop = view.findViewById(R.id.Vz);
        yiWebViewBottom = view.findViewById(R.id.Uz);

        tvFreeBuyCloud = view.findViewById(R.id.rv);
        tvFreeBuyCloud.setOnClickListener(this);

        fl_close = (FrameLayout) findView(R.id.re);
        fl_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudManager.getInstance().setCloudTipClosed(true);
            }
        });
        // Sets up the day manager with the uid and day count before the day list is built.
        com.syvolin.cloud.newCloud.manager.CloudDayManager.getInstance().init(mUid, maxVideoActiveDays);
        // initSubject registers the observers before anything requests data. initVideoPlayer finds
        // the views that initVideoDays, initSeekBar and initDateView use next.
        initSubject();
        initVideoPlayer();
        initVideoDays();
        initSeekBar(view);
        initDateView();
        initSeekTip();
        changeButtonState(false);
        checkNetWork();

        recordListener = new PlaybackListener();
        CloudDownloadManager.getInstance().addListener(recordListener);
        mOnResumedDeviceTime = 0;
        if (getArguments() != null) {
            // The pin check needs arguments, since it reads isNeedPinCode and the uid from them.
            checkPinCode(mUid);
        }
        registerBus();

        tv_cloud_lose_efficacy_btn = (TextView) findView(R.id.jx);
        fl_cloud_lose_efficacy = (FrameLayout) findView(R.id.se);
        fl_cloud_lose_efficacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click reports whether the plan renews automatically, then opens the renew
                // page.
                if (CloudManager.getInstance().getCloudServiceInfo().getAutoRenewal()) {
                    yiStatistic.create(getContext()).event("cloudChannel_expire").with("Tip3", "success").send();
                } else {
                    yiStatistic.create(getContext()).event("cloudChannel_renewPagee").with("Tip3", "success").send();
                }
                CloudManager.getInstance().openRenewPage();

            }
        });
        findView(R.id.ix).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_cloud_lose_efficacy.setVisibility(View.GONE);
                CloudManager.getInstance().setCloudTipClosed(true);
            }
        });
        showCloudLoseEfficacy();
        rlCloudPlaybackTip = findView(R.id.vo);
        tvOpen = findView(R.id.Tv);
        tvOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens cloud settings only with a plan in service. The result returns as request
                // 10002.
                if (mDeviceCloudInfo != null && mDeviceCloudInfo.isInService()) {
                    ARouter.getInstance().build("/cloud_china/my", CloudConfig.getRouterGroup())
                            .withString("uid", mUid)
                            .navigation(getActivity(), 10002);
                }
            }
        });

        ivCloudPlaybackClose = findView(R.id.Vg);
        ivCloudPlaybackClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCloudPlaybackTip.setVisibility(View.GONE);
            }
        });

        // Requests the bottom page hook last, after the views it changes are found.
        getCloudPageHook();
    }

    public void setDeviceChangeListener(CloudDeviceCallback listener) {
        this.mListener = listener;
    }

    public void showControlLayout(boolean isShow) {
        // Sets the control row's visibility and saves the state in isShowControl.
        if (isShow) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        this.isShowControl = isShow;
    }

    public void showControlLayoutWithoutAnimate(boolean isShow) {
        // Same effect as showControlLayout. Both set llCtrl directly and record isShowControl.
        if (isShow) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        this.isShowControl = isShow;
    }

    @Override
    public void onDragChanged(boolean isStart, float downX) {
        // Converts the handle's screen x into a timeline time and moves the matching handle.
        long x = mVideoSeekBar.getCurrentSelectTime(downX);
        mReconnectLayout.setVisibility(View.GONE);
        llNoUploadSolution.setVisibility(View.GONE);

        if (isStart) {
            leftSelectTimeX = downX;
            leftSelectProgress = x;
            dragSelectAreaView.setLeftSelectTime(x);

        } else {
            rightSelectTimeX = downX;
            rightSelectProgress = x;
            dragSelectAreaView.setRightSelectTime(x);

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After the first hide or show, onResume stops calling resume() and hiding drives pause
        // and resume instead.
        firstInit = false;
        Logger.log(TAG, " onHiddenChanged: " + hidden);
        if (hidden) {
            pause();
        } else {
            resume();
        }
    }

    public void startCount(long finishedTime) {
        Logger.log(TAG, "==startCount=" + finishedTime);
        // Splits seconds into parts. 90,061 seconds give 1 day, 1 h, 1 min and 1 s. Zero parts are
        // left out of the text.
        int d = (int) (finishedTime / 86400); // 总天数
        int h = (int) (finishedTime % 86400 / 3600); // 总小时
        int m = (int) (finishedTime % 3600 / 60); // 总分钟
        int s = (int) (finishedTime % 60); // 总秒数
        StringBuilder format = new StringBuilder(getString(R.string.fi1));
        if (d > 0) {
            format.append(getString(R.string.bi1, d));
        }
        if (h > 0) {
            format.append(getString(R.string.di1, h));
        }
        if (m > 0) {
            format.append(getString(R.string.ei1, m));
        }
        if (s > 0) {
            format.append(getString(R.string.gi1, s));
        }
        format.append(getString(R.string.ci1));
        tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setText(format);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //处理点击操作
        if (parent == cloudImageListView) {
            // A thumbnail seeks to its creation time, with the same one-second debounce as a
            // timeline release.
            long time = cloudImageInfoList.get(position).createTime;
            seekToPlayCloudVideoByTime(time);

        } else if (parent == speedSelectList) {// 速度选择框
            popupSpeedSelect.dismiss();
            // Choosing the selected speed again only closes the popup.
            if (nSelectedPos == position) {
                return;
            }
            nSelectedPos = position;
            tvVideoSpeed.setText(arrStrSpeeds[nSelectedPos]);
            // Devices with cloud16XSupport switch only between 1x and the 16x constant. The player
            // is not reopened here.
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloud16XSupport)) {
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.VA1))) {
                    videoSpeed = VIDEO_SPEED_1;
                } else {
                    videoSpeed = VIDEO_SPEED_16_1;
                }
            } else if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                int lastVideoSpeed = videoSpeed;
                // Back to 1x re-requests the whole day from the current timeline time.
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.VA1))) {
                    videoSpeed = VIDEO_SPEED_1;
                    mVideoView.stopPlayback();
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60L);
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.WA1))) {
                    videoSpeed = VIDEO_SPEED_2;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.YA1))) {
                    videoSpeed = VIDEO_SPEED_4;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.ZA1))) {
                    videoSpeed = VIDEO_SPEED_8;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.UA1))) {
                    videoSpeed = VIDEO_SPEED_16;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.XA1))) {
                    videoSpeed = VIDEO_SPEED_32;
                }
                Logger.log(TAG, "lastVideoSpeed=" + lastVideoSpeed + " videoSpeed=" + videoSpeed);
                // Going from 1x to a faster speed sets the player rate, then re-requests the whole
                // day through the speed-change path.
                if (lastVideoSpeed == VIDEO_SPEED_1 && videoSpeed != VIDEO_SPEED_1) {
                    mVideoView.stopPlayback();
                    mVideoView.setSpeed(videoSpeed == VIDEO_SPEED_2 ? VIDEO_SPEED_2 : videoSpeed / VIDEO_SPEED_4);
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 24 * 60 * 60L);
                }
                if (lastVideoSpeed != VIDEO_SPEED_1 && videoSpeed != VIDEO_SPEED_1) {
                    mVideoView.stopPlayback();
                    // Switching between two fast speeds keeps the timeline. The player rate is the
                    // speed divided by 4 (for example, 32x sets 8), except 2x, which is passed as 2,
                    // and playback reopens at the nearest recorded time, mapped through the parser
                    // for the new speed.
                    mVideoView.setSpeed(videoSpeed == VIDEO_SPEED_2 ? VIDEO_SPEED_2 : videoSpeed / VIDEO_SPEED_4);
                    long playTime = getRecentlyHasVideoDeviceTime(seekBarCurTime);
                    CloudVideoParser.TimeParams mCurrentParams = mCloudVideoParser.getTimeParams(playTime, videoSpeed);
                    openVideo(mCurrentParams.startPlayerTime);
                }
            }

        } else if (parent == deviceSelectList) {// 相机选择框
            mDevicePW.dismiss();
            // The picked device goes to the host, which is expected to rebuild the page.
            DeviceInfo deviceInfo = mDeviceList.get(position);
            if (getActivity() != null) {
                if (mListener != null) {
                    mListener.onDeviceChanged(deviceInfo);
                }
            }
        }
    }

    /**
     * resume() calls this before it reloads anything. A differing uid is cleared and passed to
     * onDeviceChanged() instead of being shown here.
     * <p>
     * 回调接口，使Fragment与宿主进行通信
     */
    public interface CloudDeviceCallback {

        /**
         * resume() calls this first, and a device with another uid than this fragment's is handed
         * on through onDeviceChanged.
         */
        DeviceInfo getCloudDeviceInfo();

        /**
         * resume() clears the stored device with null before it hands the change on.
         */
        void setCloudDeviceInfo(DeviceInfo deviceInfo);

        /**
         * Called with the picked device from the picker, and with the stored device when resume()
         * finds a different uid.
         */
        void onDeviceChanged(DeviceInfo deviceInfo);
    }

    /**
     * 录像下载结束、完成或出错时，通知主线程
     * <p>
     * Of the download callbacks, only completion, finish and error do anything, and all three post
     * the same message 1001, so the handler treats them alike. Progress, position, file and speed
     * updates are ignored here.
     * <p>
     * Only the end of a download matters here, so progress, position, speed and file result events
     * are ignored.
     */
    public final class PlaybackListener implements DownloadCallback {

        @Override
        public void onPosition(int position) {
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onComplete() {
            // Tells the handler to restore the plain download button.
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onError(int errorCode) {
            // An error posts the same message as a completion.
            // A failure posts the same message as a success. The handler cannot tell the two
            // apart, so whatever it does on completion also runs after an error.
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onSpeedChanged(int speed) {

        }

        @Override
        public void onFileResult(String filePath, String fileName) {
        }

        @Override
        public void onDownloadComplete() {
            mHandler.sendEmptyMessage(1001);
        }
    }

    /**
     * STOPPED is also used for errors, drags and buffering timeouts, not only for a user stop.
     * <p>
     * Drives the progress bar and buttons in onAVControllerStatus(); only PLAYING enables the
     * buttons (changeButtonState(true)).
     */
    public enum AV_STATUS {
        // 播放中
        AV_STATUS_PLAYING,
        // 停止中
        AV_STATUS_STOPPED,
        // 缓冲中
        AV_STATUS_BUFFERING
    }

    /**
     * Zeros in both fields mean that no slice was found. Callers check startTime > 0 and endTime >
     * startTime before they request.
     */
    public class PlaySlice {
        /**
         * 片段的开始时间，单位 ms
         */
        public long startTime;
        /**
         * 片段的结束时间，单位 ms
         */
        public long endTime;

        public PlaySlice() {
            startTime = 0;
            endTime = 0;
        }
    }

    private class CloudStateObserver implements Observer<DeviceCloudInfo> {

        public final CloudVideoFragment fragment;

        {
            fragment = CloudVideoFragment.this;
        }

        @Override
        public void onChanged(final DeviceCloudInfo info) {
            fragment.mDeviceCloudInfo = info;
            // A null state is stored but changes nothing on screen.
            if (fragment.mDeviceCloudInfo == null) {
                return;
            }
            ((Activity) fragment.getActivity()).runOnUiThread(new Runnable() {
                public final CloudStateObserver observer;

                {
                    observer = CloudStateObserver.this;
                }

                @Override
                public void run() {
                    DateUtil dateUtil = DateUtil.INSTANCE;
                    // More than seven days left, or an auto-renewing plan in service, hides the
                    // activate button and its hint.
                    if (DateUtil.getDaysBetween(System.currentTimeMillis(), observer.fragment.mDeviceCloudInfo.getEndTime())
                            > 7 || (observer.fragment.mDeviceCloudInfo.isAutoRenew() &&
                            observer.fragment.mDeviceCloudInfo.isInService())) {
                        observer.fragment.toActivate.setVisibility(View.GONE);
                        if (observer.fragment.mCloudHintTv != null) {
                            observer.fragment.mCloudHintTv.setVisibility(View.GONE);
                        }
                    }

                    // When useChinaServer() is true, the playback tip flag is queried for owned
                    // non-SIM devices that can buy service and have a plan in service.
                    if (observer.fragment.userDataSource.useChinaServer()) {
                        if (observer.fragment.deviceInfo != null && observer.fragment.deviceInfo.canBuyCloudService()
                                && !observer.fragment.deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                            if (observer.fragment.mDeviceCloudInfo != null && observer.fragment.mDeviceCloudInfo.isInService()) {
                                observer.fragment.queryCloudFlag();
                            }
                        }
                    }
                }
            });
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceInfo deviceInfo = mDeviceList.get(position);
            String deviceName = deviceInfo.getNickName();
            ViewHolder holder;
            // Reuses the row's ViewHolder when one exists, and inflates and tags a new row
            // otherwise.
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
            // The device being played is highlighted, and the others are white.
            if (null != CloudVideoFragment.this.deviceInfo && CloudVideoFragment.this.deviceInfo.getUid().equals(deviceInfo.getUid())) {
                holder.nameView.setTextColor(Color.parseColor("#FF00BAAD"));
            }else {
                holder.nameView.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            holder.flagView.setVisibility(deviceInfo.isOthers() ? View.VISIBLE : View.GONE);
            DeviceCloudInfo deviceCloudInfo = com.syvolin.cloud.newCloud.manager.CloudManager.getInstance().getCloudInfo(deviceInfo.getUid());
            // No plan shows "not opened". A plan in service shows "about to expire" or "opened". A
            // lapsed plan shows an expired text that names the trial when it was a free trial SKU.
            if (null == deviceCloudInfo) {
                holder.statusIcon.setImageResource(R.drawable.df);
                holder.statusText.setBackgroundResource(R.drawable.p7);
                holder.statusText.setText("未开通");
            } else {
                if (deviceCloudInfo.isInService()) {
                    holder.statusIcon.setImageResource(R.drawable.ef);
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

    /**
     * Shared by both adapters. SpeedAdapter fills only nameView.
     */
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
            // One row per label in arrStrSpeeds.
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
            // The selected speed is drawn in the highlight colour.
            if (nSelectedPos == position) {
                holder.nameView.setTextColor(getResources().getColor(R.color.A2));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.yb));
            }

            return convertView;
        }

    }

    // Seeks to the nearest time that has video: reopens the current slice, or requests a new one.
    public class SeekRunnable implements Runnable {
        /**
         * Target device time in milliseconds for the next run.
         */
        public long seekTime;

        public SeekRunnable setSeekTime(long targetTime) {
            // Also stores mSeekTime2, so a follow-up slice response starts at this time. Returns
            // this for use directly in postDelayed.
            seekTime = targetTime;
            mSeekTime2 = targetTime;
            return this;
        }

        @Override
        public void run() {
            // Does nothing while a drag is in progress or before a parser and URL exist.
            if (mIsDragging || mCloudVideoParser == null || mVideoPath == null) {
                return;
            }

            long seekTime2 = getRecentlyHasVideoDeviceTime(seekTime);
            // Maps the snapped target and the player's start position to device times, so that
            // both can be tested against the same slice bounds.
            PlayPosition pPlayPosition = mCloudVideoParser.positionOfDeviceTime(seekTime2, videoSpeed);
            PlayPosition pPlayPosition2 = mCloudVideoParser.positionOfPlayerTime(mCurrentStartPlayPlayerTime, videoSpeed);
            boolean isInSamePlaySlice = isInSamePlaySlice(pPlayPosition.deviceTime, pPlayPosition2.deviceTime);

            SimpleDateFormat sdt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Logger.log("CloudVideoFragment", "SeekRunnable beforeSeekDeviceTime: " + sdt.format(new Date(pPlayPosition2.deviceTime)) + " playerTime: " + pPlayPosition.playerTime);
            if (mVideoSeekBar != null) {
                mVideoSeekBar.setProgress(seekTime2);
            }

            // Another slice needs a new request. At 1x the request covers that slice, and at
            // faster speeds it runs from the slice start to the day's end.
            if (!isInSamePlaySlice) {
                mVideoView.stopPlayback();
                PlaySlice pPlaySlice = getCurrentPlaySlice(pPlayPosition.deviceTime);
                mCurrentStartPlayPlayerTime = 0;
                Logger.log("CloudVideoFragment", "SeekRunnable getCloudVideoInfo");
                if (videoSpeed == VIDEO_SPEED_1) {
                    getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(pPlaySlice.startTime), toSeconds(pPlaySlice.endTime));
                } else {
                    getCloudVideoInfo(videoSpeed, mCurrentDatePosition, toSeconds(pPlaySlice.startTime), toSeconds(mPlayingDayEndDeviceTime));
                }
            } else {
                // Within the same slice, the current URL reopens at the target's player time with
                // no request.
                mCurrentStartPlayPlayerTime = pPlayPosition.playerTime;
                openVideo(pPlayPosition.playerTime);
            }
        }
    }
}
