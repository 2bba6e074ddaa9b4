/*
 * Opens the payment screen for a tapped recharge plan. The plan at the clicked position in the
 * adapter is serialized to JSON under the "data" extra, which RechargePayActivity parses back into
 * a Recharge.
 */
package com.raltavan.newclient.activity.personal.personalaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.JsonUtil;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {

	final RemainMoneyActivity activity;
	final RemainMoneyActivity.RechargeAdapter adapter;

	RechargeItemClickListener(RemainMoneyActivity activity, RemainMoneyActivity.RechargeAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle b = new Bundle();
		// The position indexes adapter.getItems() directly, so the adapter given here must be the
		// one backing the list.
		b.putString("data", JsonUtil.toJson(adapter.getItems().get(position)));
		IntentUtil.startActivityWithExtras(activity, RechargePayActivity.class, b);
	}
}
