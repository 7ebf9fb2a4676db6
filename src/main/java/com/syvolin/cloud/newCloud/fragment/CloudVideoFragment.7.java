package com.syvolin.cloud.newCloud.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TextView;
import rxbus.EventBus;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.ServiceProvider;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.CameraProgressBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import datasource.DeviceInfo;
import datasource.UserDataSource;
import event.ImageSavedEvent;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import logging.Logger;
import network.HttpEngine;
import app.storage.StorePath;
import storage.StorePathService;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

  private CameraProgressBar mCameraProgressBar;

  private DragSelectionAreaView dragSelectAreaView;

  private RelativeLayout mVideoRelative;
  CloudVideoView mVideoView;
  private RelativeLayout rlActivateProgressPanel;

  private RelativeLayout rlSeekControlContainer;
  private CheckBox cbAudio;
  private ImageButton ibSnapshot;
  private ImageButton ibCloudRecord;
  private ImageView ibCloudRecordAnim;
  private ImageButton ibCloudDelete;

  /* Cloud image list */
  private ListView cloudImageListView;
  protected List<CloudImageInfo> cloudImageInfoList;
  protected CloudImageAdapter imageAdapter;
  private View networkLayout;

  private TextView cloudProgressPromptText;
  private LinearLayout llCtrl;

  private CloudVideoView introVideo;

  private RelativeLayout mPincodeRL;
  private TableLayout mHudView;
  private TextView tvAiIndexText;

  protected DeviceInfo deviceInfo;

  CloudVideoParser mCloudVideoParser;

  private Disposable timer;
  protected String mUid;
  private TextView downloadSelectTimePrompt, downloadSelectTimePrompt2;
  private View.OnClickListener mVideoPlayerOnClickListener;
  private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
  private IMediaPlayer.OnCompletionListener mOnCompletionListener;
  private IMediaPlayer.OnErrorListener mOnErrorListener;
  private IMediaPlayer.OnInfoListener mOnInfoListener;
  private IMediaPlayer.OnPreparedListener mOnPreparedListener;
  private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
  private TextView tvVideoSpeed;
  int videoSpeed;
  private int mPlayerHeight;

  private RelativeLayout rlVideoCtrlState;
  private LinearLayout mReconnectLayout;
  private TextView tvConnectErrorAction;

  private ImageView ibCloudFullscreen;

  private RelativeLayout mTitleBarL;
  private ViewGroup flRecordAnimContainer;

  private boolean isForegroundRunning;
  private RelativeLayout mVerticalTitleBar;
  private ScrollDateView mRecDateView;

  private long leftSelectProgress;
  private long rightSelectProgress;

  private CloudVideoDay deleteVideoDay;

  private TextView mConnectErrorMsg;

  private Handler mHandler;
  private LinearLayout llNoUploadSolution;

  private LinearLayout mButtonsL;
  private CheckBox cbAudioL;
  private ImageButton ibSnapshotL;

  private String[] arrStrSpeeds;
  private PopupWindow popupSpeedSelect;
  private View speedSelectView;
  private SpeedAdapter speedSelectListAdapter;
  private ListView speedSelectList;
  private int nSelectedPos;

  private Button toActivate;
  private View rlToActivate;
  private View rlToBind;
  private RelativeLayout cloudImageLayout;

  protected int mCurrentDatePosition;
  private boolean showCameraSelect;

  @Inject
  UserDataSource userDataSource;
  @Inject
  HttpEngine httpEngine;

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

    // With an immersive status bar, the vertical title bar is moved down by 40 dp.
    if (com.syvolin.base.util.DensityUtil.isImmersiveStatusBar()) {
      LayoutParams layoutParams = (LayoutParams) mVerticalTitleBar.getLayoutParams();
      layoutParams.topMargin = com.syvolin.base.util.DensityUtil.dpToPx(
              40f, getContext());
    }
    // Without an immersive status bar, the title bar has its padding cleared.
    if (!com.syvolin.base.util.DensityUtil.Companion.isImmersiveStatusBar()) {
      mVerticalTitleBar.setPadding(0, 0, 0, 0);
    }
    downloadSelectTimePrompt = findView(R.id.Kc);
    downloadSelectTimePrompt2 = findView(R.id.Lc);
    cloudProgressPromptText = findView(R.id.wa);
    mRecDateView = findView(R.id.Fn);

    llCtrl = findView(R.id.Si);

    cloudImageListView = findView(R.id.ra);

    // The player area height comes from mPlayerHeight and must be set before this method runs.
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

    // The image list and adapter are only created when deviceInfo is set. Without it,
    // cloudImageInfoList and imageAdapter stay null.
    if (deviceInfo != null) {
      cloudImageInfoList = new ArrayList<>();
      imageAdapter = new CloudImageAdapter(getContext(), cloudImageInfoList);
      cloudImageListView.setAdapter(imageAdapter);

      TextView emptyView = findView(R.id.mv);
      cloudImageListView.setEmptyView(emptyView);
    }

    cbAudioL = findView(R.id.M9);
    ibSnapshotL = findView(R.id.Vf);

    displayControlLayout(0);

    tvConnectErrorAction.setOnClickListener(this);
    tvVideoSpeed.setOnClickListener(this);
    // The click listener set here is removed again when mUid is empty, so that path must keep
    // running after this line.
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
    // Returning true marks the intro video error as handled. The intro is simply hidden.
    introVideo.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        introVideo.setVisibility(View.GONE);
        return true;
      }
    });
    // When the intro video ends normally, it is hidden and the web view is shown.
    introVideo.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(IMediaPlayer iMediaPlayer) {
        introVideo.setVisibility(View.GONE);
        showTopYIWebView();
      }
    });

    if (!TextUtils.isEmpty(mUid)) {
      mCameraProgressBar = new CameraProgressBar(getContext(), mVideoRelative);
      mCameraProgressBar.showProgress(getString(R.string.Op0));
    } else {
      mReconnectLayout.setVisibility(View.VISIBLE);
      mConnectErrorMsg.setText(R.string.UC0);
      mConnectErrorMsg.setLineSpacing(
              com.syvolin.base.util.DensityUtil.dpToPx(4f, getActivity()), 1.0f);
      // Without a uid the message stays visible but is no longer clickable.
      mConnectErrorMsg.setOnClickListener(null);
      findView(R.id.av).setVisibility(View.GONE);
      findView(R.id.Lq).setVisibility(View.VISIBLE);
    }
    super.needTransparent = false;
    // The player starts muted. Both audio checkboxes are checked to match, and because their
    // listeners are already set, a state change here also calls onCheckedChanged.
    mVideoView.setMute(true);
    cbAudio.setChecked(true);
    cbAudioL.setChecked(true);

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
      // The label is measured with UNSPECIFIED so the popup can take its width before the first
      // layout pass.
      tvVideoSpeed.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      popupSpeedSelect =
              getPopWindowByView(speedSelectView, tvVideoSpeed.getMeasuredWidth(),
                      ViewGroup.LayoutParams.WRAP_CONTENT, false);
      speedSelectList = (ListView) speedSelectView.findViewById(R.id.Er);
      speedSelectView.findViewById(R.id.wj).setBackgroundResource(R.drawable.mg);
      speedSelectList.setAdapter(speedSelectListAdapter);
      speedSelectList.setOnItemClickListener(this);
      // The default selection is the last entry of the speed array.
      nSelectedPos = arrStrSpeeds.length - 1;
      popupSpeedSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          // On dismiss, a label still showing the VA1 text is replaced by the selected speed
          // entry.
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
      // The speed reaches the player whatever label was chosen above.
      mVideoView.setSpeed(speed);
    } else {
      tvVideoSpeed.setVisibility(View.GONE);
    }
    initDeviceSelectView();
    // The R.id.Fa click is only wired when a uid is present.
    if (!TextUtils.isEmpty(mUid)) {
      findView(R.id.Fa).setOnClickListener(this);
    }
    mPincodeRL = findView(R.id.Nm);
    mPincodeRL.setOnClickListener(this);
    findView(R.id.Ex).setOnClickListener(this);
    findView(R.id.Pg).setOnClickListener(this);
    // R.id.Pg is shown only when the camera selector is hidden and a uid is present.
    if (!showCameraSelect && !TextUtils.isEmpty(mUid)) {
      findView(R.id.Pg).setVisibility(View.VISIBLE);
    } else {
      findView(R.id.Pg).setVisibility(View.GONE);
    }
  }

  /**
   * True when either edge of the selection lies within one hour (3600 * 1000 ms) of now, in either
   * direction, since the difference is taken as an absolute value. With now at 10:00, a left edge
   * at 09:30 is enough even if the right edge is days away.
   */
  private boolean isLatest1HourVideoIncluded() {
    long currentTime = new Date().getTime();
    return Math.abs(
            currentTime - leftSelectProgress) < 3600 * 1000 ||
            Math.abs(currentTime - rightSelectProgress) < 3600 * 1000;
  }

  /* Both times lie before the first slice, after the last one, or between the same two slice starts. */
  private boolean isInSamePlaySlice(long leftTime, long rightTime) {
    if (mCloudVideoParser != null) {
      CopyOnWriteArrayList<CloudVideoParser.PlaySlice> slices = mCloudVideoParser.getPlaySlices();
      // A null or empty slice list falls through to the final false.
      if (slices != null && slices.size() > 0) {
        if (leftTime < slices.get(0).startTime && rightTime < slices.get(0).startTime) {
          return true;
        }
        // A time equal to the last start counts as inside the last slice, which has no upper
        // bound.
        if (leftTime >= slices.get(slices.size() - 1).startTime &&
                rightTime >= slices.get(slices.size() - 1).startTime) {
          return true;
        }
        // The loop stops at size - 1 because it reads slice i + 1. Each slice covers the half-open
        // range [start i, start i + 1). With starts 0, 100 and 200, times 120 and 180 are in the
        // same slice, but 90 and 110 are not.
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

  /**
   * Both checks must hold: the account uses the China server and the configured app name is
   * exactly "yihome".
   */
  private boolean isChinaYIHome() {
    return userDataSource.useChinaServer()
            && TextUtils.equals(httpEngine.environment.getConfig().appName, "yihome");
  }

  /* Stops the countdown on its last tick, otherwise shows the remaining count. */
  private void runInitCountdown(long countDownNumber, Long aLong) throws Exception {
    // aLong is unboxed for this comparison, so it must not be null. With countDownNumber 5, ticks
    // 0 to 3 show 5, 4, 3 and 2, and tick 4 disposes the timer.
    if (aLong == countDownNumber - 1) {
      if (timer != null && !timer.isDisposed()) {
        timer.dispose();
      }
      // The field is cleared so later checks see no running timer.
      timer = null;
    } else {
      startCount(countDownNumber - aLong);
    }
  }

  /**
   * The passed uid only decides between the success and failure toasts. The deletion itself uses
   * mUid and the current selection edges.
   */
  private void runInitSubjectTwo(String uid) {
    if (uid != null) {
      cancelRecordAVData(false);
      deleteCloudImageList(mUid, leftSelectProgress, rightSelectProgress);
      getCloudVideoDates(mCurrentDatePosition);
      getHelper().showToast(R.string.mi0);
    } else {
      getHelper().showToast(R.string.li0);
    }
  }

  /**
   * A non-null uid means success. In that case deleteVideoDay must already be set.
   */
  private void runInitSubjectOne(String uid) {
    if (uid != null) {
      getCloudImages();
      // The flag is cleared before the refresh so the refreshed day shows that it no longer has
      // video.
      deleteVideoDay.isHasVideo = false;
      refreshCloudVideoDay(deleteVideoDay);
      getCloudVideoDates(mCurrentDatePosition);
      // timeStamp is in seconds and the range is in milliseconds. It covers the whole day up to
      // and including its last second. A timeStamp of 1000 gives 1,000,000 to 87,399,000. The
      // 1000L factor keeps the product in long arithmetic.
      deleteCloudImageList(mUid, deleteVideoDay.timeStamp * 1000L,
              (deleteVideoDay.timeStamp + 24 * 3600L - 1) * 1000L);
      getHelper().showToast(R.string.mi0);
      showControlLayoutWithoutAnimate(false);
    } else {
      getHelper().showToast(R.string.li0);
    }
  }

  /**
   * The event is posted and the storage service is told on every save. The handler message is only
   * sent while the fragment runs in the foreground.
   */
  private void runSaveImage(StorePath path) {
    EventBus.getInstance().post(new ImageSavedEvent());
    StorePathService service = ServiceProvider.get(StorePathService.class);
    // The service lookup may return null, and then that step is skipped.
    if (service != null) {
      service.onImageSaved(getActivity(), path);
    }
    if (isForegroundRunning) {
      mHandler.sendMessage(mHandler.obtainMessage(1000, path));
    }
  }
}
