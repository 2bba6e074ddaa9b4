/*
 * Logging wrappers that write only while AppConfig.debug is true. A null message is logged as the
 * text "null", and the one-argument forms use a fixed tag.
 */
package com.raltavan.newclient.util;

import android.util.Log;

public class LogUtils {

	public static void logInfo(String message) {
		logInfoWithTag("salonclient", message);
	}

	public static void logInfoWithTag(String tag, String message) {
		if (AppConfig.debug) {
            message = toSafeString(message);
			Log.i(tag, message);
		}
	}

	public static void logError(String message) {
		logErrorWithTag("salonclient", message);
	}

	public static void logErrorWithTag(String tag, String message) {
		if (AppConfig.debug) {
            message = toSafeString(message);
			Log.e(tag, message);
		}
	}

    private static String toSafeString(String str) {
        return str == null ? "null" : str;
    }
}
