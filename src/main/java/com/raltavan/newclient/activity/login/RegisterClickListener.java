/*
 * Forwards taps on the register button to LoginActivity.attemptRegister, which checks the fields
 * and stores them before the request.
 */
package com.raltavan.newclient.activity.login;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptRegister();
    }
}
