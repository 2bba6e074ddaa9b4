/*
 * Fetches the bill for AcConsumptionDetail and shows it. getResult requests the bill with the
 * activity's type and code. onResult, only for result code 0, sets the bill on the activity's
 * ConsumptionDetailAdapter and refreshes it.
 */
package com.raltavan.newclient.activity.account;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.CustomerAccountApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.Bill;

class ConsumptionDetailLoader extends ResultCallback<Bill> {
    final AcConsumptionDetail activity;

    ConsumptionDetailLoader(AcConsumptionDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Bill result, AjaxStatus handler) {
        // A non-zero code leaves the adapter's data unchanged, so getGroupCount stays 0 if no bill
        // was ever set.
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
