/*
 * Covers the health page: the body-information dialog, scanning for and connecting to the BLE
 * scale, reading its notification frames, and uploading and sharing the report. A real
 * BluetoothLeService is bound before each test and kept in a static field, so connectScale can
 * reach its private bluetoothGatt and feed it fake services and characteristic changes through
 * Robolectric's GATT shadow. hex() turns the scale frames and the expected replies from hex
 * strings into bytes. connectScale takes the adapter's single scan callback, so it must run only
 * after the page has started scanning.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.personal.HealthDetailActivity;
import com.raltavan.newclient.systemservice.BluetoothLeService;
import com.raltavan.newclient.systemservice.GattAttributes;
import com.raltavan.newclient.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

import server.SalonServer;

/** Issue 9, K1-K4: the health page, body information, weighing in on the scale, sharing the report. */
public class HealthJobsTest extends AppTest {

    static BluetoothLeService service;

    /** The BLE service binds to a real BluetoothLeService. */
    @Before
    public void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        // Registering this binder for the service's component makes the activity's bindService
        // receive this same instance.
        service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    /** Opens the health page from the Me tab's health row. */
    static HealthDetailActivity health(MainActivity main) throws Exception {
        click(main, R.id.health_container);
        return started(HealthDetailActivity.class);
    }

