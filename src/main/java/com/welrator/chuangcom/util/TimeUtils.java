/*
 * Converts between date strings, millisecond timestamps and calendar field arrays, and renders
 * durations as text. Each formatting method builds a new SimpleDateFormat per call, using the
 * device's default time zone and locale. Parse and format failures are logged and replaced by a
 * default value instead of being thrown.
 */
package com.welrator.chuangcom.util;

import android.text.TextUtils;
import android.util.Log;

import com.welrator.chuangcom.view.calendarview.utils.SolarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  时间工具类
 *
 */
public class TimeUtils {
	/**
	 * A dateStr that does not match format, or is null, is caught and yields 0L.
	 */
	public static final Long getMilliSecond(String format, String dateStr)
	{
		Long currentTime = 0L;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date;
		try
		{
			date = sdf.parse(dateStr);
			currentTime= date.getTime();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("转毫秒", "-----异常---");
		}
		return currentTime;
	}
	/**
	 * timeStr must be a decimal millisecond count; non-numeric or null input is caught and yields
	 * an empty string.
	 */
	public static String getTime(String format,String timeStr) {
		String formatTime="";
		Long timstampL = 0L;
		try{
			timstampL = Long.parseLong(timeStr);
			formatTime=new SimpleDateFormat(format).format(new Date(timstampL
					+ (long) 0));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("转毫秒", "-----异常---");
		}


		return formatTime;
	}

	/**
	 * Returns {year, month, day, hour, minute} from a string whose first space-separated part is
	 * year-month-day. 上午 sets the time to 8:00, 下午 to 18:00, an hh:mm part is used as written, and
	 * anything else gives 00:00. Empty or null input returns SolarUtil.getCurrentDate() as it is.
	 * Malformed parts throw uncaught number or index exceptions.
	 */
	public static int[] calcTimes(String dateTime) {
		int[] times = new int[5];
		if (!TextUtils.isEmpty(dateTime)) {
			if (dateTime.contains("上午")) {
				String[] timePrepare = dateTime.split(" ")[0].split("-");
				times[0] = Integer.valueOf(timePrepare[0]);
				times[1] = Integer.valueOf(timePrepare[1]);
				times[2] = Integer.valueOf(timePrepare[2]);
				times[3] = 8;
				times[4] = 0;
			} else if (dateTime.contains("下午")) {
				String[] timePrepare = dateTime.split(" ")[0].split("-");
				times[0] = Integer.valueOf(timePrepare[0]);
				times[1] = Integer.valueOf(timePrepare[1]);
				times[2] = Integer.valueOf(timePrepare[2]);
				times[3] = 18;
				times[4] = 0;
			} else if (dateTime.contains(":")) {
				String[] timePrepare = dateTime.split(" ")[0].split("-");
				String[] timeArray = dateTime.split(" ")[1].split(":");
				times[0] = Integer.valueOf(timePrepare[0]);
				times[1] = Integer.valueOf(timePrepare[1]);
				times[2] = Integer.valueOf(timePrepare[2]);
				times[3] = Integer.valueOf(timeArray[0]);
				times[4] = Integer.valueOf(timeArray[1]);
			} else {
				String[] timePrepare = dateTime.split(" ")[0].split("-");
				times[0] = Integer.valueOf(timePrepare[0]);
				times[1] = Integer.valueOf(timePrepare[1]);
				times[2] = Integer.valueOf(timePrepare[2]);
				times[3] = 0;
				times[4] = 0;
			}
		}else {
			times = SolarUtil.getCurrentDate();
		}
		return times;
	}

	/**
	 * 毫秒转化时分秒
	 */
	public static String formatTime(long ms) {

		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		// The hour is not wrapped at 24. Example: 3,725,000 ms gives second 3725, minute 62 and
		// hour 1, so minute2 = 2 and second2 = 5, producing "01:02:05".
		long second = ms / ss;
		long minute = ms / mi;
		long hour = ms / hh;
		long hour2 = hour;
		long minute2 = minute-60*hour;
		long second2 = second-60*minute;

		String strHour = String.format("%02d", hour2);
		String strMinute = String.format("%02d", minute2);
		String strSecond = String.format("%02d", second2);
		String strTime = strHour + ":" + strMinute + ":" + strSecond;
		return strTime;
	}

	public static String formatTimeHHmm(long ms) {
		int ss = 1000;
		int mi = ss * 60;
		long minute = ms / mi;
		long hour = minute / 60;
		long minute2 = minute-60*hour;
		String strTime = "";

		// Zero parts are omitted. Example: 5,400,000 ms gives minute 90 and hour 1, so the result
		// is "01小时30分钟"; anything under one minute gives "".
		if (hour > 0) {
			strTime = String.format("%02d", hour) + "小时";
		}
		if (minute2 > 0) {
			strTime = strTime + String.format("%d", minute2) + "分钟";
		}

		return strTime;
	}
}
