/*
 * Shows the top-up screen: it inflates its layout and sets the title, and does nothing else.
 */
package com.raltavan.newclient.activity;

import android.os.Bundle;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;

public class ChargeMoneyActivity extends BaseAc {

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_charge_money);
		setTitle("充值");
	}
}
