/*
 * Loads a camera's cloud image index over a window of days and shows it in a grid, returning the
 * tapped image's time to the caller. All day starts are kept in seconds; they become milliseconds
 * only at the Date and DateUtil boundaries. loadIndex always starts at the earliest day passed and
 * ends at a chosen day. The first load ends at the latest day passed, and the calendar popup
 * replaces that end day. Pull-to-refresh header and footer go to CloudImageManager directly, with
 * callbacks built with this activity.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.DateUtil;
import com.syvolin.base.view.AlertPullToRefresh;
import com.syvolin.base.view.AntsPopupWindow;
import com.syvolin.base.view.calendar.CalendarDay;
import com.syvolin.cloud.databinding.ClActivityCloudImageIndexBinding;
import com.syvolin.cloud.databinding.ClImageindexCalendarPopupwindowBinding;
import com.syvolin.cloud.newCloud.adapter.CloudImageIndexAdapter;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.manager.CloudImageManager;
import com.syvolin.cloud.newCloud.util.CloudImageCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cloud.di.ActivityInjector;
import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import datasource.UserDataSource;

/**
 * The cloud thumbnail index of one camera: its event images over the days the playback screen
 * passed (CURRENT_DATE), newest first under day and six-hour headers. Pull down for newer images,
 * pull up for older ones; the date bar opens a calendar of the days with video
 * (cloudImageIndexVideoTimeStamp) that starts the index at the chosen day. Tapping an image
 * answers its time (CLOUD_SEEK_TIME, ms) to the playback screen.
 */
@Route(path = "/cloud/imageindex")
public class CloudImageIndexActivity extends BaseActivity {

    /**
     * Seconds per day, used to turn a span between two day starts into a count of days.
     */
    private static final long DAY_SECONDS = 86400L;

    CloudImageManager cloudImageManager;
    DeviceDataSource deviceDataSource;
    UserDataSource userDataSource;

    ClActivityCloudImageIndexBinding binding;
    @Nullable
    AlertPullToRefresh cloudImagePullToRefresh;
    final List<CloudImageInfo> cloudImageInfoList = new ArrayList<>();
    @Nullable
    CloudImageIndexAdapter adapter;

    private String uid;
    private String pinCode;
    private ArrayList<CloudVideoDay> videoDays = new ArrayList<>();
    private String videoTimeStamp;
    private AntsPopupWindow calendarPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills cloudImageManager and the data sources, so it has to run before any of
        // them is used below.
        ActivityInjector.getComponent().inject(this);
        binding = ClActivityCloudImageIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        ArrayList<CloudVideoDay> days = intent.getParcelableArrayListExtra("CURRENT_DATE");
        if (days != null) {
            videoDays = days;
        }
        videoTimeStamp = intent.getStringExtra("cloudImageIndexVideoTimeStamp");
        // An unknown device leaves pinCode null, and it is passed on to the manager as is.
        DeviceInfo device = deviceDataSource == null ? null : deviceDataSource.getDevice(uid);
        pinCode = device == null ? null : device.getPinCode();

