/*
 * Fills the views of a clock entry for one zone id. These are a flag image fetched from Firebase
 * Storage by the zone's country code, a weekday-and-date header, an analog clock view and a
 * digital TextClock. It also writes a description of the zone's next daylight-saving change. Zone
 * data comes from MyDb lookups and from java.time and java.util zone rules. The date header can
 * refresh itself every second through a runnable kept in the view's tag. GetGMT and Seconds2Time
 * turn an offset in seconds into a label such as "GMT +05:30" for the DST text.
 */
package com.selnolor.worldclock.utils;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.selnolor.worldclock.ClockView8;
import com.selnolor.worldclock.PrefUtils;
import com.selnolor.worldclock.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static helpers; the only state kept between calls is the runnable stored in a
 * TextView's tag.
 */
public class MyViewUtils {

    public static void _comboSetFlag(MyDb myDb,
                                     final ImageView flagView,
                                     String tzId) {
        //SET FLAG ------------------------------------------------
        Log.d(TAG, "DOJOB: country code = " +
                myDb.GetCountryCode(tzId));

        // The code names the storage object at the bucket root: a code "fr" requests "fr.png", and
        // an empty code requests ".png".
        String countryCode = myDb.GetCC(tzId);
        final String fileName = countryCode + ".png";

        final FirebaseStorage storage = FirebaseStorage.getInstance();
        final StorageReference ref = storage.getReference().child(fileName);

        // download the flag image (max 1 MB) from Firebase Storage
        ref.getBytes(1024*1024)
                .addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        // decodeByteArray returns null for bytes it cannot decode.
                        Bitmap bm = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                        flagView.setImageBitmap(bm);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // A failure leaves the view unchanged, which is the placeholder when the code was
                // empty.
                Log.d(TAG, "onFailure 666384: " + exception.getMessage());
            }
        });


        // no country code: show the placeholder flag
        if (countryCode.equals("")) flagView.setImageResource(R.drawable.myic_nonflag_border);

    }

    public static void _comboSetDate(
            TextView textView,
            String tzId) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        // TimeZone.getTimeZone returns GMT for an id it does not recognize, so an unknown tzId
        // shows the GMT date and weekday.
        sdf.setTimeZone(TimeZone.getTimeZone(tzId));
        Date currentDate = new Date();
        String cDate = sdf.format(currentDate);

        // The weekday is worked out in the same zone as the date, so near midnight both parts
        // follow tzId rather than the device zone.
        String weekDay = LocalDate.now(TimeZone.getTimeZone(tzId)
                .toZoneId()).getDayOfWeek().getDisplayName( TextStyle.FULL , Locale.getDefault());

        String textHeader = weekDay + " " + cDate;
        textView.setText(textHeader);
    }


    /**
     * The runnable first runs after 10 ms and then reposts itself every 1000 ms through
     * textView, so it waits while the view is off a window. A later call for the same view
     * ends it.
     */
    public static void _comboSetDateWithRunnable(
            final TextView textView,
            final String tzId) {
        Log.d(TAG, "_comboSetDateWithRunnable: tzId = " + tzId);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Any tag value other than this runnable, including one set elsewhere, stops the
                // loop at its next tick without reposting.
                if (textView.getTag() != this) return;
                // date
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                sdf.setTimeZone(TimeZone.getTimeZone(tzId));
                Date currentDate = new Date();
                String cDate = sdf.format(currentDate);

                String weekDay = LocalDate.now(TimeZone.getTimeZone(tzId).toZoneId()).getDayOfWeek().getDisplayName( TextStyle.FULL , Locale.getDefault());

                String textHeader = weekDay + " " + cDate;
                textView.setText(textHeader);
                textView.postDelayed(this, 1000);
            }
        };
        // The tag must be set before the first post so the first run passes the check above.
        textView.setTag(runnable);
        // Only the first run goes through the main-looper handler; later runs are posted through
        // the view itself.
        handler.postDelayed(runnable, 10);
    }

    public static void _comboSetClockView(
            Context context,
            ClockView8 clockView,
            String tzId) {

        // The zone is handed over before invalidate so the redraw already uses it.
        clockView.SetTZ(tzId);

        PrefUtils.prefGetBoolean(
                context,
                PrefUtils.FILE_PREF_SETTING,
                "KS_IS_SECOND_HAND",
                true);
        clockView.invalidate();

    }

    public static void _comboSetHour(
            Context context,
            TextClock clockText,
            String tzId) {

        // The TextClock then shows that zone's time instead of the device's.
        clockText.setTimeZone(tzId);
        // Defaults to false when unset. "kk" counts hours 1 to 24, so midnight shows as 24:00 and
        // 1 pm as 13:00. "h:mm a" shows 1 pm as 1:00 PM.
        boolean isPmFormat = PrefUtils.prefGetBoolean(
                context,
                PrefUtils.FILE_PREF_SETTING,
                "KS_IS_PM",
                false);

        // TextClock shows its 24-hour pattern on a device set to 24-hour time and its 12-hour
        // pattern otherwise; each choice sets the pattern that would show the other format.
        if (isPmFormat) {
            clockText.setFormat24Hour("h:mm a");
        } else {
            clockText.setFormat12Hour("kk:mm");
        }

    }

    /**
     * Only logs the raw offsets, which leave out DST, in milliseconds for the device zone and
     * tzId; nothing is returned. A zone at UTC+1 logs 3600000 in summer and in winter.
     */
    static void _comboDiff(String tzId) {
        ZonedDateTime timeNow = ZonedDateTime.now(ZoneId.systemDefault());
        String localzone = timeNow.getZone().toString();
        Log.d(TAG, "onCreate: local zone = " + localzone);

        int diffCurrent = TimeZone.getTimeZone(localzone).getRawOffset();
        Log.d(TAG, "OpenDialogShowClock: diffCurrent = " + diffCurrent);
        int diffSelected =TimeZone.getTimeZone(tzId).getRawOffset();
        Log.d(TAG, "OpenDialogShowClock: diffSelected = " + diffSelected);

    }

    /**
     * Returns the device's default zone id as text, such as "Europe/Paris"; GetListTz looks it up
     * in TZ.
     */
    public static String getCurrentTimezone(){
        ZonedDateTime timeNow = ZonedDateTime.now(ZoneId.systemDefault());
        ZoneId zone = timeNow.getZone();
        return zone.toString();
    }

    /**
     * Returns the total offset in effect now, DST included, in seconds: a zone at UTC−5 that is in
     * DST returns −14400. ZoneId.of throws for an unknown or malformed id.
     */
    public static int secondsDiffWithUTC(String tzId) {
        ZoneId id = ZoneId.of(tzId);
        ZoneRules rules = id.getRules();
        Instant now = Instant.now();
        boolean isDst = rules.isDaylightSavings(now);
        Log.d(TAG, "OpenDialogShowClock: tzId = " + tzId + ", isDst = " + isDst);

        ZoneOffset offset = rules.getOffset(now);
        return  offset.getTotalSeconds();
    }

    static boolean isDST(String tzId) {
        ZoneId id = ZoneId.of(tzId);
        ZoneRules rules = id.getRules();
        return rules.isDaylightSavings(Instant.now());
    }

    /**
     * Both views are written only when the zone's rules change and a next transition exists;
     * otherwise both keep their previous text. Every offset shown differs from the current one by
     * exactly 3600 seconds.
     */
    public static void getDiffDST(TextView descTv, TextView headline, String cityName, String tzId) {
        ZoneId zone = ZoneId.of(tzId);
        ZoneRules rules = zone.getRules();

        if (rules.isFixedOffset()) {
            // no dst
        } else {
            ZoneOffsetTransition transition = rules.nextTransition(Instant.now());
            if (transition == null) {
                // no upcoming transition
            } else {
                Instant transitionInstant = transition.getInstant();
                // At the transition instant, atZone uses the offset after the change, so
                // transitionTime is the new wall time. Adding or subtracting one hour gives the wall
                // time just before it.
                LocalDateTime transitionTime = transitionInstant.atZone(zone).toLocalDateTime();
                LocalDateTime oneHourLater = transitionTime.plusHours(1);
                LocalDateTime oneHourBefore = transitionTime.plusHours(-1);

                // In DST now, the next transition is described as its end. With a current offset
                // of 7200 and a new wall time of 02:00, the text reads 03:00 (GMT +02:00) become
                // 02:00 (GMT +01:00).
                if (rules.isDaylightSavings(Instant.now())) {
                    headline.setText(cityName + " is now in DST ☀");
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM yyyy – HH:mm:ss");
                    String formattedString = transitionTime.format(formatter);
                    String formattedStringPlusOne = oneHourLater.format(formatter);

                    String formattedStringDate = transitionTime.format(DateTimeFormatter.ofPattern("dd MMM yyyy"));

                    // Read now, before the transition, so this is the offset in force before the
                    // change.
                    int diffWithUTC = secondsDiffWithUTC(tzId);
                    Log.d(TAG, "getDiffDST: formattedString = " + formattedStringPlusOne);
                    descTv.setText("Clocks at " +
                            cityName + " will be turned backward to Standard Time at " +
                            formattedStringDate +
                            ":\n" + formattedStringPlusOne +
                            " (" + GetGMT(diffWithUTC) + ")" +
                            "\n" +
                            "become:\n" +
                            formattedString +
                            " (" + GetGMT(diffWithUTC - 3600) + ")");

                } else {
                    // Outside DST, the next transition is described as its start. With an offset
                    // of 3600 and a new wall time of 03:00, the text reads 02:00 (GMT +01:00)
                    // become 03:00 (GMT +02:00).
                    headline.setText(cityName + " ended DST this year");
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM yyyy - HH:mm:ss");
                    String formattedString = transitionTime.format(formatter);
                    String formattedStringMinusOne = oneHourBefore.format(formatter);

                    String formattedStringDate = transitionTime.format(DateTimeFormatter.ofPattern("dd MMM yyyy"));

                    // get GMT
                    int diffWithUTC = secondsDiffWithUTC(tzId);

                    Log.d(TAG, "getDiffDST: formattedString = " + formattedString);
                    Log.d(TAG, "getDiffDST: formattedString = " + formattedStringMinusOne);
                    descTv.setText("Daylight saving time in " +
                            cityName +
                            " will start at " +
                            formattedStringDate +
                            ":\n" + formattedStringMinusOne +
                            " (" + GetGMT(diffWithUTC) + ")" +
                            "\n" +
                            "become:\n" +
                            formattedString +
                            " (" + GetGMT(diffWithUTC + 3600) + ")");


                }
            }
        }
    }

    /**
     * The "+" is added only for positive offsets; negatives get "-" from Seconds2Time and zero has
     * no sign. So 19800 gives "GMT +05:30", -12600 gives "GMT -03:30" and 0 gives "GMT 00:00".
     */
    public static String GetGMT(int diffWithUTC) {
        String gmt = "GMT ";
        if (diffWithUTC > 0) {
            gmt = gmt + "+";
        }
        return gmt + Seconds2Time(diffWithUTC);
    }

    /**
     * Leftover seconds are dropped and hours are not wrapped at 24, so 3661 gives "01:01" and
     * 90000 gives "25:00".
     */
    static String Seconds2Time(int totalSecond) {
        // format the magnitude and put the sign in front
        int absSecond = Math.abs(totalSecond);
        int hours = absSecond / 3600;
        int minutes = (absSecond % 3600) / 60;
        return (totalSecond < 0 ? "-" : "") + String.format("%02d:%02d", hours, minutes);
    }


}
