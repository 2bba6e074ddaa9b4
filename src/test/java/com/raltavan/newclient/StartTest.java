package com.raltavan.newclient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltavan.newclient.activity.login.LoginActivity;
import com.raltavan.newclient.activity.login.WelcomeActivity;
import com.raltavan.newclient.base.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start: MyApplication, the welcome screen, its update check, then the login screen. */
public class StartTest extends AppTest {

    @Test
    public void welcomeLeadsToLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(welcome.findViewById(android.R.id.content));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return welcome.isFinishing();
        });
        assertNotNull(started(LoginActivity.class));
    }
}
