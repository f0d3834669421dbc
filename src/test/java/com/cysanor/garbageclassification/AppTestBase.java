/*
 * Subclasses build MainActivity through Robolectric with launch(), which fills the controller and
 * activity fields that closeActivity tears down after each test. Static helpers prepare stored
 * state before a launch (returningUser, revokePermission) or start the local server process and
 * publish its URL through the api.base.url system property. The rest drive the main looper (idle,
 * waitFor) and read the UI: the latest dialog, whether a dialog holds a given text, and the text
 * of visible TextViews. Work done on other threads is awaited with waitFor, which alternately
 * polls its condition and drains the looper.
 */
package com.cysanor.garbageclassification;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysanor.garbageclassification.activity.MainActivity;
import com.cysanor.garbageclassification.constant.AppConstant;
import com.cysanor.garbageclassification.utils.MainUtil;
import com.cysanor.garbageclassification.utils.SPUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as the launcher does and reads what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set only by launch; it stays null for a test that never launches, and closeActivity checks
     * for that.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A user who has agreed before and has seen the guide.
     */
    protected static void returningUser() {
        MainUtil.setHaveUserAgreement(app(), true);
        SPUtil.saveSPBoolean(app(), AppConstant.SP_KEY_IS_FIRST, true);
    }

    /**
     * Takes a permission out of what the package manager reports granted, which is what
     * PermissionUtil.checkPermission reads; Robolectric counts every requested one as granted.
     */
    protected static void revokePermission(String permission) {
        // This is the package info the shadow package manager keeps, so changing its
        // requestedPermissions changes later permission checks; the list is copied because the
        // fixed-size list from Arrays.asList throws on remove, and removing a permission that is
        // not listed changes nothing.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        List<String> requested = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        requested.remove(permission);
        info.requestedPermissions = requested.toArray(new String[0]);
    }

    /**
     * Starts stubs/server on a free port and points the app's Api at it.
     */
    protected static Process startServer() throws IOException {
        // The JDK's single-file source launcher runs RubbishServer.java from the running JVM's
        // java.home, and port 0 lets the system choose a free port; the path is relative, so tests
        // must run from the project root.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/RubbishServer.java", "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("api.base.url", "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1) + "/");
        return server;
    }

    protected MainActivity launch() {
        // setup() runs the activity through create, start, postCreate, resume and visible; the
        // idle after it runs what those callbacks posted, so the first screen is settled before
        // the test reads it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /**
     * Idles first: a click bound by ButterKnife re-enables clicks app-wide through the main looper.
     */
    @After
    public void closeActivity() {
        idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper without moving its clock; delayed tasks
        // wait for ShadowLooper.idleMainLooper with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void selectTab(int position) {
        // position indexes the group's children directly, so a child that is not a RadioButton
        // makes the cast throw ClassCastException.
        RadioGroup tabs = activity.findViewById(R.id.rg_main_tab);
        ((RadioButton) tabs.getChildAt(position)).performClick();
        idle();
    }

    /**
     * Runs the main looper until the condition holds, while other threads do their work.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20-second deadline; fail throws AssertionError, which ends the loop, and each round
        // sleeps 20 ms so background threads can post their results, about a thousand rounds at
        // most.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            Thread.sleep(20);
        }
    }

    protected static Dialog latestDialog() {
        // The latest dialog stays returned after it is dismissed, which the voice test relies on
        // when it checks that no new dialog followed the recording one.
        return ShadowDialog.getLatestDialog();
    }

    protected static boolean showing(Dialog dialog, String title) {
        // The title matches any TextView whose whole text equals it anywhere in the dialog's decor
        // view, not only the title slot; a null dialog gives false.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), title) != null;
    }

    /**
     * The text of every visible TextView under root, one a line.
     */
    protected static String textOf(View root) {
        StringBuilder text = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree: a visible TextView "a" beside a GONE
        // TextView "b" in a LinearLayout gives "a\n".
        if (root.getVisibility() != View.VISIBLE) return "";
        // Buttons and EditTexts are TextViews too, so their text is included in child order.
        if (root instanceof TextView) text.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) root).getChildAt(i)));
            }
        }
        return text.toString();
    }

    protected static TextView findText(View root, String text) {
        // Unlike textOf, visibility is ignored; the search is depth-first and returns the first
        // exact match in child order.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
