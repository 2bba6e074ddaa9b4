/*
 * Takes a new phone number and hands it straight back to the calling screen. No request is sent
 * here: the trimmed text goes into a "newPhone" extra with result code 102, and the activity
 * finishes.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

public class ResetPhoneActivity extends BaseAc implements View.OnClickListener {

    private EditText phoneEdit;
    private void setupViews() {
        // phoneEdit is assigned here, so onClick depends on setupViews having run from initViews.
        query.id(R.id.activity_reset_phone_save_btn).getButton().setOnClickListener(this);
        phoneEdit = query.id(R.id.activity_reset_phone_edittext).getEditText();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_phone);
        setTitle("我的手机号");
        setupViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_reset_phone_save_btn:
            String phone = phoneEdit.getText().toString().trim();
            // Only blank input is rejected with a toast. Any other text is returned after
            // trimming, with no further checks.
            if (!DataUtils.isBlank(phone)) {
                Intent dataIntent = new Intent();
                dataIntent.putExtra("newPhone", phone);
                setResult(102, dataIntent);
                finish();
            } else {
                UiUtils.showToast(this, "请输入您的新手机号");
            }
            break;
        }
    }
}
