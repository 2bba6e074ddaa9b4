/*
 * Handles the two avatar-source buttons for PersonalSettingActivity through the activity's query.
 * button0 starts a camera capture into a new file and keeps that file on the activity, and button1
 * opens the image picker.
 */
package com.raltavan.newclient.activity.personal;

import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.util.AppUtils;

import java.io.File;

class AvatarSourceClickListener implements View.OnClickListener {

	final PersonalSettingActivity activity;

	AvatarSourceClickListener(PersonalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks on any id other than button0 and button1 are ignored.
		switch (v.getId()) {
			case R.id.button0:
				// The capture is written to photoFile under avatarPath; request code 11 marks a
				// camera capture and 22 marks a gallery pick.
				activity.photoFile = new File(activity.avatarPath, AppUtils.createImageFileName());
				AppUtils.captureImage(activity.photoFile, activity.query, 11);
				break;
			case R.id.button1:
				AppUtils.openImagePicker(activity.query, 22);
				break;
		}
	}
}
