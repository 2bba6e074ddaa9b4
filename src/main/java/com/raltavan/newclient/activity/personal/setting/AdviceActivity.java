/*
 * Collects free-text feedback. The title bar's submit action hands an AdviceSubmitCallback to
 * query.request. That callback reads contentEdit itself when it builds the call, so the field must
 * be set in initViews before any submit.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.os.Bundle;
import android.widget.EditText;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

public class AdviceActivity extends BaseAc {
    
    /**
     * Package-visible so AdviceSubmitCallback can read the typed text at request time.
     */
    EditText contentEdit;
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.advice);
        setTitle("意见反馈");
        setRightTitle("提交");
        contentEdit = query.id(R.id.feedback_form_content).getEditText();
    }

    @Override
    public void onRightIconClick() {
        submitAdvice();
    }
    
    private void submitAdvice() {
        // Blank input only shows a toast, and no request is made.
        if (DataUtils.isBlank(contentEdit.getText().toString())) {
            UiUtils.showToast(this, "请输入您的意见");
        } else {
            query.request(new AdviceSubmitCallback(this));
        }
    }
    
    /**
     * 流程
     * AdviceActivity.submitAdvice() -> AdviceSubmitCallback.getResult()
     */
    
}
