/*
 * Runs the body-fat scale screen. The helper classes in this package are each given the activity
 * and work on its package-private fields. initViews binds the service, registers the GATT receiver
 * and then scans, or waits for the body-information dialog. handleServices sets characteristic and
 * connected. initHealthData and sendHealthRecord hold the readings of one weigh-in and upload
 * them, and onDestroy undoes the binding, the registration and any pending scan.
 */
package com.raltavan.newclient.activity.personal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.activity.personal.setting.HealthSettingDialog;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.event.BodyInfoClosedEvent;
import com.raltavan.newclient.event.BodyInfoSavedEvent;
import com.raltavan.newclient.systemservice.BluetoothLeService;
import com.raltavan.newclient.systemservice.GattAttributes;
import com.raltavan.newclient.util.UserSession;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The body-fat scale page. It scans for the scale, connects through BluetoothLeService, shows the
 * readings that BluetoothEventReceiver decodes and uploads one record per weigh-in. The body
 * information (gender, age, height) that the scale is answered with is asked for first when none
 * is stored.
 */
public class HealthDetailActivity extends BaseAc implements View.OnClickListener {

    /**
     * How long one scan runs before the timeout task stops it.
     */
    static final long SCAN_PERIOD = 20000;

    /**
     * Taken from the system BluetoothManager in initViews and used by startScan.
     */
    BluetoothAdapter bluetoothAdapter;
    /**
     * Not assigned in this class and set to null in onDestroy. handleServices calls it, so it must
     * be set before services are handled.
     */
    BluetoothLeService bluetoothService;
    /**
     * The write characteristic; set by handleServices.
     */
    BluetoothGattCharacteristic characteristic;
    /**
     * Created once in initViews and passed to every startLeScan.
     */
    BluetoothAdapter.LeScanCallback scanCallback;
    String deviceAddress;
    boolean connectRequested;
    /**
     * Set to true by handleServices once a write characteristic is found. Nothing in this class
     * sets it back.
     */
    boolean connected;
    /**
     * Set by startScan. onDestroy checks it to decide whether to run ScanStopTask.
     */
    boolean scanning;
    /**
     * The tips view, collapsed by CollapseAnimation when a reading is uploaded.
     */
    View collapseView;
    /**
     * The readings of the current weigh-in, by name.
     */
    HashMap<String, Double> healthData;
    /**
     * The gender from the body information (1 male, 2 female); 1 is answered with "00".
     */
    int gender;
    /**
     * Age and height from the body information, sent back to the scale as hex.
     */
    int age;
    int height;
    int sendCount;
    /**
     * Reset to 0 by initHealthData at the start of each weigh-in.
     */
    int abnormalCount;

