package com.raltavan.newclient.activity.login;

import com.raltavan.newclient.model.UpdateInfo;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.UpdateDialog;

class UpdateCheckCallback extends com.a.a.d<String> {

    final WelcomeActivity activity;

    UpdateCheckCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String url, String result, com.a.a.e handler) {
        if (handler.g() >= 200 && handler.g() <= 300) {
            UpdateInfo updateInfo = UpdateInfo.getFromJson(result);
            if (updateInfo != null && updateInfo.getForce().equals("true") && updateInfo.getVersion() > AppUtils.getPackageInfo()
                    .versionCode) {
                UpdateDialog dialog = new UpdateDialog(activity.query.n(), updateInfo);
                dialog.showUpdateDialog();
            } else {
                activity.navigateToLogin();
            }
        } else {
            activity.navigateToLogin();
        }

    }
}
