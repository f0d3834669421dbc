package com.cysanor.garbageclassification;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app the way a user opens it: the web service replacement runs, MainActivity opens,
 * and what the screen shows is printed and saved to target/screenshot.png. Run on its own (see
 * README); its name keeps it out of the test run.
 */
public class AppLauncher extends AppTestBase {
    @Test
    public void start() throws Exception {
        Process server = startServer();
        try {
            launch();
            View screen = activity.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            screen.draw(canvas);
            System.out.println("== " + activity.getTitle() + " ==\n" + textOf(screen));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                View window = dialog.getWindow().getDecorView();
                System.out.println("== dialog ==\n" + textOf(window));
                canvas.save();
                canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.destroy();
        }
    }
}
