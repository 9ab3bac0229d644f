/*
 * Checks main.MainActivity with two saved clocks, Kolkata and Tokyo. Each test gets a freshly
 * built activity from setUp. openTokyo taps the second list row and returns the OpenFragment that
 * replaces the list in R.id.main_fragment. The other tests drive that fragment's close, theme and
 * sound buttons, the activity lifecycle, and taps on a removed row.
 */
package com.selnolor.worldclock;

import static com.selnolor.worldclock.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.worldclock.main.MainActivity;
import com.selnolor.worldclock.main.MainFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Jobs 9, 10 and 11: main.MainActivity, its MainFragment list and the OpenFragment details. */
@RunWith(RobolectricTestRunner.class)
public class Version8Test {
    @Rule
    public final Device device = new Device("Asia/Kolkata");
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        db().InsertNewClock5("Asia/Kolkata");
        // openTokyo and the row tests assume Tokyo ends up at list position 1.
        db().InsertNewClock5("Asia/Tokyo");
        for (int sound : new int[]{R.raw.wall_clock_sound2, R.raw.omega_sound3}) {
            // ShadowMediaPlayer only prepares data sources that have registered media info.
            // MediaInfo(2000, 0) gives each sound a 2000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        controller = track(Robolectric.buildActivity(MainActivity.class)).setup();
        settle();
    }

    private Fragment shown() {
        // Returns whatever fragment currently fills the container: the MainFragment list, or an
        // OpenFragment after a tap.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private OpenFragment openTokyo() {
        RecyclerView list = shown().requireView().findViewById(R.id.main5_rcv);
        // Guards the index tapped next, so a missing clock fails here instead of opening the wrong
        // zone.
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        settle();
        return (OpenFragment) shown();
    }

    @Test
    public void mainFragmentIsShownOnceAlsoAfterRecreation() {
        assertTrue(shown() instanceof MainFragment);
        // Recreation must not add a second MainFragment, which the fragment count of 1 checks.
        controller.recreate();
        settle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void tapShowsTheZoneAndCloseReturnsToTheList() {
        OpenFragment open = openTokyo();
        assertEquals("Tokyo", ((TextView) open.requireView().findViewById(R.id.dialogOpen_name)).getText().toString());
        // Tokyo is GMT+9 and Kolkata GMT+5:30, so the difference is 9:00 − 5:30 = 3 hours 30
        // minutes.
        assertEquals("Tokyo is a head of Kolkata 3 hours and 30 minutes. (GMT +09:00)",
                ((TextView) open.requireView().findViewById(R.id.dialogOpen_diff)).getText().toString());
        assertEquals(today("Asia/Tokyo"), ((TextView) open.requireView().findViewById(R.id.dialogOpen_date)).getText().toString());
        ImageButton close = open.requireView().findViewById(R.id.dialogOpen_closeBtn);
        assertFalse(close.isEnabled());
        // Advances the main looper's clock by 600 ms and runs the delayed tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(close.isEnabled());
        // The player is kept before closing because its END state, reached once released, is
        // checked after the fragment is gone.
        MediaPlayer player = open.mp;
        close.performClick();
        settle();
        assertTrue(shown() instanceof MainFragment);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void rowsEndTheirThreadsAndKeepOneDateTickerWhileShown() throws Exception {
        RecyclerView list = shown().requireView().findViewById(R.id.main5_rcv);
        assertEquals(today("Asia/Tokyo"), ((TextView) row(list, 1).findViewById(R.id.itemMain_date)).getText().toString());
        assertRowWorkEnds(controller, list, 1);
    }

    @Test
    public void tapsOnARowBeingRemovedAreIgnored() {
        RecyclerView list = shown().requireView().findViewById(R.id.main5_rcv);
        // The view is captured before removal, so the clicks below land on a row the adapter no
        // longer holds. Neither the details nor a dialog may open.
        View going = row(list, 1);
        ((com.selnolor.worldclock.main.MainAdapter) list.getAdapter()).removeItem(1);
        going.performClick();
        going.performLongClick();
        settle();
        assertTrue(shown() instanceof MainFragment);
        assertNull(latestDialog());
    }

    @Test
    public void themeButtonStepsThroughNineBackgroundsAndTheSavedOneComesBack() {
        // The stored theme is 3, and the face image only appears after the 600 ms delay. Each
        // index n shows bg(n+1), so 3 gives bg4.
        PrefUtils.prefPutInt(controller.get(), PrefUtils.FILE_PREF_SETTING, "KEY_THEME", 3);
        OpenFragment open = openTokyo();
        assertNull(open.clockView8.faceImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(R.drawable.bg4, shadowOf(open.clockView8.faceImage).getCreatedFromResId());

        ImageButton theme = open.requireView().findViewById(R.id.btn3);
        int[] backgrounds = {R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg1};
        for (int i = 0; i < backgrounds.length; i++) {
            theme.performClick();
            // Each tap adds one modulo 9: 4, 5, 6, 7, 8, then 0. Index 8 shows bg9, and wrapping
            // to 0 shows bg1.
            assertEquals((4 + i) % 9, PrefUtils.prefGetInt(controller.get(), PrefUtils.FILE_PREF_SETTING, "KEY_THEME"));
            assertEquals(backgrounds[i], shadowOf(open.clockView8.faceImage).getCreatedFromResId());
        }
    }

    @Test
    public void soundButtonAsksOnceThenStepsAndPauseStopsTheSound() {
        OpenFragment open = openTokyo();
        ImageButton sound = open.requireView().findViewById(R.id.btn2);
        // The first tap asks through a dialog, and the positive button starts wall_clock_sound2
        // with the rhythm_slow icon. Later taps cycle through omega_sound3 with rhythm, paused
        // with rhythm2, then back to wall_clock_sound2.
        sound.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertPlaying(open, R.raw.wall_clock_sound2, R.drawable.rhythm_slow);

        sound.performClick();
        assertPlaying(open, R.raw.omega_sound3, R.drawable.rhythm);
        sound.performClick();
        assertFalse(open.mp.isPlaying());
        assertEquals(R.drawable.rhythm2, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertPlaying(open, R.raw.wall_clock_sound2, R.drawable.rhythm_slow);
        // The same dialog object being the latest one shows that no further dialog was created.
        assertSame("asked only once", ask, ShadowAlertDialog.getLatestAlertDialog());

        // Pausing the activity must stop playback and reset the icon to the paused one.
        controller.pause();
        assertFalse(open.mp.isPlaying());
        assertEquals(R.drawable.rhythm2, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    private static void assertPlaying(OpenFragment open, int sound, int icon) {
        MediaPlayer player = open.mp;
        assertTrue(player.isPlaying());
        // Builds the expected source the same way as setUp, so it matches the registered media
        // info.
        assertEquals(DataSource.toDataSource("android.resource://" + open.requireContext().getPackageName() + "/" + sound),
                shadowOf(player).getDataSource());
        ImageButton button = open.requireView().findViewById(R.id.btn2);
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
