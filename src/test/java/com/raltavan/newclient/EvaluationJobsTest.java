/*
 * Drives the evaluation screen for a card-swipe record, the gift-share dialog that follows a
 * submission, and the in-app web page, all against the test salon server. evaluate() logs in,
 * opens the record list, taps record CCL0002 and waits until the impression tags are filled in.
 * tapTag and submitFiveStars build on that screen, and newComment reads the stored comment back
 * from the server. Each test checks what the screen shows and also what the server's store
 * recorded, so both must agree for a test to pass. The web page test feeds page events and bridge
 * calls by hand through Robolectric's WebView shadow.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.WebViewActivity;
import com.raltavan.newclient.activity.card.CourseCardActivity;
import com.raltavan.newclient.activity.login.LoginActivity;
import com.raltavan.newclient.activity.personal.EvaluationActivity;
import com.raltavan.newclient.model.CourseCard;
import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.WebViewJavascriptBridge;
import com.raltavan.newclient.view.flowlayout.TagFlowLayout;
import com.raltavan.newclient.view.hint.HintDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SalonServer;
import server.Store;

/** Issue 9, L1, L2, M1: evaluating a card-swipe record, sharing for a gift, the web page screen. */
public class EvaluationJobsTest extends AppTest {

    /** Logs in 13800000001, opens the card-swipe records from the Me tab and taps the record CCL0002 (去评价). */
    static EvaluationActivity evaluate() throws Exception {
        MainActivity main = meTab("13800000001");
        click(main, R.id.item_huaka_record);
        CourseCardActivity records = started(CourseCardActivity.class);
        ListView list = (ListView) records.findViewById(R.id.pullable_list_view);
        // The record list loads from the server, so its adapter is polled until it holds rows
        // before the search below reads it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Every row is scanned and only the one whose code is CCL0002 is clicked; rows that are
        // not CourseCard fail the instanceof check and are skipped, and the position doubles as
        // the item id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CourseCard && "CCL0002".equals(((CourseCard) item).getCode())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        EvaluationActivity evaluation = started(EvaluationActivity.class);
        // The tags arrive after the screen loads its data, so returning earlier would leave tapTag
        // indexing into an empty layout.
        waitFor(() -> tags(evaluation).getChildCount() > 0);
        return evaluation;
    }

    static TagFlowLayout tags(EvaluationActivity a) {
        return (TagFlowLayout) a.findViewById(R.id.id_flowlayout);
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as a toast or a
     * re-render of the tags, before the caller asserts.
     */
    static void tapTag(EvaluationActivity a, int i) {
        tags(a).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Store.Comment newComment() {
        // Stays null until the submission reaches the server, which is why it serves as a waitFor
        // condition before its fields are read.
        return SalonServer.store().comments.stream().filter(c -> "CCL0002".equals(c.sourceCode)).findFirst().orElse(null);
    }

    /** Fills a 5-star evaluation with two tags and submits it. */
    static void submitFiveStars(EvaluationActivity a) throws Exception {
        // Tags 0 and 2 make two selections, inside the 1-5 range the screen accepts, so the submit
        // goes through and shows the HintDialog the share tests act on.
        tapTag(a, 0);
        tapTag(a, 2);
        click(a, R.id.rl_right);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
    }

    @Test
    public void evaluatingARecordStoresItsStarsTagsAndComment() throws Exception {
        EvaluationActivity a = evaluate();
        assertEquals("评价", text(a, R.id.title));
        assertEquals("超出预期", text(a, R.id.rating_content_tv));
        // The default rating offers six impression tags.
        assertEquals(6, tags(a).getChildCount());
        assertEquals("深层补水护理", text(a, R.id.activity_evaluation_project_name_tv));
        assertEquals("李娜", text(a, R.id.activity_evaluation_name_tv_1));
        assertEquals("张敏", text(a, R.id.activity_evaluation_name_tv_2));
        // Submitting with no tag selected is refused with a toast and nothing reaches the server.
        click(a, R.id.rl_right);
        waitForToast("请选择1-5个印象标签");
        RatingBar rating = (RatingBar) a.findViewById(R.id.evaluate_rating);
        // Changing the rating replaces both the label and the tag set; at 2 stars the first tag
        // becomes 效果一般.
        rating.setRating(2);
        assertEquals("不太满意", text(a, R.id.rating_content_tv));
        assertEquals("效果一般", ((TextView) tags(a).getChildAt(0)).getText().toString());
        rating.setRating(4);
        assertEquals("非常满意", text(a, R.id.rating_content_tv));
        rating.setRating(5);
        // Tapping all six selects tags 0-4 and the sixth tap is refused with the toast below;
        // tapping 4 then deselects the fifth tag and tapping 5 selects the sixth, so TG0501-TG0504
        // and TG0506 are stored.
        for (int i = 0; i < 6; i++) {
            tapTag(a, i);
        }
        waitForToast("最多选择5个标签");
        tapTag(a, 4);
        tapTag(a, 5);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) a.findViewById(R.id.evaluate_edit)).setText("很舒服");
        click(a, R.id.rl_right);
        waitFor(() -> newComment() != null);
        Store.Comment c = newComment();
        assertEquals(5, c.rank);
        assertEquals("很舒服", c.comment);
        assertTrue(c.anonymous);
        assertEquals("[TG0501, TG0502, TG0503, TG0504, TG0506]", c.tags.toString());
        // The two clerk codes belong to the two staff names shown on the screen.
        assertEquals("[CL0002, CL0003]", c.clerkCodes.toString());
        // Evaluated: submitting again only says so and closes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        // The record is now evaluated, so this tap only toasts and closes the screen without
        // sending a second comment.
        click(a, R.id.rl_right);
        waitForToast("已评论");
        assertTrue(a.isFinishing());
    }

