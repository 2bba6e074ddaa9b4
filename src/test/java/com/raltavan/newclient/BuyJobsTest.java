/*
 * Exercises the project screens and the buying flow in Robolectric, with the app talking to
 * SalonServer, whose Store each test reads and edits directly to set up data and check results.
 * The helpers are built to be chained. detail logs in when needed and waits for the asynchronous
 * load, buy taps submit and waits for the payment list, pickCoupon runs the coupon screen and
 * hands its result back, and hint waits for the confirming dialog. State is shared through the
 * Store, the UserSession login and pay config, and Robolectric's queue of started activities, so
 * each helper consumes or waits on that queue in order. Money in the Store is in cents: a balance
 * of 138000 is shown as 1380.00.
 */
package com.raltavan.newclient;

import static com.raltavan.newclient.SalonJobsTest.shown;
import static com.raltavan.newclient.SalonJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.coupon.CouponListActivity;
import com.raltavan.newclient.activity.personal.personalaccount.RemainMoneyActivity;
import com.raltavan.newclient.activity.project.MakeOrderActivity;
import com.raltavan.newclient.activity.project.ProjectDetailActivity;
import com.raltavan.newclient.activity.project.ProjectListActivity;
import com.raltavan.newclient.booking.ProjectFragment;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.hint.HintDialog;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;
import com.raltavan.newclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SalonServer;
import server.Store;

/** Issue 5, E1-E7: the project home, lists and details, and buying a project. */
public class BuyJobsTest extends AppTest {

    /**
     * Every test reaches the server's data through this one accessor, so edits made here are what
     * the app loads.
     */
    static Store store() {
        return SalonServer.store();
    }

    /**
     * The balance of customer CP0001 in cents, the customer who logs in with 13800000001.
     */
    static long balance() {
        return store().balance("CP0001");
    }

