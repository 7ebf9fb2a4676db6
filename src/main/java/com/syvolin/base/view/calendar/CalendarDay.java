/*
 * Immutable value holding a year, a zero-based month and a day, with ordering, a yyyy-MM-dd form
 * and value equality, so days can be compared and kept in hash sets.
 */
package com.syvolin.base.view.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A day of the calendar: year, zero-based month (0 is January) and day of month. */
public final class CalendarDay {

  private final int year;
  private final int month;
  private final int day;

  public CalendarDay(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
  }

  public static CalendarDay from(Date date) {
    // A null date gives a null day, which the calendar view treats as no limit or no selection.
    if (date == null) {
      return null;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return from(calendar);
  }

  public static CalendarDay from(Calendar calendar) {
    return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
  }

  public int getYear() {
    return year;
  }

  public int getMonth() {
    return month;
  }

  public int getDay() {
    return day;
  }

  /**
   * Compares year, then month, then day; equal days give false. other must be non-null.
   */
  public boolean isBefore(CalendarDay other) {
    if (year != other.year) {
      return year < other.year;
    }
    if (month != other.month) {
      return month < other.month;
    }
    return day < other.day;
  }

  /** yyyy-MM-dd. */
  public String toFullTimeString() {
    // Adds one to the month: (2024, 1, 9) gives 2024-02-09.
    return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CalendarDay)) {
      return false;
    }
    CalendarDay that = (CalendarDay) o;
    return year == that.year && month == that.month && day == that.day;
  }

  @Override
  public int hashCode() {
    // Distinct for every valid day, since month is below 12 and day below 32: (2024, 0, 5) gives
    // 777221.
    return (year * 12 + month) * 32 + day;
  }
}
