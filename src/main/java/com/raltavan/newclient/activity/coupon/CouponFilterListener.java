/*
 * Switches the coupon list between the valid tab and the history tab. It rewrites the status
 * filter the page loader sends, then refreshes the list.
 */
package com.raltavan.newclient.activity.coupon;

import android.widget.CompoundButton;

import com.raltavan.newclient.R;
import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

class CouponFilterListener implements CompoundButton.OnCheckedChangeListener {
	final CouponListActivity activity;

	CouponFilterListener(CouponListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Calls with isChecked false are ignored, so only the button that became checked causes a
		// reload.
		if (isChecked) {
			if (buttonView.getId() == R.id.order_list_noexpired_radio) {
				activity.showingValidOnly = true;
				activity.statusFilter.clear();
				activity.statusFilter.add(Coupon.STATUS_NORMAL);
			} else {
				activity.showingValidOnly = false;
				activity.statusFilter.clear();
				activity.statusFilter.add(Coupon.STATUS_USED);
				activity.statusFilter.add(Coupon.STATUS_EXPIRED);
				activity.statusFilter.add(Coupon.STATUS_REFUND);
				activity.statusFilter.add(Coupon.STATUS_DELETED);
			}
			// The refresh asks the page loader again, and CouponPageLoader reads statusFilter at
			// that point, so the new filter takes effect here.
			activity.listLoader.refresh((PullToRefreshLayout) activity.query.id(R.id.refresh_view).getView());
		}
	}
}
