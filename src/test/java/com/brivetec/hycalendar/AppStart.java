/*
 * Robolectric smoke run that starts the app's launcher activity the way the system would and
 * advances the main looper three seconds. It saves PNG snapshots of the splash window and, if one
 * is still showing, of the latest dialog. It asserts nothing. screen() measures views that have no
 * size yet, draws them into a bitmap and writes them under target/screens.
 */
package com.brivetec.hycalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric as Android does: the application from the manifest (HyApplication),
 * then the launcher activity; runs the main looper through the splash time and writes what is on
 * screen to target/screens. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Resolves the launcher activity from the manifest instead of naming a class, so the run
        // follows whatever the manifest declares.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        // setup() drives the activity through create, start, postCreate, resume and visible.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        // Advances the paused main looper by 3 s of virtual time, so posted and delayed splash
        // work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen(splash.getWindow().getDecorView(), "splash");
        // The latest dialog may have been created at any point, so it is captured only if it is
        // still showing.
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing()) {
            screen(terms.getWindow().getDecorView(), "terms");
        }
    }

    private static void screen(View view, String name) throws Exception {
        // A window not yet laid out has zero width. It is measured to at most 720×1280 px, which
        // is 360×640 dp at the xhdpi 2× density set in @Config.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if needed, relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
