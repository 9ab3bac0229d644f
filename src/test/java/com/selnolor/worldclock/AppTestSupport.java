package com.selnolor.worldclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.worldclock.utils.MyDb;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** Helpers shared by the tests: start the main screen, let the main looper run, pick a zone. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Sets the device's zone for each test (a zone without DST keeps the expected texts fixed);
     * after it, closes every screen the test opened, since a live one would follow a later test's
     * night mode.
     */
    static final class Device extends ExternalResource {
        private final String zone;
        private TimeZone saved;

        Device(String zone) {
            this.zone = zone;
        }

        @Override
        protected void before() {
            saved = TimeZone.getDefault();
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
        }

        @Override
        protected void after() {
            for (ActivityController<?> screen : opened) {
                if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
            }
            opened.clear();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            TimeZone.setDefault(saved);
        }
    }

    static <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        opened.add(screen);
        return screen;
    }

    static MainActivity5 startMain() {
        MainActivity5 activity = track(Robolectric.buildActivity(MainActivity5.class)).setup().get();
        settle();
        return activity;
    }

    /** Runs what the main looper has due within the next 100 ms: listeners, layout, drawing. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static MyDb db() throws Exception {
        return new MyDb(RuntimeEnvironment.getApplication(), MyDb.DB_NAME, null, 1);
    }

    static void clickMenu(MainActivity5 activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.main5_toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    static RecyclerView list(MainActivity5 activity) {
        return activity.findViewById(R.id.main5_rcv);
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Submits the query in the pick dialog and waits for the filter, which runs on its own thread. */
    static RecyclerView search(Dialog pick, String query) throws InterruptedException {
        RecyclerView rcv = pick.findViewById(R.id.dialogPick_rcv);
        int before = rcv.getAdapter().getItemCount();
        SearchView searchView = pick.findViewById(R.id.dialogPick_searchView);
        searchView.setQuery(query, true);
        awaitFilter(rcv, before);
        return rcv;
    }

    /** Waits until the filter's result has changed the count of rows from before. */
    static void awaitFilter(RecyclerView rcv, int before) throws InterruptedException {
        for (int i = 0; i < 100 && rcv.getAdapter().getItemCount() == before; i++) {
            Thread.sleep(20);
            settle();
        }
        settle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The date line as the device writes it: full weekday, then "dd MMM yyyy", in that zone. */
    static String today(String zone) {
        SimpleDateFormat format = new SimpleDateFormat("EEEE dd MMM yyyy");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date());
    }

    /** Counts each later change of the view's text. */
    static int[] countChanges(TextView view) {
        int[] changes = {0};
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                changes[0]++;
            }
        });
        return changes;
    }

    static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Binds the shown rows again, as after adding a clock. No thread named "name" may outlive the
     * binding; the row's date then ticks once a second while the screen is shown, and never once
     * it is gone.
     */
    static void assertRowWorkEnds(ActivityController<?> screen, RecyclerView list, int position)
            throws InterruptedException {
        TextView date = row(list, position).findViewById(R.id.itemMain_date);
        list.getAdapter().notifyDataSetChanged();
        settle();
        assertSame(date, row(list, position).findViewById(R.id.itemMain_date));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!thread.getName().equals("name")) continue;
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
        int[] ticks = countChanges(date);
        idleSeconds(10);
        // a second apart, and a few ms more while the text's layout waits for the next frame
        assertEquals("one tick a second", 10, ticks[0], 1);
        screen.pause().stop().destroy();
        idleSeconds(2);
        ticks[0] = 0;
        idleSeconds(5);
        assertEquals("none once the screen is gone", 0, ticks[0]);
    }
}
