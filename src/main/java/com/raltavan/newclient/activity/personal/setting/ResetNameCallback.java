/*
 * Sends newName for the logged-in user. On code 0 it stores the name in the login user, posts a
 * StatusFlag event, returns the name in a "newName" extra with result code 101, and finishes
 * ResetMyNameActivity.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.ProfileApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.event.StatusFlag;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;
import de.greenrobot.event.EventBus;

class ResetNameCallback extends ResultCallback<BaseModel> {
    final ResetMyNameActivity activity;

    ResetNameCallback(ResetMyNameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int code, String content, BaseModel data, AjaxStatus rh) {
        if(code==0){
            UiUtils.showToast(activity, "修改用户名成功！");
            UserDetailModel user = UserSession.getLoginUser();
            user.setUserName(activity.newName);
            // The session is updated before the event is posted and before the result is handed
            // back.
            UserSession.saveLoginUser(user);
            EventBus.getDefault().post(new StatusFlag());
            Intent dataIntent = new Intent();
            dataIntent.putExtra("newName", activity.newName);
            activity.setResult(101, dataIntent);
            activity.finish();
        }
    }

    @Override
    public BaseModel getResult() {
        // Read from the session at request time, in the same way the name is read from the
        // activity.
        String code = UserSession.getLoginUser().getCode();
        return ProfileApi.getInstance().updateUserName(code, activity.newName);
    }


    
}
