/*
 * Robolectric tests that launch MainActivity and drive it through taps, checking the resulting
 * screens, dialogs, toasts, stored preferences, database rows and started intents. They cover the
 * first-start agreement and update check, browsing without agreement, category explanations
 * against the built-in JSON, the three-step guide, query history, the about and share entries, and
 * the permission request. Several tests let the main looper run for a second after switching tabs
 * or saving data, so that posted work finishes before the assertions.
 */
package com.cysanor.garbageclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cysanor.garbageclassification.activity.AboutActivity;
import com.cysanor.garbageclassification.constant.AppConstant;
import com.cysanor.garbageclassification.constant.ClassifcationConstant;
import com.cysanor.garbageclassification.db.QueryHistory;
import com.cysanor.garbageclassification.utils.MainUtil;
import com.cysanor.garbageclassification.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.hugeterry.updatefun.config.UpdateKey;

public class AppTest extends AppTestBase {

    @Test
    public void firstStartShowsTabsAgreementAndChecksForUpdate() {
        // Cleared first, so the assertion after launch shows that startup set the update key.
        UpdateKey.APP_ID = null;
        launch();
        // Tab labels appear in button order, and the query input exists because tab 0 is shown on
        // a fresh start.
        assertEquals("查询\n分类\n我的\n", textOf(activity.findViewById(R.id.rg_main_tab)));
        assertNotNull(activity.findViewById(R.id.et_query_check));
        assertNotNull(UpdateKey.APP_ID);
        Dialog agreement = latestDialog();
        assertTrue(showing(agreement, app().getString(R.string.user_agreement)));

        // Accepting dismisses the dialog and stores the agreement.
        findText(agreement.getWindow().getDecorView(), "同意").performClick();
        assertFalse(agreement.isShowing());
        assertTrue(MainUtil.isHaveUserAgreement(app()));
    }

