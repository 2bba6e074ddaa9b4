/*
 * A standalone registration screen: the send-code label and the submit button both route to
 * onClick, which dispatches by view id. Field values are read at click time and passed by value to
 * RegisterSendSmsCallback and RegisterSubmitCallback. smsTimer is package-visible so the SMS
 * callback can start the 60-second countdown once the server accepts the request.
 */
package com.raltavan.newclient.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.VerifyCodeTimer;

public class RegisterActivity extends BaseAc implements View.OnClickListener {

    private EditText mobileEdit;
    private EditText smsCodeEdit;
    private EditText passwordEdit;

    //手机验证码发送倒计时
    VerifyCodeTimer smsTimer;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_register);
        bindViews();
    }

    private void bindViews() {
        mobileEdit          = query.id(R.id.activity_register_phoneNum_et).getEditText();
        smsCodeEdit         = query.id(R.id.activity_register_verifyCode_et).getEditText();
        passwordEdit        = query.id(R.id.activity_register_password_et).getEditText();
        TextView smsTv      = query.id(R.id.activity_register_send_verify_tv).clicked(this).getTextView();
        query.id(R.id.activity_register_tv).clicked(this);

        // A 60000 ms countdown ticking every 1000 ms, bound to the send-code label.
        smsTimer = new VerifyCodeTimer(60000, 1000);
        smsTimer.bind(smsTv, this);
    }

    /**
     * Only a blank phone number is rejected, silently and with no format check; the countdown
     * starts in the callback, not on click.
     */
    private void sendSms(){
        final String mobile = mobileEdit.getText().toString();
        if (!DataUtils.isBlank(mobile)) {
            query.request(new RegisterSendSmsCallback(this, mobile));
        }
    }

    /**
     * Checks phone, code and password for blank in that order and toasts the first one missing;
     * the values are sent untrimmed.
     */
    private void submitRegister(){
        final String mobile = mobileEdit.getText().toString();
        final String code = smsCodeEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        if (DataUtils.isBlank(mobile)) {
            UiUtils.showToast(this, "请输入手机号");
        } else {
            if (DataUtils.isBlank(code)) {
                UiUtils.showToast(this, "请输入您所受到的验证码");
            } else {
                if (DataUtils.isBlank(password)) {
                    UiUtils.showToast(this, "请输入密码");
                } else {
                    query.request(new RegisterSubmitCallback(this, mobile, password, code));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_register_send_verify_tv:
                sendSms();
                break;
            case R.id.activity_register_tv:
                submitRegister();
                break;
        }
    }

}
