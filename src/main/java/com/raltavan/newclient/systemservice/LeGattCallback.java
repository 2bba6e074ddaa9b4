/*
 * Forwards GATT stack events for one BluetoothLeService into that service's state and broadcasts.
 * A connection change updates connectionState and sends the connected or disconnected action, and
 * a new connection starts service discovery, whose success is broadcast separately. Successful
 * characteristic reads and all notifications both end in broadcastCharacteristicData with
 * ACTION_DATA_AVAILABLE. Write callbacks only defer to the base class.
 */
package com.raltavan.newclient.systemservice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/**
 * Gatt call back class
 * 
 */
class LeGattCallback extends BluetoothGattCallback {
	final BluetoothLeService service;

	LeGattCallback(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		// Notifications arrive here after setCharacteristicNotification has enabled them, and they
		// carry no status to check.
		service.broadcastCharacteristicData(BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// A failed read is dropped with no broadcast.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.broadcastCharacteristicData(BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic);
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		super.onCharacteristicWrite(gatt, characteristic, status);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// Other states, such as connecting or disconnecting, are ignored.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			service.connectionState = BluetoothLeService.STATE_CONNECTED;
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_CONNECTED);
			Log.i(BluetoothLeService.TAG, "Connected to GATT server.");
			// Discovery runs asynchronously and reports to onServicesDiscovered; it goes through
			// service.bluetoothGatt, which connect has set.
			Log.i(BluetoothLeService.TAG, "Attempting to start service discovery:"
					+ service.bluetoothGatt.discoverServices());
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			service.connectionState = BluetoothLeService.STATE_DISCONNECTED;
			Log.i(BluetoothLeService.TAG, "Disconnected from GATT server.");
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_DISCONNECTED);
		}
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		super.onReliableWriteCompleted(gatt, status);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
		} else {
			Log.w(BluetoothLeService.TAG, "onServicesDiscovered received: " + status);
		}
	}
}
