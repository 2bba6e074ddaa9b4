/*
 * Turns a tap on a company row into a ChooseShopActivity launch, passing the tapped company's code
 * and customer profile code as extras and sliding the new screen in from the right.
 */
package com.raltavan.newclient.activity.company;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.activity.shop.ChooseShopActivity;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class ChooseCompanyClickListener implements AdapterView.OnItemClickListener {
	final ChooseCompanyActivity activity;

	ChooseCompanyClickListener(ChooseCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// position indexes companyAdapter's items directly, which lines up only while the list has no
		// header rows.
		bundle.putString(
				"companyCode",
				activity.companyAdapter.getItems().get(position)
						.getCode());
		bundle.putString("customerProfileCode",
				activity.companyAdapter.getItems().get(position).getCustomerProfileCode());
		IntentUtil.startActivityWithExtras(activity, ChooseShopActivity.class, bundle);
		// Applied to the calling activity right after the launch, so the transition belongs to
		// this start.
		UiUtils.slideInFromRight(activity);
	}
}
