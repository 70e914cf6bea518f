package com.veldania.priritor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The app's start (README): MainActivity with the stand-in server; each tab's screen goes to
 * target/screen-<n>.png and the visible texts to target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsAndWritesScreen() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new File("target").mkdirs();
        // UTF-8 is used so non-ASCII labels are written as they are.
        PrintWriter txt = new PrintWriter("target/screen.txt", "UTF-8");
        // The tab bar is not drawn under Robolectric: its TabHost shadow keeps the tabs itself and
        // adds each tab's label to the host beside the host's one layout child. So every tab is
        // shown in turn: target/screen-<n>.png, and its texts in target/screen.txt.
        for (int tab = 0; tab < activity.tabHost.getChildCount() - 1; tab++) {
            activity.tabHost.setCurrentTab(tab);
            // Each tab gets 20 rounds of 100 ms, about 2 s, for replies before it is drawn.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // The view is measured and laid out by hand at exactly 480 × 800 so the drawing fills
            // the bitmap of the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen-" + tab + ".png");
            FileOutputStream png = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            png.close();
            txt.println("== " + file + ": " + activity.tabHost.getCurrentTabTag());
            texts(root, txt);
            // Only a non-empty file is required. Pixels are not compared.
            assertTrue(file.length() > 0);
        }
        txt.close();
    }

    private static void texts(View view, PrintWriter out) {
        // Views that are not VISIBLE are skipped with all their children, so hidden tabs add no
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of screen.txt.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
