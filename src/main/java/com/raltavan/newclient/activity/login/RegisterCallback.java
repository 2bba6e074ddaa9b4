/*
 * Runs registration for the login screen's register panel. It reads mobile and password from
 * LoginActivity's fields at request time and takes only the SMS code as an argument. On success it
 * saves the returned user to the session, shows a success toast and immediately logs in with type
 * 1 using the same stored values. Any nonzero code shows a generic failure toast and ignores msg.
 */
package com.raltavan.newclient.activity.login;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.AccountApi;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

class RegisterCallback extends ResultCallback {

    final LoginActivity activity;
    final String        smsCode;

    RegisterCallback(LoginActivity activity, String smsCode) {
        this.activity = activity;
        this.smsCode = smsCode;
    }

    public UserDetailModel register() {
        return AccountApi.getInstance().register(activity.mobile, activity.password, smsCode);
    }

    public void onRegisterResult(int code, String msg, UserDetailModel userDetailModel, AjaxStatus responseHandler) {
        if (code == 0) {
            UserSession.saveLoginUser(userDetailModel);
            UiUtils.showToast(activity, "注册成功");
            activity.login(1);
        } else {
            UiUtils.showToast(activity, "注册失败");
        }
    }

    @Override
    public void onResult(int code, String msg, Object result, AjaxStatus responseHandler) {
        onRegisterResult(code, msg, (UserDetailModel) result, responseHandler);
    }

    @Override
    public Object getResult() {
        return register();
    }
}
