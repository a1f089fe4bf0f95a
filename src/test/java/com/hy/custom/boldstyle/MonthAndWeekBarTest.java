/*
 * Draws a CalendarView set up with CustomMonthView and CustomWeekBar at 720 pixels wide. It then
 * counts pixels of fixed colours inside grid cells to check the holiday badges. CustomWeekBar is
 * also driven directly to check its labels and selection highlight. The activity is built per test
 * instance on a fixed 360×640dp xhdpi screen, so cell sizes do not vary.
 */
package com.hy.custom.boldstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonthAndWeekBarTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A day carrying scheme text in white. The badges are expected in red, green or grey, so their
     * colour comes from the text and the month, not from this scheme colour.
     */
    private static Calendar scheme(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        calendar.setSchemeColor(0xFFFFFFFF);
        return calendar;
    }

    /**
     * Counts pixels in the rectangle at left, top that equal color exactly. Anti-aliased edges
     * never match, which is why the checks only ask for more than 20 pixels.
     */
    private static int count(Bitmap bitmap, int left, int top, int width, int height, int color) {
        int n = 0;
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void badgesAreRedForRestGreenForWorkAndGreyOutsideTheMonth() {
        CalendarView calendarView = new CalendarView(activity, null);
        calendarView.setup(CustomMonthView.class, CustomWeekBar.class);
        List<Calendar> schemes = new ArrayList<>();
        schemes.add(scheme(2026, 3, 10, "假"));
        schemes.add(scheme(2026, 3, 14, "班"));
        schemes.add(scheme(2026, 4, 2, "假"));
        schemes.add(scheme(2026, 4, 4, "班"));
        calendarView.setSchemeDate(schemes);
        calendarView.scrollToCalendar(2026, 3, 20);
        // The width is exact and the height unspecified, so the view picks its own height, which
        // then sizes the bitmap.
        calendarView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendarView.layout(0, 0, 720, calendarView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(720, calendarView.getHeight(), Bitmap.Config.ARGB_8888);
        calendarView.draw(new Canvas(bitmap));

        // Child 1 is taken as the month grid. Its top offsets the rows, and 7 columns by 5 rows
        // give the cell size.
        View month = calendarView.getChildAt(1);
        int top = month.getTop();
        int w = month.getWidth() / 7;
        int h = month.getHeight() / 5;
        // March 2026 starts on a Sunday; badges sit in the top right quarter of a cell
        int rest = 0xffAF2D2D;
        int work = 0xff54A154;
        int grey = 0xffCFCFCF;
        // March 10 is a Tuesday in row 1, column 2, so its badge quarter starts 2.5 cells across
        // and one row down. March 14 is the Saturday in column 6.
        assertTrue(count(bitmap, 2 * w + w / 2, top + h, w / 2, h / 2, rest) > 20);
        assertEquals(0, count(bitmap, 2 * w + w / 2, top + h, w / 2, h / 2, work));
        assertTrue(count(bitmap, 6 * w + w / 2, top + h, w / 2, h / 2, work) > 20);
        // April 2 and 4 close the grid's last row
        assertTrue(count(bitmap, 4 * w + w / 2, top + 4 * h, w / 2, h / 2, grey) > 20);
        // Days of the next month get grey badges whatever their kind, with no red or green.
        assertEquals(0, count(bitmap, 4 * w + w / 2, top + 4 * h, w / 2, h / 2, rest));
        assertTrue(count(bitmap, 6 * w + w / 2, top + 4 * h, w / 2, h / 2, grey) > 20);
        assertEquals(0, count(bitmap, 6 * w + w / 2, top + 4 * h, w / 2, h / 2, work));
    }

    @Test
    public void weekLabelsFollowTheWeekStartAndOneIsHighlighted() {
        // Seven labels are expected. A week start of 1 puts Sunday first, 2 Monday, and 7
        // Saturday, and the labels rotate to match.
        CustomWeekBar bar = new CustomWeekBar(activity);
        assertEquals(7, bar.getChildCount());
        bar.onWeekStartChange(1);
        assertEquals("日", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.onWeekStartChange(2);
        assertEquals("一", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("日", ((TextView) bar.getChildAt(6)).getText().toString());
        bar.onWeekStartChange(7);
        assertEquals("六", ((TextView) bar.getChildAt(0)).getText().toString());

        // 2026-03-10 is a Tuesday, 2026-03-15 a Sunday
        bar.onDateSelected(scheme(2026, 3, 10, null), 1, true);
        // The middle argument is read as the week start. Tuesday is child 2 when Sunday leads (1),
        // and Sunday is child 6 when Monday leads (2). Selecting the second day clears the first
        // highlight.
        assertTrue(bar.getChildAt(2).isSelected());
        bar.onDateSelected(scheme(2026, 3, 15, null), 2, true);
        assertFalse(bar.getChildAt(2).isSelected());
        assertTrue(bar.getChildAt(6).isSelected());
    }
}
