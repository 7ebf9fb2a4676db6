package com.syvolin.cloud.newCloud.fragment;

import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.ants360.yicamera.bean.AlertSwitchInfo;
import com.ants360.yicamera.bean.SimInfo;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.ui.DialogCallback;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.base.util.PrefsUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudImageAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.newCloud.util.CloudVideoParser.VideoSlice;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import subscriber.ResultSubscriber;
import io.reactivex.annotations.NonNull;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import logging.Logger;

import javax.inject.Inject;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    public enum AV_STATUS {
        AV_STATUS_PLAYING,
        AV_STATUS_STOPPED,
        AV_STATUS_BUFFERING
    }

    protected String mPinCode = "";
    public boolean mIsSelectDownloadTime;
    public boolean mIsFullScreen;
    private boolean isNeedPinCode;

    protected String mUid;
    CloudVideoView mVideoView;
    private LinearLayout mSeekTipLL;
    private RelativeLayout mVideoRelative;
    private ScrollDateView mRecDateView;
    protected ArrayList<CloudVideoDay> mVideoDays;
    @Inject DeviceDataSource deviceDataSource;

    protected int mCurrentDatePosition;
    CameraHistorySeekBar mVideoSeekBar;
    private CheckBox cbAudio, cbAudioL;
    private ImageButton ibSnapshot, ibSnapshotL;
    private RelativeLayout mPincodeRL;
    private RelativeLayout rlActivateProgressPanel;
    private View rlToBind;
    private RelativeLayout openCloudLayout;
    private RelativeLayout cloudImageLayout;
    protected CloudImageAdapter imageAdapter;
    protected List<CloudImageInfo> cloudImageInfoList;
    private DragSelectionAreaView dragSelectAreaView;
    private ImageButton ibCloudRecord, ibCloudDelete;
    private boolean isPinCodeChecking, alertSwitch;
    private TextView tvAiIndexText;
    private LinearLayout llNoUploadSolution;
    private int mNetworkStateType;
    CloudVideoParser mCloudVideoParser;
    private LinearLayout mReconnectLayout;
    @Inject CloudImageManager cloudImageManager;

    protected DeviceInfo deviceInfo;
    private DeviceCloudInfo mDeviceCloudInfo;
    private CloudVideoViewModel cloudVideoViewModel;
    private CloudVideoDay deleteVideoDay;
    int mCurrentPlaySlice;
    long mPlayingSliceEndDeviceTime;
    private TextView tvVideoSpeed;
    private PopupWindow mSavePhotoPopup, mHorizontalSavePhotoPopup;


    private void checkNetWork() {
        // Only a connected network updates the state. When disconnected, mNetworkStateType keeps
        // its previous value.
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
        // Shared devices never get record or delete, whatever the requested state.
        if (deviceInfo != null && deviceInfo.isOthers()) {
            ibCloudRecord.setEnabled(false);
            ibCloudDelete.setEnabled(false);
        } else {
            ibCloudRecord.setEnabled(enabled);
            ibCloudDelete.setEnabled(enabled);
        }
    }

    private void changeVideoSeekBarMode() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoSeekBar.getLayoutParams();
        // Full screen uses a 56dp bar with no margins and mode 1. Inline uses 54dp with 20dp side
        // margins, a 16dp bottom margin and mode 0. Both branches reset the vertical translation.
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
        // Returns 0 when there are no slices or when the first slice already starts at or after
        // the playing slice's end.
        long validEndTime = 0L;
        CopyOnWriteArrayList<VideoSlice> slices = mCloudVideoParser.getSlices();
        // The early break relies on the slices being ordered by ascending start time.
        for (VideoSlice slice : slices) {
            if (slice.startTime >= mPlayingSliceEndDeviceTime) {
                break;
            }
            // Slices (start 100, duration 30) and (200, 50) with a playing end of 260 give 250; a
            // slice starting at 300 is never reached.
            validEndTime = slice.startTime + slice.duration;
        }
        return validEndTime;
    }

    private void checkPinCode(String uid) {
        if (deviceInfo != null) {
            if (isNeedPinCode) {
                // A value of 1 means a pin code is set. Playback is stopped, the date scroller is
                // disabled and the listener on that view is removed until the code is entered.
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
                    // The defaults of -1 and 1 mean "not frozen", so the keys for this uid are
                    // reset only if either one differs from its default.
                    if (PrefsUtil.getInstance().getLong("freeze_time_start" + uid, -1L) >= 0L || tryTimes > 1) {
                        PrefsUtil.getInstance().putLong("freeze_time_start" + uid, -1L);
                        PrefsUtil.getInstance().putInt("freeze_try_times" + uid, 1);
                    }
                }
            } else {
                // No check is pending, so the stored code is taken as is.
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
        if (mUid != null) {
            // Side effect: the deviceInfo field is refreshed here, and the alert lookup is skipped
            // when it is null.
            deviceInfo = deviceDataSource.getDeviceInfo(mUid);
            if (deviceInfo != null)
                deviceDataSource.getAlertSwitch("", mUid, new ResultSubscriber<AlertSwitchInfo>() {
                    @Override
                    public void onNext(@NonNull AlertSwitchInfo alertSwitchInfo) {
                        // Only the exact string "1" turns the switch on. Any other value,
                        // including null, means off.
                        alertSwitch = "1".equals(alertSwitchInfo.mIsVideo);
                        // The layouts are touched only for a bound, in-service cloud plan;
                        // otherwise the current visibility stays.
                        if (mDeviceCloudInfo != null && mDeviceCloudInfo.hasBind() && mDeviceCloudInfo.isInService()) {
                            // cloudImageInfoList must be non-null by the time this callback runs.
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
        if (cloudImageManager.deleteCloudImages(uid, startTime, endTime)) {
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addRow(TableLayout video_porm_table) {
        TableRow row = new TableRow(getContext());
        TextView textFrameRate = new TextView(getContext());
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        float frameRate = display.getRefreshRate();
        // The label is followed by the display refresh rate in frames per second.
        textFrameRate.setText(getString(R.string.Rh1) + ":" + String.valueOf(frameRate));
        row.addView(textFrameRate);
        video_porm_table.addView(row);
    }

    private void displayControlLayout(int visibility) {
        // With no device info, the cloud image layout is always hidden and the requested
        // visibility goes to the activation panel instead.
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
        // When a slice is playing, its playback state is left alone; otherwise the timer and the
        // video are resumed.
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
        // An empty list or an out-of-range position leaves without showing any dialog.
        if (mVideoDays == null || mCurrentDatePosition >= mVideoDays.size() || mCurrentDatePosition < 0)
            return;
        // The day is captured now, so the confirm callbacks act on this day even if the position
        // changes while the dialogs are open.
        CloudVideoDay selectDay = mVideoDays.get(mCurrentDatePosition);
        // The timestamp is in seconds; the formatter takes milliseconds.
        String strTime = DateUtil.INSTANCE.formatMonthDaySlash(selectDay.timeStamp * 1000L);
        // Evaluated once when the dialog opens. Whole-day delete is refused for the last day in
        // the list.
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
        if (cloudVideoDay == null)
            return;
        // Only stored in the field here; the day is not used again in this method.
        deleteVideoDay = cloudVideoDay;
        long start = cloudVideoDay.timeStamp;
        // The day timestamp is in seconds, so 86400 spans one full day, for example 1,700,000,000
        // up to 1,700,086,400.
        long end = start + 86400;
        // Stop the timeline timer and pause the player before the delete request so playback does
        // not advance over footage being removed.
        toggleTimerTask(false);
        if (mVideoView != null)
            mVideoView.pause();
        cloudVideoViewModel.deleteCloudInfo(mUid, start, end);
    }

    private void buy4GService() {
        // deviceInfo must be non-null here; it is dereferenced without a check.
        SimInfo mSimInfo = deviceInfo.getSimInfo();
        CloudManager.getInstance().startBuy4G(mSimInfo, getContext(), deviceInfo);
    }
}
