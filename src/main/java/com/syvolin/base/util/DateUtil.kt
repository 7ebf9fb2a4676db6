/*
 * Formats, parses and compares timestamps for display, choosing patterns from user settings read
 * through getSettings on every call: 12-hour clock, day-before-month order, ISO dates and whether
 * the China server is used. Most formatters build a new SimpleDateFormat per call in the device's
 * default zone and locale, so no formatter instance is shared between calls or threads. Day
 * arithmetic in getDaysBetween, getAdjacentDayKey and toCalendarDay works on local calendar dates,
 * with CalendarDay months counted from 0. Other helpers shift instants between the settings time
 * zone, a whole-hour device offset and UTC, and build service periods measured in months from a
 * previous end time.
 */
package com.syvolin.base.util

import com.syvolin.base.BaseApplication
import com.syvolin.base.view.calendar.CalendarDay
import datasource.UserDataSource
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object DateUtil {
    /**
     * Matches a 4-digit year, then a 2-digit month, day, hour, minute and second, each followed by
     * the letter Y, M, D, H, M or S; parseTimeStamp reads the whole match with a pattern that
     * quotes those letters.
     */
    private val mDateFilter = Pattern.compile("(\\d{4}Y\\d{2}M\\d{2}D\\d{2}H\\d{2}M\\d{2}S)")
    /**
     * Seconds in one day; callers multiply it by 1000 as a Long, so Int day counts times this
     * value stay in Long range.
     */
    const val DAY_SECONDS = 86400L

    /**
     * Day of week starting at 0 for Sunday.
     */
    @JvmStatic
    fun getDayOfWeekIndex(mTime: Long): Int {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in the default zone, so
        // subtracting 1 gives 0 to 6.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mTime
        var day = calendar[Calendar.DAY_OF_WEEK] - 1
        if (day < 0) {
            day = 0
        }
        return day
    }

    @JvmStatic
    val millionSecondStr: String
        get() {
            // Current local date as eight digits, year, month and day.
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            return dateFormat.format(System.currentTimeMillis())
        }

    @JvmStatic
    fun getUtcOffsetString(timeZoneId: String?): String {
        // Only the raw offset is used, so daylight saving is ignored; an unknown id falls back to
        // GMT.
        val tz = TimeZone.getTimeZone(timeZoneId)
        val totalOffset = tz.rawOffset
        val offsetHour = totalOffset / (1000 * 60 * 60)
        // Integer division truncates toward zero, so -12,600,000 ms gives hour -3 and minute -210
        // % 60 = -30; the minute is then made positive for display.
        var offsetMinute = totalOffset / (1000 * 60) % 60
        Logger.log("TimeZoneDebug", "offsetHour=$offsetHour,offsetMinute=$offsetMinute")
        if (offsetMinute < 0) {
            offsetMinute = 0 - offsetMinute
        }
        // A raw offset of 19,800,000 ms gives hour 5 and minute 30, so "UTC+5:30"; minutes under
        // 10 get a leading zero, as in "UTC+9:00", while hours are never padded.
        return "UTC" + (if (offsetHour == 0 && offsetMinute == 0) "" else ((if (offsetHour < 0) "$offsetHour" else "+$offsetHour") + ':') + if (offsetMinute < 10) "0$offsetMinute" else offsetMinute)
    }

    @JvmStatic
    fun formatGmtOffset(timeZoneId: String?): String {
        // Same arithmetic as getUtcOffsetString, but hours and minutes are always written, so an
        // eight-hour zone reads "GMT+8:00" and a zero raw offset reads "GMT+0:00".
        val tz = TimeZone.getTimeZone(timeZoneId)
        val totalOffset = tz.rawOffset
        val offsetHour = totalOffset / (1000 * 60 * 60)
        var offsetMinute = totalOffset / (1000 * 60) % 60
        if (offsetMinute < 0) {
            offsetMinute = 0 - offsetMinute
        }
        return "GMT" + ((if (offsetHour < 0) offsetHour.toString() else "+$offsetHour") + ':') + if (offsetMinute < 10) "0$offsetMinute" else offsetMinute
    }

    /**
     * Converts a local tick to the device's time zone.
     */
    @JvmStatic
    fun localTickToDeviceTick(localTick: Long, isDeviceUtc: Boolean): Long {
        val offsetHours = getTimezoneOffsetHours(isDeviceUtc)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(getSettings().timeZoneId()))
        calendar.timeInMillis = localTick
        // Removes the settings zone's offset at this instant, including daylight saving, and adds
        // the device offset in whole hours: with a settings zone at UTC+1 and a device offset of 8
        // the tick moves 7 hours forward, and with isDeviceUtc it moves 1 hour back.
        calendar.add(
            Calendar.MILLISECOND,
            0 - (calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]) + offsetHours * 3600 * 1000
        )
        return calendar.timeInMillis
    }

    /**
     * Converts a device tick back to local time.
     */
    @JvmStatic
    fun deviceTickToLocalTick(deviceTick: Long, isDeviceUtc: Boolean): Long {
        val offsetHours = getTimezoneOffsetHours(isDeviceUtc)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(getSettings().timeZoneId()))
        calendar.timeInMillis = deviceTick
        // Applies the opposite shift to localTickToDeviceTick, with the zone and daylight offsets
        // read at the device tick's instant.
        calendar.add(
            Calendar.MILLISECOND,
            calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET] - offsetHours * 3600 * 1000
        )
        return calendar.timeInMillis
    }

    @JvmStatic
    fun formatDateOnlyRange(startTime: Long, endTime: Long): String {
        // Both ends go through formatDateOnly and are joined by a bare "-" without spaces.
        val result = StringBuilder()
        result.append(formatDateOnly(startTime))
        result.append("-")
        result.append(formatDateOnly(endTime))
        return result.toString()
    }

    @JvmStatic
    fun formatDateTimeAuto(mTime: Long): String {
        // On the China server only the date is shown; otherwise hours and minutes are added
        // following formatDateMinute's 12-hour and order rules.
        return if (getSettings().useChinaServer()) {
            formatDate(mTime)
        } else {
            formatDateMinute(mTime)
        }
    }

    @JvmStatic
    fun formatDateDashed(mTime: Long): String {
        // Day-month order gives slashes, otherwise year-first with dashes; isSameDay compares two
        // results of this method, so only the field set matters there.
        val sdf = if (getSettings().isDayMonthOrder()) {
            SimpleDateFormat("dd/MM/yyyy")
        } else {
            SimpleDateFormat("yyyy-MM-dd")
        }
        return sdf.format(mTime)
    }

    @JvmStatic
    fun formatDateOnly(mTime: Long): String {
        return if (getSettings().useChinaServer()) {
            formatDate(mTime)
        } else {
            formatDate(mTime)
        }
    }

    @JvmStatic
    fun formatDateTimeMinute(time: Long): String {
        // The 12-hour setting is not consulted here, only the field order.
        val dateFormat = if (getSettings().isDayMonthOrder()) {
            SimpleDateFormat("dd/MM/yyyy HH:mm")
        } else {
            SimpleDateFormat("yyyy/MM/dd HH:mm")
        }
        return dateFormat.format(Date(time))
    }

    /**
     * "yyyy/MM/dd HH:mm", "yyyy/MM/dd hh:mma" or "dd/MM/yyyy HH:mm"
     */
    @JvmStatic
    fun formatDateMinute(mTime: Long): String {
        // The 12-hour setting is checked first, so it gives year-first order even when day-month
        // order is also set.
        val sdf = when {
            getSettings().is12HourFormat() -> SimpleDateFormat("yyyy/MM/dd hh:mma")
            !getSettings().isDayMonthOrder() -> SimpleDateFormat("yyyy/MM/dd HH:mm")
            else -> SimpleDateFormat("dd/MM/yyyy HH:mm")
        }
        return sdf.format(mTime)
    }

    /**
     * ISO yyyy-MM-dd format.
     */
    @JvmStatic
    fun formatDateIsoDate(time: Long): String {
        val date = Date(time)
        // Fixed pattern regardless of settings; toCalendarDay splits this output on "-", so it
        // must keep three dash-separated numeric fields.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    /**
     * yyMMdd
     */
    @JvmStatic
    fun formatYyMmDd(millis: Long): String {
        // Two-digit year, month and day, six digits in all.
        val dateFormat = SimpleDateFormat("yyMMdd")
        return dateFormat.format(Date(millis))
    }

    /**
     * yyyy/MM/dd
     */
    @JvmStatic
    fun formatDate(mTime: Long): String {
        // Day-month order produces dd/MM/yyyy; the year-first pattern is used only when that
        // setting is off.
        val sdf = if (getSettings().isDayMonthOrder()) {
            SimpleDateFormat("dd/MM/yyyy")
        } else {
            SimpleDateFormat("yyyy/MM/dd")
        }
        return sdf.format(mTime)
    }

    @JvmStatic
    fun formatDateEnglish(time: Long): String {
        // The month abbreviation comes from the default locale.
        val dateFormat = SimpleDateFormat("MMM dd, yyyy")
        return dateFormat.format(Date(time))
    }

    @JvmStatic
    fun formatDateTimeEnglish(time: Long): String {
        val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm")
        return dateFormat.format(Date(time))
    }

    @JvmStatic
    fun formatDateRange(startTime: Long, endTime: Long): String {
        val result = StringBuilder()
        // Each end goes through formatDateTimeAuto, so on the China server only dates appear on
        // both sides.
        result.append(formatDateTimeAuto(startTime))
        result.append("-")
        result.append(formatDateTimeAuto(endTime))
        return result.toString()
    }

    @JvmStatic
    private val startTime: Date
        get() {
            // Local midnight of the current day as a Date.
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal.time
        }

    /**
     * "yyyy/MM/dd HH:mm:ss"
     */
    @JvmStatic
    fun formatMillSecondsToDateTime(mTime: Long): String {
        // The 12-hour setting wins over day-month order, so a 12-hour user gets year-first order
        // with seconds.
        val sdf = when {
            getSettings().is12HourFormat() -> SimpleDateFormat("yyyy/MM/dd hh:mm:ssa")
            getSettings().isDayMonthOrder() -> SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            else -> SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        }
        return sdf.format(mTime)
    }

    /**
     * "yyyy/MM/dd HH:mm:ss"
     */
    @JvmStatic
    fun formatDateTimeWithSeconds(time: Long): String {
        // Day-month order is checked before the 12-hour setting here, so with both set the 24-hour
        // day-month pattern is used.
        val sdf = when {
            getSettings().isDayMonthOrder() -> SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            getSettings().is12HourFormat() -> SimpleDateFormat("yyyy/MM/dd hh:mm:ssa")
            else -> SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        }
        return sdf.format(time)
    }

    /**
     * "HH:mm:ss"
     */
    @JvmStatic
    fun formatTimeWithSeconds(mTime: Long): String {
        val sdf = if (getSettings().is12HourFormat()) {
            // The hour is not padded in 12-hour mode, e.g. "9:05:07AM" in an English locale.
            SimpleDateFormat("h:mm:ssa")
        } else {
            SimpleDateFormat("HH:mm:ss")
        }
        return sdf.format(mTime)
    }

    /**
     * "HH:mm:ss"
     */
    @JvmStatic
    fun formatUtcTime(mTime: Long): String {
        // Formatted in UTC whatever the device zone, so 3,600,000 ms gives "01:00:00"; spans under
        // 24 hours therefore read as hours, minutes and seconds.
        val time = SimpleDateFormat("HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(mTime)
        return time
    }

    @JvmStatic
    fun formatYearMonth(mTime: Long): String {
        val format: String
        // Only a Chinese default language picks the pattern with year and month characters; the
        // region is not checked.
        format = if (isChineseLocale()) {
            "yyyy年MM月"
        } else {
            "yyyy/MM"
        }
        return SimpleDateFormat(format).format(mTime)
    }

    @JvmStatic
    fun to12HourFormat(dateTime: String?): String? {
        // Converts only while the 12-hour setting is on; the text must start with yyyy/MM/dd
        // HH:mm, and text that cannot be parsed is returned unchanged.
        return if (getSettings().is12HourFormat()) {
            val sdf24 = SimpleDateFormat("yyyy/MM/dd HH:mm")
            val sdf12 = SimpleDateFormat("yyyy/MM/dd h:mma")
            return try {
                val date = sdf24.parse(dateTime)
                sdf12.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                dateTime
            }
        } else {
            dateTime
        }
    }

    /**
     * HH:mm
     */
    @JvmStatic
    @JvmOverloads
    fun formatTimeOfDay(time: String?, useH12: Boolean = false): String? {

        // useH12 forces conversion even when the setting is off; "13:05" becomes "1:05PM" in an
        // English locale, and unparseable text comes back unchanged.
        return if (getSettings().is12HourFormat() || useH12) {
            val sdf24 = SimpleDateFormat("HH:mm")
            val sdf12 = SimpleDateFormat("h:mma")
            return try {
                val date = sdf24.parse(time)
                sdf12.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                time
            }
        } else {
            time
        }
    }

    /**
     * Date and time with seconds, ordered by the user's settings.
     */
    @JvmStatic
    fun formatFullDateTime(mTime: Long): String {
        val sdf = when {
            // The 12-hour setting takes precedence and always puts the month first.
            getSettings().is12HourFormat() -> SimpleDateFormat("MM/dd/yyyy h:mm:ssa") //12 hour format
            // The China server or the ISO setting gives yyyy-MM-dd in both order branches, so
            // day-month order only matters when neither applies.
            getSettings().isDayMonthOrder() -> if (getSettings().useChinaServer()) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            } else {
                if (getSettings().useIsoDateFormat()) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                } else {
                    SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                }
            }
            else -> if (getSettings().useChinaServer()) {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            } else {
                if (getSettings().useIsoDateFormat()) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                } else {
                    SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                }
            }
        }
        return sdf.format(mTime)
    }

    fun formatHourMinute(mTime: Long): String {
        // Always 24-hour, whatever the settings.
        val sdf = SimpleDateFormat("HH:mm")
        return sdf.format(mTime)
    }

    @JvmStatic
    fun formatMillSeconds(mTime: Long): String {
        // Seventeen digits down to milliseconds, so within one zone and four-digit years the
        // strings sort in time order.
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
        return sdf.format(mTime)
    }

    @JvmStatic
    fun formatHourMinuteOfDay(mTime: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = mTime
        // Minutes and seconds are zeroed so the label names the hour's start, e.g. 14:37 gives
        // "14:00", or "02:00 PM" in an English locale.
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        val sdf = if (getSettings().is12HourFormat()) {
            SimpleDateFormat("hh:mm a")
        } else {
            SimpleDateFormat("HH:mm")
        }
        return sdf.format(cal.time)
    }

    /**
     * "yyyy/MM/dd HH:mm:ss" with minutes and seconds set to zero
     */
    @JvmStatic
    fun formatHourStartDateTime(mTime: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = mTime
        // Same zeroing as formatHourMinuteOfDay; milliseconds are not part of the pattern, so they
        // do not show.
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        return sdf.format(cal.time)
    }

    /**
     * h:mma or HH:mm
     */
    @JvmStatic
    fun formatShortTime(mTime: Long): String {
        val sdf = if (getSettings().is12HourFormat()) {
            SimpleDateFormat("h:mma")
        } else {
            SimpleDateFormat("HH:mm")
        }
        return sdf.format(mTime)
    }

    @JvmStatic
    fun formatHourLabel(hour: Int): String? {
        // Passes false, so only the 12-hour setting decides the display.
        return formatHour(hour, false)
    }

    @JvmStatic
    fun formatHour(hour: Int, useH12: Boolean): String? {
        // Pads the hour to two digits, e.g. 7 gives "07:00", which formatTimeOfDay turns into
        // "7:00AM" in 12-hour mode in an English locale.
        val hourLabel = if (hour < 10) "0$hour:00" else "$hour:00"
        return formatTimeOfDay(hourLabel, useH12)
    }

    @JvmStatic
    fun formatAlbumGroupTitle(albumToday: String, albumYesterday: String, mTime: Long): String {
        // Days from mTime to now: 0 gives the today label and 1 the yesterday label; a future
        // time, which gives a negative count, or two or more days back falls through to
        // formatMonthDay.
        val daysBetween = getDaysBetween(mTime, System.currentTimeMillis())
        val title: String
        when (daysBetween) {
            0 -> title = albumToday
            1 -> title = albumYesterday
            else -> title = formatMonthDay(mTime)
        }
        return title
    }

    /**
     * MM-dd or dd/MM
     */
    @JvmStatic
    fun formatMonthDay(mTime: Long): String {
        val sdf = if (getSettings().isDayMonthOrder()) SimpleDateFormat("dd/MM") else SimpleDateFormat("MM-dd")
        return sdf.format(mTime)
    }

    /**
     * MM/dd
     */
    @JvmStatic
    fun formatMonthDaySlash(mTime: Long): String {
        // Fixed month-first order; the day-month setting is not read.
        val sdf: SimpleDateFormat = SimpleDateFormat("MM/dd")
        val cal = GregorianCalendar()
        cal.timeInMillis = mTime
        return sdf.format(mTime)
    }

    /**
     * MM/dd or dd/MM
     */
    @JvmStatic
    fun formatMonthDayShort(mTime: Long): String {
        val sdf = if (getSettings().isDayMonthOrder()) SimpleDateFormat("dd/MM") else SimpleDateFormat("MM/dd")
        return sdf.format(mTime)
    }

    /**
     * MM-dd HH:mm
     */
    @JvmStatic
    fun formatMonthDayTime(mTime: Long): String {
        // Day-month order swaps the fields but keeps the dash.
        val sdf =
            if (getSettings().isDayMonthOrder()) SimpleDateFormat("dd-MM HH:mm") else SimpleDateFormat("MM-dd HH:mm")
        return sdf.format(mTime)
    }

    /**
     * MM/dd E
     */
    @JvmStatic
    fun formatMonthDayWeekday(mTime: Long): String {
        // "E" is the short weekday name in the default locale.
        val mSimpleDateFormat =
            if (getSettings().isDayMonthOrder()) SimpleDateFormat("dd/MM E") else SimpleDateFormat("MM/dd E")
        return mSimpleDateFormat.format(mTime)
    }

    @JvmStatic
    fun formatAlbumDateLocalized(
        albumToday: String,
        albumYesterday: String,
        mTime: Long,
        format: String
    ): String {
        val daysBetween = getDaysBetween(mTime, System.currentTimeMillis())
        return when (daysBetween) {
            0 -> albumToday
            1 -> albumYesterday
            else -> {
                if (isChineseLocale()) {
                    // For Chinese, the four-digit years of mTime and of now are compared as
                    // strings; in the same year the year is left out.
                    val dateFormat = SimpleDateFormat("yyyy")
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = mTime
                    val year = dateFormat.format(calendar.time)
                    calendar.timeInMillis = System.currentTimeMillis()
                    if (year == dateFormat.format(calendar.time)) {
                        SimpleDateFormat("MM月dd日").format(mTime)
                    } else {
                        SimpleDateFormat("yyyy/MM/dd").format(mTime)
                    }
                } else {
                    // Other languages use the caller's pattern, which must be a valid
                    // SimpleDateFormat pattern or the constructor throws IllegalArgumentException.
                    SimpleDateFormat(format).format(mTime)
                }
            }
        }
    }

    @JvmStatic
    fun formatAlbumDateCustom(
        albumToday: String,
        albumYesterday: String,
        mTime: Long,
        format: String
    ): String {
        val daysBetween = getDaysBetween(mTime, System.currentTimeMillis())
        return when (daysBetween) {
            0 -> albumToday
            1 -> albumYesterday
            else -> {
                // Same today and yesterday rule as formatAlbumDateLocalized, without the language
                // check.
                SimpleDateFormat(format).format(mTime)
            }
        }
    }

    /**
     * Returns the today or yesterday label followed by a space, or null for other days.
     */
    @JvmStatic
    fun formatAlbumDateLabel(albumToday: String, albumYesterday: String, mTime: String?): String? {
        // The text is parsed with the 24-hour pattern in the current field order; text that cannot
        // be parsed gives null, like any day other than today or yesterday.
        val sdf = if (!getSettings().isDayMonthOrder()) {
            SimpleDateFormat("yyyy/MM/dd HH:mm")
        } else {
            SimpleDateFormat("dd/MM/yyyy HH:mm")
        }
        return try {
            val calendar = Calendar.getInstance()
            calendar.time = sdf.parse(mTime)
            when (getDaysBetween(calendar.timeInMillis, System.currentTimeMillis())) {
                0 -> "$albumToday "
                1 -> "$albumYesterday "
                else -> null
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun isToday(mTime: Long): Boolean {
        val cal = Calendar.getInstance()
        cal.timeInMillis = mTime
        // Compares local year, month and day strings, so any instant between two local midnights
        // counts as the same day.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(cal.time) == sdf.format(System.currentTimeMillis())
    }

    @JvmStatic
    fun isSameDay(timeMillis1: Long, timeMillis2: Long): Boolean {
        // Equal strings mean the same local calendar date, e.g. 00:01 and 23:59 of one day match.
        return formatDateDashed(timeMillis1) == formatDateDashed(timeMillis2)
    }

    @JvmStatic
    fun isSameMonth(mTime: Long): Boolean {
        // The year is part of the string, so the same month of another year does not match.
        val sdf = SimpleDateFormat("yyyy/MM")
        return sdf.format(mTime) == sdf.format(System.currentTimeMillis())
    }

    @JvmStatic
    fun isChineseLocale(): Boolean {
        // Only the language code is checked, so every zh region counts.
        val locale = Locale.getDefault()
        val currentLanguage = locale.language
        return "zh" == currentLanguage
    }

    /**
     * Number of calendar days from the first to the second timestamp, 0 if parsing fails.
     */
    @JvmStatic
    fun getDaysBetween(dayTimeOne: Long, dayTimeTwo: Long): Int {
        val cal = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd")

        // Both times are cut to local midnight by formatting and reparsing yyyy-MM-dd. The
        // difference is then divided by 86,400,000 and rounded, so 23:00 one day and 01:00 the
        // next give 1.
        // The result is negative when the first time is later.
        val date1: Date
        val date2: Date
        try {
            date1 = format.parse(format.format(dayTimeOne))
            date2 = format.parse(format.format(dayTimeTwo))
            cal.time = date1
            val timeBegin = cal.timeInMillis
            cal.time = date2
            val timeBetween = cal.timeInMillis
            // Rounding absorbs days of 23 or 25 hours around daylight-saving changes: 23 hours
            // divided by 24 is about 0.96, which rounds to 1.
            val between_days = Math.round((timeBetween - timeBegin) / (1000.0 * 3600 * 24)).toInt()
            return between_days
        } catch (e: ParseException) {
            // The failure path returns 0, the same value as two times on one day.
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Returns the next or previous day of the given day as yyyyMMdd.
     * @param isNextDay true for the next day, which is never later than today; false for the previous day
     *
     * @param day
     */
    @JvmStatic
    fun getAdjacentDayKey(isNextDay: Boolean, day: CalendarDay): String? {
        // CalendarDay months are 0-based and days 1-based, so 11 is December.
        var year = day.year
        var month = day.month
        var daynum = day.day
        // The array is built anew for the given year, so the leap-year change to February never
        // carries over to another year.
        val daysInMoth = getDaysInMonth(year)[month]
        if (isNextDay) {
            // Today comes from toCalendarDay as a local date; when day is today or later, the
            // fields stay as they are and the key of day itself is returned.
            val today = toCalendarDay(System.currentTimeMillis())!!
            // Only move forward while the day is before today
            if (day.isBefore(today)) {
                // Example: day 31 of month 11 in year Y becomes day 1 of month 0 in year Y+1,
                // written as Y+1 followed by "0101".
                if (daynum == daysInMoth) {
                    //December 31
                    if (month == 11) {
                        year += 1
                        month = 0
                    } else {
                        //The next month, the first day
                        month++
                    }
                    daynum = 1
                } else {
                    daynum += 1
                }
            }
        } else {
            //yesterday
            if (daynum == 1) {
                //January 1, the previous month, the last day
                if (month == 0) {
                    year -= 1
                    month = 11
                } else {
                    month--
                }
                // Looks up the possibly decremented year, so stepping back from day 1 of month 0
                // gives day 31 of month 11 of the year before, and from day 1 of month 2 gives 28
                // or 29.
                daynum = getDaysInMonth(year)[month]
            } else {
                daynum--
            }
        }
        val info = StringBuffer()
        info.append(year)
        // The month is turned 1-based and padded to two digits, as is the day, so a four-digit
        // year gives an eight-digit key.
        if (month + 1 < 10) {
            info.append("0" + (month + 1))
        } else {
            info.append(month + 1)
        }
        if (daynum < 10) {
            info.append("0$daynum")
        } else {
            info.append(daynum)
        }
        return info.toString()
    }

    /**
     * ISO format convert to CalendarDay.
     */
    @JvmStatic
    fun toCalendarDay(mMilliSeconds: Long): CalendarDay? {
        // Uses the local date; the month is reduced by 1 to match CalendarDay's 0-based months.
        val first = formatDateIsoDate(mMilliSeconds)
        val splitSubString = first.split("-").toTypedArray()
        val year = splitSubString[0].toInt()
        val month = splitSubString[1].toInt()
        val day = splitSubString[2].toInt()
        return CalendarDay(year, month - 1, day)
    }

    @JvmStatic
    private fun getDaysInMonth(year: Int): IntArray {
        val daysToMonth = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        /*If leap year, Feb 29 */
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            daysToMonth[1] = 29
        }
        return daysToMonth
    }

    @JvmStatic
    fun getHourOfDay(mTime: Long): Int {
        // Local hour 0 to 23, read back from the formatted text.
        val sdf = SimpleDateFormat("HH")
        val time = sdf.format(Date(mTime)).toInt()
        return time
    }

    @JvmStatic
    fun getRangeEndMillis(serviceTime: Int, lastEndTime: Long, isAddDay: Boolean): Long {
        // The start is one second after lastEndTime, or now when lastEndTime is 0 or negative; the
        // zone and daylight offsets are read at that start and reused for both shifts below.
        val utcDateFormat = Calendar.getInstance()
        utcDateFormat.timeInMillis = getNextSecondMillis(lastEndTime)
        val zoneOffset = utcDateFormat[Calendar.ZONE_OFFSET]
        val dSTOffset = utcDateFormat[Calendar.DST_OFFSET]
        // For a fresh period outside the China server, the calendar is moved back by the local
        // offset so its local fields show the UTC wall time.
        if (!getSettings().useChinaServer() && lastEndTime <= 0) {
            utcDateFormat.add(Calendar.MILLISECOND, -(zoneOffset + dSTOffset)) // change dst
        }
        // The extra day applies only to a fresh period.
        if (isAddDay && lastEndTime <= 0) {
            utcDateFormat.add(Calendar.DATE, 1)
        }
        utcDateFormat.add(Calendar.MONTH, serviceTime)
        // A continued period ends at (lastEnd + 1 s) plus N months minus 1 s, so with N = 1 the
        // end is lastEnd moved one calendar month forward.
        if (lastEndTime > 0) {
            utcDateFormat.add(Calendar.SECOND, -1)
        } else {
            // A fresh period ends the day before the date N months on; on the China server it
            // keeps the current local time of day.
            utcDateFormat.add(Calendar.DATE, -1)
            if (!getSettings().useChinaServer()) {
                // Setting 23:59:59 on the UTC-shifted fields and then adding the same offset back
                // puts the end at 23:59:59 UTC on that UTC date; at UTC+8, local 03:00 is 19:00
                // UTC of the day before, so that UTC date is the one counted from.
                utcDateFormat[Calendar.HOUR_OF_DAY] = 23
                utcDateFormat[Calendar.MINUTE] = 59
                utcDateFormat[Calendar.SECOND] = 59
                utcDateFormat.add(Calendar.MILLISECOND, (zoneOffset + dSTOffset)) // change dst
            }
        }
        return utcDateFormat.timeInMillis
    }

    @JvmStatic
    fun getNextSecondMillis(lastEndTime: Long): Long {
        val utcDateFormat = Calendar.getInstance()
        // Zero or negative means no previous end, so the current time is returned.
        if (lastEndTime > 0) {
            utcDateFormat.timeInMillis = lastEndTime
            utcDateFormat.add(Calendar.SECOND, 1)
        }
        return utcDateFormat.timeInMillis
    }

    @JvmStatic
    fun getTimezoneOffsetHours(isDeviceUtc: Boolean): Int {
        // A device on UTC needs no shift; otherwise the whole-hour offset comes from settings.
        var offset: Int = if (isDeviceUtc) {
            0
        } else {
            getSettings().timeZoneOffsetHours()
        }
        return offset
    }

    @JvmStatic
    fun getUtcTimeMillis(): Long {
        val calendar = Calendar.getInstance()
        // The result is now minus the local offset, not the real current instant, so formatting it
        // in the device zone shows the current UTC wall time; at UTC+8 it is 8 hours before
        // System.currentTimeMillis.
        calendar.add(
            Calendar.MILLISECOND, -(calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET])
        )
        return calendar.timeInMillis
    }

    @JvmStatic
    fun formatTimeRange(serviceTime: Int, lastEndTime: Long, isAddDay: Boolean): String {
        // Both ends follow the same lastEndTime rule and are joined with " -- ".
        val endTime = getRangeEndMillis(serviceTime, lastEndTime, isAddDay)
        val startTime = getNextSecondMillis(lastEndTime)
        val sbTime = StringBuffer()
        sbTime.append(formatDateTimeAuto(startTime))
        sbTime.append(" -- ")
        sbTime.append(formatDateTimeAuto(endTime))
        return sbTime.toString()
    }

    @JvmStatic
    fun formatMonthRange(serviceTime: Int, isAddDay: Boolean): String {
        val sbTime = StringBuffer()
        val calendar = Calendar.getInstance()
        // Same day-end steps as a fresh getRangeEndMillis outside the China server, with no server
        // check: the result is 23:59:59 UTC on the UTC date N months on minus one day, plus one
        // day when isAddDay; only the end is returned.
        val zoneOffset = calendar[Calendar.ZONE_OFFSET]
        val dSTOffset = calendar[Calendar.DST_OFFSET]
        if (isAddDay) {
            calendar.add(Calendar.DATE, 1)
        }
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dSTOffset))
        calendar.add(Calendar.MONTH, serviceTime)
        calendar.add(Calendar.DATE, -1)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar.add(Calendar.MILLISECOND, (zoneOffset + dSTOffset))
        sbTime.append(formatDateTimeAuto(calendar.timeInMillis))
        return sbTime.toString()
    }

    @JvmStatic
    fun parseCompactDateTime(dateStr: String?): Long {
        // Returns 0 on parse failure, a value callers cannot tell apart from the epoch.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        return try {
            dateFormat.parse(dateStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    @JvmStatic
    fun parseDateSlash(dateStr: String?): Long {
        // Gives local midnight of the parsed date, or 0 on failure.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        return try {
            dateFormat.parse(dateStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Parses "yyyyMMddHH", read as UTC unless the China server is used.
     */
    @JvmStatic
    fun parseDateHour(dateTimeStr: String?): Long {
        val dateFormat = SimpleDateFormat("yyyyMMddHH")
        // An hour field of 08 then means 08:00 UTC; on the China server the default zone applies
        // instead.
        if (!getSettings().useChinaServer()) {
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        }
        return try {
            dateFormat.parse(dateTimeStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    @JvmStatic
    fun formatDaysAgo(daysBack: Int): String {
        // Subtracts whole 24-hour blocks, e.g. daysBack 2 subtracts 172,800,000 ms; Int times Long
        // keeps the product a Long.
        val timestamp = System.currentTimeMillis() - daysBack * DAY_SECONDS * 1000
        return formatMonthDay(timestamp)
    }

    @JvmStatic
    fun getStartOfDaysAgo(daysBack: Int): Long {
        val timestamp = System.currentTimeMillis() - daysBack * DAY_SECONDS * 1000
        // The shifted time is then moved to local midnight of its day.
        return getDayStartMillis(timestamp)
    }

    /**
     * True if nothing was requested yet or more than the given seconds have passed.
     */
    @JvmStatic
    fun isExpired(lastRequestTime: Long, seconds: Long): Boolean {
        // 0 means nothing was requested yet.
        if (lastRequestTime == 0L) {
            return true
        }
        val current = System.currentTimeMillis()
        // The comparison is strict: with seconds 60, exactly 60,000 ms elapsed is not yet expired,
        // while 60,001 ms is.
        return current - lastRequestTime > seconds * 1000
    }

    @JvmStatic
    fun getTimeAfterYears(year: Int): Long {
        val calendar = Calendar.getInstance()
        // Negative values go back in time; Calendar.add keeps the day inside the target month.
        calendar.add(Calendar.YEAR, year)
        return calendar.timeInMillis
    }

    /**
     * yyyy/MM/dd
     */
    @JvmStatic
    val currentYear: String
        get() {
            // Each getter reads the clock on its own; the year has four digits, and month and day
            // have two with a leading zero.
            val date = formatDateSlash(System.currentTimeMillis())
            val dateA = date.split("/")
            return dateA[0]
        }

    /**
     * yyyy/MM/dd
     */
    @JvmStatic
    val currentMonth: String
        get() {
            val date = formatDateSlash(System.currentTimeMillis())
            val dateA = date.split("/")
            return dateA[1]
        }

    /**
     * yyyy/MM/dd
     */
    @JvmStatic
    val currentDay: String
        get() {
            val date = formatDateSlash(System.currentTimeMillis())
            val dateA = date.split("/")
            return dateA[2]
        }

    /**
     * "yyyy/MM/dd"
     */
    @JvmStatic
    fun formatDateSlash(mTime: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(mTime)
    }

    /**
     * "yyyy/MM/dd" through a calendar
     */
    @JvmStatic
    fun formatCalendarDate(mTime: Long): String {
        // Gives the same text as formatDateSlash.
        val cal = Calendar.getInstance()
        cal.timeInMillis = mTime
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(cal.time)
    }

    @JvmStatic
    val todayMilliSeconds: Long
        get() = getDayStartMillis(System.currentTimeMillis())

    @JvmStatic
    fun getDayStartMillis(mTime: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun parseDateDashed(dateStr: String?): Date? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return try {
            // Returns null instead of throwing on text that cannot be parsed.
            simpleDateFormat.parse(dateStr)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    val todayZeroTime: Long
        get() {
            val mCalendar: Calendar
            // On the China server this is midnight in fixed GMT+8 whatever the device zone, which
            // is 16:00 UTC of the day before.
            if (getSettings().useChinaServer()) {
                mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
            } else {
                mCalendar = Calendar.getInstance(TimeZone.getDefault())
            }
            mCalendar[Calendar.HOUR_OF_DAY] = 0
            mCalendar[Calendar.MINUTE] = 0
            mCalendar[Calendar.SECOND] = 0
            mCalendar[Calendar.MILLISECOND] = 0
            return mCalendar.timeInMillis
        }

    @JvmStatic
    fun getTodayDateString(): String {

        val pattern: String = "yyyy-MM-dd"
        val format = SimpleDateFormat(pattern)
        // Current local date as year-month-day with dashes.
        return format.format(Date(System.currentTimeMillis()))

    }

    @JvmStatic
    fun parseTimeStamp(filePath: String?, useChinaTimeZone: Boolean): Long {
        // A null path, no match and a parse failure all return 0.
        if (filePath == null) {
            return 0
        }
        val matcher = mDateFilter.matcher(filePath)
        if (matcher.find()) {
            // group(0) is the whole first match; later matches in the path are ignored.
            val dateStr = matcher.group(0)
            val sdf = SimpleDateFormat("yyyy'Y'MM'M'dd'D'HH'H'mm'M'ss'S'")
            // The zone is fixed to GMT+8 or GMT+0 by the flag; the device zone is not used.
            if (useChinaTimeZone) {
                sdf.timeZone = TimeZone.getTimeZone("GMT+8")
            } else {
                sdf.timeZone = TimeZone.getTimeZone("GMT+0")
            }
            try {
                return sdf.parse(dateStr).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return 0
    }

    private fun getSettings(): UserDataSource {
        // Looked up through the application component on every call, so each check reflects the
        // current settings; BaseApplication's instance must exist first.
        return (BaseApplication.getInstance().appComponent.userDataSource())
    }
}
