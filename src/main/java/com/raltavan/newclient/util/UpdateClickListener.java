/*
 * Handles the upgrade button of UpdateDialog. It shows a non-cancelable horizontal progress
 * dialog, installs a DownloadHandler as the dialog's handler and then starts the download thread.
 * The handler must be set before the thread starts, because runDownload posts its result to it.
 */
package com.raltavan.newclient.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {

	final UpdateDialog updater;

	UpdateClickListener(UpdateDialog updater) {
		this.updater = updater;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.progressDialog = new ProgressDialog(updater.context);
		updater.progressDialog.setMessage("正在下载...");
		updater.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updater.progressDialog.setCanceledOnTouchOutside(false);
		updater.progressDialog.setCancelable(false);
		updater.progressDialog.show();
        updater.handler = new DownloadHandler(this);
		new DownloadThread(this).start();
	}

}
