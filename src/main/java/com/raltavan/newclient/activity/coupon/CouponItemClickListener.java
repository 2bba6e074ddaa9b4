/*
 * Handles a tap on a coupon row. In picking mode it returns the coupon to the caller; otherwise it
 * opens that coupon's detail screen.
 */
package com.raltavan.newclient.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final CouponListActivity activity;

	CouponItemClickListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Coupon coupon = (Coupon) parent.getItemAtPosition(position);
		// type 100: a coupon is being picked and is handed back to the caller
		if (activity.type == 100) {
			// Picking works only on the valid tab. On the history tab the tap just shows an
			// "unavailable" toast.
			if (activity.showingValidOnly) {
				// A coupon whose amount is null is silently ignored and the screen stays open.
				if (coupon.getAmount() != null) {
					Intent intent = new Intent();
					intent.putExtra("coupon", coupon);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
			} else {
				UiUtils.showToast(activity, "优惠券不可用");
			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("couponCode", coupon.getCode());
			// CouponDetailActivity reads this "couponCode" extra in its initViews before it starts
			// loading.
			IntentUtil.startActivityWithExtras(activity, CouponDetailActivity.class, bundle);
			UiUtils.slideInFromRight(activity);
		}

	}
}
