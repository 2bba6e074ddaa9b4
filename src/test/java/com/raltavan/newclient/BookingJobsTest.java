/*
 * Exercises the order tab's booking flow as customer 13800000001. It covers the default project
 * and beautician, the 32-cell half-hour grid for each day tab, and choosing projects, a beautician
 * and a message on child screens. It also covers sending a booking and the booking list. Every
 * test calls openOrderTab first, which sets main and order. Child screens come from started and
 * return results through back, after which the fragment's views are read again. Cell n starts at
 * 8:00 plus n-1 half hours, so cell 13 is 14:00; order_rb1 is today and each later tab is one day
 * on.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.order.AppointmentActivity;
import com.raltavan.newclient.activity.order.BeauticianDetailActivity;
import com.raltavan.newclient.activity.order.DeliverMessageActivity;
import com.raltavan.newclient.activity.order.MyOrderListActivity;
import com.raltavan.newclient.activity.order.SelectBeauticianActivity;
import com.raltavan.newclient.activity.project.ChooseProjectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.SalonServer;
import server.Store;

/** Issue 6: booking a beautician from the order tab (顾客预约), as customer 13800000001. */
public class BookingJobsTest extends AppTest {

    /**
     * Both fields are set by openOrderTab; order is the tab's fragment, found by the string form
     * of the order radio id.
     */
    MainActivity main;
    Fragment order;

