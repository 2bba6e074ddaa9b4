/*
 * Runs after the welcome screen's delay. It starts LoginActivity with the slide-in transition,
 * then finishes the welcome activity so back navigation does not return to it.
 */
package com.raltavan.newclient.activity.login;

import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class NavigateToLoginRunnable implements Runnable {
    final WelcomeActivity activity;

    NavigateToLoginRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntentUtil.startActivity(activity, LoginActivity.class);
        UiUtils.slideInFromRight(activity);
        activity.finish();
    }
}
