/*
 * Converts dates between the display, database and UTC ISO text patterns used across the app, and
 * schedules reminder alarms. Most helpers build a fresh SimpleDateFormat on each call and return
 * an empty string or null when parsing fails, rather than throwing. Alarm scheduling works through
 * static state: scheduleReminder fills alarmManager, alarmIntent and alarmTime, reads repeatType,
 * and then calls scheduleAlarm or setRepeatingAlarm. Those two read the fields back, so they must
 * not run before a reminder has been prepared.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.reminder.MyReceiver;
import com.belreto.qbitsapp.todo.cams.R;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import common.internal.logging.Logger2;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class DateHelper {

    /**
     * Read once when the class loads; scheduleAlarm branches on it.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Alarm instant built by scheduleReminder and read by scheduleAlarm and setRepeatingAlarm.
     */
    public static Calendar alarmTime;
    public static int alarmId = 0;
    public static PendingIntent alarmIntent;
    /**
     * Many of the formatting methods below reassign this field, so its pattern is whatever the
     * last of them set.
     */
    public static SimpleDateFormat formatter;
    public static AlarmManager alarmManager;
    /**
     * Callers set this before scheduleReminder: 1 is one-time, 2 daily, 3 weekly, 4 monthly and 5
     * yearly. The default 0, like any other value, gives a one-time alarm.
     */
    public static int repeatType;
    /**
     * Used only for its isLeapYear check.
     */
    public static GregorianCalendar leapCalendar;

    public static String currentTimestamp() {
        // Database text pattern in local time with milliseconds; displayToDbDateTime and
        // formatRelativeDate use the same pattern.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        final java.util.Date date = new java.util.Date();
        return formatter.format(date);
    }

    public static String currentDisplayDateTime() {
        formatter = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        final java.util.Date date = new java.util.Date();
        return org.apache.commons.lang3.text.WordUtils.capitalize(formatter.format(date));
    }

    public static String tomorrowDisplayDateTime() {
        formatter = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
        // Adds one hour to now, not a day. WordUtils.capitalize upper-cases the first letter of
        // each word, such as the day and month abbreviations.
        final java.util.Date date = DateUtils.addHours(new java.util.Date(), 1);
        return org.apache.commons.lang3.text.WordUtils.capitalize(formatter.format(date));
    }


    public static String formatShortDateTime(java.util.Date date) {
        formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return org.apache.commons.lang3.text.WordUtils.capitalize(formatter.format(date));
    }

    public static String currentShortDateTime() {
        formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        final java.util.Date date = new java.util.Date();
        return org.apache.commons.lang3.text.WordUtils.capitalize(formatter.format(date));
    }


    public static String formatUtcIso(java.util.Date date) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The 'Z' is a quoted literal, so only the UTC zone set on the next line makes the text
        // really UTC.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(tz);
        return df.format(date);
    }

    public static void scheduleAlarm() {
        // From KitKat the system may delay an alarm set with set, so setExact is used. From
        // Marshmallow, setExactAndAllowWhileIdle also fires while the device is in Doze idle mode.
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), alarmIntent);
        } else if (Build.VERSION_CODES.KITKAT <= sdkVersion && sdkVersion < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), alarmIntent);
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), alarmIntent);
        }
    }

    public static long currentEpochSeconds() {
        long epochTime = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // Formats now and parses it back in the same pattern, so the value equals now in
            // milliseconds. Dividing by 1000 truncates to whole seconds, and 0 is returned if
            // parsing fails.
            Date date = formatter.parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date()));
            epochTime = new Long(date.getTime()) / 1000;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return epochTime;
    }

    public static String convertUtcToLocal(String utcTime) {
        String time = "";
        try {
            DateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Input is read as GMT and output uses the device zone, so in a zone at +02:00 an
            // input hour of 10 comes out as 12. On failure the result is empty.
            utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            java.util.Date time3 = utcFormat.parse(utcTime);
            time = localFormat.format(time3);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return time;
    }

    public static String currentDateDisplay() {
        formatter = new SimpleDateFormat("EE, MMM dd, yyyy");
        final java.util.Date date = new java.util.Date();
        return org.apache.commons.lang3.text.WordUtils.capitalize(formatter.format(date));
    }


    public static String displayToDbDateTime(String datetime) {
        String dt = "";
        try {
            SimpleDateFormat formatterui = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
            SimpleDateFormat formatterdb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // Parses the two-space display pattern that currentDisplayDateTime writes. Text that
            // does not match gives an empty string, with nothing logged.
            java.util.Date date = formatterui.parse(datetime);
            dt = formatterdb.format(date);
        } catch (Exception e) {
        }
        return dt;
    }

    public static java.util.Date parseWithFormat(String dateStr, String format) {
        SimpleDateFormat parser = new SimpleDateFormat(format);
        java.util.Date date = null;
        try {
            // Returns null when the text does not parse. An invalid pattern throws from the
            // constructor above, which is outside this try.
            date = parser.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatUtcWithPattern(String utc, String outputFormat) {
        String result = "";
        try {
            DateFormat out = new SimpleDateFormat(outputFormat);
            // Minute precision only: the input must have no seconds, and any mismatch gives an
            // empty string.
            DateFormat utcIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
            utcIn.setTimeZone(TimeZone.getTimeZone("GMT"));
            java.util.Date date = utcIn.parse(utc);
            result = out.format(date);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String tomorrowDisplayTime() {
        formatter = new SimpleDateFormat("hh:mm a");
        final java.util.Date date = DateUtils.addHours(new java.util.Date(), 1);
        return org.apache.commons.lang3.text.WordUtils.capitalize(formatter.format(date));
    }

    public static long toEpochSeconds(Date inDate) {
        // The reference instant is parsed in the device zone, so the result differs from plain UTC
        // seconds by the zone offset. At +01:00 the reference is -3600000 ms, and the result is
        // UTC seconds plus 3600.
        Timestamp epoch = toTimestamp(parseDateTimeSeconds("1970-01-01 00:00:00"));
        Timestamp inDateTs = toTimestamp(inDate);
        return (inDateTs.getTime() - epoch.getTime()) / 1000;
    }

    /*iso with timezone*/
    public static String convertWithTimezoneOffset(String iso, String outputFormat) {
        //2017-05-14T23:00:00.000Z{
        //  "dstOffset":3600,
        //  "time":1494799560000,
        //  "rawOffset":0,
        //  "timeZoneId":"Europe/London",
        //  "status":"OK"
        //}
        try {
            // This formatter is built before the branch, so an outputFormat that SimpleDateFormat
            // rejects gives an empty string even when the offset branch would have used
            // DateTimeFormatter.
            DateFormat out = new SimpleDateFormat(outputFormat);
            // Text longer than a plain ISO timestamp means a JSON block follows. Splitting at "{"
            // removes the block's opening brace, which is put back before parsing.
            if (iso.length() > 25) {
                //has timezone offset info
                String[] chunks = iso.split("\\{");
                JSONObject offsetInfo = new JSONObject("{" + chunks[1]);
                // Offsets arrive in seconds. A dstOffset of 3600 with a rawOffset of 0 gives 1
                // hour here and a +01:00 offset below.
                int dstHours = offsetInfo.getInt("dstOffset") / 60 / 60;
                int rawOffsetHours = offsetInfo.getInt("rawOffset") / 60 / 60;
                int offsetHours = dstHours + rawOffsetHours;
                String localeTime = chunks[0].replace("Z", "");
                ZoneOffset zoneOffset = ZoneOffset.ofTotalSeconds(offsetInfo.getInt("dstOffset") + offsetInfo.getInt("rawOffset"));
                OffsetDateTime result =
                        LocalDateTime.parse(localeTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS"))
                                .atOffset(zoneOffset);
                // The wall time is moved forward by the offset hours before formatting, so with a
                // one-hour offset an input time of 23:00 prints as 00:00 on the next day.
                return DateTimeFormatter.ofPattern(outputFormat).format(result.plusHours(offsetHours));
            } else {
                SimpleDateFormat utcIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                utcIn.setTimeZone(TimeZone.getTimeZone("UTC"));
                java.util.Date date = utcIn.parse(iso);
                return out.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /** The date in UTC, as the stored dates are written; see formatUtcIso. */
    public static String formatDate(java.util.Date date) {
        return formatUtcIso(date);
    }

    /** A stored date, with or without its zone block, in the given pattern; see convertWithTimezoneOffset. */
    public static String formatDate(String date, String outputFormat) {
        return convertWithTimezoneOffset(date, outputFormat);
    }

    public static String stripOffsetAndFormat(String datetimeOffAndZone, String format) {
        String result = "";
        try {
            // Text after the first plus sign is dropped and the rest is read as GMT. For example,
            // T10:00:00+02:00 is read as 10:00 GMT and printed in the device zone.
            String[] chunks = datetimeOffAndZone.split("\\+");
            String dt = chunks[0];
            DateFormat out = new SimpleDateFormat(format);
            DateFormat utcIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            utcIn.setTimeZone(TimeZone.getTimeZone("GMT"));
            java.util.Date date = utcIn.parse(dt);
            result = out.format(date);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String formatRelativeDate(String dateString, Context context) {
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        final java.util.Date date = new java.util.Date();
        String today = formatter.format(date);
        String result = "";
        try {
            final java.util.Date odate = formatter.parse(dateString);
            // Compares calendar days in the device zone. The current time is formatted and parsed
            // again, so both sides go through the same pattern.
            if (DateUtils.isSameDay(odate, formatter.parse(today))) {
                return context.getResources().getString(R.string.msg1_ForToday);
            } else {
                formatter = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
                String toDate = formatter.format(odate);
                System.out.println(toDate);
                // The resource string is used as a format, with the display date inserted into it.
                // A parse failure returns an empty string.
                return String.format(context.getResources().getString(R.string.msg2_ToDate), toDate);
            }
        } catch (java.text.ParseException e) {
            Logger2.error(e.getMessage());
        }
        return result;
    }

    public static String formatDateDisplay(Date date) {
        String value = "";
        try {
            value = new SimpleDateFormat("EE, MMM dd, yyyy").format(date);
        } catch (Exception e) {
        }
        return value;
    }

    public static Date parseShortDateTime(String shortDateTime) {
        // Expects dashes with the year first, unlike the dd/MM/yyyy text that formatShortDateTime
        // writes, so the two are not inverses. Returns null on failure.
        SimpleDateFormat fromShortDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = fromShortDateTime.parse(shortDateTime);
        } catch (Exception ignored) {
        }
        return date;
    }

    public static String formatNow(String outputFormat) {
        SimpleDateFormat outf = new SimpleDateFormat(outputFormat);
        return outf.format(new java.util.Date());
    }

    public static Timestamp toTimestamp(Date date) {
        return new Timestamp(date.getTime());
    }

    public static String formatMillisDate(long dateMillis) {
        SimpleDateFormat outputFormat = new SimpleDateFormat("EE, MMM dd, yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateMillis);
        return outputFormat.format(cal.getTime());
    }

    public static void scheduleReminder(Context context, Reminder reminder, String nextExecutionDate, String title) {
        try {
            Logger2.debug("Date: " + nextExecutionDate + " des " + title);
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The 'Z' is matched as a literal and no zone is set, so the fields are read as
            // device-local time.
            Date date = inputFormat.parse(nextExecutionDate);
            String dateTime = outputFormat.format(date);

            // Reformatting into space- and dash-separated text lets the date and time fields be
            // split out as integers. For example, a month part of 03 becomes Calendar month 2.
            String datePart = dateTime.split(" ")[0];
            String timePart = dateTime.split(" ")[1];

            String[] dateParts = datePart.split("-");
            String[] timeParts = timePart.split(":");

            // The reminder's id must parse as an int. It is both the extra for the receiver and
            // the PendingIntent request code, so reminders with different ids get separate alarms.
            alarmId = Integer.parseInt(reminder.getLocalNotificationId());

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmItem = new Intent(context, MyReceiver.class);
            alarmItem.putExtra("unique", alarmId);
            alarmItem.putExtra("desc", title);

            alarmIntent = PendingIntent.getBroadcast(context, alarmId, alarmItem, 0);
            int day = Integer.parseInt(dateParts[2]);
            int month = Integer.parseInt(dateParts[1]) - 1;
            int year = Integer.parseInt(dateParts[0]);

            alarmTime = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

            alarmTime.set(Calendar.DAY_OF_MONTH, day);
            alarmTime.set(Calendar.MONTH, month);
            alarmTime.set(Calendar.YEAR, year);
            alarmTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            alarmTime.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            // Fields not set here keep the current time's values, so seconds are zeroed while
            // milliseconds stay as they were.
            alarmTime.set(Calendar.SECOND, 0);

            switch (repeatType) {
                case 1:
                    // one-time alarm
                    scheduleAlarm();
                    break;
                case 2:
                    // repeats every day
                    setRepeatingAlarm(1);
                    break;
                case 3:
                    // repeats every week
                    int weeklyTime = 7;
                    setRepeatingAlarm(weeklyTime);
                    break;
                case 4:
                    // repeats after the length of the current month
                    switch (month) {
                        case 1:
                            leapCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
                            if (leapCalendar.isLeapYear(year)) {
                                setRepeatingAlarm(29);
                            } else {
                                setRepeatingAlarm(28);
                            }
                            break;
                        case 3:
                        case 5:
                        case 8:
                        case 10:
                            setRepeatingAlarm(30);
                            break;
                        case 0:
                        case 2:
                        case 4:
                        case 6:
                        case 7:
                        case 9:
                        case 11:
                            setRepeatingAlarm(31);
                            break;
                    }
                    break;
                case 5:
                    // repeats after the length of the year
                    leapCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
                    // The leap-year check uses the reminder's start year.
                    if (leapCalendar.isLeapYear(year)) {
                        setRepeatingAlarm(366);
                    } else {
                        setRepeatingAlarm(365);
                    }
                    break;
                default:
                    scheduleAlarm();
                    break;
            }
        } catch (Exception e) {
            // Any parse or scheduling error is logged and no alarm is set.
            Logger2.error(e.getMessage());
        }
    }

    public static Date parseDateTimeSeconds(String dateTimeString) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsed = null;
        try {
            parsed = dateTimeFormat.parse(dateTimeString);
        } catch (Exception e) {
        }
        // Returns null when the text does not match yyyy-MM-dd HH:mm:ss.
        return parsed;
    }

    public static void setRepeatingAlarm(int time) {
        if (time == 1) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
        } else {
            // The cast to long comes before the multiplication. Without it, 365 days, which is
            // 31,536,000,000 ms, would overflow an int, whose maximum is 2,147,483,647.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (alarmTime.getTimeInMillis()), (long) time * 24 * 60 * 60 * 1000, alarmIntent);
        }
    }

    public static String convertUtcToPattern(String utc, String inputFormat) {
        String time = "";
        try {
            // The input is read as GMT with the caller's pattern; the output formatter keeps the
            // device zone.
            DateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            DateFormat inFormat = new SimpleDateFormat(inputFormat);
            inFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            java.util.Date date = inFormat.parse(utc);
            time = outFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Takes the output pattern before the input pattern. The input is read in the device zone, and
     * failure gives an empty string.
     */
    public static String reformatDate(String dateStr, String outFormat, String inputFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(outFormat);
        String value = "";
        try {
            SimpleDateFormat serverTime = new SimpleDateFormat(inputFormat);
            java.util.Date date = serverTime.parse(dateStr);
            value = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatWithPattern(java.util.Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    public static java.util.Date addDays(java.util.Date date, int daysToAdd) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adding to DAY_OF_YEAR rolls into the next or previous year as needed; a negative count
        // subtracts days.
        c.add(Calendar.DAY_OF_YEAR, daysToAdd);
        return c.getTime();
    }

    public static String formatDayMonth(java.util.Date date) {
        SimpleDateFormat outFormat = new SimpleDateFormat("E dd/MMM");
        return outFormat.format(date);
    }

    public static List<java.util.Date> datesBetween(java.util.Date startDate, java.util.Date endDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        List<java.util.Date> result = new ArrayList<>();
        // Both ends are included, and each entry keeps the start's time of day. From Monday 09:00
        // to Wednesday 08:00 this gives Monday and Tuesday only, and a start after the end gives
        // an empty list.
        while (!startCal.after(endCal)) {
            result.add(startCal.getTime());
            startCal.add(Calendar.DATE, 1);
        }
        return result;
    }

    public static String formatMillisDateTime(long dateMillis) {
        java.util.Date currentUrTime = new java.util.Date(dateMillis);
        // hh with aa gives a 12-hour clock with an AM or PM marker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");
        return simpleDateFormat.format(currentUrTime);
    }

}
