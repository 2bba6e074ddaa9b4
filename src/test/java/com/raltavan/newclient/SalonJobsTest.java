/*
 * Covers choosing a company and then a shop, and the shop detail screen. tapRow polls a list until
 * some row's texts contain a label and then clicks that row. choose chains the company list,
 * ChooseShopActivity and the wait for the shop screen to finish. After each choice the tests check
 * the account's defaults in the server store, the logged-in user in UserSession, and the main
 * screen's tabs reloading for the new company. shopDetails builds ShopDetailActivity directly
 * after login and clears the description of the store's first shop to check the empty-description
 * text.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.company.ChooseCompanyActivity;
import com.raltavan.newclient.activity.shop.ChooseShopActivity;
import com.raltavan.newclient.activity.shop.ShopDetailActivity;
import com.raltavan.newclient.util.UserSession;

import java.time.Duration;


import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import server.SalonServer;

/** Issue 5, D1-D2: choosing the salon (company, then shop) and the shop's details. */
public class SalonJobsTest extends AppTest {

    /** Waits for a row showing this text (lists load in the background), then taps it. */
    static void tapRow(AdapterView<?> list, String label) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable; it holds the
        // matched position once waitFor returns.
        int[] found = {-1};
        waitFor(() -> {
            // Rechecks for a null adapter on each pass, since the list fills in the background.
            // The first row whose texts contain the label wins, as a substring match.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(label)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(list.getAdapter().getView(found[0], null, list), found[0], found[0]);
    }

    /** The texts of a view once the screen has been laid out (frames run as time passes). */
    static String shown(View view) {
        // Advances the main looper's clock by 100 ms before reading, so pending layout and pager
        // work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(view);
    }

    /** Picks company, then shop, and returns once the chooser screens finished. */
    static void choose(ChooseCompanyActivity companies, String company, String shop) throws Exception {
        tapRow((ListView) companies.findViewById(R.id.shop_list_view), company);
        ChooseShopActivity shops = started(ChooseShopActivity.class);
        tapRow((ListView) shops.findViewById(R.id.list_view), shop);
        // The shop screen finishing shows that the pick was handled.
        waitFor(shops::isFinishing);
    }

    static Store.Account account(String mobile) {
        // findFirst().get() throws NoSuchElementException if no account has this mobile.
        return SalonServer.store().accounts.stream().filter(a -> mobile.equals(a.mobile)).findFirst().get();
    }

    @Test
    public void chooseCompanyThenShop() throws Exception {
        // no defaults yet: the login opens the chooser; picking a shop binds it and opens the main screen
        ChooseCompanyActivity companies = login("13800000003", "123456", ChooseCompanyActivity.class);
        // The current-shop section stays hidden while the account has no default shop.
        assertEquals(View.GONE, companies.findViewById(R.id.current_shop_lin).getVisibility());
        choose(companies, "悦容SPA会所", "悦容·中心店");
        // Picking a shop sets both the default shop and the matching customer profile on the
        // server account and in the session.
        assertEquals("SH0101", account("13800000003").defaultShopCode);
        assertEquals("CP0005", account("13800000003").defaultCustomerProfileCode);
        assertEquals("SH0101", UserSession.getLoginUser().getDefaultShopCode());
        MainActivity main = started(MainActivity.class);
        View project = main.findViewById(R.id.project_classify_banner);
        // Waits for the pager's adapter first, then for its laid-out texts to show the chosen
        // company's project category.
        waitFor(() -> ((android.support.v4.view.ViewPager) project).getAdapter() != null);
        waitFor(() -> shown(project).contains("SPA"));

        // switching from the Me tab: it shows the new shop, the project tab reloads for its company
        click(main, R.id.personal);
        waitFor(() -> text(main, R.id.activity_personal_beautyParlor_name_tv).equals("悦容·中心店"));
        click(main, R.id.switch_shop);
        ChooseCompanyActivity again = started(ChooseCompanyActivity.class);
        // Reopened from the Me tab, the chooser shows the current shop and its company.
        assertEquals("悦容·中心店", text(again, R.id.item_shop_name_text_view));
        assertEquals("所属美容院：悦容SPA会所", text(again, R.id.item_shop_des_text_view));
        choose(again, "丽颜美容连锁", "丽颜·滨江店");
        // The first chooser instance is finished too after the second choice.
        assertTrue(again.isFinishing());
        assertEquals("SH0002", account("13800000003").defaultShopCode);
        assertEquals("CP0004", UserSession.getLoginUser().getDefaultCustomerProfileCode());
        waitFor(() -> text(main, R.id.activity_personal_beautyParlor_name_tv).equals("丽颜·滨江店"));
        click(main, R.id.project);
        // Switching shops also reloads the project tab for the new company's categories.
        waitFor(() -> shown(project).contains("面部护理"));
    }

    @Test
    public void shopDetails() throws Exception {
        login("13800000001", "123456", MainActivity.class);
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.group_list);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The title is the name of the logged-in account's default shop.
        assertEquals("丽颜·人民路店", detail.getTitle().toString());
        String shown = groupTexts(list);
        assertTrue(shown, shown.contains("地铁1号线人民广场站3号口，环境安静。"));
        assertTrue(shown, shown.contains("021-55550011") && shown.contains("09:00-21:00") && shown.contains("上海市黄浦区人民路"));
        assertTrue(shown, shown.contains("房间列表") && shown.contains("牡丹房") && shown.contains("玫瑰房"));
        // The room asserted as absent must not be listed even though the other rooms are.
        assertTrue(shown, !shown.contains("菊花房"));

        // a shop without a description
        SalonServer.store().shops.get(0).description = "";
        ShopDetailActivity bare = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        ExpandableListView bareList = (ExpandableListView) bare.findViewById(R.id.group_list);
        waitFor(() -> bareList.getExpandableListAdapter() != null);
        assertTrue(groupTexts(bareList).contains("暂无介绍"));
    }
}
