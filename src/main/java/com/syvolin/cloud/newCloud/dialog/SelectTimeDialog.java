/*
 * Shows a bottom-anchored dialog for picking a date and a time of day on two tabs: a calendar
 * limited to a fixed span before now up to today, and three wheels for hours, minutes and seconds.
 * Both listeners write into one shared Calendar, mCalendar, created on first use. The calendar
 * sets year, month and day, and the wheels set hour, minute and second, so the two choices
 * combine. Confirming dismisses the dialog and passes mCalendar's epoch millis to the listener
 * from setConfirmListener, while cancelling only dismisses. An optional CalendarDay array marks
 * dates on the calendar.
 */
package com.syvolin.cloud.newCloud.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvolin.base.util.DateUtil;
import com.syvolin.base.view.calendar.CalendarDay;
import com.syvolin.base.view.calendar.DateChangedListener;
import com.syvolin.base.view.calendar.MaterialCalendarView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.widget.TimePickerView;
import com.syvolin.devicefunction.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import logging.Logger;

public class SelectTimeDialog extends DialogFragment implements View.OnClickListener {

  private static final String TAG = "TimePickerView";
  private LinearLayout llDate, llTime;
  private TimePickerView timePickerView;
  private LinearLayout llCalendar;
  private MaterialCalendarView materialCalendarView;
  private TextView tvDate, tvTime;
  /**
   * Stays null until the first date change, wheel scroll or confirm. MILLISECOND is never set, so
   * it keeps the value from when getInstance created the calendar.
   */
  private Calendar mCalendar;

  private CalendarDay [] alertCalendar;

