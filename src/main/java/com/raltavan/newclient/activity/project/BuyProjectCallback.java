/*
 * Pays a confirmed bill with the accounts the payment screen prepared. On success it shows a
 * toast, broadcasts "PAYSUCCESS" and closes the screen.
 */
package com.raltavan.newclient.activity.project;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.PayConfirm;
import com.raltavan.newclient.util.UiUtils;
import de.greenrobot.event.EventBus;

 class BuyProjectCallback extends ResultCallback<BaseModel> {
	final MakeOrderActivity activity;

	final PayConfirm confirm;

	BuyProjectCallback(MakeOrderActivity activity, PayConfirm confirm) {
		this.activity = activity;
		this.confirm = confirm;
	}

	@Override
	public BaseModel getResult() {
		// accountsForPay is filled by PayRequestCallback.getResult, which has to run before this
		// request.
		return OrderApi.getInstance().payBill(confirm.getCode(), "SYSTEM", activity.accountsForPay, "");
	}

	@Override
	public void onResult(int status, String msg, BaseModel result, AjaxStatus handler) {
		if (status == 0) {
			UiUtils.showToast(activity, "购买成功");
			// The detail and list activities also finish on this event, so the purchase screens
			// close together.
			EventBus.getDefault().post(new EventBusEntity("PAYSUCCESS"));
			activity.finish();
		}
	}

}
