/*
 * Settles a bill after WeChat reports payment. getResult calls the bill API with the bill code and
 * accounts read back from UserSession's pay config. onResult then broadcasts the outcome on the
 * EventBus and closes the entry screen that created this callback.
 */
package com.raltavan.newclient.wxapi;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.entity.AccountsForPay;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.UserSession;
import de.greenrobot.event.EventBus;

/**
 * Pays the bill saved before WeChat was asked, with the saved accounts, and posts the bill's answer.
 */
class BillPayCallback extends ResultCallback<BaseModel> {
	final WXPayEntryActivity activity;

	BillPayCallback(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public BaseModel getResult() {
		// If the config is missing, the code falls back to an empty string and the accounts to the
		// JSON "[]", which parses to no accounts.
		return OrderApi.getInstance().payBill(UserSession.getPayConfig("billCode", ""), "SYSTEM",
				JsonUtil.fromJsonList(UserSession.getPayConfig("accountsForPays", "[]"), AccountsForPay[].class), "");
	}

	@Override
	public void onResult(int status, String msg, BaseModel result, AjaxStatus handler) {
		// Status 0 counts as paid and any other status posts PAYFAIL. The screen closes either
		// way, because WXPayEntryActivity returned without finishing so it could wait for this
		// answer.
		EventBus.getDefault().post(new EventBusEntity(status == 0 ? "PAYSUCCESS" : "PAYFAIL"));
		activity.finish();
	}
}
