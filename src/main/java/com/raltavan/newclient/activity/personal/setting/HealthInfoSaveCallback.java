/*
 * Saves age, height and gender from the health dialog. getResult parses the two Editable fields
 * and sends them with the logged-in user's code and the dialog's gender. onResult updates local
 * state, notifies subscribers and closes the dialog.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.text.Editable;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.ProfileApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.event.BodyInfoSavedEvent;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.UserSession;
import de.greenrobot.event.EventBus;

/**
 * 保存身体信息
 */
class HealthInfoSaveCallback extends ResultCallback<BaseModel> {
    final ConfirmClickListener listener;
    final Editable ageText;
    final Editable heightText;
    
    HealthInfoSaveCallback(ConfirmClickListener listener, Editable ageText, Editable heightText) {
        this.listener = listener;
        this.ageText = ageText;
        this.heightText = heightText;
    }

    @Override
    public void onResult(int code, String content, BaseModel data, AjaxStatus rh) {
        // Only a code 0 reply writes the new age, gender and height into the stored login user.
        if (code == 0) {
            UserDetailModel userModel = UserSession.getLoginUser();
            userModel.setAge(Integer.parseInt(ageText.toString()));
            userModel.setGender(listener.dialog.gender);
            userModel.setHeight(Integer.parseInt(heightText.toString()));
            UserSession.saveLoginUser(userModel);
        }
        // These steps run whatever the code is: body info is stored, BodyInfoSavedEvent is posted
        // and the dialog is dismissed. For example, a non-zero reply after entering 30 and 175
        // still stores 30 and 175 as body info but leaves the login user unchanged.
        UserSession.saveBodyInfo(Integer.parseInt(ageText.toString()), listener.dialog.gender, Integer.parseInt(heightText.toString()));
        EventBus.getDefault().post(new BodyInfoSavedEvent());
        listener.dialog.dismiss();
    }
    
    @Override
    public BaseModel getResult() {
        return ProfileApi.getInstance().updateBodyInfo(UserSession.getLoginUser().getCode(), Integer.parseInt(ageText.toString()), 
                Integer.parseInt(heightText.toString()), listener.dialog.gender);
    }
    
}