    @Test
    public void sharingForAGiftReportsTheMissingShareAppAndCloses() throws Exception {
        EvaluationActivity a = evaluate();
        submitFiveStars(a);
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        // This prompt is the gift-share offer that a submission produces.
        assertEquals("万万没想到，老板这么好，送你一个发礼包的机会，分享即可领取哦～", dialog.getTitleView().getText().toString());
        // OK asks the server for a share link first; no share app is installed, so the share fails
        // and the screen closes.
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForToast("微信分享失败啦");
        assertTrue(a.isFinishing());
        // The share row is stored when the link is requested, before the share app is tried, with
        // the company code CO0001.
        JsonObject share = SalonServer.store().shares.get(0);
        assertEquals("FENXIANGYOULI", share.get("resourcesType").getAsString());
        assertEquals("CO0001", share.get("resourcesCode").getAsString());
    }

    @Test
    public void aRefusedShareLinkSharesNothing() throws Exception {
        EvaluationActivity a = evaluate();
        submitFiveStars(a);
        // The flag is cleared after submitting and before OK, so the server refuses the share link
        // for this company.
        SalonServer.store().company("CO0001").sharePromotion = false;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Waits for the addResource request to be answered, so the two absence checks below are
        // not read before it completes.
        backendAnswered("/client/shares/addResource");
        assertFalse(ShadowToast.showedToast("微信分享失败啦"));
        assertTrue(SalonServer.store().shares.isEmpty());
    }

    @Test
    public void noThanksClosesTheScreen() throws Exception {
        EvaluationActivity a = evaluate();
        submitFiveStars(a);
        // Cancel closes the screen without asking the server for anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(a.isFinishing());
        assertTrue(SalonServer.store().shares.isEmpty());
    }

    @Test
    public void webPageLoadsWithItsTitleAndHandsLinksAndTheBridgeOn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_agreement_linear_layout);
        WebViewActivity web = started(WebViewActivity.class);
        WebView view = (WebView) web.findViewById(R.id.webview);
        // Robolectric records the URL instead of fetching it.
        assertEquals(AppConfig.agreementUrl, shadowOf(view).getLastLoadedUrl());
        // No page really loads, so page-finished is invoked by hand; the title asserted next
        // appears only after it.
        shadowOf(view).getWebViewClient().onPageFinished(view, AppConfig.agreementUrl);
        assertEquals("示例用户协议", text(web, R.id.title));

        // The bridge is the object the activity registered under that interface name.
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) shadowOf(view).getJavascriptInterface("WebViewJavascriptBridge");
        bridge.callHandler("setTitle", "会员权益");
        bridge.callHandler("setRightBarButtonItem", "{\"type\":\"share\",\"title\":\"分享\",\"url\":\"/share/1\"}");
        bridge.callHandler("share", "{\"title\":\"t\",\"url\":\"/share/1\"}");
        // The bridge calls are handled on the main thread, so the looper is idled before their
        // effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员权益", text(web, R.id.title));
        assertEquals("分享", text(web, R.id.tv_righticon));
        click(web, R.id.rl_right);
        // With a share menu set, tapping the right button keeps the page open.
        assertFalse(web.isFinishing());
        // a menu without a type or url is no share menu, and its title shows
        bridge.callHandler("setRightBarButtonItem", "{\"title\":\"更多\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("更多", text(web, R.id.tv_righticon));

        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Allowing back navigation means the zero goBack count at the end shows that handling
        // these links chose not to go back.
        shadowOf(view).setCanGoBack(true);
        // A tel: link is consumed and turned into a dial intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:02155550001"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02155550001", dial.getDataString());
        // A mailto: link opens a chooser with the given title, wrapping an intent whose first
        // EXTRA_EMAIL is the address.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:service@example.com"));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("选择发送邮件方式", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("service@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // A weixin: link is consumed and handed to an intent with the URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(app).getNextStartedActivity().getDataString());
        // the page with the phone and mail links stays, though there is one before it
        assertEquals(0, shadowOf(view).getGoBackInvocations());
    }
}
