/*
 * Fetches the customer's accounts, adds the amounts of those typed "DJZ_C" or "ZK_C" into the
 * payment screen's order balance, then builds and attaches the order adapter. It runs when the
 * payment screen opens and again after a recharge event, replacing the adapter each time.
 */
package com.raltavan.newclient.activity.project;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.adapter.OrderExpandableAdapter;
import com.raltavan.newclient.api.CustomerAccountApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.AccountMoney;
import com.raltavan.newclient.model.BaseListModel;

import java.math.BigDecimal;

 class BalanceCallback extends ResultCallback<BaseListModel<AccountMoney>> {

	final MakeOrderActivity activity;

	BalanceCallback(MakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public BaseListModel<AccountMoney> getResult() {
		return CustomerAccountApi.getInstance().getAccountMoneyList("NORMAL", "CUSTOMER_PROFILE");
	}

	@Override
	public void onResult(int status, String msg, BaseListModel<AccountMoney> result, AjaxStatus handler) {
		// Starting at zero means a failed request or empty list still sets a balance of 0 and
		// still builds the adapter; matching accounts of 30 and 20 give 50.
		BigDecimal balance = BigDecimal.ZERO;
		if (status == 0 && result.getLists() != null) {
			for (AccountMoney item : result.getLists()) {
				// normal and discount accounts both count towards the balance
				if ("DJZ_C".equals(item.getAccountType()) || "ZK_C".equals(item.getAccountType())) {
					balance = item.getAmount().add(balance);
				}
			}
			
		}
		activity.order.setBalance(balance);
		activity.adapter = new OrderExpandableAdapter(activity, activity.order, activity.isLimitedTime);
		activity.listView.setAdapter(activity.adapter);
	}
}
