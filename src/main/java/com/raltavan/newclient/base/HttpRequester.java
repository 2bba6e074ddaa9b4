package com.raltavan.newclient.base;

import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.HttpRequests;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Base of the api classes: each path is sent to the backend at AppConfig.apiBaseUrl.
 */
public class HttpRequester<T> {

	protected String post(String path, Map<String, Object> params) {
		return HttpRequests.getInstance().post(AppConfig.apiBaseUrl + path, params);
	}

	protected String postForm(String path, Map<String, Object> params) {
		return HttpRequests.getInstance().postForm(AppConfig.apiBaseUrl + path, params);
	}

	protected String upload(String path, List<File> files) {
		return HttpRequests.getInstance().postWithFiles(AppConfig.apiBaseUrl + path, files);
	}
}
