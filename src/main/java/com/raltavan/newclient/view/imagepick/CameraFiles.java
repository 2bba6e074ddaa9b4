/*
 * Prepares two fixed-name files, "img.png" and "cutimg.png", in external storage when it is
 * mounted and otherwise in the activity's cache directory. Each construction creates any missing
 * file and rebinds the static cropFile, so all instances share the most recent one.
 */
package com.raltavan.newclient.view.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class CameraFiles {

	/**
	 * Because it is static, it names the crop file of the most recently built instance, and it
	 * stays null until the first construction.
	 */
	public static File cropFile = null;

	private Activity activity = null;

	public AsyncTask<Intent, String, String> task = null;

	public File imageFile = null;

	public CameraFiles(Activity activity) {
		File rootFile = null;
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			rootFile = android.os.Environment.getExternalStorageDirectory();
		} else {
			rootFile = activity.getCacheDir();
		}

		imageFile = new File(rootFile, "img.png");
		cropFile = new File(rootFile, "cutimg.png");

		try {
			if (!imageFile.exists()) {
				imageFile.createNewFile();
			}

			if (!cropFile.exists()) {
				cropFile.createNewFile();
			}

		} catch (IOException e) {
			// A creation failure is only printed, and the File fields are assigned regardless, so
			// callers cannot assume the files exist.
			e.printStackTrace();
		}

		this.activity = activity;

	}

}
