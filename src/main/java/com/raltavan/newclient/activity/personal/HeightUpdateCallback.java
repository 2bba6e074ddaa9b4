/*
 * Uploads the height held in the popup's selectedHeight through ProfileApi with the login user's
 * code. On success it shows the new height and stores it in the cached profile.
 */
package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.ProfileApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

class HeightUpdateCallback extends ResultCallback<BaseModel> {

	final HeightDialogListener listener;

	HeightUpdateCallback(HeightDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Only a zero status updates the label and the cached profile and shows the toast.
	 */
	@Override
	public void onResult(int status, String msg, BaseModel result, AjaxStatus original) {
		if (status == 0) {
			// The label shows the bare number with a "cm" suffix, so a selectedHeight of 170 reads
			// "170cm".
			listener.activity.query.id(R.id.height_text_view_person).text(listener.dialog.selectedHeight + "cm");

			// The user is reloaded from the session before only the height is changed, so every
			// other cached field is saved back unchanged.
			listener.activity.userDetail = UserSession.getLoginUser();
			listener.activity.userDetail.setHeight(listener.dialog.selectedHeight);
			UserSession.saveLoginUser(listener.activity.userDetail);
			UiUtils.showToast(listener.activity, "修改成功");
		}
	}

	@Override
	public BaseModel getResult() {
		return requestHeightUpdate();
	}

	public BaseModel requestHeightUpdate() {
		return ProfileApi.getInstance().updateHeight(UserSession.getLoginUser().getCode(), listener.dialog.selectedHeight);
	}
}
