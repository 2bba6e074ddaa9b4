package com.raltavan.newclient.activity.order;

import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;

/**
 * Cancels the booking for the activity's orderId.
 */
class CancelOrderCallback extends ResultCallback {
    final AppointmentActivity activity;

    CancelOrderCallback(AppointmentActivity activity) {
        this.activity = activity;
    }

    public BaseModel loadModel() {
        return BookingApi.getInstance().cancelBooking(activity.orderId);
    }

    /**
     * Closes the screen only after a successful cancel. The response body is not read.
     */
    public void onCancelSuccess(int code, String reason, BaseModel baseModel, com.a.a.e handler) {
        activity.finish();
    }

    @Override
    public void onResult(int code, String reason, Object result, com.a.a.e handler) {
        onCancelSuccess(code, reason, (BaseModel) result, handler);
    }
    @Override
    public Object getResult() {
        return loadModel();
    }
}
