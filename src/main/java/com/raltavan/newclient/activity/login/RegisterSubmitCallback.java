/*
 * Submits registration for RegisterActivity with the phone, password and SMS code captured when
 * the button was pressed, so later edits to the fields do not change a request in flight.
 * getResult makes the AccountApi call, and onResult casts its result to UserDetailModel.
 */
package com.raltavan.newclient.activity.login;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.AccountApi;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

class RegisterSubmitCallback extends ResultCallback {

    final RegisterActivity activity;
    final String           mobile;
    final String           password;
    final String           code;

    RegisterSubmitCallback(RegisterActivity activity, String mobile, String password, String code) {
        this.activity = activity;
        this.mobile = mobile;
        this.password = password;
        this.code = code;
    }

    public UserDetailModel register() {
        return AccountApi.getInstance().register(mobile, password, code);
    }

    public void onRegisterResult(int resultCode, String msg, UserDetailModel userDetailModel, AjaxStatus responseHandler) {
        // Code 0 saves the returned user to the session and confirms with a toast; the screen
        // stays open and no login starts from here. Any other code shows a generic failure toast
        // without the server msg.
        if (resultCode == 0) {
            UserSession.saveLoginUser(userDetailModel);
            UiUtils.showToast(activity, "注册成功");
        } else {
            UiUtils.showToast(activity, "注册失败");
        }
    }

    @Override
    public void onResult(int resultCode, String msg, Object result, AjaxStatus responseHandler) {
        onRegisterResult(resultCode, msg, (UserDetailModel) result, responseHandler);
    }

    @Override
    public Object getResult() {
        return register();
    }
}
