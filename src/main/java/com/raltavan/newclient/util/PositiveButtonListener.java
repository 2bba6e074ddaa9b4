/*
 * Forwards a click on the positive button to the Builder's positive listener as BUTTON_POSITIVE;
 * create attaches it only when that listener is non-null.
 */
package com.raltavan.newclient.util;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements android.view.View.OnClickListener {
	final MessageDialog.Builder builder;
	final MessageDialog dialog;

	PositiveButtonListener(MessageDialog.Builder builder, MessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {
		builder.positiveListener.onClick(dialog, 
				DialogInterface.BUTTON_POSITIVE);
	}
}
