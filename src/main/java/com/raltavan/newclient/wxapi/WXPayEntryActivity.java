/*
 * Receives WeChat's pay results. onCreate hands the launching intent to the WeChat API, which
 * calls onResp, and onResp branches on the payType that was saved in UserSession before paying. A
 * paid purchase is settled through BillPayCallback, which finishes the screen later. Every other
 * path finishes at once, posting a result event only for an unpaid purchase or a paid recharge.
 */
package com.raltavan.newclient.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.Pay;
import com.raltavan.newclient.util.UserSession;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import de.greenrobot.event.EventBus;

/**
 * WeChat hands its answer to a pay request to this screen. A paid purchase settles the saved bill; a
 * paid recharge posts RECHARGEPAYSUCCESS, an unpaid purchase PAYFAIL. Then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent decodes the intent and calls back onReq or onResp on this activity.
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		String payType = UserSession.getPayConfig("payType", "");
		if (Pay.TYPE_PAY_BUYPROJECT.equals(payType)) {
			if (resp.errCode == 0) {
				// This returns without finish(); BillPayCallback.onResult calls finish() once the
				// bill request answers.
				new AppQuery(this).request(new BillPayCallback(this));
				return;
			}
			EventBus.getDefault().post(new EventBusEntity("PAYFAIL"));
		} else if (Pay.TYPE_PAY_RECHARGE.equals(payType) && resp.errCode == 0) {
			EventBus.getDefault().post(new EventBusEntity("RECHARGEPAYSUCCESS"));
		}
		// Reached by unpaid purchases, by recharges whether paid or not, and by any other payType;
		// an unpaid recharge posts no event.
		finish();
	}
}
