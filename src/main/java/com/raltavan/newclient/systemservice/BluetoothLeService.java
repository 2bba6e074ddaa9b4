/*
 * Wraps one BluetoothGatt connection to an LE device and exposes it to clients that bind through
 * LocalBinder. A client calls initialize to get the adapter, then connect with an address.
 * LeGattCallback receives stack events and calls back into broadcastUpdate and
 * broadcastCharacteristicData, which turn them into local intents. connectionState and
 * bluetoothGatt are shared with that callback, which updates the state and starts service
 * discovery once connected. Reads, writes and notification changes are refused with a log until
 * initialize and connect have set the adapter and gatt, and close, also run on unbind, drops the
 * gatt so the next connect builds a new one.
 */
package com.raltavan.newclient.systemservice;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
@TargetApi(18)
public class BluetoothLeService extends Service {
    /**
     * Holds STATE_DISCONNECTED, STATE_CONNECTING or STATE_CONNECTED; connect sets connecting, and
     * LeGattCallback sets connected or disconnected.
     */
    int connectionState = STATE_DISCONNECTED;

    /**
     * Set by connect and cleared by close; LeGattCallback reads it to start service discovery.
     */
    BluetoothGatt bluetoothGatt;

    static final String TAG = BluetoothLeService.class.getSimpleName();

    /**
     * Receivers must filter on these exact action strings to get the intents sent by
     * broadcastUpdate and broadcastCharacteristicData.
     */
    final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    static final int STATE_CONNECTED = 2;
    static final int STATE_CONNECTING = 1;
    static final int STATE_DISCONNECTED = 0;
    /**
     * Only a characteristic with this UUID has its value attached when broadcast.
     */
    public final static UUID dataUuid = UUID.fromString(GattAttributes.DATA_CHARACTERISTIC);
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Address of the last new connection; a later connect with the same address reuses
     * bluetoothGatt instead of creating another.
     */
    private String bluetoothDeviceAddress;
    /**
     * Created once per service and passed to every connectGatt, so all events come back to this
     * instance.
     */
    private final BluetoothGattCallback gattCallback = new LeGattCallback(this);
    private final IBinder binder = new LocalBinder();

    /**
     * Broadcasts an intent with the action. For the dataUuid characteristic, its value is attached
     * as uppercase hex, two characters per byte. For example, bytes {0x0A, -1} become "0AFF". Any
     * other characteristic is broadcast with no extra.
     */
    void broadcastCharacteristicData(String action, BluetoothGattCharacteristic characteristic) {
        byte[] data;
        String hexString;
        final Intent intent = new Intent(action);
        if (dataUuid.equals(characteristic.getUuid())) {
            data = characteristic.getValue();
            hexString = "";
            for (byte element : data) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so the result is
                // "ff" and not "ffffffff".
                String hexValue = Integer.toHexString(element & 0xFF);
                // Pads single-digit values, so 0x0A gives "a" and then "0a".
                if (hexValue.length() == 1) {
                    hexValue = '0' + hexValue;
                }
                hexString += hexValue.toUpperCase();
            }
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", hexString);
        }
        sendBroadcast(intent);
    }

    void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Drops the GATT client when clients unbind, so a later connect takes the new-connection
        // path because bluetoothGatt is null.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Returns true once an adapter is available. The manager is looked up only on the first call,
     * but the adapter is fetched on every call. This must succeed before connect, which refuses a
     * null adapter.
     */
    public boolean initialize() {
        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        if (this.bluetoothAdapter != null) {
            return true;
        }
        Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
        return false;
    }

    /**
     * A true result means an attempt was started, not that the link is up; the outcome arrives
     * later in LeGattCallback.onConnectionStateChange. The same address with a live gatt
     * reconnects that gatt; any other case creates a new gatt and remembers the address.
     */
    public boolean connect(String address) {
        if (this.bluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        } else if (this.bluetoothDeviceAddress != null && address.equals(this.bluetoothDeviceAddress) && this.bluetoothGatt != null) {
            Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            // Reuses the existing client; the state moves to connecting only if the stack accepted
            // the request.
            if (this.bluetoothGatt.connect()) {
                this.connectionState = STATE_CONNECTING;
                return true;
            }
            return false;
        } else {
            BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                Log.w(TAG, "Device not found.  Unable to connect.");
                return false;
            } else {
                // Passing false for autoConnect asks for a direct connection to this device.
                this.bluetoothGatt = device.connectGatt(this, false, this.gattCallback);
                Log.d(TAG, "Trying to create a new connection.");
                this.bluetoothDeviceAddress = address;
                this.connectionState = STATE_CONNECTING;
                return true;
            }
        }
    }

    /**
     * Afterwards bluetoothGatt is null, so reads, writes and notification changes log and return
     * until connect runs again.
     */
    public void close() {
        if (this.bluetoothGatt != null) {
            this.bluetoothGatt.close();
            this.bluetoothGatt = null;
        }
    }

    /**
     * The read is asynchronous: on success the value reaches LeGattCallback.onCharacteristicRead
     * and is broadcast as ACTION_DATA_AVAILABLE.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
        } else {
            this.bluetoothGatt.readCharacteristic(characteristic);
        }
    }

    /**
     * Changes local delivery to onCharacteristicChanged, then writes ENABLE_NOTIFICATION_VALUE (or
     * DISABLE_NOTIFICATION_VALUE when not enabled) to every descriptor of the characteristic.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (this.bluetoothAdapter == null || this.bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        this.bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            this.bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Returns null before connect or after close; the list is filled only after
     * ACTION_GATT_SERVICES_DISCOVERED has been broadcast.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (this.bluetoothGatt == null) {
            return null;
        }
        return this.bluetoothGatt.getServices();
    }

    /**
     * Returns whether the write was started, and false when the adapter or gatt is missing.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (this.bluetoothAdapter != null && this.bluetoothGatt != null) {
            return this.bluetoothGatt.writeCharacteristic(characteristic);
        }
        Log.w(TAG, "BluetoothAdapter not initialized");
        return false;
    }

    /**
     * Lets a client bound in the same process call the service's methods directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }
}