    static BluetoothAdapter adapter() {
        // The adapter whose shadow records the page's LE scan callbacks.
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    static View dialogView(HealthDetailActivity health) {
        // The body-information dialog is a DialogFragment tagged health_setting; the lookup
        // returns null, and this throws, when it was never shown.
        return ((DialogFragment) health.getSupportFragmentManager().findFragmentByTag("health_setting")).getView();
    }

    @Test
    public void bannerAndHealthRowOpenTheHealthPage() throws Exception {
        MainActivity main = login("13800000001", "123456", MainActivity.class);
        // The home banner appears only after the home data loads, so the test waits for it before
        // clicking.
        waitFor(() -> main.findViewById(R.id.project_main_image) != null);
        click(main, R.id.project_main_image);
        HealthDetailActivity health = started(HealthDetailActivity.class);
        assertEquals("健康数据", health.getTitle().toString());
        // No body information yet: the dialog asks for it first.
        assertTrue(dialogView(health).isShown());
        // Switching to the Me tab and using its health row opens the page a second way.
        click(main, R.id.personal);
        click(main, R.id.health_container);
        assertTrue(started(HealthDetailActivity.class) != null);
    }

    @Test
    public void bodyInformationIsSavedOnTheServerAndLocally() throws Exception {
        HealthDetailActivity health = health(meTab("13800000001"));
        View dialog = dialogView(health);
        // Confirming with neither age nor height set is refused with a toast.
        dialog.findViewById(R.id.confirm).performClick();
        waitForToast("请设置身高、年龄");
        // The female button is stored as gender 2, as the assertion below shows.
        dialog.findViewById(R.id.female_button).performClick();
        ((EditText) dialog.findViewById(R.id.age_et)).setText("30");
        ((EditText) dialog.findViewById(R.id.height_et)).setText("160");
        dialog.findViewById(R.id.confirm).performClick();
        // The save runs asynchronously to the server and the session, so the session is polled.
        waitFor(() -> UserSession.getBodyInfo() != null);
        assertEquals(Integer.valueOf(2), UserSession.getBodyInfo().get("gender"));
        assertEquals(Integer.valueOf(160), UserSession.getBodyInfo().get("height"));
        assertEquals(30, SalonServer.store().account("LA0001").age);
        assertEquals(160, UserSession.getLoginUser().getHeight());
        // With the body information the page scans for the scale.
        assertTrue(shadowOf(adapter()).getSingleLeScanCallback() != null);
        // No scale within the scan period: the scan stops and the tip asks to connect it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        assertTrue(shadowOf(adapter()).getLeScanCallbacks().isEmpty());
        assertEquals("连接智美体脂秤，赶快检测您的身体状况吧~", text(health, R.id.health_tips_text_view));
    }

    @Test
    public void closingTheBodyDialogClosesThePage() throws Exception {
        HealthDetailActivity health = health(meTab("13800000001"));
        dialogView(health).findViewById(R.id.dismiss_personal_info_dialog_iv).performClick();
        waitFor(health::isFinishing);
    }

    /** Scans, connects and discovers the scale; returns its notifying characteristic. */
    static BluetoothGattCharacteristic connectScale(HealthDetailActivity health) throws Exception {
        // The device must be named VScale; the weighing test shows that a device without the name
        // starts no connection.
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(scale).setName("VScale");
        shadowOf(adapter()).getSingleLeScanCallback().onLeScan(scale, -50, new byte[0]);
        waitForToast("开始连接，请光脚站到体脂秤上");
        // The GATT that the service opened when it connected to the scale.
        BluetoothGatt gatt = ReflectionHelpers.getField(service, "bluetoothGatt");
        // The service and both characteristics use the GattAttributes UUIDs, so discovery finds
        // the notifying data characteristic and the write characteristic the page expects.
        BluetoothGattService svc = new BluetoothGattService(UUID.fromString(GattAttributes.SCALE_SERVICE), 0);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(UUID.fromString(GattAttributes.DATA_CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        svc.addCharacteristic(data);
        svc.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(GattAttributes.WRITE_CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(svc);
        // Reporting a connected state starts discovery; the page shows the connected text only
        // after this.
        shadowOf(gatt).notifyConnection("00:11:22:33:44:55");
        waitFor(() -> text(health, R.id.connect_state_text_view).equals(health.getString(R.string.connected)));
        return data;
    }

    @Test
    public void weighingInShowsAndSyncsTheReadingOnceThenSharesIt() throws Exception {
        MainActivity main = meTab("13800000001");
        // Body information is saved before the page opens, so no dialog appears and scanning
        // starts at once.
        UserSession.saveBodyInfo(30, 2, 165);
        HealthDetailActivity health = health(main);
        // Another device nearby is no scale: no connecting hint.
        shadowOf(adapter()).getSingleLeScanCallback().onLeScan(ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB"), -50, new byte[0]);
        // A device without a name starts no connection, so the connecting toast is never shown.
        assertFalse(ShadowToast.showedToast("开始连接，请光脚站到体脂秤上"));
        BluetoothGattCharacteristic data = connectScale(health);
        BluetoothGatt gatt = ReflectionHelpers.getField(service, "bluetoothGatt");
        // The weight field 0x02BC = 700 shows as 70.0kg and the last field 0x00E6 = 230 shows as
        // BMI 23.0; the bytes in between are all FF.
        data.setValue(hex("CF010000" + "02BC" + "FFFFFFFFFFFFFFFFFFFFFF" + "00E6"));
        // The frame is delivered through the callback the service registered, just as a
        // notification would be.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data);
        waitForToast("健康数据同步成功！");
        assertEquals("70.0kg", text(health, R.id.weight_text_view));
        assertEquals("23.0", text(health, R.id.bmi_text_view));
        assertEquals(View.VISIBLE, health.findViewById(R.id.share_image_view).getVisibility());
        // Exactly one upload follows this frame.
        assertEquals(1, SalonServer.store().health.size());
        JsonObject record = SalonServer.store().health.get(0);
        assertEquals(70.0, record.get("weight").getAsDouble(), 0.01);
        assertEquals("13800000001", record.get("mobile").getAsString());
        // The scale is answered with gender (2 -> "01"), age 30 and height 165.
        assertArrayEquals(hex("1001011EA5"), shadowOf(gatt).getLatestWrittenBytes());
        // A second frame is shown but not uploaded again.
        data.setValue(hex("CF010000" + "0320" + "FFFFFFFFFFFFFFFFFFFFFF" + "0118"));
        // The weight field 0x0320 = 800 shows as 80.0kg, and the store stays at one record.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data);
        waitFor(() -> text(health, R.id.weight_text_view).equals("80.0kg"));
        assertEquals(1, SalonServer.store().health.size());
        // K4: the share icon fetches the share URL; no share app is installed.
        click(health, R.id.share_image_view);
        waitForToast("微信分享失败啦");
        assertEquals("HEALTHY", SalonServer.store().shares.get(0).get("resourcesType").getAsString());
        assertFalse(health.isFinishing());
        // No share link without the server: nothing is shared.
        int toasts = ShadowToast.shownToastCount();
        // With the server stopped the share URL request fails; requestsAnswered waits for it, and
        // an unchanged toast count shows that no share was tried.
        SalonServer.stop();
        click(health, R.id.share_image_view);
        requestsAnswered();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aFullFrameUploadsEveryReadingAndAnswersAMan() throws Exception {
        MainActivity main = meTab("13800000001");
        UserSession.saveBodyInfo(12, 1, 175);
        HealthDetailActivity health = health(main);
        BluetoothGattCharacteristic data = connectScale(health);
        BluetoothGatt gatt = ReflectionHelpers.getField(service, "bluetoothGatt");
        // Weight 0x0384 = 900 is uploaded as 90.0; fields 0x0064 through 0x01F4 and 0x0A go up as
        // 100-500 and 10, and the last field 0x0118 = 280 becomes BMI 28.0, uploaded first in
        // healthyTypeBody.
        data.setValue(hex("CF010000" + "0384" + "0064" + "00C8" + "012C" + "0190" + "01F4" + "0A" + "0118"));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data);
        waitForToast("健康数据同步成功！");
        assertEquals("28.0", text(health, R.id.bmi_text_view));
        // A BMI of 28.0 shows the higher-than-normal state image.
        assertEquals(R.mipmap.tag_data_higher, shadowOf(((android.widget.ImageView) health.findViewById(R.id.bmi_state_image_view)).getDrawable()).getCreatedFromResId());
        JsonObject record = SalonServer.store().health.get(0);
        assertEquals(90.0, record.get("weight").getAsDouble(), 0.01);
        assertEquals("[28.0,100.0,200.0,300.0,400.0,500.0,10.0]", values(record));
        // gender 1 -> "00", age 12 (one hex digit, sent as 0C), height 175
        assertArrayEquals(hex("1001000CAF"), shadowOf(gatt).getLatestWrittenBytes());
    }

    static String values(JsonObject record) {
        // Joins each healthyVal as a double into "[a,b,...]"; an empty array yields just "]"
        // because no element ever adds the opening bracket.
        StringBuilder b = new StringBuilder();
        for (com.google.gson.JsonElement e : record.getAsJsonArray("healthyTypeBody")) {
            b.append(b.length() == 0 ? "[" : ",").append(e.getAsJsonObject().get("healthyVal").getAsDouble());
        }
        return b.append("]").toString();
    }

    static byte[] hex(String s) {
        // Each pair of hex characters becomes one byte, parsed in base 16 and narrowed, so "A5"
        // gives 165 and then byte -91; an odd trailing character is dropped, and non-hex text
        // throws NumberFormatException.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }
}
