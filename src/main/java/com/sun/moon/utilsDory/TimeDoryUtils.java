/*
 * Formats and parses timestamps with fixed US-locale patterns and builds relative labels for chat
 * and feed items. The label methods compare calendar fields of now and the given time. They pull
 * weekday names from the s_dory_str_date array and the "yesterday" text from
 * s_dory_chat_yesterday. getDynamicPublishTime chains isToday, isYesterday and getWeekDay. Most
 * methods copy a pattern from the three static formatters into a new SimpleDateFormat. The
 * overloads that take a SimpleDateFormat, and getTimeH, use the given instance itself.
 */
package com.sun.moon.utilsDory;

import android.content.Context;

import com.sun.moon.basicsDory.ContextDoryUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helper class. Using Time Dory.
 */
public class TimeDoryUtils {

    /**
     * These mostly serve as pattern sources through toPattern. TIME_FORMAT_DATE is also passed
     * directly to getFormatTimeDory by getTimeH and getDynamicPublishTime.
     */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
    public static final SimpleDateFormat TIME_FORMAT_DATE = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static String formatTimeARMSDory(long time) {
        SimpleDateFormat f = new SimpleDateFormat(DEFAULT_DATE_FORMAT.toPattern(), Locale.US);
        // Format.format accepts a Number and treats it as epoch milliseconds, giving "dd/MM/yyyy
        // HH:mm:ss".
        return f.format(time);
    }

