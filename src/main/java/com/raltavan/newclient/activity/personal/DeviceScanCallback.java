/*
 * Handles LE scan results. A device named "VScale" supplies the address and triggers a connect if
 * the service is bound and no connect was requested yet. It also stops the scan and shows a prompt
 * toast on the UI thread.
 */
package com.raltavan.newclient.activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.raltavan.newclient.util.UiUtils;

class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    final HealthDetailActivity activity;

    DeviceScanCallback(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Calling equals on the literal also covers devices with a null name, which are ignored.
        if ("VScale".equals(device.getName())) {
            activity.deviceAddress = device.getAddress();
            // If the service is not bound yet, the stored address is used by the service
            // connection once binding completes.
            if (activity.bluetoothService != null && !activity.connectRequested) {
                activity.bluetoothService.connect(activity.deviceAddress);
                activity.connectRequested = true;
            }
            activity.bluetoothAdapter.stopLeScan(this);
            activity.scanning = false;
            // Toasts need the main looper; when this runs off it, ScanToastTask shows the same
            // text through runOnUiThread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                UiUtils.showToast(activity, "开始连接，请光脚站到体脂秤上");
            } else {
                activity.runOnUiThread(new ScanToastTask(this));
            }
        }
    }
}
