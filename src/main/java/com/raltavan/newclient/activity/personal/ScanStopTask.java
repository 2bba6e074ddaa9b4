/*
 * A Runnable that stops the LE scan using the activity's scanCallback and clears the scanning
 * flag.
 */
package com.raltavan.newclient.activity.personal;

import android.annotation.TargetApi;
import android.os.Build;

class ScanStopTask implements Runnable {
    final HealthDetailActivity activity;

    ScanStopTask(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void run() {
        // stopLeScan only stops the scan if it gets the same callback instance that started it.
        activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
        activity.scanning = false;
    }
}
