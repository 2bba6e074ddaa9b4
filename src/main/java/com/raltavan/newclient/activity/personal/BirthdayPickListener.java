package com.raltavan.newclient.activity.personal;

import android.view.View;

import com.raltavan.newclient.base.ItemCallback;
import com.raltavan.newclient.base.ValueWrapper;
import com.raltavan.newclient.view.popup.WheelDatePicker;

import java.util.Date;

class BirthdayPickListener implements ItemCallback<Object> {

	final PersonalSettingActivity activity;
	final WheelDatePicker picker;

	BirthdayPickListener(PersonalSettingActivity activity, WheelDatePicker picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onItemAction(View view, ValueWrapper<Object> model) {
		Date date = picker.getDate();
		// birthdayType holds the calendar kind: 2 for lunar, 1 otherwise. It is sent with the
		// birthday and read again to compute the age.
		activity.birthdayType = 0;
		if (picker.isLunar()) {
			activity.birthdayType = 2;
		} else {
			activity.birthdayType = 1;
		}
		activity.query.request(new BirthdayUpdateCallback(this, date));
	}
}
