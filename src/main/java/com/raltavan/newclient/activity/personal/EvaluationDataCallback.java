/*
 * Loads the comment parameters for the activity's order in getResult and passes them to
 * bindComments on status 0. Any other status is ignored.
 */
package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.CommentApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.CommentsParamsMoudle;

class EvaluationDataCallback extends ResultCallback<CommentsParamsMoudle> {
    final EvaluationActivity activity;

    EvaluationDataCallback(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String responseString, CommentsParamsMoudle result, AjaxStatus responseHandler) {
        if (status == 0) {
            activity.bindComments(result);
        }
    }

    @Override
    public CommentsParamsMoudle getResult() {
        // orderCode is read when the request runs, so the activity must set it before this
        // callback is started.
        return CommentApi.getInstance().getCommentParams(activity.orderCode);
    }
}
