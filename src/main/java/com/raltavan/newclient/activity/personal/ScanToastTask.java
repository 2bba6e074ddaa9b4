/*
 * A Runnable that shows the connect prompt toast for DeviceScanCallback, reaching the activity
 * through the callback's field, so it can run on the UI thread.
 */
package com.raltavan.newclient.activity.personal;

import com.raltavan.newclient.util.UiUtils;

class ScanToastTask implements Runnable {
    final DeviceScanCallback scanCallback;

    ScanToastTask(DeviceScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public void run() {
        UiUtils.showToast(scanCallback.activity, "开始连接，请光脚站到体脂秤上");
    }
}
