/*
 * Converts between server JSON, strings, dates and display text: JSON getters read a property as
 * text and hand it to the parse helpers, whose results feed the format helpers. Failures are
 * absorbed, returning null, an empty string or a caller default, and reported through
 * UiUtils.showDebugMessage, which itself acts only when AppConfig.debug is set, so the outer debug
 * checks only save building the message. Each format and parse call creates its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.raltavan.newclient.util;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class DataUtils {
	
	/**
	 * Full server timestamp with milliseconds and an RFC 822 zone offset such as +0800; getDate
	 * and the string-to-text date helpers parse through it via parseDateTime.
	 */
	private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	private static final String DATE_ONLY_PATTERN = "yyyy-MM-dd";
	private static final String TIME_ONLY_PATTERN = "HH:mm";
	private static final String FORMAT_DATE = "yyyy-MM-dd";
	private static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";
	private static final String FORMAT_DATE_SECOND = "yyyy-MM-dd HH:mm:ss";
	
	// size codes: 103 large, 102 medium, 101 small
	private static String thumbnailUrl(String sourceUrl, int size) {
		String result = null;
		// Blank input, including the text null, gives null, as does any size code other than the
		// three listed.
		if (!isBlank(sourceUrl)) {
			if (size == 103) {
				result = sourceUrl + "@800w_1x.png";
			} else if (size == 102) {
				result = sourceUrl + "@400w_1x.png";
			} else if (size == 101) {
				result = sourceUrl + "@100w_1x.png";
			}
		}
		return result;
	}
	
	/**
	 * Compares year, month and day in the default time zone, ignoring the time of day.
	 */
	private static boolean isSameDay(Date date1, Date date) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(date);
		return ((c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) 
				&& (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) 
				&& (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)));
	}
	
	public static boolean isBlank(String str) {
		// The text null in any letter case also counts as blank, since JSON null reaches callers
		// as that text.
		return str == null || str.trim().equals("") || str.equalsIgnoreCase("null");
	}
	
	public static Integer getIntegerOrZero(JSONObject json, String propName) {
		return getIntegerOrDefault(json, propName, 0);
	}
	
	public static Integer getIntegerOrDefault(JSONObject json, String propName, Integer defaultValue) {
		Integer result = defaultValue;
		// Missing or JSON-null properties keep the default; a value getInt cannot convert also
		// keeps it, with only a debug message.
		if (hasValue(json, propName)) {
			try {
				result = json.getInt(propName);
			} catch (JSONException e) {
				if (AppConfig.debug) {
					UiUtils.showDebugMessage("getInt[" + propName + "] " + e.getMessage());
				}
			}
		}
		return result;
	}
	
	public static boolean hasValue(JSONObject json, String propName) {
		boolean result = false;
		// A missing key is reported as a debug message, while a key holding JSON null returns
		// false silently.
		if (json.has(propName)) {
			if (!json.isNull(propName)) {
				result = true;
			}
		} else {
			if (AppConfig.debug) {
				UiUtils.showDebugMessage("get[" + propName + "] is not found");
			}
		}
		return result;
	}
	
	public static Date getDate(JSONObject json, String propName) {
		return parseDateTime(getString(json, propName));
	}
	
	public static BigDecimal getMoney(JSONObject json, String propName) {
		// A missing, null or non-numeric value gives 0.00 instead of null.
		return parseBigDecimal(getString(json, propName), new BigDecimal("0.00"));
	}
	
	public static String getString(JSONObject json, String propName) {
		return getStringOrDefault(json, propName, null);
	}
	
	public static String getStringOrDefault(JSONObject json, String propName, String defaultValue) {
		String value = defaultValue;
		try {
			value = json.getString(propName);
		} catch (JSONException e) {
			if (AppConfig.debug) {
				UiUtils.showDebugMessage("getString[" + propName + "] " + e.getMessage());
			}
		}
		// getString yields the text null for JSON null, so that text, like a literal null string,
		// falls back to defaultValue; a missing key keeps defaultValue through the catch.
		return !"null".equals(value) ? value : defaultValue;
	}
	
	/**
	 * Returns null when the value is missing, JSON null or not a JSON object. The parse error is
	 * reported without the isDebug check.
	 */
	public static JSONObject getJsonObject(JSONObject json, String propName) {
		// A nested object arrives here as its JSON text and is parsed again into a new JSONObject.
		String value = getString(json, propName);
		JSONObject object = null;
		try {
			if (value != null) object = new JSONObject(value);
		} catch (JSONException e) {
			UiUtils.showDebugMessage("json: " + e.getMessage());
		}
		return object;
	}
	
	public static String formatDate(Date date) {
		return formatDateWithPattern(date, FORMAT_DATE);
	}
	
	public static String formatDateWithPattern(Date date, String pattern) {
		String result = null;
		// Any exception, such as one from a null date or an invalid pattern, leaves the result
		// null.
		try {
			 SimpleDateFormat formater = new SimpleDateFormat(pattern);
			 result = formater.format(date);
		} catch (Exception e) {
			
		}
		return result;
	}
	
	public static String formatDateWithPatternOrEmpty(Date date, String pattern) {
		String result = "";
		String formatDate = DataUtils.formatDateWithPattern(date, pattern);
		// A null date gives an empty string; a format failure also maps to empty through
		// firstNonEmpty.
		if (date != null) {
			result = firstNonEmpty(formatDate, "");
		}
		return result;
	}
	
	public static String formatDatePart(String sourceDate) {
		Date date = parseDateTime(sourceDate);
		return formatDateWithPattern(date, DATE_ONLY_PATTERN);
	}
	
	public static String formatDateOrEmpty(Date date) {
		return date == null ? "" : formatDate(date);
	}

	public static String formatDateMinuteOrEmpty(Date date) {
		return date == null ? "" : formatDateMinute(date);
	}
	
	public static String formatDateSecondOrEmpty(Date date) {
		return date == null ? "" : formatDateSecond(date);
	}
	
	public static String formatDateFromString(String sourceDate) {
		Date date = parseDateTime(sourceDate);
		return date == null ? "" : formatDate(date);
	}
	
	public static Date parseDate(String sourceDate, String pattern) {
		Date date = null;
		if (sourceDate != null) {
			DateFormat format = new SimpleDateFormat(pattern);
			try {
				date = format.parse(sourceDate);
			} catch (ParseException e) {
				if (AppConfig.debug) {
					UiUtils.showDebugMessage("parseDate(" + sourceDate + ") " + e.getMessage());
				}
			}
		}
		return date;
	}
	
	public static String formatDateMinuteFromString(String sourceDate) {
		Date date = parseDateTime(sourceDate);
		return date == null ? "" : formatDateMinute(date);
	}
	
	public static Date parseDateOnly(String sourceDate) {
		return parseDate(sourceDate, DATE_ONLY_PATTERN);
	}
	
	public static Date parseDateTime(String sourceDate) {
		return parseDate(sourceDate, DATE_PATTERN);
	}
	
	public static BigDecimal parseBigDecimal(String sourceValue, BigDecimal defaultValue) {
		// A null source throws inside the BigDecimal constructor and is caught like a non-numeric
		// one, so both return defaultValue.
		BigDecimal result = null;
		try {
			result = new BigDecimal(sourceValue);
		} catch (Exception e) {
			result = defaultValue;
		}
		return result;
	}
	
	public static String formatTimeOfDay(String sourceDate) {
		Date time = parseDateTime(sourceDate);
		return formatDateWithPattern(time, TIME_ONLY_PATTERN);
	}
	
	public static String formatDateMinute(Date date) {
		return formatDateWithPattern(date, FORMAT_DATE_MINUTE);
	}
	
	public static String formatDateSecond(Date date) {
		return formatDateWithPattern(date, FORMAT_DATE_SECOND);
	}
	
	public static String formatRelativeDate(Date date, boolean isFuture) {
		String format = "";
		if (date == null) {
			format = "";
		} else {
		    String formatterStr = DataUtils.formatDate(new Date());
		    Date formatterDate = DataUtils.parseDateOnly(formatterStr);
		    // Seconds from today's midnight back to date, found by formatting now as a date and
		    // parsing it again; a negative value means date lies after midnight today.
		    int between = (int) ((formatterDate.getTime() - date.getTime()) / 1000);
		    if (isFuture && between < 0) {
		    	if (between < -60 * 60 * 24) {
		    		// Whole days past midnight, truncated: tomorrow at 10:00 gives between -122400
		    		// and days 1, while the day after at 10:00 gives -208800 and days 2.
		    		int days = between / (-60 * 60 * 24);
		    		if (days == 1) {
		    			format = "明天 " + new SimpleDateFormat("HH:mm").format(date);
		    			return format;
		    		} else if (days == 2) {
		    			format = "后天 " + new SimpleDateFormat("HH:mm").format(date);
		    			return format;
		    		} else {
		    			// Three or more days ahead shows month and day, adding the two-digit year
		    			// only when the year differs from the current one.
		    			Date currentDate = new Date();
		    			int currentYear = currentDate.getYear();
		    			int year = date.getYear();
		    			if (year == currentYear) {
		    				format = new SimpleDateFormat("MM月dd日 HH:mm").format(date);
		    				return format;
		    			} else {
		    				format = new SimpleDateFormat("yy年MM月dd日 HH:mm").format(date);
		    				return format;
		    			}
		    		}
		    	} else {
		    		Date currentDate = new Date();
		    		// Here date lies up to one day after midnight today, so only dates at the very
		    		// start of the next day fail the same-day test and get the tomorrow label.
		    		if (isSameDay(currentDate, date)) {
			    		format = "今天 " + new SimpleDateFormat("HH:mm").format(date);
			    		return format;
		    		} else {
		    			format = "明天 " + new SimpleDateFormat("HH:mm").format(date);
			    		return format;
		    		}
		    	}
		    } else {
		    	// Dates at or before midnight today, and any date when isFuture is false, show
		    	// month, day and time with no label.
		    	format = new SimpleDateFormat("MM月dd日 HH:mm").format(date);
		    	return format;
		    }
		}
		return format;
	}
	
	public static String mediumThumbnailUrl(String sourceUrl) {
		return thumbnailUrl(sourceUrl, 102);
	}
	
	public static String smallThumbnailUrl(String sourceUrl) {
		return thumbnailUrl(sourceUrl, 101);
	}
	
	public static String formatMoney(BigDecimal value) {
		return formatMoneyWithPattern(value, "0.00");
	}
	
	public static String formatMoneyWithPattern(BigDecimal value, String pattern) {
		return formatMoneyOrDefault(value, pattern, "0.00");
	}
	
	public static String formatMoneyOrDefault(BigDecimal value, 
			String desPattern, String defaultValue) {
		String result = defaultValue;
		if (value != null) {
			try {
				DecimalFormat df = new DecimalFormat(desPattern);
				BigDecimal m = new BigDecimal(100);
				// The value is divided by 100 before formatting, so 12345 formats as 123.45 with
				// the default 0.00 pattern.
				BigDecimal fen = value.divide(m);
				result = df.format(fen);
			} catch (Exception e) {
				if (AppConfig.debug) {
					UiUtils.showDebugMessage("textMoneyByYuan(" + desPattern + ") " + e.getMessage());
				}       
			}
		}
		return result;
	}
	
	public static boolean isValidPhone(String phone) {
		// Matches exactly eleven digits whose first digit is 1; any other length or first digit
		// fails.
		String regExp = "^((1[0-9]))\\d{9}$";
		Pattern p = Pattern.compile(regExp);  
		Matcher m = p.matcher(phone); 
		return m.matches();
	}
	
	public static String firstNonEmptyOrEmpty(Object first, Object... others) {
		String value = firstNonEmpty(first, others);
		return value == null ? "" : value;
	}
	
	public static String firstNonEmpty(Object first, Object... others) {
		String value = null;
		// Takes toString of the first non-empty argument; when none qualifies, the last checked
		// value is returned, so firstNonEmpty("", null) gives null but firstNonEmpty(null, "")
		// gives "".
		value = first == null ? null : first.toString();
		if ((value == null || value.isEmpty()) && others.length != 0) {
			for(int i = 0; i < others.length; i++) {
				value = others[i] == null ? null : others[i].toString();
				if (value != null && !value.isEmpty()) {
					break;
				}
			}
		}
		return value;
	}
}
