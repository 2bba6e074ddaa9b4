/*
 * Tests the Me tab, the settings screen, the avatar change and the member QR code against the test
 * salon server. Tests mostly log in as 13800000001, while 13800000002 has no bound shop. They act
 * through views and popups and then check the screen, the server store through account(), and the
 * session in UserSession, which must all agree. Helpers find the showing popup, set wheels by
 * zero-based index, read image bitmaps and write a real PNG for the picture flow. Some tests stop
 * the server partway through to show that failed requests leave the screen and the stored profile
 * unchanged.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.WebViewActivity;
import com.raltavan.newclient.activity.account.AccountListActivity;
import com.raltavan.newclient.activity.card.CardListActivity;
import com.raltavan.newclient.activity.card.CourseCardActivity;
import com.raltavan.newclient.activity.company.ChooseCompanyActivity;
import com.raltavan.newclient.activity.coupon.CouponListActivity;
import com.raltavan.newclient.activity.order.MyOrderListActivity;
import com.raltavan.newclient.activity.personal.HealthDetailActivity;
import com.raltavan.newclient.activity.personal.PersonalSettingActivity;
import com.raltavan.newclient.activity.personal.personalaccount.RemainMoneyActivity;
import com.raltavan.newclient.activity.personal.setting.AdviceActivity;
import com.raltavan.newclient.activity.personal.setting.ResetGenderActivity;
import com.raltavan.newclient.activity.personal.setting.ResetMyNameActivity;
import com.raltavan.newclient.activity.qrcode.MyQRCodeActivity;
import com.raltavan.newclient.activity.shop.ShopDetailActivity;
import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.imagepick.AllImgActivity;
import com.raltavan.newclient.view.imagepick.clipimage.ClipPictureActivity;
import com.raltavan.newclient.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.SalonServer;
import server.Store;

/** Issue 8, jobs J1-J10: the Me tab, the settings screen, the avatar and the member QR code. */
public class PersonalJobsTest extends AppTest {

    static Store.Account account() {
        // The account is looked up again on every call, so reads after a request see the server's
        // current values; tests also write to it to change what the next reload returns.
        return SalonServer.store().accountByMobile("13800000001");
    }

    static View popup() {
        // Asserts that the latest popup is showing before returning its content, so a popup that
        // failed to open fails here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static void wheel(View root, int id, int item) {
        ((WheelView) root.findViewById(id)).setCurrentItem(item);
    }

