/*
 * Click handler for the balance-payment row: selects balance payment, clears the WeChat flag on
 * the shared order data and redraws the list.
 */
package com.raltavan.newclient.adapter;

import android.view.View;

/**
 *余额支付
 * */
class BalancePayClickListener implements View.OnClickListener {
    final OrderExpandableAdapter adapter;

    BalancePayClickListener(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // If balance is already selected, nothing changes and no redraw happens.
        if(!adapter.data.isBalancePay()){
            adapter.data.setBalancePay(true);
            adapter.data.setWXPay(false);
            adapter.notifyDataSetChanged();
        }
    }
}
