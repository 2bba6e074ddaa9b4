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
        switch (checkedId) {
            case R.id.login:
                activity.query.a(R.id.login_container).d();
                activity.query.a(R.id.register_container).c();
                activity.query.a(R.id.forget_password).d();
                break;
            case R.id.register:
                activity.query.a(R.id.login_container).c();
                activity.query.a(R.id.register_container).d();
                activity.query.a(R.id.forget_password).c();
                break;
        }


    }
}
