/*
 * Forwards a click on the negative button to the Builder's negative listener as BUTTON_NEGATIVE;
 * create attaches it only when that listener is non-null.
 */
package com.raltavan.newclient.util;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements android.view.View.OnClickListener {
	final MessageDialog.Builder builder;
	final MessageDialog dialog;

	NegativeButtonListener(MessageDialog.Builder builder, MessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {
		builder.negativeListener.onClick(dialog, 
				DialogInterface.BUTTON_NEGATIVE);
	}
}
