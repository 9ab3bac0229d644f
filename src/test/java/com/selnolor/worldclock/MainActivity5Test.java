/*
 * Checks the splash hand-off, the first start's clock list, the colour of clock names, the row
 * timers, the landscape grid and the toolbar's privacy and exit items, with the device in
 * Asia/Kolkata. Screens are started through AppTestSupport, which tracks them so that the Device
 * rule closes them after each test. text() is shared with EditClocksTest.
 */
package com.selnolor.worldclock;

import static com.selnolor.worldclock.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 1, 2 and 8: splash, first start and the clock list, exit and privacy. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity5Test {
    @Rule
    public final Device device = new Device("Asia/Kolkata");

    @Test
    public void splashOpensMainScreenAndFinishes() throws Exception {
        WelcomeActivity welcome = track(Robolectric.buildActivity(WelcomeActivity.class)).setup().get();
        Intent next = null;
        // Polls up to 40 times at 50 ms each, two seconds in all, for the screen the splash
        // starts.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MainActivity5.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstStartShowsDeviceZoneAndGmt() throws Exception {
        MainActivity5 activity = startMain();
        RecyclerView list = list(activity);
        // A first start fills the list with the device's zone and GMT, in that order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Kolkata (Current location)", text(row(list, 0), R.id.itemMain_name));
        assertEquals("GMT", text(row(list, 1), R.id.itemMain_name));
        // The date line uses the row's own zone, not the device's.
        assertEquals(today("GMT"), text(row(list, 1), R.id.itemMain_date));
        // a flag from the bucket for India, the placeholder for GMT
        assertTrue(((ImageView) row(list, 0).findViewById(R.id.itemMain_flag)).getDrawable() instanceof BitmapDrawable);
        ImageView gmtFlag = row(list, 1).findViewById(R.id.itemMain_flag);
        assertEquals(R.drawable.myic_nonflag_border, shadowOf(gmtFlag.getDrawable()).getCreatedFromResId());
        // stored in LS, and still there on the next start
        assertEquals(2, db().GetListMain5().size());
        assertEquals(2, list(startMain()).getAdapter().getItemCount());
        assertTrue(PrefUtils.prefGetBoolean(activity, PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_SECOND_HAND));
    }

    @Test
    public void nameColourFollowsLengthOnlyWhileRandomColourIsOn() {
        RecyclerView list = list(startMain());
        // 24 characters with the suffix: the default colour; "GMT" has 3
        assertEquals(Color.rgb(100, 200, 120), nameColour(list, 0));
        assertEquals(Color.rgb(0, 128, 0), nameColour(list, 1));

        // A stored 1 is what the settings screen reads as its random-colour switch turned off.
        // With it, GMT's name no longer gets the green used for short names.
        PrefUtils.prefPutInt(RuntimeEnvironment.getApplication(), PrefUtils.FILE_PREF_SETTING, "KEY_RANDOM_COLOR", 1);
        RecyclerView plain = list(startMain());
        assertNotEquals(Color.rgb(0, 128, 0), nameColour(plain, 1));
    }

    @Test
    public void rowsEndTheirThreadsAndKeepOneDateTickerWhileShown() throws Exception {
        ActivityController<MainActivity5> screen = track(Robolectric.buildActivity(MainActivity5.class)).setup();
        settle();
        // For row 0: no worker thread outlives a rebind, the date ticks once a second while the
        // screen is shown, and the ticks stop once the screen is destroyed.
        assertRowWorkEnds(screen, list(screen.get()), 0);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTwoColumns() {
        RecyclerView list = list(startMain());
        // The land qualifier selects the grid layout manager with two columns.
        assertEquals(2, ((CustomGridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void exitFinishesAndPrivacyOpensThePage() {
        MainActivity5 activity = startMain();
        clickMenu(activity, R.id.menu_main_privacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://worldclock.example/privacy-policy.html"), privacy.getData());
        // Opening the privacy page leaves the screen running; the exit item then finishes it.
        assertFalse(activity.isFinishing());
        clickMenu(activity, R.id.menu_main_exit);
        assertTrue(activity.isFinishing());
    }

    private static int nameColour(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.itemMain_name)).getCurrentTextColor();
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
