/*
 * Builds its own month grid from TextViews: a header row with previous and next buttons around a
 * yyyy-MM title, then six rows of seven day cells. Every setter stores its value and calls render,
 * which rebuilds the whole grid for shownMonth. Clicking a pickable day stores it as selected,
 * rebuilds the grid, then tells the DateChangedListener. A day is pickable when it lies in the
 * shown month, or other dates are shown, and falls between the inclusive minimum and maximum.
 */
package com.syvolin.base.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A month calendar to pick a day: a title with the previous and next month, then the weeks of the month.
 * Days outside the minimum and maximum dates cannot be picked; alert days are marked.
 */
public class MaterialCalendarView extends LinearLayout {

  private static final int SELECTED_COLOR = 0xFF2196F3;
  private static final int ALERT_COLOR = 0xFFFFE0B2;

  private final TextView title;
  private final LinearLayout weeks;
  private final Set<CalendarDay> alertDays = new HashSet<>();
  private DateChangedListener listener;
  private boolean showOtherDates;
  private CalendarDay minimumDate;
  private CalendarDay maximumDate;
  private CalendarDay selectedDate;
  /** The month shown: year * 12 + zero-based month. */
  private int shownMonth;

  public MaterialCalendarView(Context context) {
    this(context, null);
  }

  public MaterialCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    LinearLayout header = new LinearLayout(context);
    TextView previous = headerButton("<");
    // shownMonth is a single month count, so stepping past January or December only moves the year
    // when render splits it.
    previous.setOnClickListener(v -> showMonth(shownMonth - 1));
    TextView next = headerButton(">");
    next.setOnClickListener(v -> showMonth(shownMonth + 1));
    title = headerButton("");
    header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
    header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    addView(header);
    weeks = new LinearLayout(context);
    weeks.setOrientation(VERTICAL);
    addView(weeks);
    Calendar today = Calendar.getInstance();
    shownMonth = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH);
    render();
  }

  /** Without an exact width the calendar takes 40dp a day, within what the parent allows, so the days stand apart. */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Forces an exact width so the seven weighted cells share it. At density 2 the wish is 560 px,
    // clamped by an AT_MOST parent and replaced by an EXACTLY one.
    int width = resolveSize((int) (7 * 40 * getResources().getDisplayMetrics().density), widthMeasureSpec);
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
  }

  /**
   * Used for the header buttons, the title and every day cell alike.
   */
  private TextView headerButton(String text) {
    TextView view = new TextView(getContext());
    view.setText(text);
    view.setGravity(Gravity.CENTER);
    int padding = (int) (8 * getResources().getDisplayMetrics().density);
    view.setPadding(0, padding, 0, padding);
    return view;
  }

  public void setShowOtherDates(boolean show) {
    showOtherDates = show;
    render();
  }

  public void setMinimumDate(Date date) {
    minimumDate = CalendarDay.from(date);
    render();
  }

  public void setMaximumDate(Date date) {
    maximumDate = CalendarDay.from(date);
    render();
  }

  /**
   * A date makes the calendar jump to its month; null clears the selection and keeps the shown
   * month.
   */
  public void setSelectedDate(Date date) {
    selectedDate = CalendarDay.from(date);
    if (selectedDate != null) {
      showMonth(selectedDate.getYear() * 12 + selectedDate.getMonth());
    } else {
      render();
    }
  }

  /**
   * Replaces the marked days. The array must be non-null, and duplicates collapse because days
   * compare by value.
   */
  public void setAlertCalendar(CalendarDay[] days) {
    alertDays.clear();
    alertDays.addAll(Arrays.asList(days));
    render();
  }

  public void setOnDateChangedListener(DateChangedListener listener) {
    this.listener = listener;
  }

  /**
   * Both limits are inclusive, and a null limit leaves that side open.
   */
  private boolean isEnabled(CalendarDay day) {
    return (minimumDate == null || !day.isBefore(minimumDate)) && (maximumDate == null || !maximumDate.isBefore(day));
  }

  private void showMonth(int month) {
    shownMonth = month;
    render();
  }

  private void render() {
    if (weeks == null) {
      return;
    }
    Calendar first = Calendar.getInstance();
    first.clear();
    // Splits the month count: 24287 gives 2023 and month 11, December.
    first.set(shownMonth / 12, shownMonth % 12, 1);
    title.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(first.getTime()));
    weeks.removeAllViews();
    Calendar cursor = (Calendar) first.clone();
    // Backs up to the first day of the locale's week. A month starting on a Wednesday, with weeks
    // starting on Sunday, moves back (4 - 1 + 7) % 7 = 3 days; the + 7 keeps the result
    // non-negative.
    cursor.add(Calendar.DAY_OF_MONTH, -((cursor.get(Calendar.DAY_OF_WEEK) - cursor.getFirstDayOfWeek() + 7) % 7));
    // Always six full weeks, 42 cells, which fits any month; days of the neighbouring months fill
    // the ends.
    for (int week = 0; week < 6; week++) {
      LinearLayout row = new LinearLayout(getContext());
      for (int i = 0; i < 7; i++) {
        final CalendarDay day = CalendarDay.from(cursor);
        boolean inMonth = day.getYear() * 12 + day.getMonth() == shownMonth;
        // Neighbouring-month days show no number and cannot be picked unless showOtherDates is on.
        TextView cell = headerButton(inMonth || showOtherDates ? String.valueOf(day.getDay()) : "");
        boolean pickable = (inMonth || showOtherDates) && isEnabled(day);
        // The selection colours take precedence over the alert mark.
        if (day.equals(selectedDate)) {
          cell.setBackgroundColor(SELECTED_COLOR);
          cell.setTextColor(Color.WHITE);
        } else {
          if (alertDays.contains(day)) {
            cell.setBackgroundColor(ALERT_COLOR);
          }
          cell.setTextColor(pickable ? (inMonth ? Color.DKGRAY : Color.GRAY) : Color.LTGRAY);
        }
        if (pickable) {
          cell.setOnClickListener(v -> {
            // The selection is stored and drawn before the listener runs, so the listener sees the
            // new state.
            selectedDate = day;
            render();
            if (listener != null) {
              listener.onDateChanged(this, day);
            }
          });
        }
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cursor.add(Calendar.DAY_OF_MONTH, 1);
      }
      weeks.addView(row);
    }
  }
}
