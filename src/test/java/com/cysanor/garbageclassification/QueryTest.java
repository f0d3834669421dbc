/*
 * Each test launches MainActivity as a returning user against the RubbishServer process started
 * once for the class, then drives one query path through the UI: typed names, camera or gallery
 * pictures, and voice clips fed through a shadow AudioRecord. Expected categories are read
 * straight from items.tsv by categoriesOf, so assertions follow whatever data the server answers
 * from. Results are read from the "查询结果" dialog once waitFor sees it, together with the history
 * row in LitePal and the toasts for bad input or a failed request.
 */
package com.cysanor.garbageclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cysanor.garbageclassification.db.QueryHistory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The three queries, run from MainActivity against stubs/server.
 */
public class QueryTest extends AppTestBase {
    private static final String REFS = "stubs/server/refs/";
    private static Process server;
    /**
     * Kept so openQueryTab can restore it before each test, because the failing-service test
     * points api.base.url at a closed port.
     */
    private static String serverUrl;

    @BeforeClass
    public static void startService() throws IOException {
        server = startServer();
        serverUrl = System.getProperty("api.base.url");
    }

    @AfterClass
    public static void stopService() {
        server.destroy();
    }

    @Before
    public void openQueryTab() {
        System.setProperty("api.base.url", serverUrl);
        returningUser();
        launch();
    }

    /**
     * The "name:category" lines of the items table whose names contain the given name.
     */
    private static String categoriesOf(String name) throws IOException {
        // Matches with contains, as the server's type-1 lookup does, and keeps the file's row
        // order, which the server's LinkedHashMap also keeps, so the two strings can be compared
        // whole; a row "X塑料Y" with category C adds "X塑料Y:C\n".
        StringBuilder lines = new StringBuilder();
        for (String row : Files.readAllLines(Paths.get("stubs/server/items.tsv"), StandardCharsets.UTF_8)) {
            String[] columns = row.split("\t");
            if (columns[0].contains(name)) lines.append(columns[0]).append(':').append(columns[1]).append('\n');
        }
        return lines.toString();
    }

    private void queryName(String name) {
        EditText field = activity.findViewById(R.id.et_query_check);
        field.setText(name);
        // The query is started by a touch release one pixel inside the field's right edge (x =
        // width - 1); no ACTION_DOWN precedes it.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 1, 1, 0));
    }

    private static String resultShown() throws InterruptedException {
        waitFor(() -> showing(latestDialog(), "查询结果"));
        return textOf(latestDialog().findViewById(R.id.layout_base_dialog));
    }

    private void pickPicture(int button, Intent data) {
        // Idling first lets the previous ButterKnife-bound click re-enable clicks; without it the
        // next performClick would be ignored.
        idle();
        activity.findViewById(R.id.layout_query_check).performClick();
        latestDialog().findViewById(button).performClick();
        // Pops the request the app started and returns RESULT_OK with the given data to
        // onActivityResult under the same request code.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private void toastShown(String text) throws InterruptedException {
        // Needed where the toast follows a network call or a recording thread; toasts raised
        // synchronously are read at once instead.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void queryByNameShowsCategoriesAndSavesHistory() throws Exception {
        // The saved name "塑料" shows that the inner space is removed before the query is sent.
        queryName("塑 料");
        assertEquals(categoriesOf("塑料") + "\n", resultShown());
        // get(0) is the earliest row, since findAll orders by id.
        List<QueryHistory> history = LitePal.findAll(QueryHistory.class);
        assertEquals("塑料", history.get(0).getName());
        // The stored result has no extra trailing line, unlike the dialog text compared above.
        assertEquals(categoriesOf("塑料"), history.get(0).getResult());

        latestDialog().dismiss();
        queryName("火箭");
        // An unknown item makes the server answer with the reason "未找到该物品", which the dialog shows
        // in place of categories.
        assertEquals("未找到该物品\n", resultShown());
    }

