/*
 * Handles the balance-payment prompt. Confirming pays the bill through the owning callback's
 * activity, and cancelling closes the dialog and the payment screen.
 */
package com.raltavan.newclient.activity.project;

import com.raltavan.newclient.model.PayConfirm;
import com.raltavan.newclient.view.hint.HintDialog;

 class PayDialogListener implements HintDialog.Listener {
	private final PayRequestCallback owner;
	private final PayConfirm confirm;

	PayDialogListener(PayRequestCallback owner, PayConfirm confirm) {
		this.owner = owner;
		this.confirm = confirm;
	}

	@Override
	public void onConfirm(HintDialog dialog) {

		// confirm is the bill the server returned from confirmOrder.
		owner.activity.submitPay(confirm);
		dialog.dismiss();
		dialog.cancel();
	}

	@Override
	public void onCancel(HintDialog dialog) {
		dialog.dismiss();
		dialog.cancel();
		owner.activity.finish();
	}
}