    /** The project detail screen as the app opens it (extra code), for the customer with a salon. */
    static ProjectDetailActivity detail(String code) throws Exception {
        // The login is skipped when a session already exists, so several detail screens can be
        // opened in one test without logging in again.
        if (UserSession.getLoginUser() == null) {
            login("13800000001", "123456", MainActivity.class);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("code", code);
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so a non-empty name is the sign that the server's
        // answer has been bound.
        waitFor(() -> !text(detail, R.id.project_name_text_view).isEmpty());
        return detail;
    }

    /** 提交 on the detail screen, then the payment screen once its list is built. */
    static MakeOrderActivity buy(ProjectDetailActivity detail) throws Exception {
        click(detail, R.id.submit_text);
        // Waiting for a started activity covers the round trip that creates the order before the
        // payment screen opens.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MakeOrderActivity pay = started(MakeOrderActivity.class);
        // The payment list's adapter is only set once the order's data arrives; row() and
        // groupTexts() need it.
        waitFor(() -> list(pay).getExpandableListAdapter() != null);
        return pay;
    }

    /** The confirming dialog, once shown. */
    static Dialog hint() throws Exception {
        // The dialog appears after an asynchronous step, so this polls until the latest dialog is
        // a HintDialog rather than some earlier one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        return ShadowDialog.getLatestDialog();
    }

    static ExpandableListView list(MakeOrderActivity pay) {
        return (ExpandableListView) pay.findViewById(R.id.go_pay_data);
    }

    /** A row of the payment list, as the list would build it. */
    static View row(MakeOrderActivity pay, int group, int child) {
        // Builds a fresh row with a null convertView, so the view reflects the adapter's current
        // data even if the list has not laid it out.
        ExpandableListAdapter a = list(pay).getExpandableListAdapter();
        return a.getChildView(group, child, false, null, list(pay));
    }

    /** Taps the coupon row, picks the named coupon (on the used tab if asked) and hands the result back. */
    static CouponListActivity pickCoupon(MakeOrderActivity pay, String name, boolean usedTab) throws Exception {
        // Group 2, child 2 is the coupon row; clicking it starts the coupon screen for a result.
        row(pay, 2, 2).performClick();
        Intent request = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The same start is also queued on the application, so it is drained here; otherwise the
        // next peekNextStartedActivity in buy() would see this stale coupon intent and return too
        // early.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The coupon screen is built from the very request intent, so it sees the same extras the
        // payment screen sent.
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, request).setup().get();
        if (usedTab) {
            click(coupons, R.id.order_list_expired_radio);
        }
        tapRow((AdapterView<?>) coupons.findViewById(R.id.pullable_list_view), name);
        // Only a successful pick finishes the coupon screen; an unusable coupon leaves it open,
        // and then no result is delivered.
        if (coupons.isFinishing()) {
            // Robolectric does not route results between activities by itself, so the coupon
            // screen's result code and intent are replayed into the payment screen's
            // onActivityResult.
            shadowOf(pay).receiveResult(request, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        }
        return coupons;
    }

    static void addCategories(int n) {
        // Adds n categories for company CO0001 with codes CATX0, CATX1 and so on, and sort values
        // from 10 up, so they come after the existing ones.
        for (int i = 0; i < n; i++) {
            Store.Category c = new Store.Category();
            c.code = "CATX" + i;
            c.companyCode = "CO0001";
            c.categoryName = "分类" + i;
            c.sort = 10 + i;
            store().categories.add(c);
        }
    }

    @Test
    public void projectHome() throws Exception {
        // Six are added to the four the store already holds, which makes ten categories on the
        // home screen.
        addCategories(6);
        MainActivity main = login("13800000001", "123456", MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.project_classify_banner);
        // Waits for the last added category so that both pages are filled before counting.
        waitFor(() -> pager.getAdapter() != null && shown(pager).contains("分类5"));
        // ten categories: two pages of 8 and 2, with a dot for each
        assertEquals(2, pager.getAdapter().getCount());
        // group_view holds one indicator dot per pager page.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.group_view)).getChildCount());
        int[] sizes = new int[pager.getChildCount()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = ((GridView) pager.getChildAt(i).findViewById(R.id.grid_view)).getAdapter().getCount();
        }
        // The pager's children are not guaranteed to be in page order, so the sizes are sorted
        // before comparing.
        java.util.Arrays.sort(sizes);
        assertEquals("[2, 8]", java.util.Arrays.toString(sizes));
        // four offers: three shown, and the more link to all of them
        GridView offers = (GridView) main.findViewById(R.id.project_item_grid);
        waitFor(() -> offers.getAdapter() != null);
        // Only three of the four limited-time offers fit on the home grid, and the look-more link
        // leads to the full list.
        assertEquals(3, offers.getAdapter().getCount());
        assertEquals("限时优惠", text(main, R.id.type_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.look_more_text).getVisibility());
        click(main, R.id.look_more_text);
        ProjectListActivity all = started(ProjectListActivity.class);
        assertEquals("限时优惠", all.getTitle().toString());
        GridView grid = (GridView) all.findViewById(R.id.project_list_grid_view);
        waitFor(() -> grid.getAdapter().getCount() == 4);

        // no offers left: pulling to refresh shows the empty picture
        for (Store.Brand b : store().brands) {
            // Ending every limited-time brand leaves no offers, so a refresh must switch both
            // screens to their empty state.
            if ("XIANSHIYOUHUI".equals(b.courseCardType)) {
                b.status = "DELIVER_END";
            }
        }
        // The home fragment is found by the tag the activity gives it, which is the string of the
        // project tab's id.
        ProjectFragment home = (ProjectFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.project));
        home.onRefresh((PullToRefreshLayout) home.getView().findViewById(R.id.refresh_view));
        waitFor(() -> main.findViewById(R.id.empty_image).getVisibility() == View.VISIBLE);
        assertEquals("暂无优惠信息", text(main, R.id.type_text));
        assertEquals(0, offers.getAdapter().getCount());
        // and so does pulling to refresh the list of all offers, whose rows go
        all.onRefresh((PullToRefreshLayout) all.findViewById(R.id.refresh_view));
        // The open list of all offers must also drop its old rows on refresh, not just show the
        // picture.
        waitFor(() -> all.findViewById(R.id.list_empty_iv).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void categoryProjectsPageByPage() throws Exception {
        // Ten course cards of five sessions each are added to category CAT0002, so with the one
        // already there the category holds eleven.
        for (int i = 0; i < 10; i++) {
            Store.Brand b = new Store.Brand();
            b.code = "CBX" + i;
            b.companyCode = "CO0001";
            b.categoryCode = "CAT0002";
            b.objName = "身体护理" + i;
            b.courseCardType = "LIAOCHENGKA";
            b.twoLevType = "CIKA";
            b.times = 5;
            b.price = 10000;
            b.amount = 45000;
            store().brands.add(b);
        }
        MainActivity main = login("13800000001", "123456", MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.project_classify_banner);
        waitFor(() -> pager.getAdapter() != null && shown(pager).contains("身体护理"));
        GridView categories = (GridView) pager.findViewById(R.id.grid_view);
        tapRow(categories, "身体护理");
        ProjectListActivity list = started(ProjectListActivity.class);
        assertEquals("身体护理", list.getTitle().toString());
        GridView grid = (GridView) list.findViewById(R.id.project_list_grid_view);
        // The first page holds ten rows, and the eleventh only arrives with the next page.
        waitFor(() -> grid.getAdapter().getCount() == 10);
        String first = texts(grid.getAdapter().getView(0, null, grid));
        // The first row shows the total for five sessions and the price of a single session.
        assertTrue(first, first.contains("2380.00") && first.contains("元/5次") && first.contains("单次  588.00元"));
        PullToRefreshLayout refresh = (PullToRefreshLayout) list.findViewById(R.id.refresh_view);
        list.onLoadMore(refresh);
        waitFor(() -> grid.getAdapter().getCount() == 11);
        // Once all eleven are loaded, a further load must toast and leave the count unchanged
        // rather than repeat rows.
        list.onLoadMore(refresh);
        waitForToast("没有更多了");
        assertEquals(11, grid.getAdapter().getCount());

        // an empty category shows the empty picture
        tapRow(categories, "美甲美睫");
        ProjectListActivity empty = started(ProjectListActivity.class);
        waitFor(() -> empty.findViewById(R.id.list_empty_iv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void projectDetails() throws Exception {
        // CB0005 is a one-session limited offer for women only, so every field of the detail
        // layout is filled.
        ProjectDetailActivity offer = detail("CB0005");
        assertEquals("限时·水光焕肤体验", text(offer, R.id.project_name_text_view));
        assertEquals("¥99.00", text(offer, R.id.price_text_view));
        assertEquals("包含次数(1次)", text(offer, R.id.times_text_view));
        assertEquals("388.00元", text(offer, R.id.market_price_text));
        assertEquals("补水焕亮，限女士。", text(offer, R.id.description_text_view));
        // Only the label and the leading digit of the year are checked, so the test does not
        // depend on the exact end date.
        assertTrue(text(offer, R.id.end_time_text_view).startsWith("截至时间：2"));
        assertEquals("已抢购：12", text(offer, R.id.sale_times_text));
        assertEquals("60分钟", text(offer, R.id.project_duration));
        assertEquals("(仅限女嘉宾使用)", text(offer, R.id.project_gender_text_view));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.project_time_linear_layout).getVisibility());

        // a course card: market price for all sessions, no gender note; an offer for everyone
        Intent intent = new Intent(offer, ProjectDetailActivity.class).putExtra("code", "CB0001");
        ProjectDetailActivity card = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        waitFor(() -> !text(card, R.id.project_name_text_view).isEmpty());
        // For a course card the market price covers all sessions, which is why it is larger than a
        // single session's price.
        assertEquals("2880.00元", text(card, R.id.market_price_text));
        assertEquals(View.GONE, card.findViewById(R.id.project_gender_text_view).getVisibility());
        intent = new Intent(offer, ProjectDetailActivity.class).putExtra("code", "CB0006");
        ProjectDetailActivity anyone = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        waitFor(() -> !text(anyone, R.id.project_name_text_view).isEmpty());
        assertEquals("(全部通用)", text(anyone, R.id.project_gender_text_view));
        // A brand with no description shows the placeholder text instead of an empty field.
        assertEquals("暂时没有项目详情", text(anyone, R.id.description_text_view));
    }

    @Test
    public void submitOpensPayment() throws Exception {
        MakeOrderActivity pay = buy(detail("CB0005"));
        assertEquals("订单支付", pay.getTitle().toString());
        // buy() creates an order on the server, so the newest order is the one this screen shows.
        Store.Order order = store().orders.get(store().orders.size() - 1);
        assertEquals("CP0001", order.profileCode);
        // The gross is in cents: 9900 is ¥99.00.
        assertEquals(9900, order.gross);
        // groupTexts joins each row's texts with | between label and value, hence checks such as
        // 支付金额|¥99.00.
        String shown = groupTexts(list(pay));
        assertTrue(shown, shown.contains(order.ordersn) && shown.contains("限时·水光焕肤体验") && shown.contains("1次"));
        assertTrue(shown, shown.contains("市场价") && shown.contains("活动价") && shown.contains("10折"));
        assertTrue(shown, shown.contains("支付金额|¥99.00") && shown.contains("您的账户余额1380.00元"));
        // Group 3, child 1 is the balance row; its recharge link stays hidden while the balance
        // (1380.00) covers the amount (99.00).
        assertEquals(View.GONE, row(pay, 3, 1).findViewById(R.id.recharge_text_view).getVisibility());

        // a card costing more than the balance (1980 at 9.5折): the recharge link shows and opens the top-up
        MakeOrderActivity dear = buy(detail("CB0001"));
        // 1980 at a 9.5 discount is 1980 × 0.95 = 1881.00, more than the 1380.00 balance.
        assertTrue(groupTexts(list(dear)).contains("支付金额|¥1881.00"));
        View link = row(dear, 3, 1).findViewById(R.id.recharge_text_view);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The top-up screen is opened with type 1.
        assertEquals(1, started(RemainMoneyActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void couponLowersTheAmountToPay() throws Exception {
        MakeOrderActivity pay = buy(detail("CB0008"));
        // A coupon worth 60 meets a 58 offer; the amount counted is capped at the price, so 58 -
        // 58 leaves 0.00 to pay.
        pickCoupon(pay, "护理代金券", false);
        String shown = groupTexts(list(pay));
        // 60 off a 58 offer: the coupon counts 58 and nothing is left to pay
        assertTrue(shown, shown.contains("¥58.00") && shown.contains("支付金额|¥0.00"));

        // a used coupon can't be picked
        CouponListActivity used = pickCoupon(pay, "生日礼券", true);
        waitForToast("优惠券不可用");
        assertFalse(used.isFinishing());
    }

    @Test
    public void payFromBalance() throws Exception {
        MainActivity main = login("13800000001", "123456", MainActivity.class);
        click(main, R.id.personal);
        // The personal tab shows the balance of 138000 cents as 1380.0, which is the value
        // compared at the end.
        waitFor(() -> text(main, R.id.remain_money_text_view).equals("1380.0"));
        click(main, R.id.project);
        click(main, R.id.look_more_text);
        ProjectListActivity all = started(ProjectListActivity.class);
        tapRow((AdapterView<?>) all.findViewById(R.id.project_list_grid_view), "限时·水光焕肤体验");
        ProjectDetailActivity detail = started(ProjectDetailActivity.class);
        waitFor(() -> !text(detail, R.id.project_name_text_view).isEmpty());
        MakeOrderActivity pay = buy(detail);
        pickCoupon(pay, "护理代金券", false);
        // 99.00 less the 60 coupon leaves 39.00 to take from the balance.
        assertTrue(groupTexts(list(pay)).contains("支付金额|¥39.00"));

        click(pay, R.id.go_pay_text_view);
        Dialog dialog = hint();
        assertEquals("您将使用余额支付", ((android.widget.TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForToast("购买成功");
        // A successful purchase closes the whole chain back to the main screen: payment, detail
        // and the offers list.
        assertTrue(pay.isFinishing() && detail.isFinishing() && all.isFinishing());
        // the server took 39 from the balance and 60 from the coupon, and gave the card
        assertEquals(138000 - 3900, balance());
        assertEquals(0, store().coupon("CPN0002").remainMoney);
        assertEquals("USED", store().coupon("CPN0002").status);
        assertTrue(store().cards.stream().anyMatch(c -> "CB0005".equals(c.cardBrandCode) && "CP0001".equals(c.belongToPartyCode)));
        waitFor(() -> text(main, R.id.remain_money_text_view).equals("1341.0"));
    }

    @Test
    public void balanceTooLowOrPaymentCancelled() throws Exception {
        // 1881.00 exceeds the 1380.00 balance, so paying must stop at a toast without any
        // confirming dialog.
        MakeOrderActivity dear = buy(detail("CB0001"));
        click(dear, R.id.go_pay_text_view);
        waitForToast("您的余额不足此次支付，请充值");
        assertFalse(ShadowDialog.getLatestDialog() instanceof HintDialog);

        MakeOrderActivity pay = buy(detail("CB0005"));
        click(pay, R.id.go_pay_text_view);
        hint().findViewById(R.id.btn_cancel).performClick();
        // Cancelling finishes the screen through a posted task, so the main looper is run before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertEquals(138000, balance());
        // Cancelling leaves the new order unpaid and the balance untouched.
        assertEquals("NOT_PAID", store().orders.get(store().orders.size() - 1).payStatus);
    }

    @Test
    public void payByWeChatClosesThePaymentAndSettlesNothing() throws Exception {
        // unpaid: WeChat's answer closes the payment screen
        MakeOrderActivity pay = buy(detail("CB0005"));
        // Group 3, child 2 selects WeChat as the payment method instead of the balance.
        row(pay, 3, 2).performClick();
        click(pay, R.id.go_pay_text_view);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WXPayEntryActivity entry = started(WXPayEntryActivity.class);
        assertTrue(entry.isFinishing() && pay.isFinishing());
        Store.Bill bill = store().bills.get(store().bills.size() - 1);
        // The bill code and payment type are kept in the session's pay config, so
        // WXPayEntryActivity can settle the right bill when WeChat answers.
        assertEquals(bill.billCode, UserSession.getPayConfig("billCode", null));
        assertEquals("TYPE_PAY_BUYPROJECT", UserSession.getPayConfig("payType", null));
        // While unpaid, no bill/pay call goes to the server at all.
        assertFalse(SalonServer.requests.stream().anyMatch(r -> r.startsWith("/client/bill/pay ")));

        // paid: the saved bill is paid with the saved accounts, which the backend refuses
        WXAPIFactory.setPaid(true);
        MakeOrderActivity paid = buy(detail("CB0005"));
        row(paid, 3, 2).performClick();
        click(paid, R.id.go_pay_text_view);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WXPayEntryActivity answer = started(WXPayEntryActivity.class);
        waitFor(answer::isFinishing);
        assertTrue(paid.isFinishing());
        Store.Bill second = store().bills.get(store().bills.size() - 1);
        assertTrue(SalonServer.requests.stream().anyMatch(r -> r.startsWith("/client/bill/pay ")
            && r.contains(second.billCode) && r.contains("WECHAT_APP")));
        // Both bills and their orders stay unpaid, because the server refuses the payment; balance
        // and cards are unchanged as well.
        for (Store.Bill b : new Store.Bill[] {bill, second}) {
            assertEquals("NOT_PAID", b.status);
            assertEquals("NOT_PAID", store().order(b.orderCode).payStatus);
        }
        assertEquals(138000, balance());
        assertFalse(store().cards.stream().anyMatch(c -> "CB0005".equals(c.cardBrandCode) && "CP0001".equals(c.belongToPartyCode)));
    }
}
