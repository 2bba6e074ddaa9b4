/*
 * Shows one recharge plan received as JSON and lets the user pay for it by WeChat. initViews
 * parses the "data" extra into recharge and fills the labels. Tapping recharges_text_view posts a
 * RechargeOrderCallback, which reads recharge for the order. An EventBusEntity whose status is
 * RECHARGEPAYSUCCESS closes the screen.
 */
package com.raltavan.newclient.activity.personal.personalaccount;

import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.Recharge;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 交费界面-账户余额
 */
public class RechargePayActivity extends BaseAc implements View.OnClickListener {
	/**
	 * Set once in initViews and read later by RechargeOrderCallback for the order's code and
	 * amount.
	 */
	Recharge recharge;

	IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge_pay);
		recharge = JsonUtil.fromJson(getIntent().getStringExtra("data"), Recharge.class);
		setTitle("充值");
		// When fromJson yields null, no labels are filled and no click listener is attached, so no
		// order can be submitted.
		if (null != recharge) {
			showRecharge();
		}
	}

	private void showRecharge() {
		//充值金额
		query.id(R.id.recharge_money_tv).getTextView().setText("¥" + DataUtils.formatMoney(recharge.getAmount()));
		//支付方式图标
		query.id(R.id.pay_type_icon).getImageView().setImageResource(R.mipmap.repayment_weixin_icon);
		//描述
		query.id(R.id.des_tv).getTextView().setText(DataUtils.isBlank(recharge.getDescription()) ? "暂无描述" : DataUtils.firstNonEmptyOrEmpty(recharge.getDescription()));
		//支付方式名字
		query.id(R.id.pay_type_name_text_view).getTextView().setText("微信支付");
		//支付余额
		query.id(R.id.pay_balance_text_view).getTextView().setText("推荐安装微信5.0以上版本使用");
		//充值按钮
		query.id(R.id.recharge_text_view).getTextView().setVisibility(View.GONE);
		// WeChat is the only payment option shown, so its checkbox is always drawn as checked.
		query.id(R.id.choose_icon).getImageView().setImageResource(R.mipmap.icon_checked);
		//去支付按钮
		query.id(R.id.recharges_text_view).getTextView().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.recharges_text_view:
				submitRecharge();
				break;
			default:
				break;
		}
	}

	private void submitRecharge() {
		query.request(new RechargeOrderCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//event bus
	public void onEventMainThread(EventBusEntity event) {
		// Any other event status is ignored.
		if ("RECHARGEPAYSUCCESS".equals(event.getStatus())) {
			this.finish();
		}
	}
}
