package com.raltavan.newclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltavan.newclient.activity.login.LoginActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.SalonServer;

/** Runs the app in Robolectric against the backend stand-in, started in-process on port 9000. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // Screens of earlier tests stay registered on the app's event bus (a static one): drop them.
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(screen);
        }
        SalonServer.start(9000);
        SalonServer.reset();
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

    static void requestsAnswered() throws Exception {
        Field field = ApiRequest.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        waitFor(() -> requests.getCompletedTaskCount() == requests.getTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Idles the main looper until the condition holds: requests run on worker threads and post back. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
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
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Class<T> type) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Logs in through LoginActivity and returns the screen it led to. */
    public static <T extends Activity> T login(String mobile, String password, Class<T> next) throws Exception {
        requestsAnswered();
        // Logged out as logout leaves it; a stored user would log in again by itself (B2).
        UserSession.saveLoginUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_mobile, mobile);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_tv);
        waitFor(login::isFinishing);
        return started(next);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
