/*
 * getResult sends activity.healthStatus for the login user's code. onResult then writes the same
 * value into the cached login user and saves it.
 */
package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.ProfileApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.UserSession;

/**
 * Sends the health flag chosen on the settings screen and mirrors it into the stored login user.
 */
class HealthStatusCallback extends ResultCallback<BaseModel> {
    final PersonalSettingActivity activity;

    HealthStatusCallback(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String responseString, BaseModel result, AjaxStatus responseHandler) {
        // The cached user is updated and saved so later UserSession reads see the new health flag.
        activity.userDetail = UserSession.getLoginUser();
        // The value written is the one read from the activity when onResult runs.
        activity.userDetail.setIsHealthy(activity.healthStatus);
        UserSession.saveLoginUser(activity.userDetail);
    }

    @Override
    public BaseModel getResult() {
        // healthStatus is read when the request runs, so the activity must set it before starting
        // the request.
        return ProfileApi.getInstance().updateHealthy(
                UserSession.getLoginUser().getCode(),
                activity.healthStatus);
    }
}
