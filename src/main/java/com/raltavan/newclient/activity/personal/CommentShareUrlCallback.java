/*
 * Fetches a share path from CommentApi in getResult. When the status is 0, onResult joins it to
 * the web base url and hands the link to EvaluationActivity.shareEvaluation.
 */
package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.CommentApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.ShareUrlModel;
import com.raltavan.newclient.util.AppConfig;

/**
 * Fetches the share link for the evaluation and starts sharing with it.
 */
class CommentShareUrlCallback extends ResultCallback<ShareUrlModel> {
    /**
     * Receives the finished link in onResult.
     */
    final EvaluationActivity activity;

    CommentShareUrlCallback(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String responseString, ShareUrlModel result, AjaxStatus responseHandler) {
        // The returned URL is appended to AppConfig.webBaseUrl as is, so it must be a path
        // relative to that base. Without a link (non-zero status) nothing is shared.
        if (status == 0) {
            activity.shareEvaluation(AppConfig.webBaseUrl + result.getUrl());
        }
    }

    @Override
    public ShareUrlModel getResult() {
        // Takes no arguments, so the fetched path depends on nothing held by the activity.
        return CommentApi.getInstance().getShareUrl();
    }
}
