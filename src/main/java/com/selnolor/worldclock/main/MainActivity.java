/*
 * Hosts the world clock screen: on first creation it places a MainFragment in the main_fragment
 * container, and on every resume it applies the saved theme choice. A settings flag,
 * KS_NEED_RELOAD_PM, shared through PrefUtils, asks for a restart. onResume shows a restart prompt
 * when the flag is set, and both onResume and onStop clear it.
 */
package com.selnolor.worldclock.main;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnolor.worldclock.PrefUtils;
import com.selnolor.worldclock.R;
import com.selnolor.worldclock.utils.MyDb;

public class MainActivity extends AppCompatActivity {
    MyDb myDb;
    private static final String PRODUCT_ID1 = "buy2";

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
        // When the activity is recreated, the FragmentManager restores the fragment already placed
        // here, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            MainFragment myFragment = new MainFragment();
            mFragmentTransaction.replace(R.id.main_fragment, myFragment);
            mFragmentTransaction.commit();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        InitTheme2();
        // The flag is cleared before the dialog is built, so the prompt appears once per request,
        // even if the user dismisses it with Nope.
        if (PrefUtils.prefGetBoolean(this, PrefUtils.FILE_PREF_SETTING, "KS_NEED_RELOAD_PM", false)) {
            PrefUtils.prefPutBoolean(this, PrefUtils.FILE_PREF_SETTING, "KS_NEED_RELOAD_PM", false);
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setTitle("Need restart app to show changes setting")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Recreating rebuilds the views so that changed settings take effect.
                            recreate();
                        }
                    })
                    .setNegativeButton("Nope", null).show();
        }
    }

    private void InitTheme2() {
        // 1 = day, 2 = night, 3 = follow system
        switch (PrefUtils.prefGetInt(this, PrefUtils.FILE_PREF_SETTING, "KS_THEME_MODE")) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 3:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;

        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here drops any request left when this screen stops, but a request set while
        // another screen covers this one is still seen by the next onResume.
        PrefUtils.prefPutBoolean(this, PrefUtils.FILE_PREF_SETTING, "KS_NEED_RELOAD_PM", false);
    }

    public void OpenDialogAbout() {
    }

}