    /**
     * formatTime dd/mm/yyyy
     *
     * @param time timestamp in millis
     * @return String date with format dd/mm/yyyy
     */
    public static String formatTimeARDory(long time) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT_DATE.toPattern(), Locale.US);
        return f.format(time);
    }

    public static String formatTimeUserDory(long time) {
        // Produces the same output as formatTimeARDory.
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT_DATE.toPattern(), Locale.US);
        return f.format(time);
    }

    public static String buildTimeTextDory(long time) {
        // Produces the same output as formatTimeARMSDory, going through a Date instead of a boxed
        // long.
        SimpleDateFormat df = new SimpleDateFormat(DEFAULT_DATE_FORMAT.toPattern(), Locale.US);
        return df.format(new Date(time));
    }

    /**
     * 获取指定timestamp的时间, 格式由formatPattern指定
     * @param timeInMills timestamp
     * @param formatPattern 时间格式
     */
    public static String getFormatTimeDory(long timeInMills, SimpleDateFormat formatPattern) {
        // Formats with the caller's instance, so that instance's time zone applies.
        SimpleDateFormat sdf = formatPattern;
        Date resultDate = new Date(timeInMills);
        return sdf.format(resultDate);
    }
    public static long getLongTime(String strTime, SimpleDateFormat formatPattern) {
        SimpleDateFormat sdf = formatPattern;
        Date date = null;
        try {
            date = sdf.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure prints the stack trace and returns 0, which cannot be told apart from
        // the epoch.
        return date == null ? 0 : date.getTime();
    }
    /**
     * Returns seconds, not milliseconds. "01:02:03" gives 3600 + 120 + 3 = 3723. Fewer than three
     * parts, a null string or a non-numeric part gives 0.
     */
    public static long getLongTime(String strTime) {
        long time = 0;
        try {
            String[] arr = strTime.split(":");
            int hour = Integer.parseInt(arr[0]);
            int min = Integer.parseInt(arr[1]);
            int sec = Integer.parseInt(arr[2]);
            time = hour * 60 * 60 + min * 60 + sec;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * For the same year and month, the day-of-month difference picks the label: 0 gives "HH:mm", 1
     * gives the yesterday text joined directly to "HH:mm", and 2 to 6 gives a weekday name plus
     * time inside the current week, otherwise "dd/MM". Other differences, including future days,
     * give "dd/MM". Another month gives "dd/MM", and another year gives "dd/MM/yyyy".
     */
    public static String getChatTimeString(Context context, Long time) {
        String msgTime;
        // Fetched outside the try, so a resource failure is thrown rather than turned into "".
        String[] stringArrayWeek = context.getResources().getStringArray(R$array.s_dory_str_date);
        int timeDiff;
        try {
            final Calendar calendar = Calendar.getInstance();
            Calendar calendarTmp = Calendar.getInstance();
            calendarTmp.setTimeInMillis(time);
            if (calendar.get(Calendar.YEAR) == calendarTmp.get(Calendar.YEAR)) {
                if (calendar.get(Calendar.MONTH) == calendarTmp.get(Calendar.MONTH)) {
                    // This compares calendar days, not elapsed time. 23:59 on the previous day,
                    // seen at 00:01, gives 1. The last day of the previous month fails the month
                    // check and gets "dd/MM".
                    timeDiff = calendar.get(Calendar.DAY_OF_MONTH) - calendarTmp.get(Calendar.DAY_OF_MONTH);
                    switch (timeDiff) {
                        case 1:
                            msgTime = context.getString(R$string.s_dory_chat_yesterday) + getFormatTimeDory(time, "HH:mm");
                            break;
                        case 0:
                            msgTime = getFormatTimeDory(time, "HH:mm");
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            // DAY_OF_WEEK runs from SUNDAY = 1, so the array needs at least seven
                            // names, starting with Sunday.
                            msgTime = isInWeek(time) ? stringArrayWeek[calendarTmp.get(Calendar.DAY_OF_WEEK) - 1]
                                    + " " + getFormatTimeDory(time, "HH:mm")
                                    : getFormatTimeDory(time, "dd/MM");
                            break;
                        default:
                            msgTime = getFormatTimeDory(time, "dd/MM");
                            break;
                    }
                } else
                    msgTime = getFormatTimeDory(time, "dd/MM");
            } else
                msgTime = getFormatTimeDory(time, "dd/MM/yyyy");
        } catch (Exception ignored) {
            // Any exception, including unboxing a null time, yields "".
            msgTime = "";
        }
        return msgTime;
    }

    /**
     * Uses the same branching as getChatTimeString. The yesterday text and weekday names appear
     * without a time, and failures keep the "" initial value.
     */
    public static String getMsgTimeString(Context context, Long time) {
        String msgTime = "";
        String[] stringArrayWeek = context.getResources().getStringArray(R$array.s_dory_str_date);
        int timeDiff;
        try {
            final Calendar calendar = Calendar.getInstance();
            Calendar calendarTmp = Calendar.getInstance();
            calendarTmp.setTimeInMillis(time);
            if (calendar.get(Calendar.YEAR) == calendarTmp.get(Calendar.YEAR)) {
                if (calendar.get(Calendar.MONTH) == calendarTmp.get(Calendar.MONTH)) {
                    timeDiff = calendar.get(Calendar.DAY_OF_MONTH) - calendarTmp.get(Calendar.DAY_OF_MONTH);
                    switch (timeDiff) {
                        case 1:
                            msgTime = context.getString(R$string.s_dory_chat_yesterday);
                            break;
                        case 0:
                            msgTime = getFormatTimeDory(time, "HH:mm");
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            msgTime = isInWeek(time) ? stringArrayWeek[calendarTmp.get(Calendar.DAY_OF_WEEK) - 1]
                                    : getFormatTimeDory(time, "dd/MM");
                            break;
                        default:
                            msgTime = getFormatTimeDory(time, "dd/MM");
                            break;
                    }
                } else
                    msgTime = getFormatTimeDory(time, "dd/MM");
            } else
                msgTime = getFormatTimeDory(time, "dd/MM/yyyy");
        } catch (Exception ignored) {
        }
        return msgTime;
    }

    /**
     * Compares WEEK_OF_YEAR with US week rules, where weeks start on Sunday. Callers in this class
     * check year and month first.
     */
    public static boolean isInWeek(long time) {
        Calendar now = Calendar.getInstance(Locale.US);
        Calendar tmp = Calendar.getInstance(Locale.US);
        now.setTimeInMillis(System.currentTimeMillis());
        tmp.setTimeInMillis(time);
        return now.get(Calendar.WEEK_OF_YEAR) == tmp.get(Calendar.WEEK_OF_YEAR);
    }

    public static String getWeekDay(long time) {
        String strWeek = "";
        final Calendar calendar = Calendar.getInstance();
        Calendar calendarTmp = Calendar.getInstance();
        calendarTmp.setTimeInMillis(time);
        // Uses the application context from ContextDoryUtils and fetches the names outside the
        // try.
        String[] stringArrayWeek = ContextDoryUtils.getAppContext().getResources().getStringArray(R$array.s_dory_str_date);
        int timeDiff;
        try {
            if (calendar.get(Calendar.YEAR) == calendarTmp.get(Calendar.YEAR)) {
                if (calendar.get(Calendar.MONTH) == calendarTmp.get(Calendar.MONTH)) {
                    // A weekday name needs the same year, month and week and a day difference of 2
                    // to 6. Differences of 0 or 1 fall to "dd/MM".
                    if (isInWeek(time)) {
                        timeDiff = calendar.get(Calendar.DAY_OF_MONTH) - calendarTmp.get(Calendar.DAY_OF_MONTH);
                        switch (timeDiff) {
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                strWeek = stringArrayWeek[calendarTmp.get(Calendar.DAY_OF_WEEK) - 1];
                                break;
                            default:
                                strWeek = getFormatTimeDory(time, "dd/MM");
                                break;
                        }
                    } else
                        strWeek = getFormatTimeDory(time, "dd/MM");
                } else
                    strWeek = getFormatTimeDory(time, "dd/MM");
            } else
                strWeek = getFormatTimeDory(time, "dd/MM/yyyy");
        } catch (Exception ignored) {
            strWeek = "";
        }
        return strWeek;
    }

    public static long getCurrentTimeInLong() {
        return (System.currentTimeMillis());
    }

    public static String getFormatTimeDory(long time, String pattern) {
        // Builds a new formatter on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        Date resultDate = new Date(time);
        return sdf.format(resultDate);
    }

    public static boolean isToday(long time) {
        // Compares time and now as "dd/MM/yyyy" strings, so only the calendar day matters.
        return isThisTime(time, DATE_FORMAT_DATE.toPattern());
    }

    /**
     * Two times match when they format to the same string. With "MM/yyyy" this checks for the same
     * month.
     */
    public static boolean isThisTime(long time, String pattern) {
        String param = getFormatTime(time, pattern);
        String now = getFormatTime(System.currentTimeMillis(), pattern);
        return param.equals(now);
    }

    public static boolean isYesterday(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Formatting to "dd/MM/yyyy" and parsing back cuts both times to local midnight.
        String todayDate = sdf.format(System.currentTimeMillis());
        String tempDate = sdf.format(time);
        Date today = null;
        Date temp = null;
        try {
            today = sdf.parse(todayDate);
            temp = sdf.parse(tempDate);
            // The midnights must differ by more than 0 and at most 86,400,000 ms. A time earlier
            // yesterday gives exactly 86,400,000 and returns true, while the same day gives 0 and
            // two days back gives 172,800,000.
            if ((today.getTime() - temp.getTime() > 0) && (today.getTime() - temp.getTime() <= 24 * 60 * 60 * 1000)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getFormatTime(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        // Matches getFormatTimeDory(long, String), passing the long straight to format.
        return sdf.format(time);
    }

    public static String getTimeH () {
        // Returns the current time as "HH:mm:ss".
        return getFormatTimeDory(getCurrentTimeInLong(), TIME_FORMAT_DATE);
    }

    public static String getDateFormat(long time) {
        SimpleDateFormat sdf = null;
        // Today gives "HH:mm"; any other day gives "MM/dd HH:mm", with the month before the day.
        if (isToday(time)) {
            sdf = new SimpleDateFormat("HH:mm", Locale.US);
        }
        else {
            sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.US);
        }
        Date resultDate = new Date(time);
        return sdf.format(resultDate);
    }
    /**
     * Today gives "HH:mm" with no seconds. Yesterday gives the yesterday text plus "HH:mm:ss".
     * Anything else gives getWeekDay's weekday, "dd/MM" or "dd/MM/yyyy", followed by "HH:mm:ss".
     */
    public static String getDynamicPublishTime(long time){
        if(isToday(time)){
            return getDateFormat(time);
        }else if(isYesterday(time)){
            return ContextDoryUtils.getAppContext().getString(R$string.s_dory_chat_yesterday) + " "+getFormatTimeDory(time,TIME_FORMAT_DATE);
        }else {
            return getWeekDay(time) + " "+getFormatTimeDory(time,TIME_FORMAT_DATE);
        }
    }
}
