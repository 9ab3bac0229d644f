/*
 * Shows one time zone's details: city name, area, a live hour clock, an analog clock view, flag,
 * offset from the device's zone, daylight saving notes and date, all looked up by the zone id
 * passed in the arguments. onCreateView reads that id and hands the inflated view to Do, which
 * fills every widget through MyDb and MyViewUtils and wires the close, theme and sound buttons.
 * The theme index lives in the settings preferences and is cycled from 0 to 8, and SetBg maps it
 * to a clock background and text color. One MediaPlayer field is shared by the sound button,
 * onPause and onDestroyView, and soundState records which of three states the button is in.
 */
package com.selnolor.worldclock;

import android.app.AlertDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selnolor.worldclock.utils.MyDb;
import com.selnolor.worldclock.utils.MyViewUtils;

import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OpenFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OpenFragment extends Fragment {
    /**
     * Opened in Do and used for the city name, area, flag and device city lookups.
     */
    MyDb myDb;
    ImageButton btnSound;
    /**
     * Argument key for the zone id; ARG_PARAM1 equals it, so newInstance's first parameter is the
     * value onCreateView reads as tzId.
     */
    public static final String TZID="TZID";
    String tzId;
    /**
     * Kept as a field because SetBg, run from the delayed runnable and from the theme button,
     * restyles it after Do has returned.
     */
    ClockView8 clockView8;
    /**
     * Looping player for the clock sound; it is replaced on each sound switch and released in
     * onDestroyView, so code using it must read the field afresh each time.
     */
    MediaPlayer mp;
    /**
     * 0 means silent, 1 the wall clock sound, 2 the other sound; each tap moves 0 to 1, 1 to 2,
     * and 2 back to 0.
     */
    int soundState;
    public OpenFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OpenFragment.
     */
    public static OpenFragment newInstance(String param1, String param2) {
        // param1 is stored under TZID, the key onCreateView reads the zone id from.
        OpenFragment fragment = new OpenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = TZID;
    private static final String ARG_PARAM2 = "param2";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_open, container, false);
        // Reads the same value onCreate put into mParam1, taken directly from the arguments.
        tzId=getArguments().getString(TZID);
        try {
            // An IOException from Do is printed and the view is still returned, showing whatever
            // Do filled in before the failure.
            Do(view);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
    private void Do(View view) throws IOException {
        // Version 1 of the database named MyDb.DB_NAME; every lookup below uses a zone id as its
        // key.
        myDb=new MyDb(requireContext(),MyDb.DB_NAME,null,1);

        //cityName
        TextView textCity=view.findViewById(R.id.dialogOpen_name);
        String cityName= myDb.GetCityName(tzId);
        textCity.setText(cityName);

        //area
        TextView textArea=view.findViewById(R.id.dialogOpen_area);
        String area=myDb.GetArea(tzId);
        textArea.setText(area);
        // An empty area string is replaced by a placeholder; the check runs after setText, so the
        // empty text is simply overwritten.
        if (area.equals(""))textArea.setText("(No country)");

        //hour
        TextClock tcHour=view.findViewById(R.id.dialogOpen_hour);
        MyViewUtils._comboSetHour(requireContext(),tcHour,tzId);

        //clockView8
        clockView8=view.findViewById(R.id.dialogOpen_clockView);
        MyViewUtils._comboSetClockView(requireContext(),clockView8,tzId);

        //flag
        ImageView flag=view.findViewById(R.id.dialogOpen_flag);
        MyViewUtils._comboSetFlag(myDb,flag,tzId);

        //diff
        TextView diff=view.findViewById(R.id.dialogOpen_diff);
        // Offset from UTC in seconds for the shown zone; it is also passed to GetGMT for the label
        // in each branch below.
        int secondsDiff=MyViewUtils.secondsDiffWithUTC(tzId);
        // diffInMinutes is the shown zone's offset minus the device zone's offset, in minutes. For
        // example, UTC+5:30 against UTC+1 gives (19800 - 3600) / 60 = 270.
        int diffInMinutes =(secondsDiff- MyViewUtils.secondsDiffWithUTC(MyViewUtils.getCurrentTimezone()))/60;
        // Java integer division and remainder keep the sign of diffInMinutes, so abs is needed. For
        // example, -270 gives -4 and -30, shown as 4 hours and 30 minutes.
        int diffHours=Math.abs(diffInMinutes/60);
        int diffMinutes=Math.abs(diffInMinutes%60);
        // City name of the device's own zone, used as the comparison target in each message below.
        String currentCityName=myDb.GetCityName(MyViewUtils.getCurrentTimezone());
        // A positive diffInMinutes means the shown zone is ahead of the device zone.
        if(diffInMinutes>0){
            diff.setText(
                    cityName+
                            " is a head of " +
                            currentCityName +
                            " " +
                            diffHours +
                            (diffHours!=1?" hours":" hour") +
                            " and " +
                            diffMinutes +
                            (diffMinutes!=1?" minutes.":" minute.")+
                            " (" + MyViewUtils.GetGMT(secondsDiff) + ")"
            );
        }else if(diffInMinutes==0){
            // Zero minutes with the same zone id means the device's own zone is shown, so only the
            // GMT label appears; a different id with an equal offset, such as two zones both at
            // UTC+1, gets the same-timezone sentence.
            if(tzId.equals(MyViewUtils.getCurrentTimezone()))diff.setText(MyViewUtils.GetGMT(secondsDiff));
            else diff.setText(cityName+" is same timezone with "+currentCityName+" ("+MyViewUtils.GetGMT(secondsDiff)+")");
        }else diff.setText(cityName+
                " is behind " +
                currentCityName +
                " " +
                diffHours +
                (diffHours!=1?" hours":" hour") +
                " and " +
                diffMinutes +
                (diffMinutes!=1?" minutes.":" minute.")+
                " (" + MyViewUtils.GetGMT(secondsDiff) + ")"
        );

        //dst
        TextView dstNext=view.findViewById(R.id.dialogOpen_dstNext);
        TextView dstCurrent=view.findViewById(R.id.dialogOpen_dstCurrent);
        // Both DST text views are filled by one call, given the city name and the zone id.
        MyViewUtils.getDiffDST(dstNext,dstCurrent,cityName,tzId);

        //date
        TextView tv=view.findViewById(R.id.dialogOpen_date);
        MyViewUtils._comboSetDate(tv,tzId);


        //CLOSE BUTTON
        final ImageButton closeBtn=view.findViewById(R.id.dialogOpen_closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing pops this fragment off the parent's back stack.
                getParentFragmentManager().popBackStack();
            }
        });

        // Theme index read once for the first background; a key that was never written reads as 0,
        // the first background.
        final int theme=PrefUtils.prefGetInt(requireContext(),PrefUtils.FILE_PREF_SETTING,"KEY_THEME");
        closeBtn.setEnabled(false);
        // The background is applied 600 ms later on the main thread's handler, and the close
        // button stays disabled until then, so the fragment cannot be popped before SetBg runs on
        // clockView8.
        new Handler().postDelayed(() -> {SetBg(theme);closeBtn.setEnabled(true);},600);

        //THEME
        ImageButton btnTheme=view.findViewById(R.id.btn3);
        btnSound=view.findViewById(R.id.btn2);
        btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i=PrefUtils.prefGetInt(requireContext(),PrefUtils.FILE_PREF_SETTING,"KEY_THEME");
                // Cycles the stored index through 0..8, wrapping 8 back to 0, saves it and applies
                // it at once; the next open also starts from this value.
                i++;if(i > 8)i=0;
                PrefUtils.prefPutInt(requireContext(),PrefUtils.FILE_PREF_SETTING,"KEY_THEME",i);
                SetBg(i);
            }
        });

        //Sound
        soundState=0;
        // The first player holds the second sound, created but not started, so a tap in state 0
        // releases it and starts the wall clock sound instead.
        mp=MediaPlayer.create(requireContext(),R.raw.omega_sound3);
        mp.setLooping(true);
        btnSound.setOnClickListener(v -> {
            // Until the user has accepted the dialog once, a tap only shows the explanation; the
            // negative button leaves the flag unset, so the dialog appears again on the next tap.
            if(!PrefUtils.prefGetBoolean(requireContext(),PrefUtils.FILE_PREF_SETTING,"FIRST_TIME_SOUND",false)){
                new AlertDialog.Builder(requireContext(),R.style.MyDialogTheme)
                        .setTitle("Clock's sound")
                        .setMessage("This will play the simulation sound of clock, it's helpful for your free time while hearing the comfortable sound!")
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->{
                            PrefUtils.prefPutBoolean(requireContext(),PrefUtils.FILE_PREF_SETTING,"FIRST_TIME_SOUND",true);
                            // The unstarted first player is released and replaced before playback,
                            // which leaves the button in state 1, the same as a normal tap from
                            // state 0.
                            mp.release();
                            mp=MediaPlayer.create(requireContext(),R.raw.wall_clock_sound2);
                            mp.setLooping(true);
                            mp.start();
                            soundState=1;
                            ((ImageButton)v).setImageResource(R.drawable.rhythm_slow);}
                        )
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.stat_sys_headset)
                        .show();
            }else{
                // States 0 and 1 stop and release the current player before creating the next, so
                // one player exists at a time; state 2 only pauses, and the next tap's stop and
                // release then disposes of that paused player.
                if(soundState==0){
                    soundState=1;
                    mp.stop();mp.release();mp=MediaPlayer.create(requireContext(),R.raw.wall_clock_sound2);mp.setLooping(true);
                    ((ImageButton)v).setImageResource(R.drawable.rhythm_slow);
                    mp.start();
                }else if(soundState==1){
                    soundState=2;
                    mp.stop();mp.release();mp=MediaPlayer.create(requireContext(),R.raw.omega_sound3);mp.setLooping(true);
                    mp.start();
                    ((ImageButton)v).setImageResource(R.drawable.rhythm);
                }else{
                    soundState=0;
                    mp.pause();
                    ((ImageButton)v).setImageResource(R.drawable.rhythm2);
                }
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the fragment pauses. soundState is reset to 0 with its icon, so the
        // next tap starts the wall clock sound on a fresh player.
        if(mp.isPlaying()){mp.stop();btnSound.setImageResource(R.drawable.rhythm2);soundState=0;}
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view made this player, and a new view makes its own.
        mp.release();
    }
    /**
     * Maps the theme index to a background image and text color on clockView8; an index outside
     * 0..8 leaves the clock unchanged.
     */
    private void SetBg(int i){
        switch (i){case 0:clockView8.setbackImageResource(R.drawable.bg1);clockView8.setTextcolor(Color.BLACK);break;
            case 1:clockView8.setbackImageResource(R.drawable.bg2);  clockView8.setTextcolor(Color.WHITE);break;
            case 2:clockView8.setbackImageResource(R.drawable.bg3);clockView8.setTextcolor(Color.RED);break;
            case 3:clockView8.setbackImageResource(R.drawable.bg4);clockView8.setTextcolor(Color.RED);break;
            case 4:clockView8.setbackImageResource(R.drawable.bg5);clockView8.setTextcolor(Color.DKGRAY);break;
            case 5:clockView8.setbackImageResource(R.drawable.bg6);clockView8.setTextcolor(Color.WHITE);break;
            case 6:clockView8.setbackImageResource(R.drawable.bg7);clockView8.setTextcolor(Color.RED);break;
            case 7:clockView8.setbackImageResource(R.drawable.bg8);clockView8.setTextcolor(Color.WHITE);break;
            case 8:clockView8.setbackImageResource(R.drawable.bg9);clockView8.setTextcolor(Color.CYAN);break;
        }}}
