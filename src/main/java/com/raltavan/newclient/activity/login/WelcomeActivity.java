/*
 * Shows the welcome layout and starts the update check at once; UpdateCheckCallback either opens
 * the update dialog or calls navigateToLogin.
 */
package com.raltavan.newclient.activity.login;

import android.os.Bundle;
import android.os.Handler;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.AppConfig;

public class WelcomeActivity extends BaseAc {

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_welcome);
        checkForUpdate();
    }

    private void checkForUpdate() {
        query.ajax(AppConfig.updateUrl, String.class, new UpdateCheckCallback(this));
    }

    final void navigateToLogin() {
        // The 1000 ms delay keeps the welcome layout on screen briefly before the login screen
        // replaces it.
        new Handler().postDelayed(new NavigateToLoginRunnable(this), 1000);
    }

}
