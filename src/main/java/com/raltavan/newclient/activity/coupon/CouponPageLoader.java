/*
 * Supplies the coupon list's pages. Each request combines a fixed set of steps with the logged-in
 * customer's profile and the activity's current status filter.
 */
package com.raltavan.newclient.activity.coupon;

import com.raltavan.newclient.api.CouponApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.util.constants.StatusConstants;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

import java.util.ArrayList;
import java.util.List;

class CouponPageLoader extends PullListLoader<Coupon> {
	final CouponListActivity activity;

	CouponPageLoader(CouponListActivity activity, AppQuery appQuery, BaseListAdapter baseListAdapter) {
		super(appQuery, baseListAdapter);
		this.activity = activity;
	}

	@Override
	protected BaseListModel<Coupon> loadPage(int pageNo, int pageSize) {
		// The same three steps (STEP_5, STEP_1, STEP_4) are sent with every page, whichever tab is
		// selected.
		List<Integer> step = new ArrayList<Integer>();
		step.add(StatusConstants.STEP_5);
		step.add(StatusConstants.STEP_1);
		step.add(StatusConstants.STEP_4);
		// statusFilter is read at call time, so a refresh after a tab change fetches the other
		// status set. Page number and size come from PullListLoader.
		return CouponApi.getInstance().getCouponList(Coupon.CARD_TYPE_COUPON.shortValue(), step, UserSession.getLoginUser()
				.getDefaultCustomerProfileCode(), pageNo, pageSize, activity.statusFilter);
	}
}
