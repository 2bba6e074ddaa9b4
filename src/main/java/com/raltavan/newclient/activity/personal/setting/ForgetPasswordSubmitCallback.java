/*
 * Submits the new password with the phone number and SMS code captured when done was tapped. It
 * uses the "CResetPwd" tag that matched the code request. Code 0 toasts success and finishes
 * ForgetPasswordActivity.
 */
package com.raltavan.newclient.activity.personal.setting;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.AccountApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.UiUtils;

/**
 * 修改密码接口回调
 * 第二步，调用接口
 *
 */
class ForgetPasswordSubmitCallback extends ResultCallback<BaseModel> {
    final ForgetPasswordActivity activity;
    final String password;
    final String mobile;
    final String smsCode;
    
    /**
     * The strings are fixed when the done action is tapped, and Strings are immutable, so later
     * edits to the form do not change this request.
     */
    ForgetPasswordSubmitCallback(ForgetPasswordActivity activity, String password, String mobile, String smsCode) {
        this.activity = activity;
        this.password = password;
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    @Override
    public void onResult(int code, String content, BaseModel data, AjaxStatus rh) {
        // Other codes leave the activity open with the form as entered.
        if (code == 0) {
            UiUtils.showToast(activity, "修改密码成功！");
            activity.finish();
        }
    }
    
    @Override
    public BaseModel getResult() {
        return AccountApi.getInstance().changePassword(this.password, this.mobile, this.smsCode, "CResetPwd");
    }

}
