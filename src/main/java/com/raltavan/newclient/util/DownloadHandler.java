/*
 * Takes the results that UpdateDialog.runDownload posts from the download thread and acts on them
 * on the handler's thread.
 */
package com.raltavan.newclient.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

class DownloadHandler extends Handler {

	final UpdateClickListener clickListener;

	DownloadHandler(UpdateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Code 4 carries the downloaded file in obj and starts installation, code 2 shows a
		// failure toast, and any other code is ignored.
		switch (msg.what) {
		case 4: // download success
			File apk = (File) msg.obj;
			clickListener.updater.installApk(apk);
			break;
		case 2:
			Toast.makeText(clickListener.updater.context, "下载更新失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
