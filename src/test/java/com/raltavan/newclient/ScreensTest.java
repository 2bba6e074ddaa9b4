/*
 * Opens, with Robolectric, screens that nothing else in the app launches, and checks that each
 * shows its layout and reacts as its code does. Both tests log in first. Most steps drive a screen
 * through its views and then wait for the toast it shows. Two steps read the in-process
 * SalonServer: one takes the SMS code it generated for a number, and one confirms the account it
 * stored. Each open call makes a fresh activity, so a screen's state never carries over between
 * steps.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavan.newclient.activity.AddressListActivity;
import com.raltavan.newclient.activity.ChargeMoneyActivity;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.MyPurseActivity;
import com.raltavan.newclient.activity.RepaymentActivity;
import com.raltavan.newclient.activity.company.CompanyDetailActivity;
import com.raltavan.newclient.activity.login.RegisterActivity;
import com.raltavan.newclient.activity.personal.EvaluationDetailActivity;
import com.raltavan.newclient.activity.personal.HealthSettingActivity;
import com.raltavan.newclient.activity.personal.setting.ResetPhoneActivity;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.project.select.OrderListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import server.SalonServer;

/** Issue 9: the screens the manifest declares and nothing in the app opens. */
public class ScreensTest extends AppTest {

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so the
     * returned screen already has its layout inflated and attached; every call builds a new
     * instance.
     */
    static <T extends android.app.Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void unopenedScreensOpenWithTheirLayoutsAndDoWhatTheirCodeDoes() throws Exception {
        login("13800000001", "123456", MainActivity.class);
        // text reads the title view of the freshly opened screen; these two screens are expected
        // to show their own titles, recharge and my wallet.
        assertEquals("充值", text(open(ChargeMoneyActivity.class), R.id.title));
        assertEquals("我的钱包", text(open(MyPurseActivity.class), R.id.title));
        // Two show an empty layout: none of the top bar's views that the base screen binds.
        for (Class<? extends BaseAc> empty : Arrays.asList(EvaluationDetailActivity.class, HealthSettingActivity.class)) {
            BaseAc screen = open(empty);
            // The first child of android.R.id.content is the root that setContentView inflated; a
            // count of zero means the layout declares no views inside that root.
            assertEquals(0, ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
            assertNull(screen.findViewById(R.id.title));
        }

        RepaymentActivity repay = open(RepaymentActivity.class);
        // After clicking this row, its checkbox is expected to be ticked and the other payment
        // checkbox cleared, so only one of the two is checked.
        click(repay, R.id.activity_repayment_zhifubaopay_ll);
        assertTrue(((CheckBox) repay.findViewById(R.id.zhifubaopay_checkbox)).isChecked());
        assertFalse(((CheckBox) repay.findViewById(R.id.weixinpay_checkbox)).isChecked());

        ResetPhoneActivity phone = open(ResetPhoneActivity.class);
        // With the field still empty, the save button is expected only to toast the prompt for a
        // new phone number; the second press, after a number is typed, must set result code 102
        // and put the number under "newPhone".
        click(phone, R.id.activity_reset_phone_save_btn);
        waitForToast("请输入您的新手机号");
        ((EditText) phone.findViewById(R.id.activity_reset_phone_edittext)).setText("13900000008");
        click(phone, R.id.activity_reset_phone_save_btn);
        assertEquals(102, shadowOf(phone).getResultCode());
        assertEquals("13900000008", shadowOf(phone).getResultIntent().getStringExtra("newPhone"));

        // Two sample addresses and the add footer; the swipe row's delete button removes one.
        AddressListActivity addresses = open(AddressListActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.address_list_view);
        // The count of 3 is two sample addresses plus the add footer, so position 2, clicked next,
        // is the footer, and it answers with the add toast.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        waitForToast("添加");
        // getView builds a stand-alone row for position 0 outside the list's layout, so its delete
        // view can be driven directly without scrolling or measuring.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ss", ((TextView) row.findViewById(R.id.address_name)).getText().toString());
        TextView delete = (TextView) row.findViewById(R.id.common_swip_edit);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (0, 0) is dispatched, with no ACTION_UP after it; the expected
        // delete toast and the count dropping from 3 to 2 show that the row deletes on the down
        // event alone.
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitForToast("删除ss");
        assertEquals(2, list.getAdapter().getCount());

        // The booking list fragment shows its five sample rows.
        ChargeMoneyActivity host = open(ChargeMoneyActivity.class);
        // ChargeMoneyActivity serves only as a host here. Fragment commits are asynchronous, so
        // the main looper is idled before the fragment's list is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderListFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((ListView) host.findViewById(R.id.order_list_view)).getAdapter().getCount());

        // Registering a new number with the SMS code.
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.activity_register_tv);
        waitForToast("请输入手机号");
        ((EditText) register.findViewById(R.id.activity_register_phoneNum_et)).setText("13900000009");
        // A valid number has to be entered before the send-code button is expected to report
        // success; the first register press, with no number, only toasts the phone prompt.
        click(register, R.id.activity_register_send_verify_tv);
        waitForToast("请求成功，请注意查收短信！");
        ((EditText) register.findViewById(R.id.activity_register_verifyCode_et)).setText(SalonServer.lastSmsCode("13900000009"));
        ((EditText) register.findViewById(R.id.activity_register_password_et)).setText("654321");
        click(register, R.id.activity_register_tv);
        waitForToast("注册成功");
        // Registration is confirmed on the server side, not only by the toast: the store must now
        // hold an account for the new number.
        assertNotNull(SalonServer.store().accountByMobile("13900000009"));
    }

    @Test
    public void companyDetailLoadsTheDefaultCompany() throws Exception {
        login("13800000001", "123456", MainActivity.class);
        CompanyDetailActivity company = open(CompanyDetailActivity.class);
        assertEquals("美容院", text(company, R.id.title));
        ExpandableListView list = (ExpandableListView) company.findViewById(R.id.group_list);
        // The adapter is set only after the company data arrives, so the test polls for it before
        // counting the groups.
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // getChildView builds a row for group 0, child 0; that row's abbreviation view is expected
        // to hold the company name.
        TextView name = (TextView) list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.item_image_cell_abbreviation);
        assertEquals("丽颜美容连锁", name.getText().toString());
        // Group 1, child 1 is the row whose content view is expected to show the company's
        // telephone number.
        TextView tel = (TextView) list.getExpandableListAdapter().getChildView(1, 1, false, null, list).findViewById(R.id.item_content);
        assertEquals("021-55550001", tel.getText().toString());
    }
}
