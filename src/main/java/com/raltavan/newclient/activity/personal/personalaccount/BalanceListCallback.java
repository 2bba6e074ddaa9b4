/*
 * Fetches the customer's account list and shows one total balance. onResult sums the amounts of
 * accounts whose type is DJZ_C or ZK_C and writes the result into the total_money label; other
 * account types are ignored.
 */
package com.raltavan.newclient.activity.personal.personalaccount;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.CustomerAccountApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.AccountMoney;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;
import java.util.List;

class BalanceListCallback extends ResultCallback<BaseListModel<AccountMoney>> {
	final RemainMoneyActivity activity;

	BalanceListCallback(RemainMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int status, String msg, BaseListModel<AccountMoney> result, AjaxStatus original) {
		// A non-zero status or a null list leaves the label as it was.
		if (status == 0 && result.getLists() != null) {
			List<AccountMoney> lists = result.getLists();
			double money = 0;
			for (AccountMoney accountMoney : lists) {
				if ("DJZ_C".equals(accountMoney.getAccountType()) ||
						"ZK_C".equals(accountMoney.getAccountType())) {
					money += accountMoney.getAmount().doubleValue();
					// The label is rewritten after each matching account, so the final text holds
					// the full sum. Amounts of 100 and 20.5 end as 120.5, formatted by
					// DataUtils.formatMoney between "¥ " and "元". If no account matches, the label
					// is never touched.
					activity.query.id(R.id.total_money).getTextView().setText("\u00a5 " + DataUtils.formatMoney(new BigDecimal(money)) + "元");
				}
			}
		}
	}

	@Override
	public BaseListModel<AccountMoney> getResult() {
		return requestBalanceList();
	}

	public BaseListModel<AccountMoney> requestBalanceList() {
		return CustomerAccountApi.getInstance().getAccountMoneyList("NORMAL",
			"CUSTOMER_PROFILE");
	}
}
