/*
 * Ends the evaluation screen after any share outcome. Success, failure and cancel each show a
 * toast and then finish the activity, so the user leaves the screen whether or not the share
 * worked.
 */
package com.raltavan.newclient.activity.personal;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final EvaluationActivity activity;

    ShareListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, "微信分享成功啦", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, "微信分享失败啦", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "微信分享取消了", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
