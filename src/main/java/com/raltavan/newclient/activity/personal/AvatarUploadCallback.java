/*
 * Runs the avatar change as one request. getResult uploads CameraFiles.cropFile and then updates
 * the profile with the new url, and onResult posts a StatusFlag when the status is 0.
 */
package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.PhotoApi;
import com.raltavan.newclient.api.ProfileApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.event.StatusFlag;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.Photo;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.imagepick.CameraFiles;
import de.greenrobot.event.EventBus;

/**
 * Uploads the cropped avatar, then makes the uploaded file's url the account's avatar; the personal
 * page reloads it.
 */
class AvatarUploadCallback extends ResultCallback<BaseModel> {

    @Override
    public void onResult(int status, String responseString, BaseModel result, AjaxStatus responseHandler) {
        if (status == 0) {
            // Nothing is posted for any non-zero status.
            EventBus.getDefault().post(new StatusFlag());
        }
    }

    @Override
    public BaseModel getResult() {
        Photo photo = PhotoApi.getInstance().uploadPhoto(CameraFiles.cropFile);
        // The profile update runs only when the upload gave a photo with a url. Otherwise the
        // upload's own result, which may be null, is returned.
        if (photo == null || photo.getUrl() == null) {
            return photo;
        }
        return ProfileApi.getInstance().updateAvatar(UserSession.getLoginUser().getCode(), photo.getUrl());
    }
}
