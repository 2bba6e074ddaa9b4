/*
 * Base of the app's Robolectric tests. Before each test it clears the app's static event bus and
 * the screen registry, then starts and resets SalonServer on port 9000; after each test it waits
 * for requests still running. Its helpers drive screens from outside. login reaches a screen,
 * started builds the next launched activity and records its controller, and back hands a child's
 * result to a recorded caller. waitFor and requestsAnswered idle the main looper while requests on
 * worker threads post their answers back. click and drag idle the looper themselves.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.androidquery.callback.AbstractAjaxCallback;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.login.LoginActivity;
import com.raltavan.newclient.activity.personal.PersonalSettingActivity;
import com.raltavan.newclient.base.ApiRequest;
import com.raltavan.newclient.util.UserSession;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.SalonServer;

/** Runs the app in Robolectric against the backend stand-in, started in-process on port 9000. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The screens started(): their controllers pause and resume them around a result. */
    static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Screens of earlier tests stay registered on the app's event bus (a static one): drop them.
        EventBus bus = EventBus.getDefault();
        // EventBus keeps every registered subscriber as a key of its private typesBySubscriber
        // map.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first because unregister removes entries from the map being walked.
        for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(screen);
        }
        // Controllers of the last test's screens are dropped, so back() cannot reach them.
        screens.clear();
        SalonServer.start(9000);
        SalonServer.reset();
        // Each test starts with pay unpaid unless it sets otherwise.
        WXAPIFactory.setPaid(false);
    }

    /**
     * Waits until the requests running have answered: a late answer would reach the session of the
     * next login or test.
     */
    @After
    public void finishRequests() throws Exception {
        requestsAnswered();
    }

    /**
     * Waits until the app's requests and android-query's fetches have answered on the main looper. A
     * request just handed to a pool's idle thread shows in no count yet: two quiet looks in a row.
     */
    static void requestsAnswered() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // quiet counts consecutive passes that found nothing pending; a busy pass resets it to 0.
        // The loop ends only after two quiet passes 20 ms apart, since one quiet look can miss a
        // task just handed to an idle thread.
        for (int quiet = 0; quiet < 2; Thread.sleep(20)) {
            // isIdle is read before idle(), so answers already posted to the main looper but not
            // yet run make this pass busy.
            boolean answered = shadowOf(Looper.getMainLooper()).isIdle() && answered(ApiRequest.class, "executor")
                && answered(AbstractAjaxCallback.class, "fetchExe");
            // Runs the answers posted so far, which may start further requests that the next pass
            // sees.
            shadowOf(Looper.getMainLooper()).idle();
            quiet = answered ? quiet + 1 : 0;
            // Fails once 15 seconds pass without two quiet passes in a row.
            assertTrue("requests not answered in time", System.currentTimeMillis() < end);
        }
    }

    private static boolean answered(Class<?> owner, String pool) throws Exception {
        Field field = owner.getDeclaredField(pool);
        field.setAccessible(true);
        // Both pools are static fields, hence get(null).
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        // A pool never created counts as answered. Otherwise completed must equal submitted, so 5
        // tasks with 4 completed is still busy.
        return requests == null || requests.getCompletedTaskCount() == requests.getTaskCount();
    }

    /** Waits until the backend saw a request on this path and the app's requests have answered. */
    static void backendAnswered(String path) throws Exception {
        // Request log entries are matched on their first space-separated word, the path. Callers
        // clear SalonServer.requests beforehand so an earlier request cannot satisfy the wait.
        waitFor(() -> SalonServer.requests.stream().anyMatch(r -> r.split(" ")[0].equals(path)));
        requestsAnswered();
    }

    /** Idles the main looper until the condition holds: requests run on worker threads and post back. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before each check so answers already posted are applied; the 20
            // ms sleep gives worker threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is 15 seconds after the call, checked only after a failed check.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The next activity that was started, created and shown. */
    public static <T extends Activity> T started(Class<T> type) throws Exception {
        // getNextStartedActivity consumes the intent, so each call checks the next launch in
        // order. A null intent means nothing more was started and fails with "got null".
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but got " + intent);
        }
        // The screen is built from the launch intent so it sees its extras, and setup takes it to
        // resumed. The controller is kept for back() and for a later destroy.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** Hands a finished screen's result back to the screen that started it, paused meanwhile as on a device. */
    public static void back(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        // The caller must have come from started() or login(); otherwise screens.get returns null.
        // On a device, onActivityResult arrives while the caller is paused, before onResume.
        screens.get(caller).pause();
        // child.getIntent() is the intent that launched the child, which receiveResult matches to
        // the caller's request. The final idle() applies anything the resume started.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        screens.get(caller).resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Logs in through LoginActivity and returns the screen it led to. */
    public static <T extends Activity> T login(String mobile, String password, Class<T> next) throws Exception {
        // Waits first so an answer meant for the previous session cannot land in this one.
        requestsAnswered();
        // Logged out as logout leaves it; a stored user would log in again by itself (B2).
        UserSession.saveLoginUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_mobile, mobile);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_tv);
        // Finishing is the login screen's sign that it routed on; started then asserts which
        // screen came next.
        waitFor(login::isFinishing);
        return started(next);
    }

    /** Logs in (password 123456) and shows the Me tab once it has loaded. */
    public static MainActivity meTab(String mobile) throws Exception {
        MainActivity main = login(mobile, "123456", MainActivity.class);
        click(main, R.id.personal);
        // Waits until the Me tab shows this mobile, which comes only once its profile has loaded.
        waitFor(() -> mobile.equals(text(main, R.id.activity_person_phone_tv)));
        return main;
    }

    /** The settings screen, opened from the Me tab's avatar. */
    public static PersonalSettingActivity settings(MainActivity main) throws Exception {
        click(main, R.id.personal_page_head_avatar);
        return started(PersonalSettingActivity.class);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Click listeners may post work, so the looper is idled before returning.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger moved from fromY to toY near the view's right edge. */
    public static void drag(View view, float fromY, float toY) {
        // x sits 10 px in from the right edge; a view not yet laid out has width 0, so x becomes
        // -10.
        float x = view.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        // Down, one move and up, each 50 ms after the last, all at the same x; the move jumps
        // straight to toY.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under a view, '|'-joined; nested lists give their rows. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // A hidden view hides its whole subtree. AdapterView is tested before ViewGroup, which it
        // extends, so a list gives every adapter row built fresh with getView, including rows off
        // screen. A list without an adapter falls through to its children.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        } else if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> l = (AdapterView<?>) v;
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                b.append(texts(l.getAdapter().getView(i, null, l)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The texts of every group and row of an expandable list. */
    public static String groupTexts(ExpandableListView l) {
        ExpandableListAdapter ad = l.getExpandableListAdapter();
        StringBuilder b = new StringBuilder();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            // Each group is built as expanded and every child is included, whatever the list's
            // real expansion state. The last child of each group is flagged as last.
            b.append(texts(ad.getGroupView(g, true, null, l)));
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                b.append(texts(ad.getChildView(g, c, c == ad.getChildrenCount(g) - 1, null, l)));
            }
        }
        return b.toString();
    }
}
