/*
 * Turns Bluetooth LE broadcasts from the bound service into updates on the health detail screen:
 * connection status text, hand-off of discovered services, and parsing of scale readings. Each
 * data broadcast carries a hex string. Weight and BMI are read from fixed character offsets, and
 * BMI is graded low, normal or high. At most one record is uploaded while sendCount stays below
 * one. After that, a packet holding the user's gender, age and height is written back to the
 * characteristic. The activity must already have bluetoothService and characteristic set before a
 * data broadcast arrives.
 */
package com.raltavan.newclient.activity.personal;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.raltavan.newclient.R;

class BluetoothEventReceiver extends BroadcastReceiver {
    final HealthDetailActivity activity;

    BluetoothEventReceiver(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are matched by exact string equality, so any other action is ignored.
        if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            activity.showStatus(activity.getString(R.string.connected));
        } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            // Clearing connectRequested lets the scan callback or the service connection issue a
            // new connect later.
            activity.connectRequested = false;
            activity.showStatus(activity.getString(R.string.disconnected));
            // The connect prompt is restored only while the activity's connected flag is false.
            if (!activity.connected) {
                String tipText = "连接智美体脂秤，赶快检测您的身体状况吧~";
                activity.query.id(R.id.health_tips_text_view).text(tipText);
            }
        } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            // The service list is fetched from the service when this broadcast arrives and is
            // handed to the activity.
            activity.handleServices(activity.bluetoothService.getSupportedGattServices());
        } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            activity.query.id(R.id.share_image_view).visibility(View.VISIBLE);
            String message = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
            if (message != null) {
                // Offsets count hex characters, so the message needs at least 38 of them or
                // substring throws. Characters 8 to 11 hold weight in tenths of a kilogram: "02D0"
                // is 720, which gives 72.0kg.
                Integer repCount = Integer.parseInt(message.substring(2, 4), 16);
                double weight = Integer.parseInt(message.substring(8, 12), 16) / 10.0;
                String weightText = weight + "kg";
                // bmi stays 0 when the BMI field is "FFFF", and the first upload branch below can
                // pass that zero on.
                double bmi = 0;
                if (activity.healthData == null) {
                    activity.initHealthData();
                }
                String bmiHex = message.substring(34, 38);
                // "FFFF" means the reading has no BMI, so the header area and the BMI views keep
                // their previous state.
                if (!"FFFF".equals(bmiHex)) {
                    //构建头部其他显示
                    activity.query.id(R.id.health_head_data_area).visibility(View.VISIBLE);
                    activity.query.id(R.id.health_head_data_space).visibility(View.GONE);
                    //体重
                    activity.query.id(R.id.weight_text_view).text(weightText);
                    // For example, "00DC" is 220, which gives 22.0 and falls in the normal range.
                    bmi = Integer.parseInt(bmiHex, 16) / 10.0;
                    // Ranges: 19 or less is low, above 19 and below 24 normal, 24 or more high;
                    // low and high each add one to abnormalCount, which counts this reading alone.
                    activity.abnormalCount = 0;
                    if (bmi <= 19) {
                        activity.abnormalCount++;
                        activity.query.id(R.id.bmi_state_image_view).image(R.mipmap.tag_data_lower);
                        activity.query.id(R.id.health_state_image_view).image(R.mipmap.tag_data_lower);
                    } else if (bmi > 19 && bmi < 24) {
                        activity.query.id(R.id.bmi_state_image_view).image(R.mipmap.tag_data_normal);
                        activity.query.id(R.id.health_state_image_view).image(R.mipmap.tag_data_normal);
                    } else {
                        activity.abnormalCount++;
                        activity.query.id(R.id.bmi_state_image_view).image(R.mipmap.tag_data_higher);
                        activity.query.id(R.id.health_state_image_view).image(R.mipmap.tag_data_higher);
                    }
                    String bmiText = bmi + "";
                    //BMI
                    activity.query.id(R.id.health_space1).visibility(View.GONE);
                    activity.query.id(R.id.health_data_area1).visibility(View.VISIBLE);
                    activity.query.id(R.id.bmi_percent_text_view).text(bmiText);
                    activity.query.id(R.id.bmi_text_view).text(bmiText);
                }
                // Characters 12 to 33 hold eleven further bytes of readings, and all "F" means
                // there are none. When they are present, the whole message goes to a
                // gender-specific sender. When only BMI is present, sendHealthRecord gets zeros
                // for the six other values.
                String otherReadingsHex = message.substring(12, 34);
                if (!otherReadingsHex.equals("FFFFFFFFFFFFFFFFFFFFFF") && activity.sendCount < 1) {
                    activity.prepareSend();
                    // Gender 1 selects the male sender; every other value uses sendWeightData.
                    if (activity.gender == 1) {
                        activity.sendMaleWeightData(message, bmi, weight);
                    } else {
                        activity.sendWeightData(message, bmi, weight);
                    }
                    activity.sendCount++;
                } else if (!"FFFF".equals(bmiHex) && activity.sendCount < 1) {
                    activity.prepareSend();
                    activity.sendHealthRecord(bmi, 0, 0, 0, 0, 0, 0, weight);
                    activity.sendCount++;
                }
                // The mapping is inverted on the wire: gender 1 is sent as "00" and any other
                // value as "01".
                String genderHex = activity.gender == 1 ? "00" : "01";
                // Two hex digits each: 160 gives "a0", 10 gives "0a".
                String ageHex = String.format("%02x", activity.age);
                String heightHex = String.format("%02x", activity.height);
                // The packet text is "1001" followed by gender, age and height. A female user aged
                // 30 and 165 tall gives "1001011ea5". Values above 255 produce three digits and
                // lengthen the string.
                String sendStr = "1001" + genderHex + ageHex + heightHex;
                byte[] sendData = activity.buildPacket(sendStr);
                // WRITE_TYPE_DEFAULT is a write that expects a response.
                activity.characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                activity.characteristic.setValue(sendData);
                // This write runs on every data broadcast that carries a message, not only on the
                // one that uploads.
                activity.bluetoothService.writeCharacteristic(activity.characteristic);
            }
        }
    }
}
