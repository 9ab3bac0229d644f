/*
 * Checks the settings screen against the preference file it writes. It covers each control's
 * default with nothing stored, how each control reads and writes its key, and how the time-format
 * choice affects the clock list. It also covers the contact and donate intents and the restart
 * prompt on returning to the main screen. bool() and integer() read keys straight from the same
 * settings file through the app's context.
 */
package com.selnolor.worldclock;

import static com.selnolor.worldclock.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 7: the settings screen, the restart prompt on return and the theme mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final Device device = new Device("Asia/Kolkata");
    private final Context app = RuntimeEnvironment.getApplication();

    private SettingActivity open() {
        return track(Robolectric.buildActivity(SettingActivity.class)).setup().get();
    }

    private boolean bool(String key) {
        return PrefUtils.prefGetBoolean(app, PrefUtils.FILE_PREF_SETTING, key);
    }

    private int integer(String key) {
        return PrefUtils.prefGetInt(app, PrefUtils.FILE_PREF_SETTING, key);
    }

    @Test
    public void defaultsShowWithoutWritingAnything() {
        SettingActivity s = open();
        assertEquals(R.id.setting_radio_themeBright, ((RadioGroup) s.findViewById(R.id.radioGroup_theme)).getCheckedRadioButtonId());
        assertTrue(((SwitchCompat) s.findViewById(R.id.setting_switch_secondHand)).isChecked());
        assertTrue(((SwitchCompat) s.findViewById(R.id.setting_switch_animation)).isChecked());
        assertEquals(R.id.setting_timeFormat_24, ((RadioGroup) s.findViewById(R.id.radioGroup_PM)).getCheckedRadioButtonId());
        assertTrue(((SwitchCompat) s.findViewById(R.id.setting_switch_RandomColor)).isChecked());
        // Showing the defaults must leave the preference file empty, so reading a missing key
        // writes nothing back.
        assertTrue(app.getSharedPreferences(PrefUtils.FILE_PREF_SETTING, Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void eachControlShowsTheStoredValueAndStoresItsChoice() {
        // The seeded values are theme 2, second hand off, the 12-hour format and random colour 1;
        // the screen must show each of them rather than its default.
        PrefUtils.prefPutInt(app, PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_SETTING_DAYNIGHT, 2);
        PrefUtils.prefPutBoolean(app, PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_SECOND_HAND, false);
        PrefUtils.prefPutBoolean(app, PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_PM, true);
        PrefUtils.prefPutInt(app, PrefUtils.FILE_PREF_SETTING, "KEY_RANDOM_COLOR", 1);
        SettingActivity s = open();
        RadioGroup theme = s.findViewById(R.id.radioGroup_theme);
        RadioGroup format = s.findViewById(R.id.radioGroup_PM);
        SwitchCompat secondHand = s.findViewById(R.id.setting_switch_secondHand);
        SwitchCompat animation = s.findViewById(R.id.setting_switch_animation);
        SwitchCompat randomColour = s.findViewById(R.id.setting_switch_RandomColor);
        // Theme values map to buttons: 2 checks grey here, and auto stores 3 below. A
        // random-colour value of 1 shows its switch off.
        assertEquals(R.id.setting_radio_themeGrey, theme.getCheckedRadioButtonId());
        assertFalse(secondHand.isChecked());
        assertEquals(R.id.setting_timeFormat_pm, format.getCheckedRadioButtonId());
        assertFalse(randomColour.isChecked());

        theme.check(R.id.setting_radio_themeAuto);
        assertEquals(3, integer(PrefUtils.KS_SETTING_DAYNIGHT));
        // A theme change leaves the reload flag false, while the time-format change below sets it.
        assertFalse("the theme asks for no restart", bool(PrefUtils.KS_NEED_RELOAD_PM));

        format.check(R.id.setting_timeFormat_24);
        assertFalse(bool(PrefUtils.KS_IS_PM));
        assertTrue(bool(PrefUtils.KS_NEED_RELOAD_PM));
        // a tap on the row flips its switch
        s.findViewById(R.id.setting_switch_secondHand_L).performClick();
        assertTrue(secondHand.isChecked());
        assertTrue(bool(PrefUtils.KS_IS_SECOND_HAND));
        s.findViewById(R.id.setting_switch_animation_L).performClick();
        assertFalse(bool(PrefUtils.KS_IS_ANIMATION));
        randomColour.performClick();
        // This switch stores an int, not a boolean: turning it from off (1) to on writes 0.
        assertEquals(0, integer("KEY_RANDOM_COLOR"));
    }

    @Test
    public void theChosenTimeFormatHoldsWhateverTheDeviceUses() {
        // The device's 12/24 setting is set opposite to the app's choice, to show that the app's
        // choice wins. Device 24-hour with PM chosen gives text such as 9:05 PM; device 12-hour
        // with PM off gives two-digit hours.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        PrefUtils.prefPutBoolean(app, PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_PM, true);
        assertTrue(firstHour().matches("\\d{1,2}:\\d\\d [AP]M"));
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        PrefUtils.prefPutBoolean(app, PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_PM, false);
        assertTrue(firstHour().matches("\\d\\d:\\d\\d"));
    }

    private String firstHour() {
        // Starts a fresh main screen on each call, so the first row's hour picks up the
        // preferences just stored.
        return ((TextClock) row(list(startMain()), 0).findViewById(R.id.itemMain_hour)).getText().toString();
    }

    @Test
    public void contactWritesAMailWithNameAndVersion() {
        SettingActivity s = open();
        s.findViewById(R.id.setting_contact).performClick();
        Intent mail = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // Expected as a mailto URI with a percent-encoded subject naming the app and a body
        // carrying the version line.
        assertEquals("mailto:feedback@mail.example?subject=Feedback%20app%3A%20World%20Clock&body=Version%3A%205.0%0A",
                mail.getData().toString());
    }

    @Test
    public void donateOpensTheStoreOrElseTheWebPage() {
        // With activity checking on, a start succeeds only for intents some activity resolves, so
        // the registered entries decide which link donate uses.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.donateapp"));
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.donateapp"));
        // At first only the web page resolves, so donate opens it; once the store link resolves
        // too, donate prefers the store link.
        handle(web);
        SettingActivity s = open();
        s.findViewById(R.id.setting_donate).performClick();
        assertEquals(web.getData(), shadowOf(s).getNextStartedActivity().getData());

        handle(store);
        s.findViewById(R.id.setting_donate).performClick();
        assertEquals(store.getData(), shadowOf(s).getNextStartedActivity().getData());
    }

    /**
     * Registers a made-up activity for the intent with the package manager, so that the intent
     * resolves.
     */
    private void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void changedSettingsAskForARestartOnReturnAndOkRecreates() {
        ActivityController<MainActivity5> main = track(Robolectric.buildActivity(MainActivity5.class)).setup();
        settle();
        // The main screen is stopped but not destroyed, so returning to it runs its restart path,
        // as when coming back from settings.
        main.pause().stop();
        ActivityController<SettingActivity> setting = track(Robolectric.buildActivity(SettingActivity.class)).setup();
        ((RadioGroup) setting.get().findViewById(R.id.radioGroup_theme)).check(R.id.setting_radio_themeGrey);
        ((SwitchCompat) setting.get().findViewById(R.id.setting_switch_RandomColor)).setChecked(false);
        setting.pause().stop().destroy();
        main.restart().start().resume();
        settle();

        // Grey maps to night mode always on.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AlertDialog prompt = (AlertDialog) latestDialog();
        assertTrue(prompt.isShowing());
        // OK on the prompt recreates the screen. The new one runs in night mode, GMT's name loses
        // its length-based green because random colour is now off, and the reload flag is cleared.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        MainActivity5 recreated = main.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        TextView gmt = row(list(recreated), 1).findViewById(R.id.itemMain_name);
        assertNotEquals(Color.rgb(0, 128, 0), gmt.getCurrentTextColor());
        assertFalse(bool(PrefUtils.KS_NEED_RELOAD_PM));
    }
}
