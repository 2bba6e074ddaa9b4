/*
 * Checks the register panel's phone number with DataUtils.isValidPhone before asking LoginActivity
 * to request an SMS code; an invalid number only shows a toast. The number is read untrimmed.
 */
package com.raltavan.newclient.activity.login;

import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

class SendSmsClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SendSmsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean correct = DataUtils.isValidPhone(activity.query.id(R.id.register_et_mobile).getText().toString());
        if (correct) {
            activity.sendRegisterSms();
        } else {
            UiUtils.showToast(activity, "请输入正确的手机号！");
        }
    }
}
