/*
 * Validates the health dialog's age, height and gender before starting a save with
 * HealthInfoSaveCallback. It passes on the fields' Editable objects, and the callback parses their
 * text when it runs.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.text.Editable;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.util.UiUtils;

class ConfirmClickListener implements View.OnClickListener {

    final HealthSettingDialog dialog;
    
    ConfirmClickListener(HealthSettingDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        Editable age = dialog.holder.id(R.id.age_et).getEditText().getText();
        Editable height = dialog.holder.id(R.id.height_et).getEditText().getText();
        // An empty age or height, or a gender of 0, blocks the request with a single toast asking
        // for height and age.
        if (age == null || age.length() == 0 || height == null || height.length() == 0 || dialog.gender == 0) {
            UiUtils.showToast(dialog.getActivity(), "请设置身高、年龄");
        } else {
            dialog.holder.request(new HealthInfoSaveCallback(this, age, height));
        }
    }
    
}
