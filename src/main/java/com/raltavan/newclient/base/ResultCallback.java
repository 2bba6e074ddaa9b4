package com.raltavan.newclient.base;

import com.androidquery.callback.AjaxStatus;

/**
 * One request of a screen: getResult() runs in the background, onResult() on the UI thread with
 * status 0 on success, or the error code and message.
 */
public abstract class ResultCallback<T> {

	public abstract T getResult();

	public abstract void onResult(int status, String error, T model, AjaxStatus responseHandler);

	/**
	 * -1 runs the request without the loading dialog.
	 */
	public int getRequestTag() {
		return 0;
	}
}
