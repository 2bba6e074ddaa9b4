/*
 * Click handler for the recharge link on the balance row: opens the remaining-balance screen with
 * type 1 (recharge) and a slide-in transition.
 */
package com.raltavan.newclient.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.activity.personal.personalaccount.RemainMoneyActivity;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

/**
 *点击充值 
 * */
class RechargeClickListener implements android.view.View.OnClickListener {
    final OrderExpandableAdapter adapter;

    RechargeClickListener(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putInt("type", 1);//1为充值
        // Unlike the coupon screen, no result is requested here; the next line casts context, so
        // it must be an Activity.
        IntentUtil.startActivityWithExtras(adapter.context, RemainMoneyActivity.class, b);
        UiUtils.slideInFromRight((Activity) adapter.context);
    }
}
