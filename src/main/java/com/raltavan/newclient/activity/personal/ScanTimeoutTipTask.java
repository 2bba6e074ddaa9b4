/*
 * Stops the LE scan and clears the scanning flag. If no device has connected by then, it also
 * resets the health tips text to the prompt to connect the scale.
 */
package com.raltavan.newclient.activity.personal;

import android.annotation.TargetApi;
import android.os.Build;

import com.raltavan.newclient.R;

class ScanTimeoutTipTask implements Runnable {
    final HealthDetailActivity activity;

    ScanTimeoutTipTask(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void run() {
        activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
        activity.scanning = false;
        // connected is only read here; this task never changes the connection state.
        if (!activity.connected) {
            String tipText = "连接智美体脂秤，赶快检测您的身体状况吧~";
            activity.query.id(R.id.health_tips_text_view).text(tipText);
        }
    }
}
