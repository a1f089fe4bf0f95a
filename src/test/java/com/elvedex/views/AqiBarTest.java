/*
 * Renders an AqiBar in a 500-pixel frame under Robolectric's native graphics and animates it to an
 * AQI value. It then checks the arc's percentage and that the number is painted in its band's
 * colour. Only the bar's construction runs under a comma-decimal default locale.
 */
package com.elvedex.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.norbelix.module.customizedUI.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AqiBarTest {

    @Test
    public void updateMapsAnimatesAndDrawsTheValue() {
        // a locale whose decimal separator is a comma
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        AqiBar bar = new AqiBar(activity);
        // The previous default is restored right after construction, because Locale.setDefault is
        // JVM-wide and would leak into other tests.
        Locale.setDefault(locale);
        root.addView(bar, new FrameLayout.LayoutParams(500, 500));
        activity.setContentView(root);
        root.measure(500, 500);
        root.layout(0, 0, 500, 500);

        bar.update(200, 1000);
        // Advances the main looper by 1.5 seconds so any animation started by update has finished
        // before the frame is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        // 200 lies on the arc's scale at 200 * 5 / 3 = 333 of 600
        assertEquals(55.5f, bar.getPercent(), 0.001f);
        int red = activity.getResources().getColor(R.color.color_environment_4);
        boolean found = false;
        // Scans x 150–349 and y 150–299 for any pixel exactly equal to the band colour, and stops
        // at the first match.
        for (int x = 150; x < 350 && !found; x++) {
            for (int y = 150; y < 300 && !found; y++) {
                found = bitmap.getPixel(x, y) == red;
            }
        }
        assertTrue("the number is drawn in the band's colour", found);
    }
}
