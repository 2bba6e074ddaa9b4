/*
 * Handles both buttons of a HintDialog by dismissing it first. On confirm it then sends an
 * AppQuery request, bound to the same activity, whose result goes to a LoginRedirectCallback.
 */
package com.raltavan.newclient.util;

import android.app.Activity;

import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.view.hint.HintDialog;

/**
 * Confirm logs out through LoginRedirectCallback; cancel only closes the dialog.
 */
class LogoutDialogListener implements HintDialog.Listener {
	private final Activity activity;

	LogoutDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(HintDialog dialog) {
		dialog.dismiss();
		new AppQuery(activity).request(new LoginRedirectCallback(activity));
	}

	@Override
	public void onCancel(HintDialog dialog) {
		dialog.dismiss();
	}
}
