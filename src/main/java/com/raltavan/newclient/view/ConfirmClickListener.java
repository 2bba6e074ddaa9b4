/*
 * Handles clicks on the height popup's OK button by calling the popup's confirm listener when one
 * is set, then always dismissing the popup.
 */
package com.raltavan.newclient.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final HeightSelectPopup popup;

	ConfirmClickListener(HeightSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.confirmListener != null) {
			popup.confirmListener.onOk();
		}
		popup.dismiss();
	}
}
