/*
 * Sends the height chosen in HeightSelectPopup to the server when the popup's OK is pressed, by
 * handing a HeightUpdateCallback to the activity's query.
 */
package com.raltavan.newclient.activity.personal;

import com.raltavan.newclient.view.HeightSelectPopup;
import com.raltavan.newclient.view.popup.TitlePopupWindow;

class HeightDialogListener implements TitlePopupWindow.OnOkListener {

	final PersonalSettingActivity activity;
	final HeightSelectPopup dialog;

	HeightDialogListener(PersonalSettingActivity activity, HeightSelectPopup dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onOk() {
		activity.query.request(new HeightUpdateCallback(this));
	}
}
