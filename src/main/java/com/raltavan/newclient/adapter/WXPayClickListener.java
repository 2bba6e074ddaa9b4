/*
 * Click handler for the WeChat row: selects WeChat, clears the balance flag and redraws, mirroring
 * BalancePayClickListener so that only one method is checked.
 */
package com.raltavan.newclient.adapter;

import android.view.View;

/**
 *微信支付
 * */
class WXPayClickListener implements View.OnClickListener {
    final OrderExpandableAdapter adapter;

    WXPayClickListener(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if(!adapter.data.isWXPay()){
            adapter.data.setWXPay(true);
            adapter.data.setBalancePay(false);
            adapter.notifyDataSetChanged();
        }
    }
}
