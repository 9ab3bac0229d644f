/*
 * Settings screen where each section reads its current value from the settings preferences, shows
 * it on a switch or radio group, then writes any change straight back. onCreate sets the layout
 * first, because each setup method finds its views in it, then wires theme, second hand,
 * animation, time format, contact, donate and random color in turn. Initial values are applied
 * before each listener is registered, so opening the screen writes nothing. Changes to the
 * animation, time format, second hand and random color settings also set KS_NEED_RELOAD_PM to
 * true.
 */
package com.selnolor.worldclock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SetTheme();
        SetSecondHand();
        Animation();
        Set24H();
        ContactEmail();
        Donate();
        RandomColor();
    }

    private void Animation() {
        final SwitchCompat switchAnimation=findViewById(R.id.setting_switch_animation);
        // Defaults to on when the key has never been written.
        switchAnimation.setChecked(PrefUtils.prefGetBoolean(this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_ANIMATION,true));
        switchAnimation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The reload flag is set before the new value is written, on every toggle,
                // including a toggle back to the old value.
                PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_NEED_RELOAD_PM,true);
                if(isChecked){
                    PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_ANIMATION,true);
                }else PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_ANIMATION,false);
            }
        });

        final ConstraintLayout layoutAnimation=findViewById(R.id.setting_switch_animation_L);
        layoutAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips the switch, which fires the listener above and
                // stores the value.
                switchAnimation.setChecked(!switchAnimation.isChecked());
            }
        });
    }

    /**
     * Stored inverted: 0 means random color is on and 1 means off, so with no key stored the read
     * gives 0 and the switch shows on.
     */
    private static final String KEY_RANDOM_COLOR = "KEY_RANDOM_COLOR";

    private void RandomColor() {
        final SwitchCompat switchRandomColor=findViewById(R.id.setting_switch_RandomColor);
        int randomColor=PrefUtils.prefGetInt(this,PrefUtils.FILE_PREF_SETTING,KEY_RANDOM_COLOR);
        if(randomColor==0){
            switchRandomColor.setChecked(true);
        }else switchRandomColor.setChecked(false);

        switchRandomColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_NEED_RELOAD_PM,true);
                if(isChecked){
                    PrefUtils.prefPutInt(buttonView.getContext(),PrefUtils.FILE_PREF_SETTING,KEY_RANDOM_COLOR,0);
                }else PrefUtils.prefPutInt(buttonView.getContext(),PrefUtils.FILE_PREF_SETTING,KEY_RANDOM_COLOR,1);
            }
        });
    }
    private void Donate() {
        LinearLayout BtnDonate=findViewById(R.id.setting_donate);
        BtnDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app's market URI first; if no activity handles it, the same
                    // page opens as a web address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.donateapp")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.donateapp")));
                }
            }
        });
    }
    private void ContactEmail() {
        LinearLayout BtnContact=findViewById(R.id.setting_contact);
        BtnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a mailto URI lets a mail app open a draft, with the subject and
                // body passed as query parameters.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
                // Uri.encode escapes the spaces, the colon and the newline, so the app name and
                // version each stay inside a single query value.
                emailIntent.setData(
                        Uri.parse("mailto:feedback@mail.example?subject=" +
                                Uri.encode("Feedback app: " + getString(R.string.app_name_s)) +
                                "&body=" +
                                Uri.encode("Version: " + getString(R.string.app_version) + "\n")));
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException ignore) {
                    // no mail app: nothing to open
                }
            }
        });
    }
    private void SetTheme() {
        int i=PrefUtils.prefGetInt(this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_SETTING_DAYNIGHT);
        RadioGroup r=findViewById(R.id.radioGroup_theme);
            // A stored 0, meaning never set, is treated as 1, so Bright is checked by default; the
            // stored value is not rewritten until the user picks one, and values above 3 check
            // nothing.
            if(i==0) i=1;
            if(i==1)r.check(R.id.setting_radio_themeBright);
            if(i==2)r.check(R.id.setting_radio_themeGrey);
            if(i==3)r.check(R.id.setting_radio_themeAuto);
        r.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's checked id equals checkedId here; an id not matched below writes
                // nothing.
                int checkedRadioButtonId=group.getCheckedRadioButtonId();
                switch (checkedRadioButtonId){
                    case R.id.setting_radio_themeBright:PrefUtils.prefPutInt(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_SETTING_DAYNIGHT,1);break;
                    case R.id.setting_radio_themeGrey:PrefUtils.prefPutInt(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_SETTING_DAYNIGHT,2);break;
                    case R.id.setting_radio_themeAuto:PrefUtils.prefPutInt(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_SETTING_DAYNIGHT,3);break;
                }
            }
        });
    }
    private void Set24H() {
        RadioGroup r=findViewById(R.id.radioGroup_PM);
        boolean isPm=PrefUtils.prefGetBoolean(this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_PM,false);
        // A missing key reads false, so 24-hour is checked by default.
        if(isPm)r.check(R.id.setting_timeFormat_pm);
        else r.check(R.id.setting_timeFormat_24);

        r.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_NEED_RELOAD_PM,true);
                switch (checkedId){
                    case R.id.setting_timeFormat_24:PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_PM,false);break;
                    case R.id.setting_timeFormat_pm:PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_PM,true);break;
                }
            }
        });

    }
    private void SetSecondHand() {
        final SwitchCompat switchSecondHand=findViewById(R.id.setting_switch_secondHand);

        // The second hand defaults to shown when the key is absent.
        switchSecondHand.setChecked(PrefUtils.prefGetBoolean(this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_SECOND_HAND,true));
        switchSecondHand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_NEED_RELOAD_PM,true);
                if(isChecked){
                    PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_SECOND_HAND,true);
                }else PrefUtils.prefPutBoolean(SettingActivity.this,PrefUtils.FILE_PREF_SETTING, PrefUtils.KS_IS_SECOND_HAND,false);
            }
        });

        final ConstraintLayout layoutSecondHand=findViewById(R.id.setting_switch_secondHand_L);
        layoutSecondHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same row-tap toggle as the animation row: flipping the switch fires its
                // listener, which saves the value.
                switchSecondHand.setChecked(!switchSecondHand.isChecked());
            }
        });
    }
}
