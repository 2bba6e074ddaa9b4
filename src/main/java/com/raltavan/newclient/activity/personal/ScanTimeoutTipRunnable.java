package com.raltavan.newclient.activity.personal;

import android.annotation.TargetApi;
import android.os.Build;

import com.raltavan.newclient.R;

/**
 * Stops the scan when time is up and shows the connect prompt if still unconnected.
 */
class ScanTimeoutTipRunnable implements Runnable {
    final HealthDetailActivity activity;

    ScanTimeoutTipRunnable(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void run() {
        activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
        activity.scanning = false;
        if (!activity.connected) {
            String tipText = "连接智美体脂秤，赶快检测您的身体状况吧~";
            activity.query.a(R.id.health_tips_text_view).a((CharSequence) tipText);
        }
    }
}
