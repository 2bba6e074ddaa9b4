/*
 * Holds global flags and server base URLs, and builds the derived endpoint URLs once, when the
 * class loads.
 */
package com.raltavan.newclient.util;

public class AppConfig {

	public static boolean debug = false;
	public static boolean betaEnabled = false;

	public static String apiBaseUrl;
	public static String webBaseUrl;

	public static final String updateUrl;
	public static final String agreementUrl;
	public static final String aboutUrl;
	public static final String healthUrl;


	static {
		// This block runs at class load, so changing debug later changes no URL. The four final
		// URLs are built from whichever base pair is chosen here.
		if (debug) {
			apiBaseUrl = "http://192.168.64.100:5000";
			webBaseUrl = "http://203.0.113.10:9000";
		} else {
			apiBaseUrl = "http://c-api.salonclient.example:9000";
			webBaseUrl = "http://c.m.salonclient.example";
		}
		updateUrl = apiBaseUrl + "/update/update.json";
		agreementUrl = webBaseUrl + "/register/agreement";
		aboutUrl = webBaseUrl + "/about/aboutUs";
		healthUrl = webBaseUrl + "/health/detail.do?param=";
	}
}
