/*
 * Shows the details of one refund record as an expandable list. initViews reads the record's code
 * and type from the launching intent and attaches a TradeDetailAdapter to the group list. It then
 * asks TradeDetailLoader to fetch the bill, and the loader fills that adapter.
 */
package com.raltavan.newclient.activity.account;

import android.os.Bundle;

import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.TradeDetailAdapter;
import com.raltavan.newclient.base.BaseAc;

/**
 * 退款交易详情
 */
public class TradeDetailActivity extends BaseAc {
    String code;
    String type;
    TradeDetailAdapter detailAdapter;

    private void loadBill() {
        query.request(new TradeDetailLoader(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ac_group_list);
        setTitle("详情");
        code = this.getIntent().getStringExtra("code");
        type = this.getIntent().getStringExtra("type");
        detailAdapter = new TradeDetailAdapter(this);
        // The adapter is attached before loadBill because TradeDetailLoader writes its result
        // directly into detailAdapter.
        query.id(R.id.group_list).adapter(detailAdapter).getView();
        loadBill();
    }

}
