/*
 * Edits the user's name or phone on one layout, chosen by the "flag" extra: mode 0 sets the name
 * labels and mode 1 the phone labels. Saving trims the text into newName, which ResetNameCallback
 * reads when it sends the request. newName must therefore be set before saveName runs.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

public class ResetMyNameActivity extends BaseAc implements View.OnClickListener {

    private EditText nameEdit;
    private int mode; // 0:"我的名字" ,1:"我的手机号"
    /**
     * Package-visible so ResetNameCallback can read it in both getResult and onResult.
     */
    String newName;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_my_name);
        setupViews();
    }

    private void setupViews() {
        mode = this.getIntent().getIntExtra("flag", 0);
        // nameEdit is assigned only in these two branches.
        if (mode == 0) {
            setTitle("我的名字");
            query.id(R.id.reset_title_tv).text("用户名：");
            nameEdit = query.id(R.id.activity_reset_name_edittext).getEditText();
            nameEdit.setHint("请输入用户名");
        } else if (mode == 1) {
            setTitle("我的手机号");
            query.id(R.id.reset_title_tv).text("手机号：");
            nameEdit = query.id(R.id.activity_reset_name_edittext).getEditText();
            nameEdit.setHint("请输入手机号");
        }
        query.id(R.id.activity_reset_name_save_btn).clicked(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_reset_name_save_btn:
                newName = nameEdit.getText().toString().trim();
                // A non-blank value starts a request only in mode 0. Blank input shows the name
                // prompt toast in either mode.
                if (!DataUtils.isBlank(newName)) {
                    if (mode == 0) {
                        saveName();// 保存我的名字
                    } else if (mode == 1) {
                    }
                } else {
                    UiUtils.showToast(this, "请输入您的新名字");
                }
                break;
        }
    }

    private void saveName() {
        query.request(new ResetNameCallback(this));
    }

    /**
     * 流程
     * ResetMyNameActivity.onClick() -> ResetNameCallback.getResult()
     */
}
