package com.zendenix.luckylottery.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Locale;

/** The date ranges of the report filters (today, yesterday, this/last week, this/last month). */
public class ReportDateRangeTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void weeksRunMondayToSundayInAnyLocale() {
        for (Locale l : new Locale[]{Locale.US, Locale.CHINA, Locale.FRANCE}) {
            Locale.setDefault(l);
            LocalDate today = LocalDate.parse(DateHelper.INSTANCE.getCurrentDate());
            LocalDate monday = LocalDate.parse(DateHelper.INSTANCE.getThisMonday2());
            assertEquals(DayOfWeek.MONDAY, monday.getDayOfWeek());
            assertEquals(today.getDayOfWeek().getValue() - 1, today.toEpochDay() - monday.toEpochDay());
            assertEquals(monday.plusDays(6).toString(), DateHelper.INSTANCE.getThisWeekSunDay2());
            assertEquals(monday.minusDays(7).toString(), DateHelper.INSTANCE.getLastMonDay2());
            assertEquals(monday.minusDays(1).toString(), DateHelper.INSTANCE.getLastWeekSunDay2());
            assertEquals(today.minusDays(1).toString(), DateHelper.INSTANCE.getLastDay2());
        }
    }

    @Test
    public void monthsRunFromTheFirstToTheLastDay() {
        LocalDate first = LocalDate.parse(DateHelper.INSTANCE.getCurrentDate()).withDayOfMonth(1);
        assertEquals(first.toString(), DateHelper.INSTANCE.getThisMonthFirstDay2());
        assertEquals(first.plusMonths(1).minusDays(1).toString(), DateHelper.INSTANCE.getThisMonthLastDay2());
        assertEquals(first.minusMonths(1).toString(), DateHelper.INSTANCE.getLastMonthFirstDay2());
        assertEquals(first.minusDays(1).toString(), DateHelper.INSTANCE.getLastMonthLastDay2());
    }
}
