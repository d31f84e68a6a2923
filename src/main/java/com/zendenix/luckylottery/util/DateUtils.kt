/*
 * Date helpers built on Calendar and SimpleDateFormat. Most take the current time or a given Date,
 * shift it with Calendar field arithmetic, and return a Date or a yyyy-MM-dd string. The week
 * helpers chain: getWeekStart finds this week's Monday, getWeekEnd and getLastWeekStart parse that
 * string and offset it, and getLastWeekEnd builds on getLastWeekStart. Each call creates its own
 * formatter, so callers share no formatter.
 */
package com.zendenix.luckylottery.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private var DATE_PATTERN = "yyyy-MM-dd"
    private var DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    private var TIME_PATTERN = "HH:mm:ss"

    fun getDatePattern(): String = DATE_PATTERN

    fun getTimePattern(): String = TIME_PATTERN


    /**
     * Steps back num years, then jumps to day 1 of that year and keeps d's time of day; with num 2
     * the result is the first day of the year two before d's year.
     */
    fun getYearStartBefore(d: Date, num: Int): Date {
        val c = Calendar.getInstance()
        c.time = d
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - num)
        c.set(Calendar.DAY_OF_YEAR, 1)
        return c.time
    }

    fun getLastDayOfMonth(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val c = Calendar.getInstance()
        c.time = Date()
        // Adding the month before setting day 1 avoids overflow: on the 31st the add clamps to
        // next month's last day, day 1 picks its first, and one day back gives this month's last
        // day.
        c.add(Calendar.MONTH, 1)
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.add(Calendar.DAY_OF_MONTH, -1)
        val last = c.time
        return simpleDateFormat.format(last)

    }

    fun getFirstDayOfMonthDate(): Date {
        val c = Calendar.getInstance()
        c.time = Date()
        c.set(Calendar.DATE, 1)
        return c.time
    }

    fun getFirstDayOfMonth(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val firstToDay = getFirstDayOfMonthDate()
        return simpleDateFormat.format(firstToDay)
    }

    fun getLastMonthStart(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val c = Calendar.getInstance()
        c.time = Date()
        c.add(Calendar.MONTH, -1)
        c.set(Calendar.DAY_OF_MONTH, 1)
        val firstToDay = c.time
        return simpleDateFormat.format(firstToDay)
    }

    fun getLastMonthEnd(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val c = Calendar.getInstance()
        c.time = Date()
        // Setting day 1 first and stepping back one day gives the previous month's last day,
        // whatever its length.
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.add(Calendar.DATE, -1)
        val lastToDay = c.time
        return simpleDateFormat.format(lastToDay)
    }

    fun getWeekStart(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val calendar = Calendar.getInstance()
        val week = calendar[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK runs from SUNDAY 1 to SATURDAY 7; Sunday moves back to Saturday so it ends
        // the Monday-based week, since 2 minus 1 would jump to next Monday.
        if (Calendar.SUNDAY == week) {
            calendar.add(Calendar.DATE, -1)
        }
        calendar.firstDayOfWeek = Calendar.MONDAY
        val day = calendar[Calendar.DAY_OF_WEEK]
        // The offset is MONDAY minus today's value: Wednesday 4 gives -2 and Saturday 7 gives -5,
        // both landing on Monday.
        calendar.add(Calendar.DATE, calendar.firstDayOfWeek - day)
        return simpleDateFormat.format(calendar.time)
    }

    fun getWeekEnd(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val c = Calendar.getInstance()
        // Parsing the formatted start drops the time of day, so this returns that week's Sunday.
        c.time = simpleDateFormat.parse(getWeekStart())
        c.add(Calendar.DATE, 6)
        val dayOfWeekStart = c.time
        return simpleDateFormat.format(dayOfWeekStart)
    }

    fun getLastWeekStart(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val c = Calendar.getInstance()
        c.time = simpleDateFormat.parse(getWeekStart())
        c.add(Calendar.DATE, -7)
        val lastWeekStart = c.time
        return simpleDateFormat.format(lastWeekStart)
    }

    fun getLastWeekEnd(): String {
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        val c = Calendar.getInstance()
        c.time = simpleDateFormat.parse(getLastWeekStart())
        c.add(Calendar.DATE, 6)
        val lastWeekEnd = c.time
        return simpleDateFormat.format(lastWeekEnd)
    }

    fun formatDate(date: Date): String {
        val format = SimpleDateFormat(DATE_PATTERN)
        return format.format(date)
    }

    fun formatDate(date: Date, pattern: String): String {
        // Formats locale-dependent fields, such as month or weekday names, with the Chinese
        // locale; the other formatters use the default locale.
        val format = SimpleDateFormat(pattern, Locale.CHINA)
        return format.format(date)
    }

    fun formatNow(format: String): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(Date())
    }

    fun parseToMillis(dateString: String, pattern: String): Long {

        var sdf = SimpleDateFormat(pattern)
        var endtime = Date()
        try {
            endtime = sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return endtime.time

    }

    fun formatDateTime(date: Date): String {
        val format = SimpleDateFormat(DATE_TIME_PATTERN)
        return format.format(date)
    }

    fun subtractDays(d: Date, days: Int): Date { //减去几天
        val cal = Calendar.getInstance()
        cal.time = d
        // Writing an out-of-range day relies on lenient Calendar roll-over: day 3 minus 5 becomes
        // day -2, normalised into the previous month.
        cal.set(Calendar.DAY_OF_MONTH, cal[Calendar.DAY_OF_MONTH] - days)
        return cal.time
    }

    fun addDays(d: Date, days: Int): Date {  //添加几天
        val cal = Calendar.getInstance()
        cal.time = d
        // Day 30 plus 5 carries into the next month through the same lenient roll-over.
        cal.set(Calendar.DAY_OF_MONTH, cal[Calendar.DAY_OF_MONTH] + days)
        return cal.time
    }


}
