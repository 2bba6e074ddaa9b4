/*
 * Shows the details of one account record, such as a charge or a debt payment, as an expandable
 * list. initViews reads the record's code and type from the launching intent and attaches a
 * BillDetailAdapter to the group list. It then asks AccountDetailLoader to fetch the bill, and the
 * loader fills that adapter.
 */
package com.raltavan.newclient.activity.account;

import android.os.Bundle;

import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.BillDetailAdapter;
import com.raltavan.newclient.base.BaseAc;

/**
 * 账号详情
 */
public class AcAccountDetail extends BaseAc {
    BillDetailAdapter detailAdapter;
    String code;
    String type;

    private void loadBill() {
        query.request(new AccountDetailLoader(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ac_group_list);
        setTitle("详情");
        code = this.getIntent().getStringExtra("code");
        type = this.getIntent().getStringExtra("type");
        detailAdapter = new BillDetailAdapter(this);
        // The adapter must be attached before loadBill runs, because the loader's result goes
        // straight into detailAdapter.
        query.id(R.id.group_list).adapter(detailAdapter).getView();
        loadBill();
    }

}
