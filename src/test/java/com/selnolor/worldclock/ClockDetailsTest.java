/*
 * Checks the details dialog of a clock with the device in Asia/Kolkata at GMT +05:30. The dialog
 * is reached either by tapping a list row or by calling OpenDialogShowClock directly. Each test
 * starts a fresh main screen. open() shows the dialog for a given zone id and returns it, and
 * text() reads one view's text from that dialog.
 */
package com.selnolor.worldclock;

import static com.selnolor.worldclock.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the details dialog of a clock. The device is in Asia/Kolkata, which has no DST. */
@RunWith(RobolectricTestRunner.class)
public class ClockDetailsTest {
    @Rule
    public final Device device = new Device("Asia/Kolkata");
    private MainActivity5 activity;

    @Before
    public void setUp() throws Exception {
        activity = startMain();
    }

    private Dialog open(String tz) {
        // Calling the method directly reaches zones that are not in the list; settle() lets the
        // dialog show before it is fetched.
        activity.OpenDialogShowClock(activity.myDb, activity, tz);
        settle();
        return latestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tapOnARowShowsTheClockAndCloseDismisses() {
        // Row 0 holds the device's own zone, for which the difference line is just its offset
        // rather than a comparison.
        row(list(activity), 0).performClick();
        settle();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Kolkata", text(dialog, R.id.dialogOpen_name));
        assertEquals("India", text(dialog, R.id.dialogOpen_area));
        assertEquals("GMT +05:30", text(dialog, R.id.dialogOpen_diff));
        assertEquals(today("Asia/Kolkata"), text(dialog, R.id.dialogOpen_date));
        dialog.findViewById(R.id.dialogOpen_closeBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void differenceLineForZonesAheadAndBehind() {
        // Tokyo at +09:00 minus Kolkata at +05:30 gives 3 hours 30 minutes ahead. Dubai at +04:00
        // is 1 hour 30 minutes behind, and for 1 the singular "hour" is expected.
        assertEquals("Tokyo is a head of Kolkata 3 hours and 30 minutes. (GMT +09:00)",
                text(open("Asia/Tokyo"), R.id.dialogOpen_diff));
        assertEquals("Dubai is behind Kolkata 1 hour and 30 minutes. (GMT +04:00)",
                text(open("Asia/Dubai"), R.id.dialogOpen_diff));
    }

    @Test
    public void zoneWithoutCountryOrDstAndSwipeDownCloses() {
        Dialog dialog = open("GMT");
        assertEquals("(No country)", text(dialog, R.id.dialogOpen_area));
        // GMT at 00:00 is 5 hours 30 minutes behind +05:30. A zone without DST leaves both DST
        // lines empty, and a zone without a country shows the placeholder flag.
        assertEquals("GMT is behind Kolkata 5 hours and 30 minutes. (GMT 00:00)", text(dialog, R.id.dialogOpen_diff));
        assertEquals("", text(dialog, R.id.dialogOpen_dstCurrent));
        assertEquals("", text(dialog, R.id.dialogOpen_dstNext));
        ImageView flag = dialog.findViewById(R.id.dialogOpen_flag);
        assertEquals(R.drawable.myic_nonflag_border, shadowOf(flag.getDrawable()).getCreatedFromResId());

        View mother = dialog.findViewById(R.id.dialogOpen_motherL);
        // One downward drag of 300 pixels in 100 ms, about 3000 pixels a second, sent straight to
        // the layout's root; it must close the dialog.
        long t = SystemClock.uptimeMillis();
        mother.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mother.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        mother.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void zoneWithDstTellsItsNextChange() {
        Dialog dialog = open("Europe/Paris");
        String headline = text(dialog, R.id.dialogOpen_dstCurrent);
        String next = text(dialog, R.id.dialogOpen_dstNext);
        // The expected lines depend on whether Paris is in DST when the test runs. In DST the next
        // change turns clocks back to +01:00; otherwise DST next starts at +02:00.
        if (java.util.TimeZone.getTimeZone("Europe/Paris").inDaylightTime(new java.util.Date())) {
            assertEquals("Paris is now in DST ☀", headline);
            assertTrue(next.startsWith("Clocks at Paris will be turned backward to Standard Time at "));
            assertTrue(next.endsWith("(GMT +01:00)"));
        } else {
            assertEquals("Paris ended DST this year", headline);
            assertTrue(next.startsWith("Daylight saving time in Paris will start at "));
            assertTrue(next.endsWith("(GMT +02:00)"));
        }
    }
}
