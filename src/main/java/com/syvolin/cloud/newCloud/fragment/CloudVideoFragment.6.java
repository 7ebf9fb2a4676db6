package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.glide.GlideImageLoader;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.util.DensityUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.QuickViewInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import com.syvolin.cloud.widget.ScrollDateView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import datasource.DeviceInfo;
import datasource.UserDataSource;
import logging.Logger;

import javax.inject.Inject;

/**
 * Cloud playback screen for one device: a day strip, a timeline seek bar, a device picker popup
 * and the popups shown after saving a photo or video.
 */
public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectionListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemClickListener {

    CameraHistorySeekBar mVideoSeekBar;

    protected String               mUid;

    protected int                  mCurrentDatePosition;
    private int                    mStartPlayingDate;

    private CloudVideoViewModel    cloudVideoViewModel;
    protected ArrayList<CloudVideoDay> mVideoDays;

    private RelativeLayout          rlActivateProgressPanel;
    private Button                 toActivate;
    private RelativeLayout         cloudImageLayout;
    private DeviceCloudInfo        mDeviceCloudInfo;

    protected DeviceInfo           deviceInfo;
    private ListView               deviceSelectList;
    private PopupWindow            mDevicePW;
    private RelativeLayout         mSelectDeviceRL;
    private View                   mDeviceSelectView;
    private List<DeviceInfo>       mDeviceList;

    protected int                  maxVideoActiveDays;
    private boolean                isCloudLive;
    private boolean                firstInitCloudImage;

    @Inject
    UserDataSource userDataSource;

    private ScrollDateView mRecDateView;

    private View                        mCloudHintTv;

    private PopupWindow mSavePhotoPopup;
    private PopupWindow mHorizontalSavePhotoPopup;

    private CameraHistorySeekBar.ProgressChangeListener                mHistorySeekBarListener;
    private CameraHistorySeekBar.ScaleStatsListener      mScaleStatsListener;

    private LinearLayout mSeekTipLL;
    private ImageView    mSeekTipLeft;
    private ImageView    mSeekTipRight;
    private TextView     mSeekTipText;


    /**
     * The date-change listener only acts on user picks, and the initial position defaults to the
     * last entry, which is today.
     */
    private void initDateView() {

        mRecDateView.setPositionChangeListener(new ScrollDateView.PositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                // Ignore position changes while the strip is disabled, during live viewing or with
                // no device uid.
                if (mRecDateView == null || !mRecDateView.isEnabled()) {
                    return;
                }
                if (isCloudLive || TextUtils.isEmpty(mUid)) {
                    return;
                }

                Logger.log("CloudVideoFragment", "mCurrentDatePosition:" +position);
                mCurrentDatePosition = position;
                // Once the user picks a day, the requested start date is dropped, so a later call
                // to initDateView lands on today instead.
                if (mStartPlayingDate >= 0) {
                    mStartPlayingDate = -1;
                }

                // The timer is stopped before the new day's videos are loaded.
                toggleTimerTask(false);
                refreshCloudVideoDay(mVideoDays.get(position));
            }
        });
        // mVideoDays is ordered oldest first, so size - 1 is today; with an empty list this gives
        // -1.
        if (mStartPlayingDate >= 0) {
            mCurrentDatePosition = mStartPlayingDate;
        } else {
            //今天
            mCurrentDatePosition = mVideoDays.size() - 1;
        }
        mRecDateView.setVideoDays(mVideoDays);
    }

    private void initDeviceSelectView() {
        // The picker is only built when a device uid is set and at least one device is listed;
        // otherwise the related fields stay null.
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
            // The list height is fixed before the popup is created, because the popup's height is
            // WRAP_CONTENT and follows the list.
            setListViewHeight(deviceSelectList);
            mDevicePW = getPopWindowByView(mDeviceSelectView, DensityUtil.dpToPx(220f, this.getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            deviceSelectList.setOnItemClickListener(this);
        }
    }

    /**
     * The popup is created once and then reused; the image and click handler are set again on
     * every call, so the newest url and isVideoType are used.
     */
    private PopupWindow initSavePhotoResultHorizontalPopupWindow(String url, final boolean isVideoType) {
        if (mHorizontalSavePhotoPopup == null ) {
            // 横屏弹窗
            View view = View.inflate(getContext(), R.layout.D3, null);
            mHorizontalSavePhotoPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mHorizontalSavePhotoPopup.setFocusable(true);
            mHorizontalSavePhotoPopup.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the popup can dismiss it.
            mHorizontalSavePhotoPopup.setBackgroundDrawable(new BitmapDrawable());

        }
        View thumbnailContainer = mHorizontalSavePhotoPopup.getContentView().findViewById(R.id.sh);
        ImageView thumbnailIV = (ImageView)thumbnailContainer;
        GlideImageLoader.displayImage(getActivity(), url, thumbnailIV, R.drawable.Ag);

        thumbnailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAlbum(isVideoType);
            }
        });

        return mHorizontalSavePhotoPopup;
    }

    /**
     * The portrait popup works like the landscape one, and also picks its tip text from
     * isVideoType. Both the thumbnail and the album link open the album.
     */
    private PopupWindow initSavePhotoResultPopupWindow(String url, final boolean isVideoType) {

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
        // Listeners are only attached when a device uid is set, so without one the bar cannot be
        // dragged or scaled.
        mVideoSeekBar.setMode(0);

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
        // INVISIBLE rather than GONE, so the tip keeps its layout space.
        mSeekTipLL.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the latest cloud state on the fragment and then updates the views on the UI thread. A
     * null state leaves the views unchanged.
     */
    private class CloudStateObserver implements Observer<DeviceCloudInfo> {

        public final CloudVideoFragment fragment;

        {
            fragment = CloudVideoFragment.this;
        }

        @Override
        public void onChanged(final DeviceCloudInfo info) {
            fragment.mDeviceCloudInfo = info;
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
                    // The activation button and hint are hidden when more than 7 days of service
                    // remain, or when auto-renew is on and the service is active.
                    if (DateUtil.getDaysBetween(System.currentTimeMillis(), observer.fragment.mDeviceCloudInfo.getEndTime())
                            > 7 || (observer.fragment.mDeviceCloudInfo.isAutoRenew() &&
                            observer.fragment.mDeviceCloudInfo.isInService())) {
                        observer.fragment.toActivate.setVisibility(View.GONE);
                        if (observer.fragment.mCloudHintTv != null) {
                            observer.fragment.mCloudHintTv.setVisibility(View.GONE);
                        }
                    }

                    if (observer.fragment.userDataSource.useChinaServer()) {
                        if (observer.fragment.deviceInfo != null && observer.fragment.deviceInfo.canBuyCloudService()
                                && !observer.fragment.deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                            // The field is checked again here because the no-video observer also
                            // writes mDeviceCloudInfo and may set it to null before this runnable
                            // runs.
                            if (observer.fragment.mDeviceCloudInfo != null && observer.fragment.mDeviceCloudInfo.isInService()) {
                                observer.fragment.queryCloudFlag();
                            }
                        }
                    }
                }
            });
        }
    }

    private void initSubject() {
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

        // If the state shows no active service or no binding, the cloud image is replaced by the
        // activation panel.
        cloudVideoViewModel.getCloudStateNoVideoData().observe(this, new Observer<DeviceCloudInfo>() {
            @Override
            public void onChanged(DeviceCloudInfo deviceCloudInfo) {
                mDeviceCloudInfo = deviceCloudInfo;
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo.isInService()
                        || !mDeviceCloudInfo.hasBind()) {
                    cloudImageLayout.setVisibility(View.GONE);
                    rlActivateProgressPanel.setVisibility(View.VISIBLE);
                    updateCloudReminder();
                }
                // The message checks run in a fixed order. No service or no binding wins, but only
                // once the service info has loaded; next comes cloud not opened; any other case
                // gets the third message.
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
                // The image index is queried only on the first date result, and only when the
                // device already has video.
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

    /**
     * Builds maxVideoActiveDays day entries that end with today's midnight, in seconds. For
     * example, with 7 days, entry 0 is today minus 6 * 86400 and entry 6 is today. A value of 0
     * gives an empty list.
     */
    private void initVideoDays() {
        mVideoDays.clear();

        Calendar currTime;
        //获取今天开始时间
        if (userDataSource.useChinaServer()) {
            // On the China server, day boundaries follow GMT+8 rather than the phone's own time
            // zone.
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
            timestampItem.timeStamp = currentTimeTemp - (maxVideoActiveDays - 1 - day) * 86400L;
            timestampItem.isHasVideo = false;
            mVideoDays.add(timestampItem);
        }

        // Intent parameters are read only after the day list is built.
        parseParams(getActivity().getIntent());
    }
}
