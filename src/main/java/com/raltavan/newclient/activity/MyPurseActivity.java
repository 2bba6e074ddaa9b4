/*
 * Shows the wallet screen: it inflates its layout and sets the title, and does nothing else.
 */
package com.raltavan.newclient.activity;

import android.os.Bundle;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;

public class MyPurseActivity extends BaseAc {

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_purse);
		setTitle("我的钱包");
	}
}
