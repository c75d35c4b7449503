/*
 * Plain holder of a day, a month and a year as public integers.
 */
package com.belreto.en.RallaVikToDo.calendar;

public class CalendarCounts {
    public int day;
    public int month;
    public int year;
}
