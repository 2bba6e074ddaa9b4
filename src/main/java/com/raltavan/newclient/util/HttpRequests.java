/*
 * Singleton entry point for HTTP posts. Each call takes ApiRequest.getCurrent(), or a new
 * FallbackHttpClient when there is none, and passes the work to it, returning that client's
 * response string.
 */
package com.raltavan.newclient.util;

import android.annotation.SuppressLint;

import com.raltavan.newclient.base.ApiRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class HttpRequests {

    private static final HttpRequests instance = new HttpRequests();
	
	public static final HttpRequests getInstance() {
		return instance;
	}
	
	/**
	 * A new fallback is made on each call that finds no current request, so fallbacks are never
	 * shared between calls.
	 */
	private ApiRequest resolveClient() {
        ApiRequest client = ApiRequest.getCurrent();
        if (client == null) {
            client = new FallbackHttpClient(this);
        }
        return client;
	}
	
	public String postWithFiles(String url, List<File> files) {
        return resolveClient().uploadFiles(url, files);
	}	
	
	public String post(String url, Map<String, Object> params) {
        return resolveClient().requestJson(url, params);
	}	
	
	public String postForm(String url, Map<String, Object> params){
        return resolveClient().postForm(url, params);
	}
	

}
