/*
 * Sends the feedback text and reacts to the reply. getResult reads the activity's edit field when
 * the call is built. onResult, on code 0, shows a success toast and leaves the screen through
 * onBackPressed.
 */
package com.raltavan.newclient.activity.personal.setting;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.FeedbackApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.UiUtils;

/**
 * 提交意见反馈接口回调
 * 第二步，调用接口
 *
 */
class AdviceSubmitCallback extends ResultCallback<BaseModel> {
    final AdviceActivity activity;
    
    AdviceSubmitCallback(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String content, BaseModel data, AjaxStatus rh) {
        // Any non-zero code does nothing here, so the screen stays open with the typed text.
        if (code == 0) {
            UiUtils.showToast(activity, "反馈意见成功");
            activity.onBackPressed();
        }
    }
    
    @Override
    public BaseModel getResult() {
        return FeedbackApi.getInstance().submitFeedback(activity.contentEdit.getText().toString());
    }

}
