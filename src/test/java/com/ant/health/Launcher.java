/*
 * Walks the launch flow in one test and stops at six points to record a screen. show prints a
 * view's texts, draws the view into a bitmap and writes it as a PNG named after the step. Names
 * carry a number prefix that follows the order the screens are reached. The next field carries the
 * splash's delayed intent out of the polling lambda.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;

/**
 * The program's start on this host (README): the launcher activity under Robolectric, from the
 * splash through the agreement and the guide to the main screen, against the stand-in backend.
 * It prints the texts on each screen and saves a screenshot of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private Intent next;

    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("1-splash", splash.getWindow().getDecorView());
        show("2-agreement", agreement.getWindow().getDecorView());
        // Agreeing lets the splash go on, after its delay, to start the guide.
        agreement.findViewById(R.string.agree).performClick();

        waitFor(() -> (next = nextStarted()) != null);
        Activity guide = open(next);
        show("3-guide", guide.getWindow().getDecorView());
        guide.findViewById(R.id.iv).performClick();

        Activity main = open(nextStarted());
        waitFor(() -> texts(main).contains("春节期间门诊安排已发布"));
        show("4-main-home", main.getWindow().getDecorView());
        // Tab changes run over several frames, so settle is called before each capture to avoid
        // drawing a half-changed page.
        main.findViewById(R.id.tv_service).performClick();
        settle();
        show("5-main-service", main.getWindow().getDecorView());
        main.findViewById(R.id.tv_my).performClick();
        settle();
        show("6-main-my", main.getWindow().getDecorView());
    }

    /** Lets the page change run its frames. */
    private static void settle() {
        // Runs main-looper tasks due within one second, advancing Robolectric's clock by that
        // second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void show(String name, View v) throws Exception {
        System.out.println("===== " + name + " =====");
        System.out.print(texts(v));
        // Width and height are at least 1, since createBitmap rejects a zero size and a view that
        // has not been laid out measures zero.
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The white fill goes first, so transparent parts of the window come out white in the PNG.
        c.drawColor(Color.WHITE);
        v.draw(c);
        // The screens.dir system property overrides the output folder. mkdirs creates it when
        // missing, and a file of the same name is overwritten.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
