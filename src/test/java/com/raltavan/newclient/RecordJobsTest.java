/*
 * Drives the Me tab's record screens against the SalonServer store and checks what they show:
 * account records and the bill screen each type opens, purchase and refund bills, course cards and
 * their log, swipe records with evaluation, coupons, balance and WeChat recharge. Lists are found
 * by the shared pullable_list_view id and grouped screens by group_list. Both are flattened into
 * "|"-joined texts, and the assertions match against those. Tests that add store rows do so before
 * opening the screen, so the first load sees them. Row positions come from the seeded store plus
 * those additions.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.account.AcAccountDetail;
import com.raltavan.newclient.activity.account.AcConsumptionDetail;
import com.raltavan.newclient.activity.account.AccountListActivity;
import com.raltavan.newclient.activity.account.TradeDetailActivity;
import com.raltavan.newclient.activity.card.CardDetailActivity;
import com.raltavan.newclient.activity.card.CardListActivity;
import com.raltavan.newclient.activity.card.CourseCardActivity;
import com.raltavan.newclient.activity.coupon.CouponDetailActivity;
import com.raltavan.newclient.activity.coupon.CouponListActivity;
import com.raltavan.newclient.activity.personal.EvaluationActivity;
import com.raltavan.newclient.activity.personal.personalaccount.RechargePayActivity;
import com.raltavan.newclient.activity.personal.personalaccount.RemainMoneyActivity;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;
import com.raltavan.newclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;

import server.SalonServer;
import server.Store;

/** Issue 7: account records and bills, course cards, coupons, balance and recharge, from the Me tab (13800000001). */
public class RecordJobsTest extends AppTest {