  /**
   * The array is used only in initView, and only when non-null and non-empty; otherwise no dates
   * are marked.
   */
  public SelectTimeDialog(CalendarDay [] alertCalendar) {
    this.alertCalendar = alertCalendar;
  }
  public SelectTimeDialog() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    /**
     * 设置使用的样式
     * arg1：设置样式
     * arg2：样式文件
     */
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Ef );
    // The confirm listener is not kept across a restore, so a restored picker closes.
    if (savedInstanceState != null) {
      dismissAllowingStateLoss();
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.D4, container);
  }

  @Override
  public void onStart() {
    super.onStart();
    // A tap outside the dialog closes it without calling the confirm listener.
    this.getDialog().setCanceledOnTouchOutside(true);
    Window dialogWindow = this.getDialog().getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();

    //设置宽度
    lp.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 1.0);
    dialogWindow.setAttributes(lp);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
  }

  private void initView(View view) {
    llCalendar = (LinearLayout) view.findViewById(R.id.Ni);
    materialCalendarView = (MaterialCalendarView) view.findViewById(R.id.p9);
    materialCalendarView.setShowOtherDates(true);
    // Today is the latest selectable day, the earliest is a fixed number of milliseconds before
    // now, and today starts selected.
    materialCalendarView.setMaximumDate(new Date());
    materialCalendarView.setMinimumDate(new Date(new Date().getTime() - 2678400000L));
    materialCalendarView.setSelectedDate(new Date());
    // 设置告警日期背景色
    if (alertCalendar != null && alertCalendar.length>0) materialCalendarView.setAlertCalendar(alertCalendar);
    materialCalendarView.setOnDateChangedListener(new DateChangedListener() {
      @Override
      public void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date) {

        Logger.log("TimingPlayFragment", "------------- onDateChanged = " + date.toFullTimeString());
        if (mCalendar == null) {
          mCalendar = Calendar.getInstance();
        }
        // Only the date fields change, so an hour, minute and second already set from the wheels
        // survive a new date choice.
        mCalendar.set(Calendar.YEAR, date.getYear());
        mCalendar.set(Calendar.MONTH, date.getMonth());
        mCalendar.set(Calendar.DAY_OF_MONTH, date.getDay());
        String time = DateUtil.formatDateTimeWithSeconds(mCalendar.getTimeInMillis());
        // The formatted string is used only if it splits on spaces into exactly two parts; the
        // first part becomes the date label.
        if (!TextUtils.isEmpty(time) && time.split(" ").length == 2) {
          tvDate.setText(time.split(" ")[0]);
        }
      }
    });
    llDate = (LinearLayout) view.findViewById(R.id.Ui);
    llDate.setOnClickListener(this);
    llTime = (LinearLayout) view.findViewById(R.id.qj);
    llTime.setOnClickListener(this);
    // Gray marks the active tab, so the date tab starts active, which matches the calendar being
    // shown at the end of initView.
    llDate.setBackgroundColor(Color.parseColor("#DBDCE1"));
    llTime.setBackgroundColor(Color.parseColor("#ffffff"));
    view.findViewById(R.id.Su).setOnClickListener(this);
    view.findViewById(R.id.Sv).setOnClickListener(this);
    tvDate = (TextView) view.findViewById(R.id.ev);
    tvTime = (TextView) view.findViewById(R.id.Bw);
    // Both labels start at the current date and time, even though mCalendar is still null.
    String time = DateUtil.formatDateTimeWithSeconds(new Date().getTime());
    if (!TextUtils.isEmpty(time) && time.split(" ").length == 2) {
      tvDate.setText(time.split(" ")[0]);
      tvTime.setText(time.split(" ")[1]);
    }
    List<Object> initPosList = null;
    List<String[]> wheelData = null;
    wheelData = new ArrayList<>();
    /* 24小时 00:00:00 */
    List<String> hours = new ArrayList<>();
    // Each list starts at 0, so a wheel's index equals its value. For example, index 7 on the hour
    // wheel shows "7", which is why onWheelViewScrolled can pass getCurrentItem straight to
    // Calendar.
    for (int i = 0; i < 24; i++) {
      hours.add((i + ""));
    }
    List<String> minute = new ArrayList<>();
    List<String> sec = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      minute.add((i + ""));
      sec.add((i + ""));
    }
    wheelData.add(hours.toArray(new String[hours.size()]));
    wheelData.add(minute.toArray(new String[minute.size()]));
    wheelData.add(sec.toArray(new String[sec.size()]));
    initPosList = new ArrayList<>();
    // The wheels start at the current hour, minute and second, so they agree with the time label
    // set above.
    initPosList.add(new Date().getHours());
    initPosList.add(new Date().getMinutes());
    initPosList.add(new Date().getSeconds());
    timePickerView = view.findViewById(R.id.Nt);
    timePickerView.setWheelDataSet(wheelData, initPosList);
    timePickerView.setOnWheelViewScrolledListener(new TimePickerView.WheelScrollListener() {
      @Override
      public void onWheelViewScrolled(List<WheelView> listView) {
        if (mCalendar == null) {
          mCalendar = Calendar.getInstance();
        }
        // The size check guards the get(0..2) calls. With any other count, mCalendar is left
        // unchanged, but the time label is still refreshed from it.
        if (listView != null && listView.size() == 3) {
          mCalendar.set(Calendar.HOUR_OF_DAY, listView.get(0).getCurrentItem());
          mCalendar.set(Calendar.MINUTE, listView.get(1).getCurrentItem());
          mCalendar.set(Calendar.SECOND, listView.get(2).getCurrentItem());
        }
        String time = DateUtil.formatDateTimeWithSeconds(mCalendar.getTimeInMillis());
        if (!TextUtils.isEmpty(time) && time.split(" ").length == 2) {
          tvTime.setText(time.split(" ")[1]);
        }
      }
    });
    llCalendar.setVisibility(View.VISIBLE);
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void onClick(View v) {
    // Ui shows the calendar and qj shows the wheels. The active tab turns gray and the other turns
    // white, so only one panel is visible at a time.
    if (v.getId() == R.id.Ui) {
      timePickerView.setVisibility(View.GONE);
      llCalendar.setVisibility(View.VISIBLE);
      llDate.setBackgroundColor(Color.parseColor("#DBDCE1"));
      llTime.setBackgroundColor(Color.parseColor("#ffffff"));
    } else if (v.getId() == R.id.qj) {
      llCalendar.setVisibility(View.GONE);
      timePickerView.setVisibility(View.VISIBLE);
      llTime.setBackgroundColor(Color.parseColor("#DBDCE1"));
      llDate.setBackgroundColor(Color.parseColor("#ffffff"));
    } else if (v.getId() == R.id.Su) {
      // Su closes the dialog without calling the confirm listener.
      dismissAllowingStateLoss();
    } else if (v.getId() == R.id.Sv) {
      // If the user confirms without touching the calendar or wheels, the reported value is the
      // moment of the click.
      if (mCalendar == null) {
        mCalendar = Calendar.getInstance();
      }
      // Dismissing first does not lose the result, because mCalendar is a field and is still read
      // after the dialog closes.
      dismissAllowingStateLoss();
      if (null != confirmListener) {
        confirmListener.onConfirm(mCalendar.getTimeInMillis());
      }
    }
  }

  /**
   * When this stays null, the confirm button only closes the dialog.
   */
  private ConfirmListener confirmListener;

  public void setConfirmListener(ConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  public interface ConfirmListener {
    /**
     * Receives epoch milliseconds from Calendar.getTimeInMillis, in the device's default time zone
     * used by Calendar.getInstance.
     */
    void onConfirm(long timeStart);
  }
}