    @Test
    public void queryByNameRefusesAnEmptyNameAndReportsAFailingService() throws Exception {
        // A blank name is refused on the main thread, so the toast is read without waiting.
        queryName("  ");
        assertEquals("请输入正确的名称", ShadowToast.getTextOfLatestToast());

        // Binding and closing a ServerSocket yields a port with nothing listening, so the next
        // request is refused and ends in the failure toast.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        queryName("电池");
        toastShown("请求失败，抱歉");
    }

    @Test
    public void queryByPhotoFromCameraAndGallery() throws Exception {
        // One of the server's own reference pictures, so its nearest-reference match should name
        // 电池.
        Bitmap battery = BitmapFactory.decodeFile(REFS + "电池.png");
        // A Bitmap in the "data" extra is how a camera capture returns its thumbnail; the gallery
        // button below gets a content Uri through setData instead.
        pickPicture(R.id.btn_1_msg_select_dialog, new Intent().putExtra("data", battery));
        assertEquals(categoriesOf("电池") + "\n", resultShown());

        latestDialog().dismiss();
        pickPicture(R.id.btn_2_msg_select_dialog, new Intent().setData(Uri.fromFile(new File(REFS + "苹果核.png"))));
        assertEquals(categoriesOf("苹果核") + "\n", resultShown());
    }

    @Test
    public void queryByPhotoRejectsUnreadableAndTinyPictures() throws Exception {
        // items.tsv is text, not a picture, so decoding fails and the toast comes at once.
        pickPicture(R.id.btn_2_msg_select_dialog, new Intent().setData(Uri.fromFile(new File("stubs/server/items.tsv"))));
        assertEquals("获取图片错误,请重新选择", ShadowToast.getTextOfLatestToast());

        Bitmap tiny = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        pickPicture(R.id.btn_1_msg_select_dialog, new Intent().putExtra("data", tiny));
        // The 10x10 picture is refused after the pick, and the check after it shows no dialog is
        // left showing.
        toastShown("图片过小，请重新选择");
        assertFalse(latestDialog().isShowing());
    }

    private View pressMicrophone(byte[] clip) throws InterruptedException {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int position;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Hands out the clip in order; once it is used up every read returns 0, and an
                // empty clip returns 0 from the first read.
                int count = Math.min(sizeInBytes, clip.length - position);
                System.arraycopy(clip, position, audioData, offsetInBytes, count);
                position += count;
                return count;
            }
        });
        View button = activity.findViewById(R.id.btn_query_micro);
        // Only presses the button; each caller ends the gesture with ACTION_UP or ACTION_MOVE.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return button;
    }

    @Test
    public void queryByVoiceShowsRecognisedTextAndCategories() throws Exception {
        // Every media source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        View button = pressMicrophone(Files.readAllBytes(Paths.get(REFS + "易拉罐.pcm")));
        Dialog recording = latestDialog();
        waitFor(() -> showing(recording, app().getString(R.string.dialog_recoding)));
        // Moves the main looper's clock 1.5 s so the press is long enough; the next test releases
        // without this and gets the "too short" toast.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("语音识别结果：易拉罐\n" + categoriesOf("易拉罐") + "\n", resultShown());
        assertFalse(recording.isShowing());
    }

    @Test
    public void voicePressTooShortOrSlidOffSendsNothing() throws Exception {
        View button = pressMicrophone(new byte[0]);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        toastShown("录音时间过短，请重试");

        // Clears the first toast so the assertNull below sees only toasts raised by the slide-off
        // press.
        ShadowToast.reset();
        pressMicrophone(new byte[0]);
        Dialog recording = latestDialog();
        waitFor(() -> showing(recording, app().getString(R.string.dialog_recoding)));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Moving 500 px above the button switches the recording dialog to the cancel text;
        // releasing there must send nothing, so no toast appears and no dialog follows the
        // recording one.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, -500, 0));
        assertFalse(textOf(recording.getWindow().getDecorView()).isEmpty());
        waitFor(() -> showing(recording, app().getString(R.string.dialog_cacel)));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, -500, 0));
        waitFor(() -> !recording.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(recording, latestDialog());
    }
}
