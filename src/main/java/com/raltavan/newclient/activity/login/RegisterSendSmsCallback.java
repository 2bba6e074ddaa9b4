/*
 * Requests a registration SMS code for RegisterActivity with the phone number captured at click
 * time. getResult makes the AccountApi call, and onResult casts its result to BaseModel for
 * onSendSmsResult.
 */
package com.raltavan.newclient.activity.login;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.AccountApi;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.util.UiUtils;

class RegisterSendSmsCallback extends ResultCallback {

    final RegisterActivity activity;
    final String           mobile;

    RegisterSendSmsCallback(RegisterActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    public BaseModel sendSms() {
        return AccountApi.getInstance().sendRegisterSms(mobile);
    }

    public void onSendSmsResult(int code, String msg, BaseModel baseModel, AjaxStatus responseHandler) {
            // The countdown on the send-code label starts only when the server returns code 0; any
            // other code is dropped with no message.
            if(code == 0){
                UiUtils.showToast(activity, "请求成功，请注意查收短信！");
                activity.smsTimer.start();
            }
    }

    @Override
    public void onResult(int code, String msg, Object result, AjaxStatus responseHandler) {
        onSendSmsResult(code, msg, (BaseModel) result, responseHandler);
    }

    @Override
    public Object getResult() {
        return sendSms();
    }
}
