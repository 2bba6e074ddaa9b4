/*
 * Loads the coupon named by CouponDetailActivity's couponCode. On success it installs a fresh
 * detail adapter around that coupon.
 */
package com.raltavan.newclient.activity.coupon;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.CouponApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.Coupon;

class CouponDetailLoader extends ResultCallback {
	final CouponDetailActivity activity;

	CouponDetailLoader(CouponDetailActivity activity) {
		this.activity = activity;
	}

	public Coupon fetchCoupon() {
		// Relies on couponCode having been read from the intent before the request was started,
		// and always asks for the coupon card type.
		return CouponApi.getInstance().getCoupon(activity.couponCode, Coupon.CARD_TYPE_COUPON.shortValue());
	}

	public void onCouponLoaded(int resultCode, String resultMsg, Coupon model, AjaxStatus handler) {
		// A non-zero code or a null coupon changes nothing. The screen then keeps no adapter and
		// shows an empty list.
		if (resultCode == 0) {
			if (model != null) {
				activity.coupon = model;
				// A new adapter is built for each successful load, so it is never created before
				// coupon is set.
				activity.detailAdapter = activity.new CouponDetailAdapter(activity);
				activity.query.id(R.id.group_list).adapter(activity.detailAdapter);
				activity.detailAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onResult(int resultCode, String resultMsg, Object result, AjaxStatus handler) {
		onCouponLoaded(resultCode, resultMsg, (Coupon) result, handler);
	}

	@Override
	public Object getResult() {
		return fetchCoupon();
	}
}