    /**
     * Every list screen in these tests uses this one view id, so one helper serves them all.
     */
    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.pullable_list_view);
    }

    /** Waits until the screen's list holds n rows. */
    static void rows(Activity a, int n) throws Exception {
        // Waits for the exact count, not just any rows, because loads run in the background and
        // the adapter stays null until the first answer.
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == n);
    }

    static String row(Activity a, int position) {
        // Builds a fresh row view (no convertView) for the position, so the texts reflect only
        // that item's binding.
        return texts(list(a).getAdapter().getView(position, null, list(a)));
    }

    /** Taps a row of the screen's list. */
    static void tap(Activity a, int position) {
        ListView l = list(a);
        // The row's own view is passed to performItemClick. Idling the main looper then runs the
        // work the click posted, so a started activity is visible to the checks that follow.
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started grouped screen (group_list), once loaded: the texts of all its groups and rows. */
    static String groups(Class<? extends Activity> type) throws Exception {
        Activity a = started(type);
        ExpandableListView l = (ExpandableListView) a.findViewById(R.id.group_list);
        // Waits until at least one group exists, since an adapter can be set before the bill has
        // loaded.
        waitFor(() -> l.getExpandableListAdapter() != null && l.getExpandableListAdapter().getGroupCount() > 0);
        return groupTexts(l);
    }

    /** A pull-up on the screen's PullToRefreshLayout: its listener loads the next page. */
    static void pullUp(Activity a) throws Exception {
        PullToRefreshLayout layout = (PullToRefreshLayout) a.findViewById(R.id.refresh_view);
        // Reads the private onPullListener through reflection and calls onLoadMore directly, which
        // stands for the pull-up gesture.
        Field f = PullToRefreshLayout.class.getDeclaredField("onPullListener");
        f.setAccessible(true);
        ((PullToRefreshLayout.OnPullListener) f.get(layout)).onLoadMore(layout);
    }

    static JsonObject json(String s) {
        // JsonParser.parseString parses leniently, which lets the test JSON below use unquoted
        // keys and single quotes.
        return JsonParser.parseString(s).getAsJsonObject();
    }

    @Test
    public void accountRecordsOpenTheBillOfTheirType() throws Exception {
        MainActivity main = meTab("13800000001");
        click(main, R.id.item_account_record);
        AccountListActivity records = started(AccountListActivity.class);
        // The seeded account has four records. Rows 0 to 3 each open a different kind of bill
        // below.
        rows(records, 4);
        assertTrue(row(records, 2), row(records, 2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|产品交易\\|购买项目\\|¥1881.00\\|"));
        // Also checks the amount's text colour for this row, as an ARGB int.
        assertEquals(0xffff545b, ((TextView) list(records).getAdapter().getView(2, null, list(records))
                .findViewById(R.id.item_right_two_text_view)).getCurrentTextColor());
        tap(records, 0);
        // Row 0 opens TradeDetailActivity, rows 1 and 3 open AcAccountDetail, and row 2 opens
        // AcConsumptionDetail.
        String refund = groups(TradeDetailActivity.class);
        assertTrue(refund, refund.contains("顾客|陈小姐|前台|赵倩|操作门店|丽颜·人民路店|类型|疗程卡退款|"));
        assertTrue(refund, refund.contains("眼部紧致护理|1|6|退还金额|198.00|退还账户|储值卡|"));
        tap(records, 1);
        String debt = groups(AcAccountDetail.class);
        assertTrue(debt, debt.contains("类型|还欠款|金额|300.00|") && debt.contains("付款方式|现金|"));
        tap(records, 2);
        String purchase = groups(AcConsumptionDetail.class);
        // The columns are list price, discount, quantity, paid and count: 1980.00 at 9.5 makes
        // 1980 × 0.95 = 1881.00, which matches the record's amount.
        assertTrue(purchase, purchase.contains("|疗程卡|深层补水护理|1980.00|9.5|1|1881.00|10|"));
        assertTrue(purchase, purchase.contains("总金额|1881.00|||>|储值卡收|1881.00|优惠券收|0.00|欠款金额|0.00|支付金额|0.00|顾客签字|APP下单|"));
        tap(records, 3);
        String recharge = groups(AcAccountDetail.class);
        assertTrue(recharge, recharge.contains("类型|线上充值|金额|1000.00|其中欠款|0.00||赠送|>|赠送金额|100.00|"));
    }

    @Test
    public void purchaseBillListsEachKindOfItemAndThePaymentSplit() throws Exception {
        Store store = SalonServer.store();
        Store.Txn t = new Store.Txn();
        // Store amounts are in cents (100000 shows as 1000.00). The txn's code matches the bill's
        // orderCode below, and it is this bill that opens from the record.
        t.code = "OD0009"; t.profileCode = "CP0001"; t.metaType = 1; t.subjectType = "QK_PURCHASE"; t.subjectTypeName = "欠款消费";
        t.amount = 100000; t.createdAt = new Date();
        store.txns.add(t);
        Store.Bill b = new Store.Bill();
        b.orderCode = "OD0009"; b.status = "COMPLETE"; b.subjectTypeName = "欠款消费"; b.amount = 100000; b.createdAt = t.createdAt; b.customerName = "陈小姐";
        // One item of each kind: a product, a set card with two sub items, a quarterly time card
        // with a date range, and a single service.
        b.items.add(json("{goodsMetaType:'PRODUCT',goodsName:'玫瑰精油',originPrice:10000,amount:10000,quantity:1}"));
        b.items.add(json("{goodsMetaType:'COURSE',courseCardType:'TAOKA',twoLevType:'TAOPARENT',goodsName:'年度美容套餐',originPrice:50000,amount:50000,quantity:1,"
                + "taoSubList:[{objName:'眼部紧致护理'},{objName:'全身精油SPA'}]}"));
        b.items.add(json("{goodsMetaType:'COURSE',courseCardType:'LIAOCHENGKA',twoLevType:'SHIXIAOKA',thrLevType:'QUARTER',goodsName:'季度面护卡',"
                + "originPrice:30000,amount:30000,quantity:1,totalCount:9999,unlimit:true,availableDate:'2030-01-01T12:00:00.000+0800',expiredDate:'2030-03-31T12:00:00.000+0800'}"));
        b.items.add(json("{goodsMetaType:'SERVICE',goodsName:'修眉',originPrice:10000,amount:10000,quantity:1}"));
        b.gifts.add(json("{objName:'面膜',metaType:'GOODS',amount:0,quantity:2}"));
        // The payment split works out in the assertion below: DJZ_ACCOUNT 50000 shows as stored
        // value 500.00, QK_ACCOUNT 20000 as debt 200.00, CASH 20000 plus BANK_CARD 5000 as paid
        // 250.00, and couponMoney 5000 as 50.00.
        b.payments.add(json("{paymentType:'DJZ_ACCOUNT',amount:50000}"));
        b.payments.add(json("{paymentType:'QK_ACCOUNT',amount:20000}"));
        b.payments.add(json("{paymentType:'CASH',amount:20000}"));
        b.payments.add(json("{paymentType:'BANK_CARD',amount:5000}"));
        b.coupons.add(json("{code:'CPN0002',useMoney:5000}"));
        b.couponMoney = 5000L;
        store.bills.add(b);

        MainActivity main = meTab("13800000001");
        click(main, R.id.item_account_record);
        AccountListActivity records = started(AccountListActivity.class);
        // One more row than the four seeded, and the new record is row 0.
        rows(records, 5);
        tap(records, 0);
        String bill = groups(AcConsumptionDetail.class);
        assertTrue(bill, bill.contains("|产品|玫瑰精油|100.00|0|1|100.00|"));
        assertTrue(bill, bill.contains("|套卡|年度美容套餐|500.00|0|1|500.00||眼部紧致护理|全身精油SPA|"));
        // The time card's ISO timestamps are shown as dates only, with their time and zone
        // dropped.
        assertTrue(bill, bill.contains("季度面护卡|季卡|300.00|0|1|300.00|2030-01-01|至|2030-03-31|"));
        assertTrue(bill, bill.contains("|单次消费|修眉|"));
        assertTrue(bill, bill.contains("赠送|>|面膜  x\ufe0f2|0.00|"));
        assertTrue(bill, bill.contains("总金额|1000.00|||>|储值卡收|500.00|优惠券收|50.00|欠款金额|200.00|支付金额|250.00|"));
    }

    @Test
    public void refundBillsShowTheirItemRowsWithFractionalPrices() throws Exception {
        // Three refund subject types plus null, one bill each, coded RF0100 to RF0103.
        String[] types = {"REFUND_GOODS", "REFUND_SERVICE", "REFUND_GIFT_GOODS", null};
        for (int k = 0; k < types.length; k++) {
            Store.Bill b = new Store.Bill();
            b.orderCode = "RF010" + k; b.status = "COMPLETE"; b.subjectType = types[k]; b.amount = 35183; b.refundValue = 35183L; b.createdAt = new Date();
            // The price is a fraction of a cent: 11727.75 shows as 117.28, and 3 × 117.2775 =
            // 351.8275 shows as 351.83, which matches refundValue 35183.
            b.items.add(json("{goodsName:'玫瑰精油',originPrice:11727.75,price:11727.75,quantity:3}"));
            SalonServer.store().bills.add(b);
        }
        MainActivity main = login("13800000001", "123456", MainActivity.class);
        String[] bills = new String[types.length];
        for (int k = 0; k < types.length; k++) {
            // Each bill is opened straight by its code with type "3", not through the records
            // list.
            main.startActivity(new Intent(main, TradeDetailActivity.class).putExtra("code", "RF010" + k).putExtra("type", "3"));
            bills[k] = groups(TradeDetailActivity.class);
        }
        assertTrue(bills[0], bills[0].contains("|玫瑰精油|117.28|3|351.83|退还金额|351.83|"));
        assertTrue(bills[1], bills[1].contains("|玫瑰精油|117.28|3|351.83|退还金额|351.83|"));
        // The gift-goods refund also puts a category label before the item name and adds a
        // signature row.
        assertTrue(bills[2], bills[2].contains("|客装产品|玫瑰精油|117.28|3|351.83|退还金额|351.83|") && bills[2].contains("顾客签字|"));
        // With no subject type, the test only checks that the total line shows.
        assertTrue(bills[3], bills[3].contains("总金额|351.83|"));
    }

    @Test
    public void unknownRecordTypeOpensNothingAndAnUnknownBillStaysEmpty() throws Exception {
        Store.Txn t = new Store.Txn();
        // metaType 9 with TRANSFER is a record type that opens no screen when tapped.
        t.code = "XX0001"; t.profileCode = "CP0001"; t.metaType = 9; t.subjectType = "TRANSFER"; t.amount = 100; t.createdAt = new Date();
        SalonServer.store().txns.add(t);
        Store.Txn nobill = new Store.Txn();
        nobill.code = "OD0404"; nobill.profileCode = "CP0001"; nobill.metaType = 1; nobill.subjectType = "PURCHASE"; nobill.amount = 100;
        // One second older than the transfer record, so it lists right after it at position 1.
        nobill.createdAt = new Date(System.currentTimeMillis() - 1000);
        SalonServer.store().txns.add(nobill);
        MainActivity main = meTab("13800000001");
        click(main, R.id.item_account_record);
        AccountListActivity records = started(AccountListActivity.class);
        // Four seeded records plus the two added here.
        rows(records, 6);
        tap(records, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(records, 1);
        AcConsumptionDetail detail = started(AcConsumptionDetail.class);
        ExpandableListView l = (ExpandableListView) detail.findViewById(R.id.group_list);
        backendAnswered("/client/facades/bill/view");
        // The bill view request has been answered, but no bill exists for OD0404, so the grouped
        // list has no groups.
        assertEquals(0, l.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void courseCardsShowTheirKindAndOpenTheirUsageLog() throws Exception {
        MainActivity main = meTab("13800000001");
        click(main, R.id.item_card);
        CardListActivity cards = started(CardListActivity.class);
        rows(cards, 6);
        // Row 0 is a monthly card: name, kind, remaining count, two ten-character dates and an
        // extension date.
        assertTrue(row(cards, 0), row(cards, 0).matches("月度面护卡\\|月卡\\|4\\|\\|[-\\d]{10}\\|[-\\d]{10}\\|延长至:\\|[-\\d]{10}\\|\\|"));
        assertEquals("肩颈舒缓理疗|赠送|10|/10|", row(cards, 1));
        // Strips any field ending in 次 before comparing, so the check on the set card's sub items
        // does not depend on those count labels.
        assertEquals("年度美容套餐|套卡|眼部紧致护理|4|/6|全身精油SPA|3|/5|", row(cards, 3).replaceAll("\\|[^|]*次\\|", "|"));
        tap(cards, 2);
        CardDetailActivity log = started(CardDetailActivity.class);
        rows(log, 3);
        // Row 0 of the usage log is a voided swipe and ends with a voided-time field, which row 1
        // lacks.
        assertTrue(row(log, 0), row(log, 0).matches(".*\\|划卡：1次\\|店名：丽颜·人民路店\\|项目：深层补水护理\\|作废时间：.*"));
        assertTrue(row(log, 1), row(log, 1).endsWith("|划卡：1次|店名：丽颜·人民路店|项目：深层补水护理|"));
    }

    @Test
    public void reusedCardRowsShowOnlyTheirOwnCard() throws Exception {
        // a quarterly card with a limited count, and a locked one: they list 5th and last
        for (String status : new String[] {"NORMAL", "LOCKED"}) {
            Store.Card c = new Store.Card();
            c.code = "OCC09" + status; c.belongToPartyCode = "CP0001"; c.objName = "季度面护卡"; c.courseCardType = "LIAOCHENGKA"; c.twoLevType = "SHIXIAOKA";
            c.thrLevType = "QUARTER"; c.status = status; c.hasLocked = "LOCKED".equals(status); c.totalCount = 20; c.remainCount = 12;
            // 86400000 ms is one day: both cards became valid 500 days ago and expire in 50, and
            // the locked one's lock spans the same dates.
            c.availableDate = c.lockStartDate = c.createdAt = new Date(System.currentTimeMillis() - 500L * 86400000);
            c.expiredDate = c.lockEndDate = new Date(System.currentTimeMillis() + 50L * 86400000);
            SalonServer.store().cards.add(c);
        }
        MainActivity main = meTab("13800000001");
        click(main, R.id.item_card);
        CardListActivity cards = started(CardListActivity.class);
        // Six seeded cards plus these two, at positions 4 and 7.
        rows(cards, 8);
        ListView l = list(cards);
        // each bound into the row of another card, as the list reuses rows: the unlimited card back to normal, the locked one, a count card
        assertEquals(row(cards, 4), texts(l.getAdapter().getView(4, l.getAdapter().getView(0, null, l), l)));
        assertEquals(row(cards, 7), texts(l.getAdapter().getView(7, l.getAdapter().getView(0, null, l), l)));
        assertEquals(row(cards, 0), texts(l.getAdapter().getView(0, l.getAdapter().getView(7, null, l), l)));
        assertEquals(row(cards, 1), texts(l.getAdapter().getView(1, l.getAdapter().getView(2, null, l), l)));
    }

    @Test
    public void swipeRecordsLeadToTheEvaluationAndRefreshAfterIt() throws Exception {
        MainActivity main = meTab("13800000001");
        click(main, R.id.item_huaka_record);
        CourseCardActivity swipes = started(CourseCardActivity.class);
        rows(swipes, 4);
        // Row 0 offers an evaluation, row 1 shows none and row 3 is already evaluated.
        assertTrue(row(swipes, 0), row(swipes, 0).endsWith("|去评价|店名：丽颜·人民路店|眼部紧致护理|"));
        assertTrue(row(swipes, 1), !row(swipes, 1).contains("评价"));
        assertTrue(row(swipes, 3), row(swipes, 3).contains("|已评价|"));
        tap(swipes, 3);
        tap(swipes, 1);
        // Tapping the evaluated row and the row without an evaluation starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(swipes, 0);
        EvaluationActivity evaluation = started(EvaluationActivity.class);
        // The evaluation screen gets the swipe's code and item name as extras.
        assertEquals("CCL0004", evaluation.getIntent().getStringExtra("code"));
        assertEquals("眼部紧致护理", evaluation.getIntent().getStringExtra("name"));
        waitFor(() -> EvaluationJobsTest.tags(evaluation).getChildCount() > 0);
        EvaluationJobsTest.submitFiveStars(evaluation);
        // After the evaluation is submitted, the swipe list reloads and row 0 turns evaluated.
        waitFor(() -> row(swipes, 0).contains("|已评价|"));
    }

    @Test
    public void couponsPageByTabAndOpenTheirDetails() throws Exception {
        for (int k = 0; k < 9; k++) {
            Store.Coupon c = new Store.Coupon();
            c.code = "CPN09" + k; c.objName = "满减券" + k; c.couponType = 41; c.parentType = 4; c.amount = c.remainMoney = 1000;
            // Expiring in 400 days, so all nine land in the not-expired tab.
            c.companyCode = "CO0001"; c.belongToPartyCode = "CP0001"; c.getDate = new Date(); c.expiredDate = new Date(System.currentTimeMillis() + 400L * 86400000);
            SalonServer.store().coupons.add(c);
        }
        MainActivity main = meTab("13800000001");
        click(main, R.id.coupon_count_container);
        CouponListActivity coupons = started(CouponListActivity.class);
        // The first page holds 10 rows. One pull-up adds the 11th and the next pull shows a toast,
        // leaving the count at 11.
        rows(coupons, 10);
        assertEquals("新客抵用券|¥50.00|", row(coupons, 0));
        pullUp(coupons);
        rows(coupons, 11);
        pullUp(coupons);
        waitForToast("没有更多了");
        assertEquals(11, list(coupons).getAdapter().getCount());
        click(coupons, R.id.order_list_expired_radio);
        // The expired tab has two rows, and row 1 shows item_image.
        rows(coupons, 2);
        assertEquals("春季代金券|¥80.00|", row(coupons, 0));
        assertEquals(View.VISIBLE, list(coupons).getAdapter().getView(1, null, list(coupons)).findViewById(R.id.item_image).getVisibility());
        click(coupons, R.id.order_list_noexpired_radio);
        // Switching back reloads the not-expired tab from its first page of 10.
        rows(coupons, 10);
        tap(coupons, 1);
        String detail = groups(CouponDetailActivity.class);
        // The coupon's total of 100.00, less its one usage of 40.00, leaves the 60.00 remaining.
        assertTrue(detail, detail.matches("\\|+>?\\|?类型\\|护理代金券\\|送劵时间\\|.*\\|前台\\|赵倩\\|顾客\\|陈小姐\\|总金额\\|100.00\\|剩余金额\\|60.00\\|有效期至\\|.*\\|可分次抵扣\\|"
                + ".*使用记录\\|.*\\|40.00\\|深层补水护理\\|"));
    }

    @Test
    public void balanceAndPlansThenWeChatRechargeReloadsOnlyWhenPaid() throws Exception {
        MainActivity main = meTab("13800000001");
        click(main, R.id.remain_money_container);
        RemainMoneyActivity money = started(RemainMoneyActivity.class);
        rows(money, 3);
        // The seeded balance is 138000 cents, shown as 1380.00. Plan 0 recharges 1000.00.
        waitFor(() -> text(money, R.id.total_money).equals("¥ 1380.00元"));
        assertTrue(row(money, 1), row(money, 1).matches("充值3000.00元\\|送500.00\\|有效期：\\d{4}-\\d\\d-\\d\\d 23:59:00\\|"));
        tap(money, 0);
        RechargePayActivity pay = started(RechargePayActivity.class);
        assertEquals("¥1000.00", text(pay, R.id.recharge_money_tv));
        assertEquals("微信支付", text(pay, R.id.pay_type_name_text_view));
        click(pay, R.id.recharges_text_view);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The WeChat entry screen finishes at once. The order is created NOT_PAID for plan RP0001
        // at 100000 cents, and the balance stays 138000.
        assertTrue(started(WXPayEntryActivity.class).isFinishing());
        Store store = SalonServer.store();
        assertEquals(1, store.fundOrders.size());
        Store.FundOrder order = store.fundOrders.get(0);
        assertEquals("RP0001", order.planCode);
        assertEquals(100000, order.amount);
        assertEquals("SH0001", order.shopCode);
        assertEquals("NOT_PAID", order.payStatus);
        assertEquals(138000, store.balance("CP0001"));
        // An unpaid result leaves the recharge screen open.
        assertTrue(!pay.isFinishing());

        // paid: the recharge screen closes and the balance screens load the balance again
        WXAPIFactory.setPaid(true);
        // The test adds the 100000 cents to the stored-value fund itself, so the reload shows
        // 1380.00 + 1000.00 = 2380.00.
        store.fund("CP0001DJZ_C").amount += 100000;
        click(pay, R.id.recharges_text_view);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(started(WXPayEntryActivity.class).isFinishing());
        assertTrue(pay.isFinishing());
        waitFor(() -> text(money, R.id.total_money).equals("¥ 2380.00元"));
        // The main screen shows the same balance in its own format, "2380.0".
        waitFor(() -> text(main, R.id.remain_money_text_view).equals("2380.0"));
    }

    @Test
    public void aRefusedRechargeOrderNeverReachesWeChat() throws Exception {
        MainActivity main = meTab("13800000001");
        click(main, R.id.remain_money_container);
        RemainMoneyActivity money = started(RemainMoneyActivity.class);
        rows(money, 3);
        tap(money, 2);
        RechargePayActivity pay = started(RechargePayActivity.class);
        // The plan is ended after the recharge screen has opened, so the server refuses the order
        // when it is submitted.
        SalonServer.store().plan("RP0003").status = "DELIVER_END";
        click(pay, R.id.recharges_text_view);
        backendAnswered("/client/fundOrder/add");
        assertTrue(SalonServer.store().fundOrders.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!pay.isFinishing());
    }
}
