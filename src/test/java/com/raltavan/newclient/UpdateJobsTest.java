/*
 * Tests the update flow against the in-process SalonServer. At start, a forced newer release shows
 * a dialog that cannot be dismissed and offers only the upgrade button. Pressing it downloads the
 * archive under external storage behind a progress dialog. An archive that does not match this
 * package and signature is then deleted with a failure toast, while a matching one starts the
 * installer. On the main screen, the Umeng agent is asked only when the account's release level is
 * within the release's level. The tests change the server's static store and read Robolectric's
 * latest dialog, so each step depends on what the step before it left behind.
 */
package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.login.WelcomeActivity;
import com.raltavan.newclient.util.AppUtils;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import server.SalonServer;

/** Issue 4, jobs A1-A3: the update gate at start, the forced download, the beta check. */
public class UpdateJobsTest extends AppTest {

    static int installedVersion() {
        return AppUtils.getPackageInfo().versionCode;
    }

    static WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Starts the app with a forced newer release announced and returns the update dialog. */
    static AlertDialog forcedUpdateDialog() throws Exception {
        // Adding one to the installed versionCode makes the announced release always newer; true
        // marks it as forced.
        SalonServer.setRelease(installedVersion() + 1, true);
        welcome();
        // The dialog appears only after the server's answer is handled, so the test polls
        // Robolectric's record of the latest alert dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateBlocksWithOnlyUpgrade() throws Exception {
        AlertDialog dialog = forcedUpdateDialog();
        assertEquals("更新提示", shadowOf(dialog).getTitle().toString());
        assertEquals("发现新版本，请升级后使用。", shadowOf(dialog).getMessage().toString());
        assertEquals("升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // With the negative button gone and the dialog not cancelable, upgrading is the only way
        // out of it.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // Three seconds of virtual time pass, and still no activity has been started: unlike the
        // optional case in StartTest, the welcome screen does not move on while the forced dialog
        // is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Presses 升级 and waits until the download thread has reported back. */
    static File upgrade(AlertDialog dialog) throws Exception {
        // External storage is marked as mounted before the click, because the archive path is
        // built under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File archive = new File(Environment.getExternalStorageDirectory(), "salonclient-update.apk");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler run and show the progress dialog before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载...", shadowOf(progress).getMessage().toString());
        // The download runs off the main thread and is treated as finished once its progress
        // dialog is dismissed. At that point a positive max equal to progress means every counted
        // byte arrived.
        waitFor(() -> !progress.isShowing());
        assertTrue(progress.getMax() > 0);
        assertEquals(progress.getMax(), progress.getProgress());
        return archive;
    }

    @Test
    public void archiveOfAnotherAppIsRefusedAndDeleted() throws Exception {
        // This test registers no archive info for the download path, so Robolectric's package
        // manager can't match it to this app; the archive is expected to be refused and removed.
        File archive = upgrade(forcedUpdateDialog());
        waitForToast("下载更新失败");
        assertFalse(archive.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void archiveOfThisAppStartsTheInstaller() throws Exception {
        AlertDialog dialog = forcedUpdateDialog();
        // The served archive is a plain zip; tell Robolectric's package manager that it holds this
        // package with the installed signature.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The same signature array is given to the installed package and to the archive info, so
        // the two compare equal.
        Signature[] signatures = {new Signature("0102030405")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).signatures = signatures;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = signatures;
        File target = new File(Environment.getExternalStorageDirectory(), "salonclient-update.apk");
        // The archive info is registered under the exact path the download writes to, so the
        // package manager's lookup on that file returns this package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackageArchiveInfo(target.getAbsolutePath(), info);
        File archive = upgrade(dialog);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent must point at the downloaded file itself, which is kept, and no
        // failure toast may have been shown.
        assertEquals(archive.getAbsolutePath(), install.getData().getPath());
        assertTrue(archive.exists());
        assertFalse(ShadowToast.showedToast("下载更新失败"));
    }

    static Object umengListener() throws Exception {
        // The agent's static listener field is read reflectively; since umengAsked clears it
        // first, a non-null value means a listener was set during that login.
        Field field = UmengUpdateAgent.class.getDeclaredField("listener");
        field.setAccessible(true);
        return field.get(null);
    }

    /** Logs in, opens MainActivity, and tells whether the Umeng agent was asked for an update. */
    static boolean umengAsked(int userLevel, int releaseLevel) throws Exception {
        // Clearing the listener first keeps one left by an earlier call from counting as a new
        // request.
        UmengUpdateAgent.setUpdateListener(null);
        SalonServer.store().accountByMobile("13800000002").releaseLevel = userLevel;
        // The release JSON is changed while holding the store's monitor; this only orders it
        // against other code that locks the same store object.
        synchronized (SalonServer.store()) {
            SalonServer.store().release.addProperty("release-level", releaseLevel);
        }
        // Clearing the request list keeps requests made by earlier rounds out of it.
        SalonServer.requests.clear();
        MainActivity main = login("13800000002", "123456", MainActivity.class);
        backendAnswered("/update/update.json");
        assertFalse(main.isFinishing());
        return umengListener() != null;
    }

    @Test
    public void betaUpdateAsksUmengOnlyWithinTheReleaseLevel() throws Exception {
        // User levels 1 and 2 are within release level 2 and are asked. Level 3 is above it, and
        // level 0 is never asked. A release level of 0 turns the check off even for user level 1,
        // so the agent is asked only when 1 ≤ user level ≤ release level.
        assertTrue(umengAsked(1, 2));
        assertTrue(umengAsked(2, 2));
        assertFalse(umengAsked(3, 2));
        assertFalse(umengAsked(0, 2));
        assertFalse(umengAsked(1, 0));
    }
}
