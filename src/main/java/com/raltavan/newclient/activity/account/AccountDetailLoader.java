/*
 * Fetches the bill for AcAccountDetail and shows it. getResult requests the bill with the
 * activity's type and code. onResult puts a bill into the activity's adapter when the result code
 * is 0.
 */
package com.raltavan.newclient.activity.account;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.CustomerAccountApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.Bill;

class AccountDetailLoader extends ResultCallback<Bill> {
    final AcAccountDetail activity;

    AccountDetailLoader(AcAccountDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Bill result, AjaxStatus handler) {
        // Any non-zero code is ignored, so the list keeps showing whatever it showed before,
        // possibly nothing.
        if (code == 0) {
            activity.detailAdapter.setData(result);
            activity.detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Bill getResult() {
        return CustomerAccountApi.getInstance().getBill(
            activity.type, activity.code);
    }
}