    /**
     * Holds the delayed scan timeouts. onDestroy removes all of its callbacks, so no timeout runs
     * after the page closes.
     */
    final Handler handler = new Handler();
    BluetoothEventReceiver eventReceiver;
    BluetoothServiceConnection serviceConnection;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_health_detail);
        setTitle("健康数据");
        collapseView = query.id(R.id.health_tips_text_view).getView();
        query.id(R.id.share_image_view).clicked(this);

        // The binding and the receiver registration made here are both undone in onDestroy, so the
        // two steps must stay paired.
        serviceConnection = new BluetoothServiceConnection(this);
        bindService(new Intent(this, BluetoothLeService.class), serviceConnection, BIND_AUTO_CREATE);
        eventReceiver = new BluetoothEventReceiver(this);
        registerReceiver(eventReceiver, makeGattIntentFilter());

        bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        scanCallback = new DeviceScanCallback(this);

        // The reply to the scale needs the body information, so scanning waits for the dialog.
        if (UserSession.getBodyInfo() == null) {
            new HealthSettingDialog().show(getSupportFragmentManager(), "health_setting");
        } else {
            loadBodyInfo();
            startScan(new ScanTimeoutTipTask(this));
        }
    }

    /**
     * The four broadcasts BluetoothLeService sends (its ACTION_* constants are package-private).
     */
    private static IntentFilter makeGattIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return filter;
    }

    private void loadBodyInfo() {
        HashMap<String, Integer> bodyInfo = UserSession.getBodyInfo();
        // Each value is unboxed to int, so a stored map without gender, age or height throws
        // NullPointerException.
        gender = bodyInfo.get("gender");
        age = bodyInfo.get("age");
        height = bodyInfo.get("height");
    }

    /**
     * Starts the LE scan; timeoutTask stops it after SCAN_PERIOD.
     */
    private void startScan(Runnable timeoutTask) {
        // The timeout is posted before the scan starts. Each call posts another task, and all of
        // them are cleared in onDestroy.
        handler.postDelayed(timeoutTask, SCAN_PERIOD);
        scanning = true;
        bluetoothAdapter.startLeScan(scanCallback);
    }

    /**
     * The body information was saved: go on to scanning.
     */
    public void onEventMainThread(BodyInfoSavedEvent event) {
        // The saved values are loaded before scanning, so the reply to the scale has the new
        // gender, age and height.
        loadBodyInfo();
        startScan(new ScanTimeoutTipTask(this));
    }

    /**
     * The body-information dialog was closed without saving: without it the scale cannot be
     * answered, so the page closes.
     */
    public void onEventMainThread(BodyInfoClosedEvent event) {
        finish();
    }

    void showStatus(String message) {
        // runOnUiThread lets showStatus be called from Bluetooth callback threads and still touch
        // views.
        runOnUiThread(new ConnectStateUpdater(this, message));
    }

    /**
     * Finds the scale's service, enables notification on its data characteristic and keeps its
     * write characteristic for the replies.
     */
    void handleServices(List<BluetoothGattService> services) {
        // A null list leaves characteristic and connected unchanged.
        if (services == null) {
            return;
        }
        for (BluetoothGattService service : services) {
            // Services with any other UUID are skipped. If more than one service matches, the last
            // write characteristic found is kept.
            if (!UUID.fromString(GattAttributes.SCALE_SERVICE).equals(service.getUuid())) {
                continue;
            }
            BluetoothGattCharacteristic data = service.getCharacteristic(UUID.fromString(GattAttributes.DATA_CHARACTERISTIC));
            if (data != null) {
                // Notification is enabled only when the data characteristic exists. The write
                // characteristic is looked up either way.
                bluetoothService.setCharacteristicNotification(data, true);
            }
            BluetoothGattCharacteristic write = service.getCharacteristic(UUID.fromString(GattAttributes.WRITE_CHARACTERISTIC));
            if (write != null) {
                characteristic = write;
                connected = true;
            }
        }
    }

    void initHealthData() {
        // Each weigh-in gets a new map, so readings from the one before are dropped.
        healthData = new HashMap<String, Double>();
        abnormalCount = 0;
    }

    /**
     * Collapses the tips view once a reading is being uploaded.
     */
    void prepareSend() {
        // The animation runs only while the view is VISIBLE.
        if (collapseView.getVisibility() == View.VISIBLE) {
            CollapseAnimation animation = new CollapseAnimation(this, collapseView.getWidth(), collapseView.getHeight());
            animation.setDuration(300);
            collapseView.startAnimation(animation);
        }
    }

    /**
     * Uploads a full reading. Hex chars 12 to 34 (11 bytes) hold the other body readings, taken
     * here as five two-byte values and a one-byte value; the scale's field layout cannot be derived
     * from the code.
     */
    void sendWeightData(String message, double bmi, double weight) {
        // Each slice is parsed as hex; for example, a slice "01F4" gives 500. A message shorter
        // than 34 chars throws StringIndexOutOfBoundsException, and non-hex chars throw
        // NumberFormatException.
        int value1 = Integer.parseInt(message.substring(12, 16), 16);
        int value2 = Integer.parseInt(message.substring(16, 20), 16);
        int value3 = Integer.parseInt(message.substring(20, 24), 16);
        int value4 = Integer.parseInt(message.substring(24, 28), 16);
        int value5 = Integer.parseInt(message.substring(28, 32), 16);
        // value6 is a single byte, chars 32 and 33.
        int value6 = Integer.parseInt(message.substring(32, 34), 16);
        sendHealthRecord(bmi, value1, value2, value3, value4, value5, value6, weight);
    }

    /**
     * Gender 1, a man (answered with "00"); the frame carries the same fields.
     */
    void sendMaleWeightData(String message, double bmi, double weight) {
        sendWeightData(message, bmi, weight);
    }

    /**
     * Keeps the reading and uploads it; zeros stand for readings the scale did not send.
     */
    void sendHealthRecord(double bmi, int value1, int value2, int value3, int value4, int value5, int value6, double weight) {
        // put replaces any value already stored under the same key, so the map holds the latest
        // reading for each name.
        healthData.put("bmi", bmi);
        healthData.put("value1", (double) value1);
        healthData.put("value2", (double) value2);
        healthData.put("value3", (double) value3);
        healthData.put("value4", (double) value4);
        healthData.put("value5", (double) value5);
        healthData.put("value6", (double) value6);
        healthData.put("weight", weight);
        // The callback is given the values directly, not the map.
        query.request(new HealthSyncCallback(this, bmi, value1, value2, value3, value4, value5, value6, weight));
    }

    /**
     * Turns a hex string into bytes, two characters a byte; an odd last character is dropped.
     */
    byte[] buildPacket(String hex) {
        // For example, "A0FF" gives a length of 2, and the (byte) cast turns 160 and 255 into -96
        // and -1. "ABC" gives one byte.
        int length = hex.length() / 2;
        byte[] packet = new byte[length];
        for (int i = 0; i < length; i++) {
            packet[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return packet;
    }

    void share(String url) {
        UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_image));
        // A static field is assigned here, so the setting stays for any later share in the
        // process.
        Config.OpenEditor = false;
        // Only the two targets passed to setDisplayList are offered, and HealthShareListener
        // receives the share result.
        new ShareAction(this).withTitle("我的健康报告")
                .withText("刚在体脂秤上测了身体数据，快来看看吧~")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTargetUrl(url)
                .withMedia(image)
                .setListenerList(new HealthShareListener(this)).open();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_image_view:
                // The link is fetched first through a request run with ShareUrlCallback.
                query.request(new ShareUrlCallback(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending timeout tasks are removed first, so none of them runs against the destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (scanning) {
            // ScanStopTask is run directly rather than posted, because the handler was just
            // cleared.
            new ScanStopTask(this).run();
        }
        if (collapseView != null) {
            collapseView.clearAnimation();
        }
        // Registering a receiver and then unregistering one that was never registered throws
        // IllegalArgumentException, so this line depends on initViews having run.
        unregisterReceiver(eventReceiver);
        unbindService(serviceConnection);
        bluetoothService = null;
        super.onDestroy();
    }
}
