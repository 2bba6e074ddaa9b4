/*
 * Edits the user's gender. The "gender" extra preselects a radio button, and the save button reads
 * the selection back into the gender field before ResetGenderCallback sends it.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;

public class ResetGenderActivity extends BaseAc implements View.OnClickListener {

    int gender;
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_gender);
        setTitle("性别");
        setupGender();
    }
    
    private void setupGender() {
        Bundle extras = getIntent().getExtras();
        gender = extras.getInt("gender");
        // Only 1 checks the male button. Any other value, including the 0 that getInt returns when
        // the extra is missing, checks female.
        if (gender ==1) {
            query.id(R.id.activity_reset_gender_male_rb).checked(true);
        } else {
            query.id(R.id.activity_reset_gender_female_rb).checked(true);
        }
        query.id(R.id.activity_reset_gender_save_btn).clicked(this);
    }

    @Override
    public void onClick(View v) {
        // Female checked gives 2 and anything else gives 1, matching the codes GenderCheckListener
        // uses.
        if (((RadioButton) query.id(R.id.activity_reset_gender_female_rb).getView()).isChecked()) {
            gender = 2;
        } else {
            gender = 1;
        }
        query.request(new ResetGenderCallback(this));
    }
    
    /**
     * 流程
     * ResetGenderActivity.onClick() -> ResetGenderCallback.getResult()
     */
    
}
