/*
 * Converts between date strings, Date objects, epoch milliseconds and display text. Every method
 * builds its own SimpleDateFormat, so no formatter is shared between calls or threads. Parsing
 * uses SimpleDateFormat's default lenient mode, so out-of-range fields roll over instead of
 * failing. Each date-parsing method catches parse errors and returns a fallback value such as
 * false, null, an empty string, 0 or "0天0小时" instead of throwing, so callers must check for these.
 * Formatting and parsing use the device's default time zone, except in getData and getToday, which
 * read calendar fields in GMT+8.
 */
package com.welrator.chuangcom.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 获取总时长
     *
     * @param start_date
     * @param end_date
     * @return
     */
    public static String totalDuration(String start_date, String end_date) {
        // These defaults are what is returned when either string fails to parse, giving "0天0小时".
        String day = "0";
        String hour = "0";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d2 = df.parse(end_date);
            Date d1 = df.parse(start_date);
            long diff = d2.getTime() - d1.getTime();
            // Whole days come from integer division of the millisecond gap, and the remainder
            // gives whole hours. For example, "2020-01-01 08:00" to "2020-01-02 10:30" is
            // 95,400,000 ms: that is 1 day, and the 9,000,000 ms left give 2 hours, so "1天2小时".
            // Minutes are dropped, and an end before the start yields negative counts.
            day = diff / (1000 * 60 * 60 * 24) + "";
            hour = (diff - (Long.parseLong(day) * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60) + "";
        } catch (Exception e) {
        }
        return day + "天" + hour + "小时";
    }

    /**
     * 判断结束时间是否在开始时间之后
     *
     * @param start_date
     * @param end_date
     */
    public static boolean isDataDurationTrue(String start_date, String end_date) {
        // True only when the end is strictly later than the start; equal times or an unparseable
        // string give false.
        boolean flag = false;
        long diff = 0L;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d2 = df.parse(end_date);
            Date d1 = df.parse(start_date);
            diff = d2.getTime() - d1.getTime();
            if (diff > 0) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 判断开始时间是否在结束之前
     *
     * @param start_date
     * @param end_date
     */
    public static boolean isDataTimeTrue(String start_date, String end_date) {
        boolean flag = false;
        long diff = 0L;
        // Same strict comparison as isDataDurationTrue, but with an explicit Locale.CHINA
        // formatter.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date d2 = df.parse(end_date);
            Date d1 = df.parse(start_date);
            diff = d2.getTime() - d1.getTime();
            if (diff > 0) {
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * Like isDataTimeTrue but with a caller-supplied pattern and inclusive: equal instants, such
     * as both "2020-10-15" under "yyyy-MM-dd", return true.
     */
    public static boolean dateBefore(String start_date, String end_date, String date) {
        boolean flag = false;
        long diff = 0L;
        DateFormat df = new SimpleDateFormat(date);
        try {
            Date d2 = df.parse(end_date);
            Date d1 = df.parse(start_date);
            diff = d2.getTime() - d1.getTime();

            if (diff >= 0) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 判断设置时间是否早于现在时间
     *
     * @param currentDate
     * @return
     */
    public static boolean isTimeToLeave(String currentDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = df.parse(currentDate);
            // Formatting now and parsing it back drops seconds and milliseconds, so a time in the
            // current minute compares equal and is not reported as past.
            Date now = df.parse(df.format(new Date()));
            long diff = date.getTime() - now.getTime();
            if (diff < 0) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 格式化时间
     */
    public static String formatDate(String date) {
        // Parsing then reformatting normalises the text, for example "2020-1-5 8:3:0" becomes
        // "2020-01-05 08:03:00"; unparseable input returns null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = null;
        try {
            Date parse = simpleDateFormat.parse(date);
            dateString = simpleDateFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 得到上或下一个月
     *
     * @param format   日期格式
     * @param date     日期
     * @param previous true-上一个月，false-下一个月
     * @return
     */
    public static String getPreOrNextMonth(String format, String date, boolean previous) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String dateString = "";
        try {
            Calendar calendar = Calendar.getInstance();
            Date dt = simpleDateFormat.parse(date);
            calendar.setTime(dt); //当前日期
            if (previous) {
                // Calendar.set is lenient here, so month minus one from January rolls back to
                // December of the previous year. The day of month is kept, so under "yyyy-MM-dd"
                // the month before "2021-03-31" resolves to 31 February and rolls forward to
                // "2021-03-03".
                calendar.set(calendar.MONTH, calendar.get(calendar.MONTH) - 1);
            } else {
                calendar.set(calendar.MONTH, calendar.get(calendar.MONTH) + 1);
            }
            dateString = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 得到上或下一天
     *
     * @param date     日期
     * @param format   日期格式
     * @param previous true-上一天，false-下一天
     * @return
     */
    public static String getPreOrNextDay(String date, String format, boolean previous) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String dateString = "";
        try {
            Calendar calendar = Calendar.getInstance();
            Date dt = simpleDateFormat.parse(date);
            calendar.setTime(dt); //当前日期
            if (previous) {
                // Day 0, or one past the month's end, rolls into the adjacent month, so the day
                // before "2020-03-01" is "2020-02-29".
                calendar.set(calendar.DAY_OF_MONTH, calendar.get(calendar.DAY_OF_MONTH) - 1);
            } else {
                calendar.set(calendar.DAY_OF_MONTH, calendar.get(calendar.DAY_OF_MONTH) + 1);
            }
            dateString = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }


    /**
     * 获取当月的 第一天和最后一天
     *
     * @param monthDate yyyy.MM.dd
     * @return
     */
    public static String[] getFristAndLastDayOfMonth(String monthDate) {
        String[] dateString = new String[2];
        // The input must use dots, matching this pattern; on a parse failure both array slots stay
        // null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        try {
            Calendar calendar = Calendar.getInstance();
            Date dt = simpleDateFormat.parse(monthDate);
            calendar.setTime(dt); //当前日期
            calendar.set(calendar.DAY_OF_MONTH, 1);//设置为第一天
            dateString[0] = simpleDateFormat.format(calendar.getTime());

            // getActualMaximum gives the real length of that month, so "2020.02.10" yields
            // "2020.02.01" and "2020.02.29".
            calendar.set(calendar.DAY_OF_MONTH, calendar.getActualMaximum(calendar.DAY_OF_MONTH));
            dateString[1] = simpleDateFormat.format(calendar.getTime());//最后一天
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 获取当周 第一天和最后一天
     *
     * @param weekDate yyyy.MM.dd
     * @return
     */
    public static String[] getFristAndLastDayOfWeek(String weekDate) {
        String[] dateString = new String[2];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        try {
            Calendar calendar = Calendar.getInstance();
            // Monday is made the first day before the time is set and DAY_OF_WEEK is changed, so
            // the week is resolved Monday-first; "2020.10.15", a Thursday, gives "2020.10.12".
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            Date dt = simpleDateFormat.parse(weekDate);
            calendar.setTime(dt); //当前日期
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            //计算一周开始的日期
            dateString[0] = simpleDateFormat.format(calendar.getTime());
            //加6天得出本周最后一天
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
            dateString[1] = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /*
    *
    * 格式化年月
    */
    public static String formatDate2YM(String date) {
        // Normalises a year-month string, so "2020-3" becomes "2020-03"; parse ignores trailing
        // text, so "2020-03-15" also gives "2020-03", and failure returns null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String dateString = null;
        try {
            Date parse = simpleDateFormat.parse(date);
            dateString = simpleDateFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }


    /**
     * //格式化年月日
     */
    public static String formatDate2YMD(String date) {
        // Same normalisation for a date; a "yyyy-MM-dd HH:mm" string is accepted and its time part
        // dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = null;
        try {
            Date parse = simpleDateFormat.parse(date);
            dateString = simpleDateFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 字符串转时间
     *
     * @param date
     * @return
     */
    public static Date formatString2Date(String date) {
        // Returns null, not a Date, when the text does not start with the full date-and-time
        // pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parse = null;
        try {
            parse = simpleDateFormat.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    /**
     * 获取星期 格式化年月日
     */
    public static String formatDateYMD(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Expects at least four dash-separated parts, as getData produces, so "2016-3-3-四-4"
        // becomes "2016-03-03  周四". Fewer parts throw ArrayIndexOutOfBoundsException, since the
        // split and indexing sit outside the try.
        String[] split = date.split("-");
        String dateString = null;
        try {
            Date parse = simpleDateFormat.parse(split[0] + "-" + split[1] + "-" + split[2]);
            dateString = simpleDateFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString + "  周" + split[3];
    }

    /**
     * 获取日期 格式化年月日
     */
    public static String formatReserverDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Same split as formatDateYMD but keeps only the date, so "2016-3-3-四-4" gives
        // "2016-03-03"; at least three parts are required.
        String[] split = date.split("-");
        String dateString = null;
        try {
            Date parse = simpleDateFormat.parse(split[0] + "-" + split[1] + "-" + split[2]);
            dateString = simpleDateFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * //格式化
     */
    public static String formatHHmm(String date) {
        // Pads a time, so "9:5" becomes "09:05"; anything after the minutes is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String dateString = null;
        try {
            Date parse = simpleDateFormat.parse(date);
            dateString = simpleDateFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 根据日期获得星期  格式：yyyy-MM-dd
     *
     * @param dateTime
     * @return
     */
    public static String getDayOfWeekByDate(String dateTime) {
        String dayOfweek = "";
        try {
            String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date date = f.parse(dateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
            // weekDays directly; "2020-10-15" has DAY_OF_WEEK 5, giving index 4, "周四".
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (w < 0)
                w = 0;
            dayOfweek = weekDays[w];
        } catch (Exception e) {
        }
        // An unparseable date leaves the empty string.
        return dayOfweek;
    }


    /**
     * @param dateTime      时间
     * @param sourcePattern 原时间格式
     * @param outputPattern 目标时间格式
     * @return
     */
    public static String formatDate(String dateTime, String sourcePattern, String outputPattern) {
        // Converts between two caller-given patterns, so "2020-10-15" read with "yyyy-MM-dd" and
        // written with "MM/dd" gives "10/15"; failure returns "".
        SimpleDateFormat sdf_1 = new SimpleDateFormat(sourcePattern);
        SimpleDateFormat sdf_2 = new SimpleDateFormat(outputPattern);
        String dateString = "";
        try {
            Date parse = sdf_1.parse(dateTime);
            dateString = sdf_2.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static String amOrpm(String date) {
        // The first two characters must be the hour digits, so "09:30" gives 9 and "AM", while
        // "13:00" gives "PM"; shorter or non-numeric input throws.
        int time = Integer.valueOf(date.substring(0, 2));
        if (time <= 12) {
            return "AM";
        } else {
            return "PM";
        }
    }


    /**
     * 判断预约开始的时间是否在结束的时间之前 如果date1时间比date2小返回1 否则返回-1
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int dateCompare(String date1, String date2) {
        // Returns 1 only when date1 is strictly earlier, -1 when it is equal or later, and 0 when
        // either fails to parse, so callers must handle 0 separately.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parse1 = null;
        Date parse2 = null;
        try {
            parse1 = simpleDateFormat.parse(date1);
            parse2 = simpleDateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        if (parse1.before(parse2)) {
            return 1;
        }
        return -1;
    }


    /**
     * 毫秒数转换为时长
     *
     * @param time
     * @return
     */
    public static String ms2Date(long time) {
        // Formatting a duration as a clock time in the local zone would add the zone offset, so
        // the raw offset is subtracted first. For example, 90,061,000 ms gives day 1 and
        // "01:01:01", printed as "1天 01:01:01"; durations under a day print only the clock part.
        int offset = TimeZone.getDefault().getRawOffset();//时差
        long newTime = time - (long) offset;
        long day = time / 86400000;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String format = formatter.format(newTime);
        if (day > 0) {
            return day + "天 " + format;
        } else {
            return format;
        }


    }

    /**
     * 获取从今天开始的未来 day 天日期
     *
     * @return 将日期转成 List<String>  例如:2016-3-3-四-4
     */
    public static List<String> getData(int day) {
        // Entry i is today plus i days in GMT+8, written as "year-month-day-weekday-index" with
        // unpadded month and day. The index runs from 0 for Sunday to 6 for Saturday; a day count
        // of zero or less returns an empty list.
        List<String> dateList = new ArrayList<String>();
        for (int i = 0; i < day; i++) {
            Calendar cal = Calendar.getInstance();
            String weekTime = null;
            // The zone is set before fields are read, so the dates follow GMT+8 whatever the
            // device zone is.
            cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            cal.add(Calendar.DAY_OF_MONTH, i);
            String year = String.valueOf(cal.get(Calendar.YEAR));
            String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
            String date = String.valueOf(cal.get(Calendar.DATE));
            String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
            String WeekIndex = "0";
            // Sunday keeps the initial WeekIndex "0"; the other days map DAY_OF_WEEK 2 to 7 onto
            // "1" to "6".
            if ("1".equals(week)) {
                week = "日";
            } else if ("2".equals(week)) {
                week = "一";
                WeekIndex = "1";
            } else if ("3".equals(week)) {
                week = "二";
                WeekIndex = "2";
            } else if ("4".equals(week)) {
                week = "三";
                WeekIndex = "3";
            } else if ("5".equals(week)) {
                week = "四";
                WeekIndex = "4";
            } else if ("6".equals(week)) {
                week = "五";
                WeekIndex = "5";
            } else if ("7".equals(week)) {
                week = "六";
                WeekIndex = "6";
            }

            weekTime = year + "-" + month + "-" + date + "-" + week + "-" + WeekIndex;
            dateList.add(weekTime);
        }

        return dateList;
    }

    //获得今天的日期
    public static String getToday() {
        String weekTime = null;
        // Builds today's date in GMT+8 as "year-month-day" with unpadded month and day, such as
        // "2020-3-5".
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(cal.get(Calendar.YEAR));
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String date = String.valueOf(cal.get(Calendar.DATE));
        String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(week)) {
            week = "日";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        weekTime = year + "-" + month + "-" + date;
        return weekTime;
    }

    /**
     * 处理时间戳，转化成format格式
     **/

    public static String dealTimeToFormat(String format, long time) {
        // time is epoch milliseconds, rendered in the device's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(time);
        return sdf.format(date);
    }


    public static void main(String[] args) throws Exception {

        // Prints the Monday-first week bounds for a sample date to standard output.
        String[] fristAndLastDayOfWeek = getFristAndLastDayOfWeek("2020.10.15");
        System.out.println(fristAndLastDayOfWeek[0]);
        System.out.println(fristAndLastDayOfWeek[1]);
    }
}
