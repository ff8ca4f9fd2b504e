/*
 * Holds one shared SimpleDateFormat per display pattern and offers static helpers that format
 * Dates, Calendars and millisecond values, or parse strings with a caller-given pattern. The
 * formats take the default locale when built. initFormats, also run from the static initializer,
 * must run again after the default locale changes for month and day names to follow it.
 */
package it.evlalin.client.android.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utility set of static methods to format dates
 *
 */
public class DateFormatter {
	
	private static SimpleDateFormat dateTimeFormat, timeFormat, dayFormat, longDateFormat, dateFormat, timeSecFormat;

	static {
		initFormats();
	}
	
	public static String formatMillis(long millis){
		// DateFormat.format(Object) accepts the long boxed as a Number and treats it as epoch
		// milliseconds.
		return longDateFormat.format(millis);
	}
	
	public static String formatCalendar(Calendar c){
		return dayFormat.format(c.getTime());
	}
	
	public static String formatDateTime(Date date){
		return dateTimeFormat.format(date);
	}
	
	public static String formatTime(Date date){
		return timeFormat.format(date);
	}
	
	public static String formatTimeWithSeconds(Date date){
		return timeSecFormat.format(date);
	}
	
	public static String formatDate(Date date){
		return dateFormat.format(date);
	}
	
	public static Calendar getCalendarFromString(String dateString,String pattern){
		Calendar cal = new GregorianCalendar();
		// Built per call with the default locale, so it shares no state with the cached formats.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try
		{
			cal.setTime(format.parse(dateString));
		}
		catch(ParseException ex)
		{
			Log.e("SlowFish","DateFormatter - getCalendarFromdateString date:" + dateString + " format:" + pattern + "   ERROR:" + ex.getMessage());
			ex.printStackTrace();
		}
		// On a parse error the calendar still holds the current time, as set by its constructor.
		return cal;
	}
	public static long getMillisFromString(String dateString,String pattern){
		long millis = 0;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try
		{
			Date date = format.parse(dateString);
			millis = date.getTime();
		}
		catch(ParseException ex)
		{
			Log.e("SlowFish","DateFormatter - getMillisFromdateString date:" + dateString + " format:" + pattern + "   ERROR:" + ex.getMessage());
			ex.printStackTrace();
		}
		// On a parse error this returns 0, the epoch itself.
		return millis;
	}
	
	public static void initFormats() { 
		dateTimeFormat = new SimpleDateFormat("dd/MM/yy HH:mm");
		timeFormat = new SimpleDateFormat("HH:mm");
		timeSecFormat = new SimpleDateFormat("HH:mm:ss");
		dayFormat = new SimpleDateFormat("E dd");
		longDateFormat = new SimpleDateFormat("dd MMMM yyyy, HH:mm");
		dateFormat = new SimpleDateFormat("dd/MM/yy");
	}
	
	
}
