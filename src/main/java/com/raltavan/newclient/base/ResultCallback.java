package com.raltavan.newclient.base;

/**
 * One request of a screen: getResult() runs in the background, onResult() on the UI thread with
 * status 0 on success, or the error code and message.
 */
public abstract class ResultCallback<T> {

	public abstract T getResult();

	public abstract void onResult(int status, String error, T model, com.a.a.e responseHandler);

	/**
	 * -1 runs the request without the loading dialog.
	 */
	public int getRequestTag() {
		return 0;
	}
}
