/*
 * Shows a long toast with the given text through the application context; any exception from
 * creating or showing it is dropped.
 */
package com.raltavan.newclient.util;

import android.widget.Toast;

import com.raltavan.newclient.base.MyApplication;

final class ToastRunnable implements Runnable {
	final String message;

	ToastRunnable(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		try {
			Toast.makeText(MyApplication.instance, message,
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}
}