    static Bitmap bitmap(ImageView view) {
        // The cast fails if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A real picture file, as the gallery or the camera leaves it. */
    static File picture(File file, int width, int height) throws Exception {
        // Parent directories are created so ImageIO can write the file; the image is black with
        // one red pixel at its center.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(width / 2, height / 2, 0xff0000);
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void meTabShowsTheSummaryAndReloads() throws Exception {
        MainActivity main = meTab("13800000001");
        assertEquals("丽颜·人民路店", text(main, R.id.activity_personal_beautyParlor_name_tv));
        assertEquals("陈小姐", text(main, R.id.activity_personal_page_name_tv));
        // The stored balance is divided by 100 and turned into a string, so 12345 would read
        // "123.45".
        assertEquals(SalonServer.store().balance("CP0001") / 100.0 + "", text(main, R.id.remain_money_text_view));
        // Any coupon count of one or more is accepted.
        assertTrue(text(main, R.id.coupon_count_text_view).matches("共[1-9]\\d*张"));
        assertTrue(UserSession.getLoginUser().getAvatar().endsWith("/static/avatar/LA0001.png"));
        for (int id : new int[] {R.id.remain_container, R.id.related_container, R.id.switch_shop}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The name is changed on the server only, so a reload is needed before the tab can show
        // it.
        account().userName = "陈一";
        // The Me fragment is tagged with its tab id as a string; dragging its refresh view starts
        // the reload that the wait below detects.
        drag(main.getSupportFragmentManager().findFragmentByTag("" + R.id.personal).getView().findViewById(R.id.refresh_view), 10, 1000);
        waitFor(() -> "陈一".equals(text(main, R.id.activity_personal_page_name_tv)));
    }

    @Test
    public void meTabRowsOpenTheirScreensOnlyWithABoundShop() throws Exception {
        MainActivity main = meTab("13800000001");
        Object[][] rows = {
            {R.id.personal_page_head_avatar, PersonalSettingActivity.class},
            {R.id.activity_personal_beautyParlor_name_tv, ShopDetailActivity.class},
            {R.id.remain_money_container, RemainMoneyActivity.class},
            {R.id.coupon_count_container, CouponListActivity.class},
            {R.id.health_container, HealthDetailActivity.class},
            {R.id.item_qr_code, MyQRCodeActivity.class},
            {R.id.item_card, CardListActivity.class},
            {R.id.item_account_record, AccountListActivity.class},
            {R.id.item_my_order, MyOrderListActivity.class},
            {R.id.item_huaka_record, CourseCardActivity.class},
            {R.id.to_related, ChooseCompanyActivity.class},
            {R.id.switch_shop, ChooseCompanyActivity.class}};
        Intent next = null;
        // The started intents are popped in click order, so one extra or missing start shifts the
        // list and fails the class comparison.
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // next now holds the switch_shop row's intent, which carries the shop name.
        assertEquals("丽颜·人民路店", next.getStringExtra("shopName"));

        // Without a bound shop the balance, related and switch-shop rows are hidden.
        MainActivity unbound = meTab("13800000002");
        assertEquals("暂未关联美容院", text(unbound, R.id.activity_personal_beautyParlor_name_tv));
        for (int id : new int[] {R.id.remain_container, R.id.related_container, R.id.switch_shop}) {
            assertEquals(View.GONE, unbound.findViewById(id).getVisibility());
        }
    }

    @Test
    public void newAvatarIsCroppedUploadedAndShown() throws Exception {
        MainActivity main = meTab("13800000001");
        PersonalSettingActivity settings = settings(main);
        click(settings, R.id.avatar_container);
        // Tapping the avatar opens a sheet offering the camera and the gallery.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("拍照", ((android.widget.TextView) sheet.findViewById(R.id.button0)).getText().toString());
        assertEquals("从相册选择", ((android.widget.TextView) sheet.findViewById(R.id.button1)).getText().toString());
        sheet.findViewById(R.id.button1).performClick();
        AllImgActivity gallery = started(AllImgActivity.class);
        // A 300×200 picture in the settings cache is returned as the gallery's result through its
        // path extra.
        File picked = picture(new File(settings.getCacheDir(), "picked.png"), 300, 200);
        shadowOf(settings).receiveResult(gallery.getIntent(), Activity.RESULT_OK, new Intent().putExtra("path", picked.getPath()));
        ClipPictureActivity clip = started(ClipPictureActivity.class);
        // The crop screen receives that same file.
        assertEquals(picked, clip.getIntent().getSerializableExtra("file"));
        click(clip, R.id.rl_right);
        // Going back delivers the crop result to the settings screen.
        back(settings, clip);
        // The 300×200 picture shows on the avatar as 200 wide.
        assertEquals(200, bitmap((ImageView) settings.findViewById(R.id.avatar)).getWidth());
        // The upload is stored under a /files/u- path; the name after the last slash is the key
        // for the uploaded bytes.
        waitFor(() -> account().avatar != null && account().avatar.contains("/files/u-"));
        String name = account().avatar.substring(account().avatar.lastIndexOf('/') + 1);
        assertTrue(SalonServer.store().files.get(name).length > 0);
        waitFor(() -> account().avatar.equals(UserSession.getLoginUser().getAvatar()));
    }

    @Test
    public void nameChangeNeedsANameAndShowsEverywhere() throws Exception {
        MainActivity main = meTab("13800000001");
        PersonalSettingActivity settings = settings(main);
        click(settings, R.id.activity_person_setting_userName_ll);
        ResetMyNameActivity reset = started(ResetMyNameActivity.class);
        // A name of only spaces is refused with a toast.
        type(reset, R.id.activity_reset_name_edittext, "  ");
        click(reset, R.id.activity_reset_name_save_btn);
        assertEquals("请输入您的新名字", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.activity_reset_name_edittext, "陈新");
        click(reset, R.id.activity_reset_name_save_btn);
        waitForToast("修改用户名成功！");
        back(settings, reset);
        assertEquals("陈新", text(settings, R.id.activity_person_setting_userName_tv));
        assertEquals("陈新", account().userName);
        // The Me tab and a freshly opened settings screen both show the new name.
        waitFor(() -> "陈新".equals(text(main, R.id.activity_personal_page_name_tv)));
        assertEquals("陈新", text(settings(main), R.id.activity_person_setting_userName_tv));
    }

    @Test
    public void genderChangeComesBackAndOutlivesAHeightChange() throws Exception {
        MainActivity main = meTab("13800000001");
        PersonalSettingActivity settings = settings(main);
        // The account starts as female, and the gender screen opens with that radio checked.
        assertEquals("女", text(settings, R.id.activity_person_setting_gender_tv));
        click(settings, R.id.activity_person_setting_sex_ll);
        ResetGenderActivity reset = started(ResetGenderActivity.class);
        assertTrue(((RadioButton) reset.findViewById(R.id.activity_reset_gender_female_rb)).isChecked());
        ((RadioButton) reset.findViewById(R.id.activity_reset_gender_male_rb)).setChecked(true);
        click(reset, R.id.activity_reset_gender_save_btn);
        waitForToast("修改性别成功！");
        back(settings, reset);
        assertEquals("男", text(settings, R.id.activity_person_setting_gender_tv));
        assertEquals(1, account().gender);

        click(settings, R.id.activity_person_setting_height_ll);
        View popup = popup();
        // Index 69 on a height wheel starting at 101 picks 170.
        wheel(popup, R.id.height_wheel, 170 - 101);
        popup.findViewById(R.id.btn_ok).performClick();
        waitForToast("修改成功");
        assertEquals("170cm", text(settings, R.id.height_text_view_person));
        assertEquals(170, account().height);
        // The height change leaves the earlier gender change in place on a fresh settings screen.
        assertEquals("男", text(settings(main), R.id.activity_person_setting_gender_tv));
        // The server can't be reached: the height stays 170 on the screen and in the stored profile.
        SalonServer.stop();
        // With the server stopped, picking 160 sends a request that fails.
        click(settings, R.id.activity_person_setting_height_ll);
        wheel(popup(), R.id.height_wheel, 160 - 101);
        popup().findViewById(R.id.btn_ok).performClick();
        // Waits for the failed request to finish before the unchanged values are checked.
        requestsAnswered();
        assertEquals("170cm", text(settings, R.id.height_text_view_person));
        assertEquals(170, UserSession.getLoginUser().getHeight());
    }

    @Test
    public void birthdayIsPickedOnSolarOrLunarWheels() throws Exception {
        MainActivity main = meTab("13800000001");
        PersonalSettingActivity settings = settings(main);
        click(settings, R.id.activity_person_setting_birthday_ll);
        View picker = popup();
        assertTrue(picker.findViewById(R.id.radios).isShown());
        // Index 120 on the year wheel picks 2021, month index 2 is March and day index 9 is the
        // 10th, so 2021-03-10 is stored as birthday type 1.
        wheel(picker, R.id.year_yangli, 2021 - 1901);
        wheel(picker, R.id.month_yangli, 2);
        wheel(picker, R.id.day_yangli, 9);
        picker.findViewById(R.id.btn_ok).performClick();
        waitForToast("成功");
        assertEquals("2021-03-10", text(settings, R.id.birthday));
        assertEquals("2021-03-10", account().birthday);
        assertEquals(1, account().birthdayType);

        click(settings, R.id.activity_person_setting_birthday_ll);
        View lunar = popup();
        // radio1 switches the picker to lunar wheels; month index 7 and day index 14 are the 8th
        // month and the 15th day, saved as a solar date with type 2.
        lunar.findViewById(R.id.radio1).performClick();
        wheel(lunar, R.id.year_nongli, 1985 - 1901);
        wheel(lunar, R.id.month_nongli, 7);
        wheel(lunar, R.id.day_nongli, 14);
        lunar.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> account().birthdayType == 2);
        // 1985's mid-autumn day, the 15th of the 8th lunar month, fell on 29 September.
        assertEquals("1985-09-29", account().birthday);
        waitFor(() -> "1985-09-29".equals(text(settings, R.id.birthday)));
        // Reopening from a fresh settings screen keeps the lunar radio checked.
        click(settings(main), R.id.activity_person_setting_birthday_ll);
        assertTrue(((RadioButton) popup().findViewById(R.id.radio1)).isChecked());
    }

    @Test
    public void healthyToggleFlipsAndIsStored() throws Exception {
        PersonalSettingActivity settings = settings(meTab("13800000001"));
        View toggle = settings.findViewById(R.id.toggle_image_view);
        // The toggle starts on; a click flips the image at once, and then the server and the
        // session both change to 0.
        assertEquals(R.mipmap.toggle_on, shadowOf(toggle.getBackground()).getCreatedFromResId());
        click(settings, R.id.activity_person_health_toggle_ll);
        assertEquals(R.mipmap.toggle_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
        waitFor(() -> account().isHealthy == 0 && UserSession.getLoginUser().getIsHealthy() == 0);
        // A second click turns the stored flag back to 1.
        click(settings, R.id.activity_person_health_toggle_ll);
        waitFor(() -> account().isHealthy == 1);
    }

    @Test
    public void feedbackNeedsTextAndIsStored() throws Exception {
        PersonalSettingActivity settings = settings(meTab("13800000001"));
        click(settings, R.id.activity_person_setting_feedback_ll);
        AdviceActivity advice = started(AdviceActivity.class);
        click(advice, R.id.rl_right);
        // Empty feedback is refused with a toast.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.feedback_form_content, "预约时间能再多些");
        click(advice, R.id.rl_right);
        waitForToast("反馈意见成功");
        assertTrue(advice.isFinishing());
        assertEquals("预约时间能再多些", SalonServer.store().feedback.get(0).get("content").getAsString());
        // The contact is filled in from the logged-in mobile.
        assertEquals("13800000001", SalonServer.store().feedback.get(0).get("contact").getAsString());
    }

    @Test
    public void aboutUsOpensTheWebPage() throws Exception {
        PersonalSettingActivity settings = settings(meTab("13800000001"));
        click(settings, R.id.activity_person_setting_aboutUs_ll);
        WebViewActivity web = started(WebViewActivity.class);
        // The about page is opened with its URL and title passed as extras.
        assertEquals(AppConfig.aboutUrl, web.getIntent().getStringExtra("url"));
        assertEquals("关于我们", web.getIntent().getStringExtra("title"));
    }

    @Test
    public void qrCodeDecodesToTheAccount() throws Exception {
        MainActivity main = meTab("13800000001");
        click(main, R.id.item_qr_code);
        MyQRCodeActivity qr = started(MyQRCodeActivity.class);
        Bitmap code = bitmap((ImageView) qr.findViewById(R.id.core_image_view));
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Unset cells are transparent and show the white page behind them.
        for (int i = 0; i < pixels.length; i++) {
            // A transparent pixel is 0, whose RGB reads as black to the luminance source, so it is
            // replaced with opaque white to restore the contrast the decoder needs.
            pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i];
        }
        String json = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code's text is JSON holding the account code and mobile.
        com.google.gson.JsonObject decoded = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        assertEquals("LA0001", decoded.get("LoginAccountCode").getAsString());
        assertEquals("13800000001", decoded.get("LoginAccountMobile").getAsString());
        // The name is changed on the server only; going back to the Me tab must reload the data
        // before the new name shows.
        account().userName = "陈扫码";
        qr.onBackPressed();
        waitFor(() -> "陈扫码".equals(text(main, R.id.activity_personal_page_name_tv)));
    }
}
