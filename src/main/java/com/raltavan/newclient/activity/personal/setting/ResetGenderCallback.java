/*
 * Sends the chosen gender for the logged-in user. On code 0 it writes the gender into the stored
 * login user, returns it to the caller in a "gender" extra with result code 103, and finishes the
 * activity.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.ProfileApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

class ResetGenderCallback extends ResultCallback<BaseModel> {
    final ResetGenderActivity activity;

    ResetGenderCallback(ResetGenderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int code, String content, BaseModel data, AjaxStatus rh) {
        if (code==0) {
            UiUtils.showToast(activity, "修改性别成功！");
            UserDetailModel user = UserSession.getLoginUser();
            user.setGender(activity.gender);
            UserSession.saveLoginUser(user);
            Intent dataIntent = new Intent();
            dataIntent.putExtra("gender", activity.gender);
            activity.setResult(103, dataIntent);
            activity.finish();
        }
    }

    @Override
    public BaseModel getResult() {
        // The user code is read when the call is built. activity.gender already holds the value
        // set in onClick just before the request.
        String code = UserSession.getLoginUser().getCode();
        return ProfileApi.getInstance().updateGender(code, activity.gender);
    }


    
}