        cloudImagePullToRefresh = binding.cloudImagePullToRefresh;
        adapter = new CloudImageIndexAdapter(this, cloudImageInfoList);
        binding.cloudImageGridView.setAdapter(adapter);
        // The grid position goes through getItemPosition before it indexes cloudImageInfoList, and
        // onImageClick drops any result outside the list.
        binding.cloudImageGridView.setOnItemClickListener((parent, view, position, id) ->
                onImageClick(binding.cloudImageGridView.getItemPosition(position)));
        binding.cloudImagePullToRefresh.setOnHeaderRefreshListener(view ->
                cloudImageManager.refreshImageIndex(uid, new CloudImageRefreshCallback(this)));
        binding.cloudImagePullToRefresh.setOnFooterRefreshListener(view ->
                cloudImageManager.loadImageIndex(videoDays, uid, pinCode, 0, 0, true, new CloudImageLoadMoreCallback(this)));
        binding.dateLayout.setOnClickListener(v -> showCalendar());
        // The first load ends at the latest day passed, or today when none were passed.
        loadIndex(lastDayStart());
    }

    /** The day starts (s) of the days passed, oldest first. */
    private long firstDayStart() {
        // Long.MAX_VALUE marks "no days". With an empty list the start of today, in seconds, is
        // used instead.
        long first = Long.MAX_VALUE;
        for (CloudVideoDay day : videoDays) {
            first = Math.min(first, day.timeStamp);
        }
        return first == Long.MAX_VALUE ? DateUtil.getDayStartMillis(System.currentTimeMillis()) / 1000 : first;
    }

    private long lastDayStart() {
        long last = Long.MIN_VALUE;
        for (CloudVideoDay day : videoDays) {
            last = Math.max(last, day.timeStamp);
        }
        return last == Long.MIN_VALUE ? DateUtil.getDayStartMillis(System.currentTimeMillis()) / 1000 : last;
    }

    /** Starts the index over the days from the first passed up to and including {@code lastDay} (s). */
    void loadIndex(long lastDay) {
        long start = firstDayStart();
        // With 8,640,000 as the first day start and 8,812,800 as lastDay, the span is 172,800 s,
        // so 172,800 / 86,400 + 1 = 3 days. Integer division drops any part of a day.
        int dayCount = (int) ((lastDay - start) / DAY_SECONDS) + 1;
        // The date bar shows the end day of the window, not its start.
        binding.dateTextView.setText(DateUtil.formatMonthDay(lastDay * 1000L));
        cloudImageManager.loadImageIndex(videoDays, uid, pinCode, start, dayCount, false, new CloudImageCallback<List<CloudImageInfo>>() {
            @Override
            public void onSuccess(List<CloudImageInfo> result) {
                // The list is replaced on success and cleared on failure, so showList shows the
                // empty layout when nothing came back.
                cloudImageInfoList.clear();
                if (result != null) {
                    cloudImageInfoList.addAll(result);
                }
                showList();
            }

            @Override
            public void onFailure() {
                cloudImageInfoList.clear();
                showList();
            }
        });
    }

    private void showList() {
        boolean empty = cloudImageInfoList.isEmpty();
        binding.cloudImageEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.cloudImageGridView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onImageClick(int position) {
        if (position < 0 || position >= cloudImageInfoList.size()) {
            return;
        }
        Intent data = new Intent();
        // The image's createTime goes back unchanged under CLOUD_SEEK_TIME.
        data.putExtra("CLOUD_SEEK_TIME", cloudImageInfoList.get(position).createTime);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The calendar of the passed days, days with video marked; picking one starts the index there. */
    private void showCalendar() {
        ClImageindexCalendarPopupwindowBinding popup = ClImageindexCalendarPopupwindowBinding.inflate(getLayoutInflater());
        // The calendar is bounded by the same first and last day starts that loadIndex uses.
        popup.calendarView.setMinimumDate(new Date(firstDayStart() * 1000L));
        popup.calendarView.setMaximumDate(new Date(lastDayStart() * 1000L));
        List<CalendarDay> alerts = new ArrayList<>();
        if (videoTimeStamp != null && !videoTimeStamp.isEmpty()) {
            // The extra is a comma-separated list of seconds, each trimmed. A part that is not a
            // number makes parseLong throw NumberFormatException.
            for (String seconds : videoTimeStamp.split(",")) {
                alerts.add(CalendarDay.from(new Date(Long.parseLong(seconds.trim()) * 1000L)));
            }
        }
        popup.calendarView.setAlertCalendar(alerts.toArray(new CalendarDay[0]));
        calendarPopup = new AntsPopupWindow(this);
        calendarPopup.setContentView(popup.getRoot());
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setTouchInterceptor(new AntsPopupTouchListener(calendarPopup));
        popup.calendarView.setOnDateChangedListener((widget, day) -> {
            if (day == null) {
                return;
            }
            Calendar c = Calendar.getInstance();
            // clear() zeroes the time fields, so after set the value is midnight, local time, of
            // the picked day.
            c.clear();
            c.set(day.getYear(), day.getMonth(), day.getDay());
            calendarPopup.dismiss();
            // The picked day's midnight, in seconds, becomes the new end of the window, while the
            // start stays the first day passed.
            loadIndex(c.getTimeInMillis() / 1000L);
        });
        calendarPopup.showAsDropDown(binding.dateLayout);
    }

    /** A touch outside the calendar closes it (and is consumed). */
    static boolean onPopupTouch(AntsPopupWindow popupWindow, View view, MotionEvent event) {
        // Returning true consumes the outside touch, so it dismisses the popup and reaches nothing
        // else.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