    /** Logs in and opens the order tab; waits for the defaults to show and its requests to answer. */
    void openOrderTab() throws Exception {
        main = login("13800000001", "123456", MainActivity.class);
        click(main, R.id.order);
        order = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.order));
        // The default beautician's name marks the defaults as loaded; requestsAnswered then lets
        // the remaining requests finish.
        waitFor(() -> "李娜".equals(tabText(R.id.beautician_name)));
        requestsAnswered();
    }

    /** Chooses projects: the listed card rows, then the listed shop rows (group, child). */
    ChooseProjectActivity chooseProjects(int[] cards, int[][] shop) throws Exception {
        tap(R.id.fragment_order_choose_project_ll);
        ChooseProjectActivity chooser = started(ChooseProjectActivity.class);
        ListView cardList = chooser.findViewById(R.id.activity_choose_project_listView);
        waitFor(() -> cardList.getAdapter() != null);
        for (int row : cards) {
            // The view argument is null; only position and id go to the list's item listener.
            cardList.performItemClick(null, row, row);
        }
        // Switching to shop projects loads the grouped list, which is awaited before use.
        if (shop.length > 0) {
            ((RadioButton) chooser.findViewById(R.id.select_shop_project_radio)).setChecked(true);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ExpandableListView groups = chooser.findViewById(R.id.group_list);
            waitFor(() -> groups.getExpandableListAdapter() != null);
            for (int[] gc : shop) {
                // Each child row is built fresh through the adapter and its select control
                // clicked, then the looper is idled so the choice takes effect.
                groups.getExpandableListAdapter().getChildView(gc[0], gc[1], false, null, groups)
                        .findViewById(R.id.item_select_project).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
        return chooser;
    }

    String tabText(int id) {
        return ((TextView) order.getView().findViewById(id)).getText().toString();
    }

    /** Cell 1..32 of the booking grid (tv1..tv32). */
    TextView cell(int n) {
        // Cell ids are looked up by name, tv1 to tv32, at run time.
        return (TextView) order.getView().findViewById(main.getResources().getIdentifier("tv" + n, "id", main.getPackageName()));
    }

    boolean free(int n) {
        // The fragment marks each cell as bookable or not with a Boolean tag under can_order.
        return (Boolean) cell(n).getTag(R.id.can_order);
    }

    boolean gold(int n) {
        // A gold cell is part of the chosen span: its background is a ColorDrawable of that
        // colour.
        return cell(n).getBackground() instanceof ColorDrawable && ((ColorDrawable) cell(n).getBackground()).getColor() == Color.parseColor("#b39851");
    }

    void tap(int id) {
        // Clicks inside the fragment's own view, then idles.
        order.getView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void bookingDefaultsLoad() throws Exception {
        openOrderTab();
        assertEquals("1项：深层补水护理", tabText(R.id.fragment_order_project_name_et));
        assertEquals(5f, ((RatingBar) order.getView().findViewById(R.id.fragment_order_ratingBar)).getRating(), 0.01);
        // shop hours 9:00-21:00: 8:00 and 8:30, 21:30 on are closed on every day
        assertFalse(free(1));
        assertFalse(free(2));
        assertFalse(free(32));
        // today's past half hours are closed
        Calendar now = Calendar.getInstance();
        // The index of the cell holding now. At 10:10 it is 2*2+1 = 5, the 10:00 cell; at 10:45 it
        // is 6, the 10:30 cell. That cell is closed and the next one is free.
        int past = 2 * (now.get(Calendar.HOUR_OF_DAY) - 8) + (now.get(Calendar.MINUTE) < 30 ? 1 : 2);
        // Before 8:00 past is 0 or less, and it can exceed 32 late at night, so the check is
        // skipped.
        if (past >= 1 && past <= 32) {
            assertFalse(free(past));
        }
        // past + 1 <= 27 keeps the next cell before 21:30 (cell 28), which is closed on every day.
        if (past >= 2 && past + 1 <= 27) {
            assertTrue(free(past + 1));
        }
        tap(R.id.order_rb2);
        // tomorrow 14:00, 60 minutes (BK0001): cells 13..15 grey
        assertFalse(free(13));
        assertFalse(free(15));
        assertTrue(free(12));
        assertTrue(free(16));
        assertEquals(Color.parseColor("#e5e5e5"), cell(13).getCurrentTextColor());
    }

    @Test
    public void chooseUpToThreeProjects() throws Exception {
        openOrderTab();
        ChooseProjectActivity chooser = chooseProjects(new int[] {0}, new int[][] {{0, 1}});
        ExpandableListView groups = chooser.findViewById(R.id.group_list);
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        // After these choices the count reads three, the limit the next click runs into.
        assertEquals("已选3项", text(chooser, R.id.select_project_count_text_view));
        // a 4th opens the prompt and is not taken
        groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).findViewById(R.id.item_select_project).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertEquals("已选3项", text(chooser, R.id.select_project_count_text_view));
        // its close image runs the listener, which prompts again; that prompt, without one, closes too
        limit.findViewById(R.id.pw_prompt_dismiss_image_view).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.pw_prompt_dismiss_image_view).performClick();
        // The second prompt is a new dialog, and both have closed.
        assertFalse(limit == again || limit.isShowing() || again.isShowing());
        click(chooser, R.id.rl_right);
        // The log is cleared before back() so backendAnswered waits for the reload that the resume
        // triggers, not an earlier request.
        SalonServer.requests.clear();
        back(main, chooser);
        // the defaults reloaded on resume do not replace the chosen projects
        backendAnswered("/client/booking/getBookingDefault");
        // The tab lists the chosen projects after their count, joined by commas.
        assertEquals("3项:深层补水护理,肩颈舒缓理疗,眼部紧致护理", tabText(R.id.fragment_order_project_name_et));
    }

    @Test
    public void chooseBeauticianAndSeeProfiles() throws Exception {
        // Changed in the store before login, so the profile fetched below carries gender 1.
        SalonServer.store().clerk("CL0002").gender = 1;
        openOrderTab();
        // the profile from the tab
        tap(R.id.beautician_avatar);
        BeauticianDetailActivity fromTab = started(BeauticianDetailActivity.class);
        // The profile arrives by request, and the name shows it has loaded.
        waitFor(() -> "李娜".equals(text(fromTab, R.id.name)));
        assertEquals("服务327次", text(fromTab, R.id.service_times));
        assertEquals("工作6年", text(fromTab, R.id.work_age));
        assertEquals("好评率100%", text(fromTab, R.id.favorable_rate));
        assertEquals("美容师", text(fromTab, R.id.duty));
        // the tab's copy carries no gender: the icon follows the fetched profile
        assertEquals(R.mipmap.icon_male, shadowOf(fromTab.findViewById(R.id.gender).getBackground()).getCreatedFromResId());
        // a start chosen on day 3 is dropped when another beautician's week comes back on day 1
        tap(R.id.order_rb3);
        // Cell 19 on the third tab is 17:00 two days on. The later send refuses with no time
        // chosen, which shows the choice was dropped.
        cell(19).performClick();
        // drag down on the beautician (at the right edge, away from the avatars): the chooser, one page of the shop's bookable beauticians
        drag(order.getView().findViewById(R.id.beautician_container), 10, 300);
        SelectBeauticianActivity chooser = started(SelectBeauticianActivity.class);
        // The chooser opens with the tab's current beautician selected.
        assertEquals("李娜", text(chooser, R.id.selected_beautician_name));
        GridView grid = chooser.findViewById(R.id.beautician_grid_view);
        // The first page holds three beauticians; pulling up for more adds none.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        drag(chooser.findViewById(R.id.refresh_view_layout), 600, 100);
        waitForToast("没有更多了！");
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is 王丽.
        grid.performItemClick(null, 1, 0);
        assertEquals("王丽", text(chooser, R.id.selected_beautician_name));
        // the profile from the chooser
        click(chooser, R.id.selected_beautician_avatar);
        BeauticianDetailActivity fromChooser = started(BeauticianDetailActivity.class);
        waitFor(() -> "王丽".equals(text(fromChooser, R.id.name)));
        assertEquals("店长,美容师", text(fromChooser, R.id.duty));
        // swipe up: back on the tab with 王丽 and her week (day 4, 15:00 for 90 minutes is taken)
        drag(chooser.findViewById(R.id.selected_container), 300, 10);
        // Hands the chooser's result to the tab, which then fetches her week.
        back(main, chooser);
        assertEquals("王丽", tabText(R.id.beautician_name));
        // Waits for her week before the grid is read.
        backendAnswered("/client/clerk/clerkOrTimeWeek");
        // Reset so the toast read below is the one from this send.
        ShadowToast.reset();
        tap(R.id.order_fragment_send_order);
        assertEquals("您还没有选择预约时间！", ShadowToast.getTextOfLatestToast());
        tap(R.id.order_rb4);
        // On the fourth tab, 15:00 (cell 15) and 16:30 (cell 18) are busy, while 14:30 and 17:00
        // are free.
        assertFalse(free(15));
        assertFalse(free(18));
        assertTrue(free(14));
        assertTrue(free(19));
        tap(R.id.order_rb2);
        // Tomorrow at 14:00 was busy with 李娜's booking but is free for 王丽.
        assertTrue(free(13));
    }

    @Test
    public void leaveMessagePickTimeAndBook() throws Exception {
        openOrderTab();
        // the message: preset phrases append to the text, 完成 brings it back
        tap(R.id.fragment_order_deliver_message_tv);
        DeliverMessageActivity message = started(DeliverMessageActivity.class);
        ListView phrases = message.findViewById(R.id.activity_deliver_message_listView);
        // Waits for the five preset phrases.
        waitFor(() -> phrases.getAdapter().getCount() == 5);
        phrases.performItemClick(null, 0, 0);
        phrases.performItemClick(null, 3, 3);
        // The tapped phrases are joined with a full-width semicolon, in tap order.
        assertEquals("请安排安静的房间；需要准备热毛巾", text(message, R.id.activity_deliver_message_editText));
        click(message, R.id.rl_right);
        back(main, message);
        // the day after tomorrow at 17:00: 60 minutes light up the start cell and the next two
        tap(R.id.order_rb3);
        cell(19).performClick();
        assertTrue(gold(19) && gold(20) && gold(21));
        assertFalse(gold(18) || gold(22));
        tap(R.id.order_fragment_send_order);
        waitForToast("预约成功");
        AppointmentActivity done = started(AppointmentActivity.class);
        assertEquals("李娜", text(done, R.id.order_done_beautician_name_tv));
        assertEquals("共计60分钟", text(done, R.id.order_done_duration_tv));
        assertEquals("深层补水护理", text(done, R.id.order_done_project_name_tv));
        // The done screen labels the day relative to today.
        assertEquals("后天 17时00分", text(done, R.id.order_done_time_tv));
        assertEquals("请安排安静的房间；需要准备热毛巾", text(done, R.id.activity_appointment_content_et));
        // the server holds it
        Store.Booking booking = SalonServer.store().bookings.get(SalonServer.store().bookings.size() - 1);
        // The expected start is built the same way: two days on at exactly 17:00, with seconds and
        // milliseconds zeroed, so Date equality is exact.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 2);
        start.set(Calendar.HOUR_OF_DAY, 17);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        assertEquals(start.getTime(), booking.startDate);
        assertEquals("CL0002", booking.clerkCode);
        assertEquals(60, booking.curseDuration);
        assertEquals("请安排安静的房间；需要准备热毛巾", booking.comments);
        // projects holds JSON objects, and the first one's code is compared.
        assertEquals("OCC0001", booking.projects.get(0).get("code").getAsString());
        // back on the tab the booked cells are busy
        SalonServer.requests.clear();
        // pause().resume() on the main screen's controller reloads the defaults, as returning from
        // another screen would.
        screens.get(main).pause().resume();
        backendAnswered("/client/booking/getBookingDefault");
        tap(R.id.order_rb3);
        // 17:00 and 17:30 on that day are now busy, while 16:30 stays free.
        assertFalse(free(19));
        assertFalse(free(20));
        assertTrue(free(18));
    }

    @Test
    public void anotherDayOrTabDropsTheChosenTime() throws Exception {
        openOrderTab();
        // 17:00 the day after tomorrow, then tomorrow's tab: no time is chosen, and 17:00 is picked afresh
        tap(R.id.order_rb3);
        cell(19).performClick();
        tap(R.id.order_rb2);
        ShadowToast.reset();
        tap(R.id.order_fragment_send_order);
        assertEquals("您还没有选择预约时间！", ShadowToast.getTextOfLatestToast());
        cell(19).performClick();
        // The same cell is accepted again on the new day.
        assertTrue(gold(19));
        // the defaults reloaded on a resume bring back today's grid, its tab, and no chosen time
        SalonServer.requests.clear();
        screens.get(main).pause().resume();
        backendAnswered("/client/booking/getBookingDefault");
        // The resume brought back the today tab.
        assertTrue(((RadioButton) order.getView().findViewById(R.id.order_rb1)).isChecked());
        ShadowToast.reset();
        tap(R.id.order_fragment_send_order);
        assertEquals("您还没有选择预约时间！", ShadowToast.getTextOfLatestToast());
        // back from the Me tab the grid is today's: a time picked there is booked today
        tap(R.id.order_rb2);
        click(main, R.id.personal);
        click(main, R.id.order);
        Calendar now = Calendar.getInstance();
        // The first bookable cell after now, at least 3 (9:00). At 10:10 it is 2*2+2 = 6, the
        // 10:30 cell; at 10:45 it is 7, the 11:00 cell.
        int start = Math.max(3, 2 * (now.get(Calendar.HOUR_OF_DAY) - 8) + (now.get(Calendar.MINUTE) < 30 ? 2 : 3));
        // Skipped late in the day, when the three cells from start would go past cell 27.
        if (start + 2 <= 27) {
            cell(start).performClick();
            tap(R.id.order_fragment_send_order);
            waitForToast("预约成功");
            Calendar booked = Calendar.getInstance();
            booked.setTime(SalonServer.store().bookings.get(SalonServer.store().bookings.size() - 1).startDate);
            // The booked day of the month equals today's.
            assertEquals(now.get(Calendar.DATE), booked.get(Calendar.DATE));
        }
    }

    @Test
    public void shopWithoutOpeningTimeOpensAtEight() throws Exception {
        // With no opening time, cell 1 (8:00) is bookable tomorrow. Cell 13 (14:00) stays busy
        // with the existing booking, and cell 28 (21:30) stays closed.
        SalonServer.store().shop("SH0001").startOperatingTime = "";
        openOrderTab();
        tap(R.id.order_rb2);
        assertTrue(free(1));
        assertFalse(free(13));
        assertFalse(free(28));
    }

    /** Row i of the booking list as the list shows it. */
    static View row(ListView list, int i) {
        // Builds the row fresh through the adapter, so the row need not be on screen.
        return list.getAdapter().getView(i, null, list);
    }

    static String rowText(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    @Test
    public void reminderListDetailsAndCancel() throws Exception {
        openOrderTab();
        // the reminder shown when the project tab opened: tomorrow 14:00 with 李娜
        Dialog reminder = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        assertEquals("李娜", ((TextView) reminder.findViewById(R.id.order_notify_beautician_name_tv)).getText().toString());
        assertEquals("明天 14:00", ((TextView) reminder.findViewById(R.id.order_notify_time_tv)).getText().toString());
        assertEquals("深层补水护理", ((TextView) reminder.findViewById(R.id.order_notify_project_name_tv)).getText().toString());
        assertEquals("共计60分钟", ((TextView) reminder.findViewById(R.id.order_notify_duration_tv)).getText().toString());
        reminder.findViewById(R.id.cancle_dialog_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(reminder.isShowing());
        // my bookings: ongoing, then finished with their labels, one page only
        tap(R.id.fragment_order_to_myOrder_tv);
        MyOrderListActivity list = started(MyOrderListActivity.class);
        ListView rows = list.findViewById(R.id.pullable_list_view);
        // One ongoing booking is listed.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("60分钟", rowText(rows, 0, R.id.duration));
        assertEquals("美容师  李娜", rowText(rows, 0, R.id.beautician_name));
        assertEquals("丽颜·人民路店", rowText(rows, 0, R.id.shop_name_text_view));
        // Ongoing bookings show an empty status.
        assertEquals("", rowText(rows, 0, R.id.status));
        ((RadioButton) list.findViewById(R.id.over)).setChecked(true);
        // Checking the finished button reloads the list with three rows.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("已取消", rowText(rows, 0, R.id.status));
        assertEquals("已完成", rowText(rows, 1, R.id.status));
        assertEquals("全身精油SPA", rowText(rows, 0, R.id.project_name));
        View screen = list.getWindow().getDecorView();
        // drag reads the view's width, so the window is measured and laid out at 480 by 800 first;
        // a view that is not laid out has width 0.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        drag(list.findViewById(R.id.refresh_view), 600, 100);
        waitForToast("没有更多了");
        // the ongoing booking's details
        ((RadioButton) list.findViewById(R.id.going)).setChecked(true);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // Here row 0 is passed as the clicked view.
        rows.performItemClick(row(rows, 0), 0, 0);
        AppointmentActivity details = started(AppointmentActivity.class);
        waitFor(() -> "李娜".equals(text(details, R.id.order_done_beautician_name_tv)));
        assertEquals("共计60分钟", text(details, R.id.order_done_duration_tv));
        assertEquals("明天 14:00", text(details, R.id.order_done_time_tv));
        assertEquals("深层补水护理", text(details, R.id.order_done_project_name_tv));
        assertEquals("请安排安静的房间", text(details, R.id.activity_appointment_content_et));
        // cancel it: the server marks it cancelled and the finished tab says so
        assertEquals(View.VISIBLE, details.findViewById(R.id.cancel_order).getVisibility());
        click(details, R.id.cancel_order);
        waitFor(details::isFinishing);
        // The cancel reached the server's store.
        assertEquals("S_CANCELED", SalonServer.store().booking("BK0001").status);
        ((RadioButton) list.findViewById(R.id.over)).setChecked(true);
        // The finished list now holds four rows, with the cancelled booking first.
        waitFor(() -> rows.getAdapter().getCount() == 4);
        assertEquals("深层补水护理", rowText(rows, 0, R.id.project_name));
        assertEquals("已取消", rowText(rows, 0, R.id.status));
    }

    String tapCell(int n) {
        // Resetting first means a null result shows the tap raised no toast, that is, it was
        // accepted.
        ShadowToast.reset();
        cell(n).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bookingInputChecksAndRefusal() throws Exception {
        // a customer with no bookings yet: the defaults bring no project
        SalonServer.store().bookings.removeIf(b -> "CP0001".equals(b.customerProfileCode));
        openOrderTab();
        assertEquals("0项", tabText(R.id.fragment_order_project_name_et));
        tap(R.id.fragment_order_deliver_message_tv);
        assertEquals("请选择预约项目！", ShadowToast.getTextOfLatestToast());
        tap(R.id.order_rb2);
        // A cell tap is refused while no project is chosen.
        assertEquals("请选择预约项目！", tapCell(20));
        tap(R.id.order_fragment_send_order);
        assertEquals("您还没有选择预约时间！", ShadowToast.getTextOfLatestToast());
        // the chooser refuses 完成 with nothing chosen, then takes the 120-minute card
        tap(R.id.fragment_order_choose_project_ll);
        ChooseProjectActivity chooser = started(ChooseProjectActivity.class);
        click(chooser, R.id.rl_right);
        assertEquals("还没有选择项目", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        ListView cards = chooser.findViewById(R.id.activity_choose_project_listView);
        waitFor(() -> cards.getAdapter() != null);
        // Card row 3 is the 120-minute card.
        cards.performItemClick(null, 3, 3);
        click(chooser, R.id.rl_right);
        back(main, chooser);
        assertEquals("1项:全身精油SPA", tabText(R.id.fragment_order_project_name_et));
        // grey cells, and spans running into closing time or into a leave, are refused
        tap(R.id.order_rb2);
        // Tomorrow, 8:30 is closed, and 120 minutes from 21:00 would run past closing.
        assertEquals("当前时间不可预约", tapCell(2));
        assertEquals("当前时间不可预约", tapCell(27));
        // order_rb5 is four days on, the day the leave below is put on.
        tap(R.id.order_rb5);
        assertEquals("当前时间不可预约", tapCell(4));
        assertNull(tapCell(10));
        // 120 minutes from 12:30 light five cells, 10 to 14, which start from 12:30 to 14:30.
        assertTrue(gold(10) && gold(14));
        assertFalse(gold(15));
        // a second tap on a free cell clears the choice; then 12:30 again
        tapCell(20);
        assertFalse(gold(10));
        // 12:30 is chosen again for the send.
        tapCell(10);
        // the server refuses: the beautician took leave meanwhile
        Store.Leave leave = new Store.Leave();
        leave.clerkCode = "CL0002";
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 4);
        start.set(Calendar.HOUR_OF_DAY, 13);
        start.set(Calendar.MINUTE, 0);
        leave.start = start.getTime();
        leave.minutes = 30;
        SalonServer.store().leaves.add(leave);
        tap(R.id.order_fragment_send_order);
        waitForToast("该时间段已被预约");
        // The refused booking left nothing stored for this customer.
        assertTrue(SalonServer.store().bookings.stream().noneMatch(b -> "CP0001".equals(b.customerProfileCode)));
    }
}
