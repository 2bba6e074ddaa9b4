/*
 * Payment screen for an order made by AddOrderCallback. The amount to pay is the gross times the
 * course-card discount percentage. A coupon returned for request code 10 can lower that amount.
 * BalanceCallback loads the balance and builds the adapter. The pay button confirms the order
 * through PayRequestCallback, which either asks to pay by balance or starts WeChat pay. Pay events
 * close the screen, and a recharge event reloads the balance.
 */
package com.raltavan.newclient.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.OrderExpandableAdapter;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.AccountsForPay;
import com.raltavan.newclient.entity.CouponEntity;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.AddOrderResult;
import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.model.PayConfirm;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.view.GroupListView;

import java.math.BigDecimal;
import java.util.List;

public class MakeOrderActivity extends BaseAc implements View.OnClickListener {

	GroupListView listView;

	OrderExpandableAdapter adapter;
	
	/**
	 * Received through the intent and changed in place: real pay, coupon money and balance are all
	 * set on this object.
	 */
	AddOrderResult order;
	
	boolean isLimitedTime;
	
	CouponEntity coupon;
	
	/**
	 * Set by PayRequestCallback and read by BuyProjectCallback when the bill is paid.
	 */
	List<AccountsForPay> accountsForPay;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_make_order);
		setTitle("订单支付");
		order = (AddOrderResult) getIntent().getSerializableExtra("data");
		isLimitedTime = getIntent().getBooleanExtra("isXianShi", false);
		// The discount is a percentage: gross 200 with discount 80 gives 200 × 0.8 = 160.
		order.setRealPay(order.getGross().multiply(order.getDisCourseCard().divide(new BigDecimal("100"))));
		bindViews();
		loadBalance();
	}


	private void bindViews() {
		listView = (GroupListView) query.id(R.id.go_pay_data).getView();
		query.id(R.id.go_pay_text_view).getTextView().setOnClickListener(this);
	}
	
	private void commitOrder() {
		query.request(new PayRequestCallback(this));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 10 && resultCode == Activity.RESULT_OK){
			Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
			// Only a coupon with a non-blank amount is applied; otherwise the order stays
			// unchanged.
			if(coupon != null && !DataUtils.isBlank(coupon.getAmount()+"")){
				this.coupon = new CouponEntity();
				this.coupon.setCode(coupon.getCode());
				// The coupon remainder is taken off the discounted total and floored at zero: a
				// total of 160 with 50 remaining gives 110, and with 200 remaining gives 0.
				BigDecimal realPay = order.getGross().multiply(order.getDisCourseCard().divide(new BigDecimal(100))).subtract(coupon.getRemainMoney());
				if(realPay.compareTo(new BigDecimal(0)) == -1){
					realPay = new BigDecimal(0);
				}
				BigDecimal money = coupon.getRemainMoney();
				BigDecimal gross = order.getGross().multiply(order.getDisCourseCard().divide(new BigDecimal(100)));
				// The recorded coupon money is capped at the discounted total, so 200 remaining
				// against 160 records 160.
				if(gross.compareTo(money) == -1){
					money = gross;
				}
				order.setCouponMoney(money);
				this.coupon.setAmount(money);
				order.setRealPay(realPay);
				// Relies on BalanceCallback having already created the adapter.
				adapter.setOrder(order);
				adapter.notifyDataSetChanged();
			}
		}
		
		
	}
	
	private void loadBalance(){
		query.request(new BalanceCallback(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.go_pay_text_view:
			// A balance payment is blocked only when the balance is below real pay: 100 against
			// 110 shows the recharge toast, while equal amounts go ahead.
			if (order.isBalancePay() && order.getBalance().compareTo(order.getRealPay()) == -1) {
				UiUtils.showToast(MakeOrderActivity.this, "您的余额不足此次支付，请充值");
			} else {
				commitOrder();
			}
			break;

		default:
			break;
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(EventBusEntity eventBusEntity) {
		if ("PAYFAIL".equals(eventBusEntity.getStatus()) || "PAYSUCCESS".equals(eventBusEntity.getStatus())) {
			finish();
		} else if ("RECHARGEPAYSUCCESS".equals(eventBusEntity.getStatus())) {
			// Reloading also rebuilds the adapter with the new balance.
			loadBalance();
		}
	}

	void submitPay(PayConfirm bill){
		query.request(new BuyProjectCallback(this, bill));
	}

}
