package com.raltavan.newclient.systemservice;

/**
 * GATT UUIDs of the body-fat scale ("VScale").
 * <p>
 * The scale's real UUIDs cannot be derived from the code. These are the generic FFF0 service and
 * its FFF4 (notify) and FFF1 (write) characteristics that such scales commonly use; replace them
 * if the scale advertises others.
 */
public class GattAttributes {

	/**
	 * The scale's service, holding both characteristics below.
	 */
	public static final String SCALE_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";

	/**
	 * Notifies the readings; BluetoothLeService broadcasts its value as hex.
	 */
	public static final String DATA_CHARACTERISTIC = "0000fff4-0000-1000-8000-00805f9b34fb";

	/**
	 * Takes the reply packet with the user's body information.
	 */
	public static final String WRITE_CHARACTERISTIC = "0000fff1-0000-1000-8000-00805f9b34fb";
}
