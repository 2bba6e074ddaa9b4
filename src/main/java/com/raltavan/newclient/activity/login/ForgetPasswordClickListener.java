/*
 * Sends the user from the login screen to ForgetPasswordActivity when the forget-password link is
 * tapped, then runs the same slide-in-from-right transition that the other login-screen
 * navigations use.
 */
package com.raltavan.newclient.activity.login;

import android.view.View;

import com.raltavan.newclient.activity.personal.setting.ForgetPasswordActivity;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class ForgetPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.startActivity(activity, ForgetPasswordActivity.class);
        UiUtils.slideInFromRight(activity);
    }
}
