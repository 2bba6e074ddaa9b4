/*
 * Switches ChooseProjectActivity's fragment whenever a radio is checked. The shop radio selects
 * 102; the card radio or any other id selects 101.
 */
package com.raltavan.newclient.activity.project;

import android.widget.RadioGroup;

import com.raltavan.newclient.R;

class ProjectTypeListener implements RadioGroup.OnCheckedChangeListener {

	final ChooseProjectActivity activity;

	ProjectTypeListener(ChooseProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The 101 default means an unknown id shows the card-project fragment.
		activity.projectType = 101;
		switch (checkedId) {
		case R.id.select_shop_project_radio:
			activity.projectType = 102;
			break;
		case R.id.select_card_project_radio:
			activity.projectType = 101;

			break;

		default:
			break;
		}

		activity.showFragment(activity.projectType);

	}
}
