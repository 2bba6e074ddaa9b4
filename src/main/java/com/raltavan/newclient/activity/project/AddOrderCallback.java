/*
 * Creates an order for one project and, when the server returns at least one order item, opens the
 * payment screen with that order. getResult builds a one-item order against the logged-in user's
 * default customer profile and shop. onResult copies the times and amount of the detail activity's
 * bound project onto the result. It then passes the result and the limited-time flag to
 * MakeOrderActivity.
 */
package com.raltavan.newclient.activity.project;

import android.os.Bundle;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.entity.AddOrderItemEntity;
import com.raltavan.newclient.model.AddOrderResult;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

import java.util.ArrayList;
import java.util.List;

 class AddOrderCallback extends ResultCallback<AddOrderResult> {
	final ProjectDetailActivity activity;

	final ProjectItem item;

	AddOrderCallback(ProjectDetailActivity activity, ProjectItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public AddOrderResult getResult() {
		List<AddOrderItemEntity> items = new ArrayList<>();
		// The single entry carries the project's category code, quantity "1", type "COURSE" and
		// the project code.
		items.add(new AddOrderItemEntity(item.getCategoryCode(), "1", "COURSE", "0", item.getCode()));
		return OrderApi.getInstance().addOrder("CUSTOMER_PROFILE", UserSession.getLoginUser().getDefaultCustomerProfileCode(), "SHOP", UserSession.getLoginUser().getDefaultShopCode(),
				"SYSTEM", UserSession.getLoginUser().getDefaultShopCode(), "BS1001", "1", items);
	}

	@Override
	public void onResult(int status, String msg, AddOrderResult result, AjaxStatus handler) {
		// Only a zero status with a non-empty item list opens the next screen; any other outcome
		// does nothing here.
		if (status == 0 && result.getOrderItemViewList() != null && !result.getOrderItemViewList().isEmpty()) {
			Bundle bundle = new Bundle();
			// activity.project is the item bindProject stored; times is turned into a string, so
			// 10 is stored as "10".
			result.setTimes(activity.project.getTimes()+"");
			result.setAmount(activity.project.getAmount());
			bundle.putSerializable("data", result);
			// MakeOrderActivity reads this key into its isLimitedTime field.
			bundle.putBoolean("isXianShi", activity.isLimitedTime);
			IntentUtil.startActivityWithExtras(activity, MakeOrderActivity.class, bundle);
			UiUtils.slideInFromRight(activity);
		}
	}
}
