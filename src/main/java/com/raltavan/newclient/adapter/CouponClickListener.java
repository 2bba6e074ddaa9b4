/*
 * Click handler for the coupon row: opens the coupon list for a result and passes the discounted
 * total that a coupon would apply to.
 */
package com.raltavan.newclient.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.activity.coupon.CouponListActivity;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

import java.math.BigDecimal;

/**
 *点击优惠券
 * */
class CouponClickListener implements View.OnClickListener {
    final OrderExpandableAdapter adapter;

    CouponClickListener(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putInt("type", 100);
        // payMoney is gross times the discount percentage over 100; for example, gross 200 and
        // disCourseCard 85 give 170.0, the same figure as the 合计 row.
        b.putDouble("payMoney", adapter.data.getGross().multiply(adapter.data.getDisCourseCard().divide(new BigDecimal(100))).doubleValue());
        // Request code 10; adapter.context is cast to Activity here and below, so the adapter must
        // be built with an Activity.
        IntentUtil.startActivityForResult((Activity) adapter.context, CouponListActivity.class, b, 10);
        UiUtils.slideInFromRight((Activity) adapter.context);
    }
}
