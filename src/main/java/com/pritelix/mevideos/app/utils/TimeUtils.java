/*
 * Formats and parses time strings and millisecond values for display. Most methods build a fresh
 * SimpleDateFormat on each call, while getDateFormat keeps one cached "yyyy-MM-dd" parser per
 * thread. Relative-display helpers such as getFocusTime, getShortTime and getTimeState first turn
 * the input into a Date or a millisecond value. They then compare it with the current clock to
 * choose either a pattern or an "ago" phrase. Most parsing helpers catch ParseException, print it
 * and fall back to the current time, null or an empty string, whereas IsToday and IsYesterday
 * throw it.
 */
package com.pritelix.mevideos.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	/**
	 * 获取24小时时间
     */
	public static String getTime( ) {
        Date date = new Date();
        // Gives the same output as getTimes: the current local time with 24-hour hours in the time
        // part.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         String date1 = sDateFormat.format(date);
        return date1;
	}
	/**
	 * 获得当前的格式化日期
	 */
	public static String getCurrentDate()
	{
		Date date=new Date();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy年MM月dd日");
		String date1 =sDateFormat.format(date);
		return date1;
	}
	/**
	 * 获得当前的格式化日期
	 */
	public static String getCurrentDates()
	{
		Date date=new Date();
		SimpleDateFormat sDateFormat=new SimpleDateFormat("MM月dd日");
		String date1 =sDateFormat.format(date);
		return date1;
	}
	/**
	 * 时间格式转换
	 */
	public static String getDateToString(long time,int type) {
		SimpleDateFormat simpleDateFormat = null;
		Date d = new Date(time);
		// Only type 1 or type 2 selects a pattern: type 1 gives Chinese year-month-day, and type 2
		// gives a dashed date plus hours and minutes.
		if (type==1) {
			simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		} else if (type==2) {
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
		return simpleDateFormat.format(d);
	}
	/**
	 * 文章时间
     */
	public static String getArticleTime(String time){
		// Parses "yyyy-MM-dd", then reformats the result with the Chinese year-month-day pattern;
		// an unparseable input falls back to now, so today's date is returned.
		return getDateToString(getStringToDate(time),1);
	}
	public static boolean IsToday(String day) throws ParseException {

		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);

		Calendar cal = Calendar.getInstance();
		// Uses the shared per-thread parser; DateFormat.parse(String) reads from the start and
		// ignores trailing text, so a full "yyyy-MM-dd HH:mm:ss" string is accepted and only its
		// date counts.
		Date date = getDateFormat().parse(day);
		cal.setTime(date);

		// The year must match before day-of-year is compared, because day-of-year alone would also
		// match the same day in another year.
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR)
					- pre.get(Calendar.DAY_OF_YEAR);

			if (diffDay == 0) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 获取收藏时间
     */
	public static String getFocusTime(String time){
		String dateString=null;
		Calendar calendar = Calendar.getInstance();
		long endDates = calendar.getTimeInMillis();
		// The value is parsed with the full date-time pattern while IsToday reads only the date
		// prefix, so the input must carry both the date and the time.
		Date date=getDateByString(time);
		try {
			if(IsToday(time)) {
				// The leading space is part of the pattern and appears in the result.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm:ss");
				dateString = simpleDateFormat.format(date.getTime());
			}else{
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
				dateString = simpleDateFormat.format(date.getTime());
			}

		} catch (ParseException e) {
			// If IsToday cannot parse the input, dateString stays null and null is returned.
			e.printStackTrace();
		}
		return  dateString;
	}

	public static boolean IsYesterday(String day) throws ParseException {

		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);

		Calendar cal = Calendar.getInstance();
		Date date = getDateFormat().parse(day);
		cal.setTime(date);

		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR)
					- pre.get(Calendar.DAY_OF_YEAR);

			// A diffDay of -1 means the day before today; because the years must also match, the
			// last day of the previous year never counts here.
			if (diffDay == -1) {
				return true;
			}
		}

		return false;
	}
	public static boolean isYestorday() {
		return true;
	}
	public static SimpleDateFormat getDateFormat() {
		// SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance the
		// first time it calls this.
		if (null == DateLocal.get()) {
			DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
		}
		return DateLocal.get();
	}
	private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();
	public static String getTimes(){
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		String str = formatter.format(curDate);
		return str;
	}
	/**
	 * 日期格式转换
	 */
	public static long getStringToDate(String time,int type){
		SimpleDateFormat simpleDateFormat = null;
		if (type==1) {
			simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		} else if (type==2) {
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		Date date=new Date();
		try {
			// If parsing fails, date keeps the current time, so the result is now's milliseconds
			// rather than an error value.
			date=simpleDateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static long  getStringToDate(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date=new Date();
		try {
			date=sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	public static long getCurrTime(){

		return System.currentTimeMillis();
	}

	public static String getYear(){
		String currYear = "";
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		currYear = year + "";
		return currYear;
	}

	public static String getMonth(){
		String currMonth = "";
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1; the result is not zero-padded, so the third
		// month gives "3".
		int month = now.get(Calendar.MONTH) + 1;
		currMonth = month + "";
		return currMonth;
	}
	/***
	 * 获得本月本年的时间 yyyy-mm
	 */
	public static String getFormatTime(String time){
		String formatTime = "";
		String currYear = "";
		String currMonth = "";
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		currYear = year + "";
		int month = now.get(Calendar.MONTH) + 1;
		currMonth = month + "";
		// Zero-pads the month to two digits so it can be compared with the input's month field;
		// for example, 3 becomes "03".
		if(currMonth.length() == 1){
			currMonth = "0" + currMonth;
		}
		// Assumes "yyyy-MM-dd HH:mm:ss": indexes 0 to 3 hold the year and indexes 5 to 7 the
		// month.
		String time_year = time.substring(0, 4);
		String time_month = time.substring(5, 7);
		if(currYear.equals(time_year) && currMonth.equals(time_month)){
			// Dropping the last three characters removes ":ss", so the current month gives "MM-dd
			// HH:mm" and any other month gives "yyyy-MM-dd HH:mm".
			formatTime = time.substring(5, time.length() - 3);
		}else{
			formatTime = time.substring(0, time.length() - 3);
		}
		return formatTime;
	}
	/**
	 * 本月
	 */
	public static String getFormatTimeNoYear(String time){
		String formatTime = "";
		// For a 19-character "yyyy-MM-dd HH:mm:ss" string this is substring(5, 11), which is
		// "MM-dd" followed by the space before the hour.
		formatTime = time.substring(5, time.length() - 8);
		return formatTime;
	}
	/**
	 * 格式化未读时间
	 */
	public static String getTimeState(String time) {
		String currDate = "";
		// Null, empty and all-zero date prefixes return an empty string without any parsing.
		if(time == null || "".equals(time) || time.startsWith("0000-00-00")){
			return currDate;
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		try {
			Date d = formatter.parse(time);
			// formatTimestamp forces the value to 13 characters, so a 13-digit millisecond value
			// passes through unchanged.
			String temp = formatTimestamp(String.valueOf(d.getTime()));
			Long timestamp = Long.parseLong(temp);
			Calendar cal = Calendar.getInstance();
			Calendar pre = Calendar.getInstance();
			pre.setTimeInMillis(timestamp);// 消息时间戳
			Date moDate = cal.getTime();// 当前时间
			Date preDate = pre.getTime();
			if(pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && pre.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && pre.get(Calendar.DATE) == cal.get(Calendar.DATE)){
				//今天
				SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm");
				currDate = sdf.format(pre.getTime());
			}else if(pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && pre.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && pre.get(Calendar.DATE) == cal.get(Calendar.DATE)-1){
				//昨天
				SimpleDateFormat sdf = new SimpleDateFormat("昨天 HH:mm");
				currDate = sdf.format(pre.getTime());
			}else if(pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)){
				SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm");
				currDate = sdf.format(pre.getTime());
			}else{
				// Dates from other years are shown back in the compact input pattern.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				currDate = sdf.format(pre.getTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currDate;
	}

	/**
	 * 格式化时间
	 */
	public static String formatTimestamp(String time) {
		String temp = "";
		if (time == null || "".equals(time)) {
			return temp;
		}
		// Appends zeros and keeps the first 13 characters, so "12345" becomes "1234500000000" and
		// a longer string is truncated.
		temp += time + "00000000000000";
		StringBuffer buffer = new StringBuffer(temp);
		return buffer.substring(0, 13);
	}

	/**
	 * Seven days is 604,800,000 ms, which fits in int arithmetic; 30 days is 2,592,000,000 ms,
	 * which is beyond Integer.MAX_VALUE, so TIME_MONTH needs the 24L to compute in long.
	 */
	private static long TIME_WEEK = 24 * 60 * 60 * 7 * 1000;
	private static long TIME_MONTH = 24L * 60 * 60 * 30 * 1000;

	/**
	 * 判断一周内
     */
	public static boolean ifWeekTime(long time){
		boolean result = false;
		// A time in the future gives a negative difference and also counts as within the week;
		// ifMonthTime behaves the same way.
		long weekTime = getCurrTime() - time;
		if(weekTime <= TIME_WEEK){
			result = true;
		}
		return result;
	}

	/**
	 * 判断一月内
     */
	public static boolean ifMonthTime(long time){
		boolean result = false;
		long monthTime = getCurrTime() - time;
		if(monthTime <= TIME_MONTH){
			result = true;
		}
		return result;
	}

	public static Date getDateByString(String time) {
		if (time == null){
			return null;
		}
		// Returns null for null input or for a string that does not start with this pattern;
		// getShortTime checks for that null.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");


		Date d = null;
		try {
			d = formatter.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * 时间格式转换
	 */
	public static String getShortTime(String dateTime) {
		Calendar calendar = Calendar.getInstance();
		long endDates = calendar.getTimeInMillis();
		Date date = getDateByString(dateTime);
		if(date == null){
			return null;
		}
		long startDates = date.getTime();
		// Elapsed seconds from the given time to now, which is negative if the time lies in the
		// future.
		long s = (endDates - startDates) / 1000;

		long day = s / (24 * 60 * 60); // 计算天
		long dayRest = s % (24 * 60 * 60);
		long hour = dayRest / (60 * 60);// 计算小时
		long hourRest = dayRest % (60 * 60);
		long min = hourRest / 60; // 计算分钟
		long minRest = hourRest % 60;// 分钟后的秒
		String dateString = "";
		// Branches in order: over 30 days shows the date, 1 to 30 days gives "N天前", over an hour
		// "N小时前", over 5 minutes "N分前", and anything else, including future times, gives "刚刚". For
		// example, 90,000 s gives 1天前, 7,200 s gives 2小时前 and 400 s gives 6分前.
		if (s > 30 * 24 * 60 * 60) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"MM月dd日 HH:mm");
			dateString = simpleDateFormat.format(date.getTime());
		} else if (s > 24 * 60 * 60 && s < 30 * 24 * 60 * 60) {
			dateString = (int) s / (24 * 60 * 60) + "天前";
		} else if (s > 60 * 60) {
			dateString = (int) (s / (60 * 60)) + "小时前";
		} else if (s > 5 * 60) {
			dateString = (int) (s / 60) + "分前";
		} else if (s > 60 && s < 5 * 60) {
			dateString = "刚刚";
		} else if (s > 1) {
			dateString = "刚刚";
		} else if (s < 5) {
			dateString = "刚刚";
		} else if (s == 5) {
			dateString = "刚刚";
		} else if (s > 5) {
			dateString = "刚刚";
		}
		return dateString;
	}

	/**
	 * 格式化时间
	 */
	public static String formatDuration(int duration) {
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Input is in milliseconds and hours are not capped; %2d pads a one-digit hour with a
		// space, so 3,661,000 ms gives " 1:01:01", while 125,000 ms gives "02:05".
		second = duration / 1000;
		minute = second / 60;
		//取整
		hour = minute / 60;
		//取余
		minute = minute % 60;
		second = second % 60;
		if (hour != 0) {
			return String.format("%2d:%02d:%02d", hour, minute, second);
		} else {
			return String.format("%02d:%02d", minute, second);
		}
	}
	public static String formatDurations(int duration) {
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Same layout as formatDuration, but the input is already in seconds; for example, 3,725
		// gives " 1:02:05".
		second = duration / 1;
		minute = second / 60;
		//取整
		hour = minute / 60;
		//取余
		minute = minute % 60;
		second = duration % 60;
		if (hour != 0) {
			return String.format("%2d:%02d:%02d", hour, minute, second);
		} else {
			return String.format("%02d:%02d", minute, second);
		}
	}

	public static String parseDate(String date) {
		// Expects a compact digit string of at least 12 characters, and a shorter one throws
		// StringIndexOutOfBoundsException; everything from index 12 on is kept as the last part.
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8)
				+ " " + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12);
	}
	/**
	 * 毫秒 --> mm:ss
	 */
	public static String parseMMSS(int duration) {
		String time = "";
			long temp = 0;
			long one_hour = 3600 * 1000;
			long one_minute = 60 * 1000;
			long one_second = 1000;
			// Splits milliseconds into hours, minutes and seconds by repeated division and
			// subtraction, so each remainder stays below its unit.
			temp = duration / one_hour;
			duration -= temp * one_hour;
			long hour = temp;
			temp = duration / one_minute;
			duration -= temp * one_minute;
			long minute = temp;
			temp = duration / one_second;
			duration -= temp * one_second;
			long second = temp;
			String time_hour = "";
			String time_minute = "";
			String time_second = "";
			if (second >= 60) {
				second = second % 60;
				minute = minute + second / 60;
			}
			if (minute >= 60) {
				minute = minute % 60;
				hour = hour + minute / 60;
			}
			String min = String.valueOf(hour);
			if(hour < 10){
				min = "0"+ min;
				time_hour = min;
			}else {
				time_hour = min;
			}
			min = String.valueOf(minute);
			if(minute < 10){
				min = "0"+ min;
				time_minute = min;
			}else {
				time_minute = min;
			}
			if(second < 10){
				min = "0"+ second;
				time_second = min;
			}else {
				time_second = String.valueOf(second);
			}
		// Hours are computed but left out of the result, so 3,725,000 ms gives "02:05"; only
		// durations under an hour show their full length.
		time = time_minute+":"+time_second;
			return time;
	}
}