    @Test
    public void browsingWithoutAgreementRefusesQueries() {
        // Marks the guide as already seen (the guide test ends with this flag true), so only the
        // agreement dialog appears.
        SPUtil.saveSPBoolean(app(), AppConstant.SP_KEY_IS_FIRST, true);
        launch();
        Dialog agreement = latestDialog();
        // Declining also dismisses the dialog but stores no agreement.
        findText(agreement.getWindow().getDecorView(), "不同意(仅浏览)").performClick();
        assertFalse(agreement.isShowing());
        assertFalse(MainUtil.isHaveUserAgreement(app()));

        activity.findViewById(R.id.layout_query_check).performClick();
        // Without agreement, the query entry only shows the not-agreed toast and opens no dialog.
        assertEquals(app().getString(R.string.not_agree), ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void categoryTileShowsItsExplanationAndBannerShows() {
        returningUser();
        launch();
        String[] tiles = {"iv_recyclable_waste", "iv_hazardous_waste", "iv_wet_garbage", "iv_dry_garbage"};
        String[] names = {"可回收物", "有害垃圾", "湿垃圾", "干垃圾"};
        // A tap before the category list has arrived opens nothing and does not crash.
        TestScheduler io = new TestScheduler();
        // Every request started on io waits in the TestScheduler until triggerActions, so the
        // category list cannot arrive before the first tap.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            selectTab(1);
            activity.findViewById(R.id.iv_recyclable_waste).performClick();
            idle();
            assertFalse(showing(latestDialog(), names[0]));
            io.triggerActions();
        } finally {
            // Reset in finally so that later tests get real schedulers even if an assertion fails.
            RxJavaPlugins.reset();
        }
        idle();
        ViewGroup banner = activity.findViewById(R.id.frame_layout_bannerContainer);
        // Once the requests are released, the banner container holds exactly one child.
        assertEquals(1, banner.getChildCount());

        // The expected texts come from the same built-in JSON, in tile order: recyclable,
        // hazardous, wet, dry.
        JsonArray categories = JsonParser.parseString(ClassifcationConstant.ClassifcationJson).getAsJsonObject()
                .getAsJsonArray("result");
        for (int i = 0; i < tiles.length; i++) {
            // Ids are looked up by name so that one loop covers all four tiles.
            activity.findViewById(app().getResources().getIdentifier(tiles[i], "id", app().getPackageName())).performClick();
            idle();
            String explain = categories.get(i).getAsJsonObject().get("explain").getAsString();
            // The dialog shows the name followed by the indented explanation; the button row is
            // removed in both Chinese and English so the check works in either locale.
            assertEquals(names[i] + "\n    " + explain + "\n", textOf(latestDialog().findViewById(R.id.tv_title_base_dialog).getRootView())
                    .replace("取消\n确定\n", "").replace("Cancel\nOK\n", ""));
            latestDialog().dismiss();
        }
    }

    @Test
    public void guideRunsThroughThreeStepsOnce() {
        // The agreement is accepted in advance so no agreement dialog covers the guide.
        MainUtil.setHaveUserAgreement(app(), true);
        launch();
        View decor = activity.getWindow().getDecorView();
        String[] steps = {app().getString(R.string.guide_photo), app().getString(R.string.guide_name), app().getString(R.string.guide_voice)};
        for (String step : steps) {
            View hint = findText(decor, step);
            assertNotNull(step, hint);
            ((View) hint.getParent()).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(findText(decor, step));
        }
        // Finishing all three steps sets the flag that keeps the guide from showing again.
        assertTrue(SPUtil.getSPBoolean(app(), AppConstant.SP_KEY_IS_FIRST));

        closeActivity();
        launch();
        // After a relaunch, the first hint does not appear.
        assertNull(findText(activity.getWindow().getDecorView(), steps[0]));
    }

    @Test
    public void historyListsShowsAndClearsQueries() {
        returningUser();
        launch();
        selectTab(2);
        activity.findViewById(R.id.tv_personal_history).performClick();
        // With no rows stored, the history entry shows only a toast.
        assertEquals("没有查询记录", ShadowToast.getTextOfLatestToast());

        for (String name : new String[]{"电池", "纸巾"}) {
            QueryHistory history = new QueryHistory();
            history.setName(name);
            history.setResult(name + ":result");
            history.save();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_personal_history).performClick();
        Dialog historyDialog = latestDialog();
        idle();
        assertTrue(showing(historyDialog, "查询历史"));
        ListView list = (ListView) findText(historyDialog.getWindow().getDecorView(), "长按清除查询记录").getParent();
        // Rows appear in insertion order, followed by the row that clears the history on a long
        // press.
        assertEquals("电池\n纸巾\n长按清除查询记录\n", textOf(list));

        // Tapping row 1 closes the list and opens a dialog titled with that name, which shows its
        // stored result.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(historyDialog.isShowing());
        assertTrue(showing(latestDialog(), "纸巾"));
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "纸巾:result"));

        activity.findViewById(R.id.tv_personal_history).performClick();
        idle();
        findText(latestDialog().getWindow().getDecorView(), "长按清除查询记录").performLongClick();
        // A long press on the last row deletes every stored query.
        assertTrue(LitePal.findAll(QueryHistory.class).isEmpty());
    }

    @Test
    public void aboutOpensAboutActivity() {
        returningUser();
        launch();
        selectTab(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_personal_about).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The about entry starts AboutActivity through an explicit component.
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareHandsThePageToTheShareSheet() {
        returningUser();
        launch();
        selectTab(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.tv_personal_share).performClick();
        AlertDialog picker = (AlertDialog) latestDialog();
        idle();
        // The picker lists three targets, and index 1 is WEIXIN.
        assertEquals("QQ\nWEIXIN\nSINA\n", textOf(picker.getListView()));
        picker.getListView().performItemClick(picker.getListView().getChildAt(1), 1, 1);
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser that wraps an ACTION_SEND whose text begins with the
        // share message string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app().getString(R.string.shart_message)));
        // The success toast for the chosen target is expected once the chooser has been started.
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void featureWithoutPermissionAsksAndroidForIt() {
        returningUser();
        // Camera permission is revoked before launch so that the camera feature must ask for it.
        revokePermission(Manifest.permission.CAMERA);
        launch();
        activity.findViewById(R.id.layout_query_check).performClick();
        latestDialog().findViewById(R.id.btn_1_msg_select_dialog).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity asks the system for exactly one permission, the camera.
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));
    }
}
