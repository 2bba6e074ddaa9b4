/*
 * Binds the health detail activity to the local Bluetooth LE service. On connection it stores the
 * service and initializes it, then connects to a device address that is already known if no
 * connect was requested yet. Disconnection clears the activity's service reference.
 */
package com.raltavan.newclient.activity.personal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.raltavan.newclient.systemservice.BluetoothLeService;

class BluetoothServiceConnection implements ServiceConnection {
    final HealthDetailActivity activity;

    BluetoothServiceConnection(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        activity.bluetoothService = ((BluetoothLeService.LocalBinder) service).getService();
        if (!activity.bluetoothService.initialize()) {
            // finish does not return early, so the connect step below still runs even after
            // initialization fails.
            activity.finish();
        }

        // connectRequested is shared with the scan callback, so whichever of the two sees an
        // address first issues the single connect.
        if (!activity.connectRequested) {
            if (activity.deviceAddress != null) {
                activity.bluetoothService.connect(activity.deviceAddress);
                activity.connectRequested = true;
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.bluetoothService = null;
    }
}
