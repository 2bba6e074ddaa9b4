/*
 * Maps the health dialog's radio selection to its gender field: male_button gives 1, female_button
 * gives 2, and any other id leaves the value unchanged. The dialog's starting value of 1 therefore
 * holds until a button is checked.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.widget.RadioGroup;

import com.raltavan.newclient.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final HealthSettingDialog dialog;

    GenderCheckListener(HealthSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.male_button:
                dialog.gender = 1;
                break;

            case R.id.female_button:
                dialog.gender = 2;
                break;
        }
    }
}
