/*
 * Requests an SMS verification code for the captured phone number under the "CResetPwd" tag, the
 * same tag the forget-password submit sends. On code 0 it toasts success and starts the activity's
 * countdown timer.
 */
package com.raltavan.newclient.activity.personal.setting;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.AccountApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.UiUtils;

/**
 * 获取短信验证码接口回调
 * 第二步，调用接口
 *
 */
class ForgetPasswordSendCodeCallback extends ResultCallback<BaseModel> {
    final ForgetPasswordActivity activity;
    final String mobile;
    
    ForgetPasswordSendCodeCallback(ForgetPasswordActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResult(int code, String content, BaseModel data, AjaxStatus rh) {
        if (code == 0) {
            UiUtils.showToast(activity, "发送验证码成功");
            // The timer starts only here, so a failed send does not start the countdown.
            activity.verifyTimer.start();
        }
    }
    
    @Override
    public BaseModel getResult() {
        return AccountApi.getInstance().sendSmsCode(this.mobile, "CResetPwd");
    }

}
