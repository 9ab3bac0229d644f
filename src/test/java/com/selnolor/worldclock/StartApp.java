/*
 * Starts the app the way a launcher would and records what it shows. The launcher activity is
 * resolved from the package manager and built with that intent. The test then polls for up to
 * about five seconds for it to start another activity, and builds that activity from the recorded
 * intent. After draining the main looper, it prints each laid-out clock row and renders the
 * window's decor view into a PNG. The system properties start.zone and screenshot.dir can change
 * the default time zone and the output folder.
 */
package com.selnolor.worldclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.TimeZone;

/**
 * Starts the app as the launcher does: the launcher intent, resolved from the manifest, opens
 * WelcomeActivity, which hands on to MainActivity5. Prints the clock rows and saves a picture of
 * the screen (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String zone = System.getProperty("start.zone");
        // The default zone changes before any activity is built, so the clocks pick it up.
        // TimeZone.getTimeZone falls back to GMT for an unknown ID.
        if (zone != null) TimeZone.setDefault(TimeZone.getTimeZone(zone));
        // Robolectric's clock starts at 1970: set it to now for the TextClocks
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        // Limiting the intent to the app's own package makes resolveActivity pick this app's
        // launcher entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must declare a launcher activity; otherwise info is null and the next line
        // throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        // Polls up to 50 times at 100 ms of real sleep, about 5 seconds, and stops at the first
        // recorded start. If nothing starts, next stays null and the print below throws.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        System.out.println(launcher.getSimpleName() + " opened " + next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> mainClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Building from the recorded intent carries over any extras the welcome screen put on it.
        Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
        // Runs pending main-looper tasks so the RecyclerView has laid out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = main.findViewById(R.id.main5_rcv);
        // getChildCount counts only rows currently attached, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row " + i + ": " + text(row, R.id.itemMain_name) + " | " + text(row, R.id.itemMain_hour)
                    + " | " + text(row, R.id.itemMain_date));
        }
        View screen = main.getWindow().getDecorView();
        // At xhdpi (2 px per dp), a decor view filling the 411×820 dp screen gives an 822×1640 px
        // bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "main-screen.png");
        // Creates missing folders; the relative default resolves against the working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    private static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
