/*
 * Toggles LoginActivity between its login and register panels when the radio selection changes,
 * using the activity's query helper.
 */
package com.raltavan.newclient.activity.login;

import android.widget.RadioGroup;

import com.raltavan.newclient.R;

class RegisterSwitchListener implements RadioGroup.OnCheckedChangeListener {

    final LoginActivity activity;

    RegisterSwitchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The forget-password link is shown only with the login panel; any checked id other than
        // the two buttons leaves visibility unchanged.
        switch (checkedId) {
            case R.id.login:
                activity.query.id(R.id.login_container).visible();
                activity.query.id(R.id.register_container).gone();
                activity.query.id(R.id.forget_password).visible();
                break;
            case R.id.register:
                activity.query.id(R.id.login_container).gone();
                activity.query.id(R.id.register_container).visible();
                activity.query.id(R.id.forget_password).gone();
                break;
        }


    }
}
