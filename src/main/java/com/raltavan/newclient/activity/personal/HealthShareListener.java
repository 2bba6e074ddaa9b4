/*
 * Reports the outcome of a share from the health detail screen with a short toast for success,
 * failure or cancel. None of the three handlers closes the activity.
 */
package com.raltavan.newclient.activity.personal;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class HealthShareListener implements UMShareListener {
    final HealthDetailActivity activity;

    HealthShareListener(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, "微信分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, "微信分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "微信分享取消了", Toast.LENGTH_SHORT).show();
    }
}
