/*
 * Loads a beautician's full record for BeauticianDetailActivity. getResult asks BeauticianApi by
 * the clerk code of the activity's beautician, and onResult casts the reply to Beautician and
 * hands it to bindBeautician.
 */
package com.raltavan.newclient.activity.order;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.BeauticianApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.Beautician;

class BeauticianDetailCallback extends ResultCallback {
    final BeauticianDetailActivity activity;

    BeauticianDetailCallback(BeauticianDetailActivity activity) {
        this.activity = activity;
    }

    public Beautician loadBeautician() {
        // Needs activity.beautician to be set before the request. initViews assigns it just before
        // calling query.request.
        return BeauticianApi.getInstance().getBeautician(activity.beautician.getClerkCode());
    }

    public void showBeautician(int code, String reason, Beautician beautician, AjaxStatus handler) {
        activity.bindBeautician(beautician);
    }

    @Override
    public void onResult(int code, String reason, Object result, AjaxStatus handler) {
        showBeautician(code, reason, (Beautician) result, handler);
    }

    @Override
    public Object getResult() {
        return loadBeautician();
    }
}
