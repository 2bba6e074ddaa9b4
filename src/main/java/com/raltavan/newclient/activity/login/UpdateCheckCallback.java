/*
 * Handles the welcome screen's update check. A forced newer version opens the update dialog, and
 * every other outcome, including an HTTP status outside 200 to 300, hands control to
 * navigateToLogin.
 */
package com.raltavan.newclient.activity.login;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.model.UpdateInfo;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.UpdateDialog;

class UpdateCheckCallback extends AjaxCallback<String> {

    final WelcomeActivity activity;

    UpdateCheckCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, String result, AjaxStatus handler) {
        if (handler.getCode() >= 200 && handler.getCode() <= 300) {
            UpdateInfo updateInfo = UpdateInfo.getFromJson(result);
            // A dialog appears only when force is the string "true" and the server version exceeds
            // the installed versionCode, e.g. 12 against 11. A version of 11 against 11 goes to
            // login. Showing the dialog does not navigate to login.
            if (updateInfo != null && updateInfo.getForce().equals("true") && updateInfo.getVersion() > AppUtils.getPackageInfo()
                    .versionCode) {
                UpdateDialog dialog = new UpdateDialog(activity.query.getContext(), updateInfo);
                dialog.showUpdateDialog();
            } else {
                activity.navigateToLogin();
            }
        } else {
            activity.navigateToLogin();
        }

    }
}
