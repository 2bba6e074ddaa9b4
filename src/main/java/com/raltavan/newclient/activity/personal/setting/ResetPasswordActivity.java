/*
 * Changes the password in two requests. Tapping the send-code view checks the phone number and
 * asks ResetPasswordSendCodeCallback for an SMS code. The title bar's done action checks phone,
 * new password and code, then sends them with ResetPasswordSubmitCallback. The VerifyCodeTimer is
 * built in initViews, started by the send-code callback only on success, and cancelled in
 * onDestroy, so onDestroy relies on initViews having run.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.VerifyCodeTimer;

public class ResetPasswordActivity extends BaseAc implements View.OnClickListener {

    /**
     * Package-visible because ResetPasswordSendCodeCallback starts it.
     */
    VerifyCodeTimer verifyTimer;
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_password);
        setTitle("修改密码");
        setRightTitle("完成");
        setupVerifyTimer();
    }
    
    @Override
    public void onRightIconClick() {
        String mobile = query.id(R.id.reset_password_mobile_et).getText().toString().trim();
        String smsCode = query.id(R.id.reset_password_SMSCode_et).getText().toString();
        String password = query.id(R.id.reset_password_newPassword_et).getText().toString();
        // Only the first failing check is toasted, in the order phone, password, code. Only the
        // phone is trimmed.
        if(!DataUtils.isValidPhone(mobile)) {
            UiUtils.showToast(this, "请输入正确的手机号");
        } else if(DataUtils.isBlank(password)) {
            UiUtils.showToast(this, "请输入您的密码");
        }  else if(DataUtils.isBlank(smsCode)) {
            UiUtils.showToast(this, "请输入验证码");
        }  else {
            query.request(new ResetPasswordSubmitCallback(this, password, mobile, smsCode));
        }
    }
    
    private void setupVerifyTimer() {
        TextView v = query.id(R.id.activity_reset_password_send_verify_tv).clicked(this).getTextView();
        // Built with 60 * 1000 = 60000 and a step of 1000, then bound to the send-code view with
        // this activity as listener.
        verifyTimer = new VerifyCodeTimer(60 * 1000, 1000);
        verifyTimer.bind(v, this);
    }

    @Override
    protected void onDestroy() {
        verifyTimer.cancel();
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_reset_password_send_verify_tv:
                String mobile = query.id(R.id.reset_password_mobile_et).getText().toString().trim();
                // The send-code tap validates the phone the same way as the submit path, before
                // any request is made.
                if(!DataUtils.isValidPhone(mobile)) {
                    UiUtils.showToast(this, "请输入正确的手机号");
                } else {
                    query.request(new ResetPasswordSendCodeCallback(this, mobile));
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 流程
     * ResetPasswordActivity.onClick() -> ResetPasswordSendCodeCallback.getResult()
     * ResetPasswordActivity.onRightIconClick() -> ResetPasswordSubmitCallback.getResult()
     */
    
}
