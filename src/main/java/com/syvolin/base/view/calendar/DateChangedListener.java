package com.syvolin.base.view.calendar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Told when the user picks a day in a MaterialCalendarView. */
public interface DateChangedListener {
  void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date);
}
