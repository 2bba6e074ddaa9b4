/*
 * Cancels the booking shown in AppointmentActivity. getResult calls BookingApi.cancelBooking with
 * the activity's orderId, and onResult casts the reply to BaseModel and passes it to
 * onCancelResult, which closes the activity.
 */
package com.raltavan.newclient.activity.order;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;

class CancelOrderCallback extends ResultCallback {
    final AppointmentActivity activity;

    CancelOrderCallback(AppointmentActivity activity) {
        this.activity = activity;
    }

    public BaseModel cancelBooking() {
        // Uses the orderId the activity holds when the request runs; the request is started from
        // the cancel button in AppointmentActivity.onClick.
        return BookingApi.getInstance().cancelBooking(activity.orderId);
    }

    /**
     * Closes the screen whatever the result. The response body is not read.
     */
    public void onCancelResult(int code, String reason, BaseModel baseModel, AjaxStatus handler) {
        activity.finish();
    }

    @Override
    public void onResult(int code, String reason, Object result, AjaxStatus handler) {
        onCancelResult(code, reason, (BaseModel) result, handler);
    }
    @Override
    public Object getResult() {
        return cancelBooking();
    }
}
