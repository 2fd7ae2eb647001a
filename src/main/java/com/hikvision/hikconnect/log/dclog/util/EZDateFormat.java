package com.hikvision.hikconnect.log.dclog.util;

import java.text.SimpleDateFormat;
import java.util.Date;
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
		// Zero or negative millis skip formatting and come back as the raw number, e.g. 0 gives
		// "0".
		if(msseconds <= 0) {
			return String.valueOf(msseconds);
		}

		Date date = new Date(msseconds);
		String ret = null;
		// One holder per pattern, created on first use and reused after that.
		ThreadLocal<SimpleDateFormat> formatter = formatterCache.get(pattern);
		if (formatter == null) {
			formatter = new DateFormatThreadLocal(pattern);
			formatterCache.put(pattern, formatter);
		}

		// ThreadLocal gives each thread its own SimpleDateFormat, which must not be shared across
		// threads.
		ret = formatter.get().format(date);

		return ret;
	}
}
