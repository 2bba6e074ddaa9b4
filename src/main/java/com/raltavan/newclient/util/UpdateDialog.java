/*
 * Offers an app update. showUpdateDialog shows the update description with a single upgrade
 * button, and that button's listener starts a thread that runs runDownload. downloadFile fetches
 * the file named by the last path segment of the update URL, advancing progressDialog as bytes
 * arrive, and keeps the file only if its package name and signatures match the installed app.
 * runDownload posts the file or a failure code to handler, which installs it or shows a toast.
 * context, handler and progressDialog are package-visible state shared with the helper classes.
 */
package com.raltavan.newclient.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.raltavan.newclient.model.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateDialog {

	Context context;
    Handler handler;
    ProgressDialog progressDialog;

    private UpdateInfo updateInfo;

	public UpdateDialog(Context context, UpdateInfo updateInfo) {
		this.context = context;
		this.updateInfo = updateInfo;
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Runs on the download thread, and UpdateClickListener must already have set handler and
	 * progressDialog. It posts code 4 with the file or code 2 on any failure, then dismisses the
	 * progress dialog in both cases.
	 */
	final void runDownload() {
        File apkFile = downloadFile();
        if (apkFile != null) {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = apkFile;
            handler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
			msg.what = 2;
			handler.sendMessage(msg);
		}
		progressDialog.dismiss();
	}

	/**
	 * The dialog cannot be dismissed by the back key or an outside touch, so the upgrade button is
	 * its only action.
	 */
	public void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("更新提示");
		builder.setMessage(updateInfo.getDescription());
        builder.setPositiveButton("升级", new UpdateClickListener(this));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
	}

	/**
	 * Hands the file to the system package installer by file URI; FLAG_ACTIVITY_NEW_TASK allows
	 * the start from a non-activity context.
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("SdCardPath")
	public File downloadFile() {
		String path = updateInfo.getUrl();
		String name = "";
		File newFile = null;
		FileOutputStream os = null;
		InputStream is = null;
		HttpURLConnection connection = null;
		int progress = 0;

		try {
			// The name is everything after the last slash, so a URL ending in /app/v2.apk is saved
			// as v2.apk. If there is no slash, lastIndexOf gives -1 and the whole string becomes
			// the name.
			int location = path.lastIndexOf("/") + 1;
			name = path.substring(location, path.length());
			if (isSdCardMounted()) {
				newFile = new File(Environment.getExternalStorageDirectory(), name);
			} else {
				// Without mounted external storage, the file goes to the app's private files
				// directory, built from the package name.
				String dir = "/data/data/" + context.getPackageName() + "/files/";
				newFile = new File(dir, name);
			}

			os = new FileOutputStream(newFile);
			URL url = new URL(path);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5 * 1000);
			// getContentLength returns -1 when the server sends no length, and that value then
			// becomes the progress maximum.
			int totalCount = connection.getContentLength();
			progressDialog.setMax(totalCount);
			is = connection.getInputStream();
			// Copies in 5 KB chunks and adds each chunk's length to progress, so three full chunks
			// give 15360. The loop pauses 30 ms after each chunk.
			byte[] fileBt = new byte[5 * 1024];
			int len = 0;
			while ((len = is.read(fileBt)) != -1) {
				os.write(fileBt, 0, len);
				progress = progress + len;
				progressDialog.setProgress(progress);
				Thread.sleep(30);
			}
			os.flush();
			os.close();
			// The check runs only after the stream is closed, so the package parser sees the
			// complete file.
			if (!hasMatchingSignature(newFile)) {
				newFile.delete();
				return null;
			}
			return newFile;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closing os again after the explicit close does no harm. Errors from closing are
			// printed and do not change the return value.
			try {
				if (os != null) os.close();
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (connection != null) connection.disconnect();
		}
	}

	/**
	 * Returns true only when the archive parses, has at least one signature, declares this app's
	 * package name, and has a signature array equal to the installed one, compared element by
	 * element in order.
	 */
	private boolean hasMatchingSignature(File apk) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
