/*
 * Opens the agreement page in WebViewActivity when the login screen's agreement row is tapped,
 * then runs the slide-in-from-right transition on the login activity.
 */
package com.raltavan.newclient.activity.login;

import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.activity.WebViewActivity;
import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class AgreementClickListener implements View.OnClickListener {

    final LoginActivity activity;

    AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Extras go under the keys url, type and title, with a type code of 101; renaming a key
        // breaks the hand-off unless the receiving web view activity changes to match.
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfig.agreementUrl);
        bundle.putInt("type", 101);
        bundle.putString("title", "示例用户协议");
        IntentUtil.startActivityWithExtras(activity, WebViewActivity.class, bundle);
        UiUtils.slideInFromRight(activity);
    }
}
