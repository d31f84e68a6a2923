/*
 * Computes calendar dates relative to the current moment and returns them as yyyy-MM-dd strings,
 * such as yesterday, the Monday and Sunday of this or last week, and the first and last day of
 * this or last month. Private helpers build each Date with java.util.Calendar. The public
 * functions then pass that Date through one shared formatter, so the time of day is dropped only
 * when formatting. Week logic treats Monday as the first day of the week.
 */
package com.zendenix.luckylottery.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateHelper{
    /**
     * The pattern formats in the default locale and time zone, and every public function formats
     * through this one instance.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    // 获取上月第一天
    private fun getLastMonthFirstDate(): Date {
        val lastDate = Calendar.getInstance()
        lastDate.add(Calendar.MONTH, -1)
        lastDate.set(Calendar.DATE, 1)
        return lastDate.time
    }

    // 获取上月最后一天
    private fun getLastMonthLastDate(): Date {
        val lastDate = Calendar.getInstance()
        // Calendar clamps the day when the month gets shorter, and getActualMaximum then gives
        // that month's length, for example 28 for February in a non-leap year.
        lastDate.add(Calendar.MONTH, -1)
        lastDate.set(Calendar.DATE, lastDate.getActualMaximum(Calendar.DATE))
        return lastDate.time
    }

    /**
     * 获得上周周日的日期
     */
    private  fun getLastWeekSunDate(): Date {
        val date = Calendar.getInstance()
        date.firstDayOfWeek = Calendar.MONDAY
        // With Monday as the first day, setting Sunday moves to the end of the current week, and
        // subtracting 7 then gives the Sunday before it.
        date[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        date.add(Calendar.DATE, -7)
        return date.time
    }

    // 获取当月第一天
    private  fun getThisMonthFirstDate(): Date {
        val lastDate = Calendar.getInstance()
        lastDate.add(Calendar.MONTH, 0)
        lastDate.set(Calendar.DATE, 1)
        return lastDate.time
    }

    // 获取当月最后一天
    private  fun getThisMonthLastDate(): Date {
        val lastDate = Calendar.getInstance()
        lastDate.add(Calendar.MONTH, 0)
        lastDate.set(Calendar.DATE, lastDate.getActualMaximum(Calendar.DATE))
        return lastDate.time
    }


    /**
     * 获得本周周日的日期
     */
    private  fun getThisWeekSunDate(): Date {
        val date = Calendar.getInstance()
        // With Monday as first day, setting Monday lands on this week's Monday whatever the
        // locale. Monday plus 6 days is the Sunday.
        date.firstDayOfWeek = Calendar.MONDAY
        date[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        date.add(Calendar.DATE, 6)
        return date.time
    }

    /**
     * 获取指定日期的周一的日期
     * @param date
     *
     * @return Date
     */
    private  fun getMondayOfDate(date: Date): Date {
        var mondayOfArrivalDate = date
        val c = Calendar.getInstance()
        c.time = date
        // DAY_OF_WEEK 1 is Sunday, and stepping back to Saturday makes a Sunday map to the Monday
        // six days earlier rather than to the next day.
        if (1 == c.get(Calendar.DAY_OF_WEEK)) {
            c.add(Calendar.DATE, -1)
        }
        c.firstDayOfWeek = Calendar.MONDAY
        val day = c.get(Calendar.DAY_OF_WEEK)
        // The offset is Monday's value 2 minus the day, so Wednesday (4) moves back 2 and Saturday
        // (7) moves back 5.
        c.add(Calendar.DATE, c.firstDayOfWeek - day)
        mondayOfArrivalDate = c.time
        return mondayOfArrivalDate
    }

    /**
     * 获取指定日期的上周周一的日期
     * @param date
     *
     * @return Date
     */
    private  fun getLastWeekMonday(date: Date): Date {
        var mondayOfArrivalDate = date
        val c = Calendar.getInstance()
        mondayOfArrivalDate = getMondayOfDate(mondayOfArrivalDate)
        c.time = mondayOfArrivalDate
        // One week before the Monday of the given date.
        c.add(Calendar.DATE, -7)
        mondayOfArrivalDate = c.time
        return mondayOfArrivalDate
    }
    private  fun getPrevDay(date:Date): Date{
        var curDate = Calendar.getInstance()
        curDate.time = date
        curDate.add(Calendar.DATE, -1)
        return curDate.time
    }

    fun getThisWeekSunDay2():String{
        return dateFormat.format(getThisWeekSunDate())
    }

    fun getCurrentDate():String{
        return dateFormat.format(Date())
    }



    fun getLastMonthLastDay2():String{
        return dateFormat.format(getLastMonthLastDate())
    }

    fun getLastMonthFirstDay2():String{
        return dateFormat.format(getLastMonthFirstDate())
    }

    fun getLastDay2():String{
        return dateFormat.format(getPrevDay(Date()))
    }
    fun getLastMonDay2():String{
        return dateFormat.format(getLastWeekMonday(Date()))
    }
    fun getThisMonday2():String{
        return dateFormat.format(getMondayOfDate(Date()))
    }
    fun getLastWeekSunDay2():String{
        return dateFormat.format(getLastWeekSunDate())
    }
    fun getThisMonthFirstDay2():String{
        return dateFormat.format(getThisMonthFirstDate())
    }
    fun getThisMonthLastDay2():String{
        return dateFormat.format(getThisMonthLastDate())
    }
}
