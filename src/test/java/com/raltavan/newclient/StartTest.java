/*
 * Runs the app's start-up path under Robolectric. Before the welcome screen opens, the in-process
 * server is told to announce an optional newer release. The test then checks that the welcome
 * screen asked the server for update information, that it showed no update dialog, and that it
 * moved on to the login screen.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltavan.newclient.activity.login.LoginActivity;
import com.raltavan.newclient.activity.login.WelcomeActivity;
import com.raltavan.newclient.base.MyApplication;
import com.raltavan.newclient.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import server.SalonServer;

/** The app's start: MyApplication, the welcome screen, its update check, then the login screen. */
public class StartTest extends AppTest {

    @Test
    public void welcomeLeadsToLoginPastAnOptionalUpdate() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Adding one to the installed versionCode keeps the announced release newer whatever the
        // build's version is. With false as the second argument, no blocking dialog is expected,
        // unlike the true that UpdateJobsTest passes.
        SalonServer.setRelease(AppUtils.getPackageInfo().versionCode + 1, false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Robolectric's clock only moves when the main looper is idled, so each poll advances one
        // second of virtual time until the welcome screen is finishing.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return welcome.isFinishing();
        });
        assertTrue(SalonServer.requests.contains("/update/update.json"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(started(LoginActivity.class));
    }
}
