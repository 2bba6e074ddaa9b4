/*
 * Confirms the order on the server, then starts payment. getResult attaches any chosen coupon, one
 * payment account whose method follows the order's pay choice, and a final price for the first
 * order item, and stores the account list on the activity. onResult then either asks the user to
 * confirm a balance payment, which leads to BuyProjectCallback, or launches WeChat pay with the
 * server's message and saves pay details to the session.
 */
package com.raltavan.newclient.activity.project;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.entity.AccountsForPay;
import com.raltavan.newclient.entity.CouponEntity;
import com.raltavan.newclient.model.AddOrderResult;
import com.raltavan.newclient.model.PayConfirm;
import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.hint.HintDialog;
import com.raltavan.newclient.wxapi.WXPayHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

 class PayRequestCallback extends ResultCallback<PayConfirm> {
	final MakeOrderActivity activity;

	PayRequestCallback(MakeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public PayConfirm getResult() {
		// Stays null rather than empty when no coupon was picked.
		List<CouponEntity> coupons = null;
		if (activity.coupon != null) {
			coupons = new ArrayList<>();
			coupons.add(activity.coupon);
		}
		AccountsForPay accountsForPay = new AccountsForPay();
		if (activity.order.isWXPay()) {
			accountsForPay.setPayMethod("WECHAT_APP");
		} else if (activity.order.isBalancePay()) {
			accountsForPay.setPayMethod("DJZ_ACCOUNT");
		}
		// Rounded to whole units half up: 110.5 becomes 111 and 110.4 becomes 110.
		accountsForPay.setAmount(activity.order.getRealPay().setScale(0, BigDecimal.ROUND_HALF_UP));
		// The account code is the default customer profile code with "DJZ_C" appended.
		accountsForPay.setAccountCode(UserSession.getLoginUser().getDefaultCustomerProfileCode() + "DJZ_C");
		activity.accountsForPay = new ArrayList<>();
		activity.accountsForPay.add(accountsForPay);
		// AddOrderCallback creates a one-item order, so only item 0 gets a final price and the
		// gift flag.
		AddOrderResult.OrderItemViewListBean.FinalPrice finalPrice = new AddOrderResult.OrderItemViewListBean.FinalPrice();
		finalPrice.setPriceMetaType(2);
		// The final price is the discounted total before any coupon: gross 199 at 85 gives 169.15,
		// stored as 169.
		finalPrice.setFinalPrice(activity.order.getGross().multiply(activity.order.getDisCourseCard().divide(new BigDecimal(100))).setScale(0, BigDecimal.ROUND_HALF_UP));
		activity.order.getOrderItemViewList().get(0).setFinalPrice(finalPrice);
		activity.order.getOrderItemViewList().get(0).setIsGift("0");
		// The order amount is the same rounded pre-coupon total, while the account amount above is
		// the post-coupon real pay.
		return OrderApi.getInstance().confirmOrder(activity.order.getCode(), "", activity.order.getOrderItemViewList(), coupons,
				activity.order.getGross().multiply(activity.order.getDisCourseCard().divide(new BigDecimal(100))).setScale(0, BigDecimal.ROUND_HALF_UP), activity.accountsForPay, "");
	}

	@Override
	public void onResult(int status, String msg, PayConfirm result, AjaxStatus handler) {
		if (status == 0) {
			if (activity.order.isBalancePay()) {
				HintDialog dialog = new HintDialog(activity, R.style.MyDialog, "您将使用余额支付", "支付", "取消");
				dialog.show();
				dialog.setListener(new PayDialogListener(this, result));
			} else if (activity.order.isWXPay()) {
				// The WeChat payment message comes from the confirmation's addition5 field.
				String message = result.getAddition5();
				try {
					WXPayHelper.pay(activity, message);
					// These session keys keep the accounts, bill code and pay type for later use;
					// a JSONException thrown in this block skips any saves after it.
					UserSession.setPayConfig("accountsForPays", JsonUtil.toJson(activity.accountsForPay));
					UserSession.setPayConfig("billCode", result.getCode());
					UserSession.setPayConfig("payType", "TYPE_PAY_BUYPROJECT");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
