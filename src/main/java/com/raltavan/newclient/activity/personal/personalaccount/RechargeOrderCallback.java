/*
 * Creates a recharge fund order for the activity's selected plan and starts WeChat payment with
 * it. createRechargeOrder builds one AccountsForPay entry and posts it through RechargeApi,
 * together with the plan's code and amount and account codes derived from the login user. On a
 * zero status, onResult passes the order's additional5 value to WXPayHelper.pay.
 */
package com.raltavan.newclient.activity.personal.personalaccount;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.RechargeApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.entity.AccountsForPay;
import com.raltavan.newclient.model.AddFundOrder;
import com.raltavan.newclient.model.Pay;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.wxapi.WXPayHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 充值创建订单
 */
class RechargeOrderCallback extends ResultCallback<AddFundOrder> {

	final RechargePayActivity activity;

	RechargeOrderCallback(RechargePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int status, String msg, AddFundOrder result, AjaxStatus original) {
		if (status == 0) {
			try {
				WXPayHelper.pay(activity, result.getAdditional5());
				// This runs only if pay returns without a JSONException, so a failed pay start
				// leaves the payType config unset.
				UserSession.setPayConfig("payType", Pay.TYPE_PAY_RECHARGE);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public AddFundOrder getResult() {
		return createRechargeOrder();
	}

	public AddFundOrder createRechargeOrder() {
		// Reads activity.recharge, so the activity must have parsed a plan before submitting.
		AccountsForPay accountsForPay = new AccountsForPay();
		accountsForPay.setPayMethod("WECHAT_APP");
		accountsForPay.setAmount(activity.recharge.getAmount());
		// The account code is the user's default customer profile code with "DJZ_C" appended; the
		// same string is passed again in the createFundOrder call.
		accountsForPay.setAccountCode(UserSession.getLoginUser().getDefaultCustomerProfileCode() + 
			"DJZ_C");
		List<AccountsForPay> accountsForPays = new ArrayList<>();
		accountsForPays.add(accountsForPay);
		// The shop-side code is the default shop code with "FUND_B" appended; the amount and plan
		// code both come from activity.recharge.
		return RechargeApi.getInstance().createFundOrder(activity.recharge.getCode(), "<xml><buyType>PAY00003</buyType><body>营销充值</body></xml>",
			UserSession.getLoginUser().getDefaultShopCode() + "FUND_B", activity.recharge.getAmount(),
			"RMB", "CZK", "WECHAT_APP", "CUSTOMER_PROFILE", 
			UserSession.getLoginUser().getDefaultCustomerProfileCode(), "WECHAT_APP", 
			UserSession.getLoginUser().getDefaultCustomerProfileCode() + "DJZ_C",
			"BS2001", "CUSTOMER_PROFILE", UserSession.getLoginUser().getDefaultCustomerProfileCode(),
			accountsForPays);
	}
}
