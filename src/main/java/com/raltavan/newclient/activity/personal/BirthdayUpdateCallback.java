/*
 * Sends a birthday change to the server and applies it locally. getResult posts the login user's
 * code, the activity's birthdayType and the picked Date through ProfileApi. On a zero status,
 * onResult shows the date, writes the date, kind and a computed age into the cached login user and
 * saves it back. BirthdayPickListener must set birthdayType before the request, because both the
 * request and the age formula read it.
 */
package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.ProfileApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.CalendarUtil;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

import java.util.Calendar;
import java.util.Date;

class BirthdayUpdateCallback extends ResultCallback<BaseModel> {

	final BirthdayPickListener listener;
	final Date birthday;

	BirthdayUpdateCallback(BirthdayPickListener listener, Date birthday) {
		this.listener = listener;
		this.birthday = birthday;
	}

	@Override
	public void onResult(int status, String msg, BaseModel result, AjaxStatus original) {
		// Any non-zero status leaves the label and the cached profile untouched and shows no
		// message.
		if (status == 0) {
			listener.activity.query.id(R.id.birthday).text(DataUtils.formatDateOrEmpty(birthday));

			// The user is reloaded from UserSession so the saved copy keeps its other fields; this
			// same object is passed to saveLoginUser below.
			listener.activity.userDetail = UserSession.getLoginUser();
			listener.activity.userDetail.setBirthdayType(listener.activity.birthdayType);
			listener.activity.userDetail.setBirthday(DataUtils.formatDateOrEmpty(birthday));
			CalendarUtil birthdayCalendar = new CalendarUtil(birthday);
			CalendarUtil todayCalendar = new CalendarUtil();
			//calculate age
			if (birthday != null) {
				// With a null birthday this block is skipped, so the cached age keeps its previous
				// value.
				int age;
				// Kind 1 takes the difference of the lunar years of today and of the birthday.
				// Otherwise it takes today's Calendar.YEAR minus the birthday's lunar year.
				if (listener.activity.birthdayType == 1) {
					// For example, a today lunar year of 2024 and a birthday lunar year of 1990
					// give an age of 34.
					age = todayCalendar.get(CalendarUtil.LUNAR_YEAR) -
							birthdayCalendar.get(CalendarUtil.LUNAR_YEAR);
				} else {
					age = todayCalendar.get(Calendar.YEAR) -
							birthdayCalendar.get(CalendarUtil.LUNAR_YEAR);
				}
				listener.activity.userDetail.setAge(age);
			}
			UserSession.saveLoginUser(listener.activity.userDetail);
			UiUtils.showToast(listener.activity, "成功");
		}
	}

	@Override
	public BaseModel getResult() {
		return requestBirthdayUpdate();
	}

	public BaseModel requestBirthdayUpdate() {
		return ProfileApi.getInstance().updateBirthday(UserSession.getLoginUser().getCode(),
				listener.activity.birthdayType, birthday);
	}
}
