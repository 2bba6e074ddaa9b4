/*
 * Static helpers that launch image screens (camera, crop, gallery) for a result through the
 * AppQuery container's Activity, read the installed package info, build image file names and a
 * download directory path, and start the update check. checkForUpdate hands the LoginApi result to
 * UpdateCheckCallback, which decides whether the Umeng update flow runs before the caller's
 * callback is reached.
 */
package com.raltavan.newclient.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

import com.raltavan.newclient.activity.order.AppointmentTouchListener;
import com.raltavan.newclient.api.LoginApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.ItemCallback;
import com.raltavan.newclient.base.MyApplication;
import com.raltavan.newclient.view.imagepick.AllImgActivity;
import com.raltavan.newclient.view.imagepick.clipimage.ClipPictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class AppUtils {

	/**
	 * Reads this app's own package info through the application instance; returns null when the
	 * lookup throws NameNotFoundException, so callers must handle null.
	 */
	public static PackageInfo getPackageInfo() {
		Context context = MyApplication.instance;
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}
	
	public static void bindTouchListener(EditText editText) {
		editText.setOnTouchListener(new AppointmentTouchListener(null));
	}

	/**
	 * Opens the gallery with an empty preselection list.
	 */
	public static void openImagePicker(AppQuery container, int requestCode) {
		openImageGallery(null, container, requestCode);
	}

	public static void checkForUpdate(AppQuery container, ItemCallback<Object> callback) {
		LoginApi.getInstance().checkUpdate(container, new UpdateCheckCallback(callback, container));
	}
	
	/**
	 * The camera app writes the photo to imageFile instead of returning a thumbnail. getContext()
	 * is cast to Activity, so the container must wrap one.
	 */
	public static void captureImage(File imageFile, AppQuery container, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		((Activity) container.getContext()).startActivityForResult(intent,
				requestCode);
	}
	
	/**
	 * Only type 0 adds the clipType extra; any other type starts the crop screen with just the
	 * file.
	 */
	public static void clipImage(File imageFile, AppQuery container, int requestCode, int type) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("file", imageFile);
		if (type == 0) bundle.putInt("type", ClipPictureActivity.clipType);
		IntentUtil.startActivityForResult((Activity) container.getContext(), 
				ClipPictureActivity.class, bundle, requestCode);
	}
	
	public static String getImageDirectory() {
		// File.mkdir creates only the last path level, so the download directory's parent must
		// already exist; the path is returned with its trailing slash whether or not the directory
		// was created.
		String privatePath = UserSession.getDownloadDir() + "/";
		File file = new File(privatePath);
		if (file != null) {
			if (!file.exists()) {
				file.mkdir();
			}
			if (file.isDirectory()) {
			}
		}
		return privatePath;
	}
	
	public static void openImageGallery(File imageFile, AppQuery container, int requestCode) {
		Bundle bundle = new Bundle();
		ArrayList<String> paths = new ArrayList<String>();
		if (imageFile != null) {
			paths.add(imageFile.getPath());
		}
		// The images list is always put, and it is empty when imageFile is null.
		bundle.putStringArrayList("images", paths);
		bundle.putInt("type", 99);
		IntentUtil.startActivityForResult((Activity) container.getContext(), 
				AllImgActivity.class, bundle, requestCode);
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String createImageFileName() {
		// Gives a timestamp name to the second with a .jpg suffix; two calls within the same
		// second yield the same name.
		return DataUtils.formatDateWithPatternOrEmpty(new Date(), "yyyyMMdd_HHmmss") + ".jpg";
	}
}
