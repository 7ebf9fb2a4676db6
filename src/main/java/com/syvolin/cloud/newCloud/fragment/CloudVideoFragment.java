package com.syvolin.cloud.newCloud.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.http.CloudService;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.VideoDownloadManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.CameraHistorySeekBar.ProgressChangeListener;
import com.syvolin.cloud.widget.CameraHistorySeekBar.ScaleStatsListener;
import com.syvolin.cloud.widget.CameraProgressBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.DragSelectionAreaView.DragSelectionListener;
import com.syvolin.cloud.widget.ScrollDateView;
import params.AppParams;
import network.HttpEngine;
import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import data.SeekBarEvent;
import datasource.UserDataSource;
import datasource.YiStatistic;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * This fragment registers itself for drag selection, clicks, checkbox changes and list item
 * clicks. All of these callbacks arrive on this one instance, so each one has to check which view
 * raised it.
 */
public class CloudVideoFragment extends BaseFragment
        implements DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private static final String TAG = "CloudVideoFragment";

    /**
     * 1000 * 60 * 60 = 3,600,000 ms. The product is evaluated in int and then widened to long. It
     * fits well below Integer.MAX_VALUE.
     */
    private static final long ONE_HOUR_MILLI_SECONDS = 1000 * 60 * 60;

    /**
     * 1000 * 60 * 5 = 300,000 ms, which is five minutes.
     */
    private static final long RECORD_HALF_TIME = 1000 * 60 * 5;

    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is thirty minutes.
     */
    private static final long DELETE_HALF_TIME = 1000 * 60 * 30;

    /**
     * This is static, so every instance shares it and it outlives a recreated fragment. It starts
     * at 0 once per process.
     */
    private static long lastRequestTime = 0;

    private static final int SEEK_BAR_UPDATE_INTERVAL = 1000;

    /**
     * 70 * 1024 * 1024 = 73,400,320 bytes (70 MiB). The product is computed in int before
     * widening, so any value of 2048 MiB or more written this way overflows unless a factor
     * carries an L suffix.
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
     * Injected fields stay null until injection has run, so nothing may read them earlier.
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

    public boolean mIsFullScreen;

    /**
     * The four network state codes, 0 to 3, must stay distinct from one another.
     */
    private static final int NETWORK_STATE_NOT_TIP = 0;

    private static final int NETWORK_STATE_3G = 1;

    private static final int NETWORK_STATE_BAD_NETWORK = 2;

    private static final int NETWORK_STATE_CALC_STATE = 3;

    boolean mIsDragging;

    CloudVideoParser mCloudVideoParser;

    String mVideoPath;

    CloudVideoView mVideoView;
    private CloudVideoView introVideo;
    private long mOnResumedDeviceTime;
    int mCurrentPlaySlice;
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
    boolean mIsRollingPlay;
    private Timer mTimer;
    private TimerTask mSeekBarTask;
    private boolean mTimerRunning;
    private ArrayList<SeekBarEvent> mSeekBarEvents;
    private View mCloudHintTv;
    private Disposable rxSubscription;
    /**
     * The two message codes must differ so the handler can tell them apart. PlaybackListener posts
     * MESSAGE_VIDEO_DOWNLOAD_COMPLETE for completion and for errors alike.
     */
    private static final int MESSAGE_SHOW_IMAGE_POPUP_WINDOW = 1000;
    private static final int MESSAGE_VIDEO_DOWNLOAD_COMPLETE = 1001;
    private Handler mHandler;
    private long backStartTime;
    private long seekBarCurTime;
    private long lastProgressChangeTime;
    private CheckBox cbAudio;
    private CheckBox cbAudioL;
    private ImageButton ibSnapshot;
    private ImageButton ibSnapshotL;
    private ImageButton ibCloudRecord;
    private ImageButton ibCloudDelete;
    private ImageView ibCloudFullscreen;
    private ImageView ibCloudRecordAnim;
    private boolean mIsRecord;

    private boolean isShowControl;
    private PlaybackListener recordListener;
    CameraHistorySeekBar mVideoSeekBar;
    private LinearLayout mButtonsL;
    private String mVideoTimeStamp;
    private RelativeLayout rlVideoCtrlState, rlActivateProgressPanel;
    private View rlToBind, rlToActivate, rlCloudPlaybackTip, rlCloudReminder;
    private View ivCloudPlaybackClose;
    private Button toActivate;
    private RelativeLayout mPincodeRL;
    private FrameLayout fl_close, fl_cloud_lose_efficacy;
    private TextView tv_cloud_lose_efficacy_btn;

    private LinearLayout llCtrl;
    private LinearLayout llNoUploadSolution;

    private CameraProgressBar mCameraProgressBar;
    private View tvFreeBuyCloud;
    protected DeviceInfo deviceInfo;
    private List<DeviceInfo> mDeviceList;
    private boolean isPinCodeChecking;
    private View tvOpen, tvCloudAI;
    private boolean mIsNeedRetry;

    private TextView tvAiIndexText;

    private boolean isCloudLive;
    private TextView tvVideoSpeed;
    int videoSpeed;
    private String[] arrStrSpeeds;
    private View networkLayout;

    public static final float CustomScale = 1.36f;

    private ListView speedSelectList;
    private ListView cloudImageListView;
    private RelativeLayout cloudImageLayout;
    private SpeedSelectAdapter speedSelectListAdapter;
    private View speedSelectView;
    private ListView deviceSelectList;
    private PopupWindow popupSpeedSelect;
    private PopupWindow mDevicePW;
    private View mDeviceSelectView;
    private RelativeLayout mSelectDeviceRL;
    private int nSelectedPos;
    private boolean isForegroundRunning;

    private CloudDeviceCallback mListener;

    private ScaleStatsListener mScaleStatsListener;

    private ProgressChangeListener mHistorySeekBarListener;

    private SeekRunnable mSeekRunnable;

    private RelativeLayout mTitleBarL;

    private RelativeLayout mVerticalTitleBar;

    private RelativeLayout mVideoRelative;

    private RelativeLayout openCloudLayout;

    private int mPlayerHeight;

    /**
     * This starts as a non-null string, so it can be passed or compared before a pin code has been
     * entered.
     */
    protected String mPinCode = "";

    private boolean mIsViewHidden;

    private boolean showCameraSelect;

    private boolean mIsNeedPinCode;

    private TableLayout mHudView;

    private boolean alertSwitch;

    private TextView mConnectErrorMsg;

    private TextView tvConnectErrorAction;

    private ImageView iv_stop_player;

    private ImageView iv_canlendar;

    private ScrollDateView mRecDateView;

    private int mNetworkStateType;

    private Runnable AVBufferingTimeoutRunnable;

    private View.OnClickListener mVideoPlayerOnClickListener;

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    private LinearLayout mSeekTipLL;

    private ImageView mSeekTipLeft;

    private ImageView mSeekTipRight;

    private TextView mSeekTipText;

    private boolean mIsChangeDate;

    private int currentDatePosition;

    private boolean firstStatisticFreeBuy;

    private String mCloudIntroPath;

    protected String mUid;

    String params;

    /**
     * This flag is static and starts true, so one value is shared across all instances for the
     * life of the process.
     */
    private static boolean mIsNeedRefreshCloudData = true;

    private boolean firstInitCloudImage;

    @Inject
    YiStatistic yiStatistic;

    public boolean mIsSelectDownloadTime;

    private SimpleDateFormat sdfLocal;

    private long start_time;

    private long end_time;

    private long mSeekTime2;

    private Disposable timer;

    private TextView downloadSelectTimePrompt2;

    private String nickname;

    private boolean firstInit;
    private DeviceCloudInfo mDeviceCloudInfo;
    private DeviceCloudInfo cloudDeviceInfo;
    private CloudVideoViewModel cloudVideoViewModel;
    protected ArrayList<CloudVideoDay> mVideoDays;
    private CloudVideoDay deleteVideoDay;
    private Date dateOnStart;
    private Date dateOnStop;
    protected int maxVideoActiveDays;
    protected List<CloudImageInfo> cloudImageInfoList;
    /**
     * This is a boxed Boolean that starts as null. Unboxing it before it is assigned throws
     * NullPointerException.
     */
    private Boolean showCloudPageHook;
    protected CloudImageAdapter imageAdapter;
    private LinearLayout mReconnectLayout;
    private TextView cloudProgressPromptText;

    protected int mCurrentDatePosition;
    private RelativeLayout rlSeekControlContainer;
    private boolean isNeedPinCode;

    private YIWebView yiWebViewTop;
    private YIWebView yiWebViewBottom;

    public interface CloudDeviceCallback {
        void onDeviceChanged(DeviceInfo deviceInfo);

        void setCloudDeviceInfo(DeviceInfo cloudDeviceInfo);

        DeviceInfo getCloudDeviceInfo();
    }

    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;

    private DragSelectionAreaView dragSelectAreaView;
    private TextView downloadSelectTimePrompt;
    private ViewGroup flRecordAnimContainer;
    private int mStartPlayingDate;
    private long leftSelectProgress, rightSelectProgress;
    private float leftSelectTimeX, rightSelectTimeX;
    private long liveStartTime;

    /**
     * 录像下载结束、完成或出错时，通知主线程
     */
    public final class PlaybackListener implements VideoDownloadManager.DownloadCallback {

        public PlaybackListener() {
        }

        @Override
        public void onPosition(int position) {

        }

        @Override
        public void onComplete() {
            // This only posts a message, so the actual handling runs on the thread that owns
            // mHandler, not on the download callback's thread. mHandler must be assigned before
            // any download starts, or this throws NullPointerException.
            mHandler.sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onError(int errorCode) {
            // A failure posts the same message as a success. The handler cannot tell the two
            // apart, so whatever it does on completion also runs after an error.
            mHandler.sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onDownloadComplete() {
            // This sends the same message as onComplete. If both fire for one download, the
            // handler receives it twice and has to tolerate the duplicate.
            mHandler.sendEmptyMessage(MESSAGE_VIDEO_DOWNLOAD_COMPLETE);
        }

        @Override
        public void onSpeedChanged(int speed) {
        }

        @Override
        public void onFileResult(String fileUrl, String path) {

        }
    }

}
