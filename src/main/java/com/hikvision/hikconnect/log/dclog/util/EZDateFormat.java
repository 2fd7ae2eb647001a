/*
 * Formats epoch milliseconds with a pattern string, and formats a count of seconds as a
 * clock-style duration. Each pattern gets one ThreadLocal formatter, created on first use and kept
 * in a static map shared by all callers. That way each thread formats with its own
 * SimpleDateFormat.
 */
package com.hikvision.hikconnect.log.dclog.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;

import unnamed.DateFormatThreadLocal;

public class EZDateFormat {
	public static enum DurationFormat {
		COLON, QUOTES, FULL_COLON;
	}

	// member
	public static Map<String, ThreadLocal<SimpleDateFormat>> formatterCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

	// method
	public static String formatMillis(String pattern, long msseconds) {
		// A zero or negative time is not formatted: 0 returns "0" and -5 returns "-5".
		if(msseconds <= 0) {
			return String.valueOf(msseconds);
		}

		Date date = new Date(msseconds);
		String ret = null;
		ThreadLocal<SimpleDateFormat> formatter;
		// Lookup and insert share one lock on the map, so two threads asking for a new pattern at
		// once still end up with a single ThreadLocal.
		synchronized (formatterCache) {
			formatter = formatterCache.get(pattern);
			if (formatter == null) {
				formatter = new DateFormatThreadLocal(pattern);
				formatterCache.put(pattern, formatter);
			}
		}

		// This runs outside the lock, because get() gives each thread its own SimpleDateFormat and
		// SimpleDateFormat instances are not thread-safe.
		ret = formatter.get().format(date);

		return ret;
	}

	public static String format(String pattern, Calendar calendar) {
		// A null calendar gives "" rather than the "0" that formatMillis returns for a zero time.
		return calendar == null ? "" : formatMillis(pattern, calendar.getTimeInMillis());
	}

	public static String format(String pattern, long millis) {
		return formatMillis(pattern, millis);
	}

	/**
	 * A length of time in seconds: COLON gives 05:09 (1:05:09 past an hour), FULL_COLON always
	 * 00:05:09, QUOTES counts minutes and seconds as 5'09".
	 */
	public static String formatDuration(DurationFormat format, int seconds) {
		// Negative input counts as 0. For 3909 seconds: hours 1, minutes 5, secs 9.
		int total = Math.max(seconds, 0);
		int hours = total / 3600;
		int minutes = total % 3600 / 60;
		int secs = total % 60;
		switch (format) {
			case FULL_COLON:
				return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
			case QUOTES:
				// Minutes here are not capped at 60: 3909 seconds gives 65'09".
				return String.format(Locale.US, "%d'%02d\"", total / 60, secs);
			default:
				// Locale.US keeps the digits ASCII whatever the device locale is.
				return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
						: String.format(Locale.US, "%02d:%02d", minutes, secs);
		}
	}
}
