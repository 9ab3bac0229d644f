/*
 * Helper routines that fill one clock row's views from a time-zone ID and build offset and
 * daylight-saving texts. The flag is fetched asynchronously from Firebase Storage by the code MyDb
 * returns and shown when the download succeeds. The date helpers format the current moment in the
 * zone, one once and one on a one-second loop tied to its TextView's tag. The offset helpers read
 * java.time ZoneRules at the current instant, and getDiffDST combines them with the zone's next
 * transition and GetGMT to describe the coming clock change.
 */
package com.selnolor.worldclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.selnolor.worldclock.utils.MyDb;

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


public class MyViewUtils {

    private static final String TAG = "ContentValues";

    /**
     * The image is set only from the download callback, after this method returns; a failed
     * download, including one over the 1 MiB cap, is just logged and leaves the view as it was.
     */
    static void _comboSetFlag(MyDb myDb, ImageView IVflag, String TzId){

        Log.d(TAG, "DOJOB: country code = "+myDb.GetCountryCode(TzId));
        String thisCountryCode=myDb.GetCC(TzId);
        // A code ab gives the storage path png_waving256x192/ab.png.
        String thisCountryFilename="png_waving256x192/"+thisCountryCode+".png";

        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageReference = storage.getReference();
        final long ONE_MEGABYTE = 1024 * 1024;


        storageReference.child(thisCountryFilename).
                getBytes(ONE_MEGABYTE)
                .addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        // decodeByteArray returns null for bytes that are not an image, which
                        // clears the view's image.
                        Bitmap bitmap=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                        IVflag.setImageBitmap(bitmap);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Handle any errors
                        Log.d(TAG, "onFailure: "+e.getMessage());
                    }
                });

        // An empty code gets the placeholder drawable right away, while the download requested
        // above is still pending.
        if(thisCountryCode.equals("")){
            IVflag.setImageResource(R.drawable.myic_nonflag_border);
        }
    }

    /**
     * Writes the full weekday name in the device locale, then the zone's date as two-digit day,
     * short month name and four-digit year.
     */
    public static void _comboSetDate(TextView date,String TzId){
// requires API 26+
        Date mDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        dateFormat.setTimeZone(TimeZone.getTimeZone(TzId));
        String strDate = dateFormat.format(mDate);
        TimeZone timezone=TimeZone.getTimeZone(TzId);
        Locale locale=Locale.getDefault();
        LocalDate ld=LocalDate.now(timezone.toZoneId());
        String weekDay=ld.getDayOfWeek().getDisplayName(TextStyle.FULL, locale);
        date.setText(weekDay+" "+strDate);
    }

    /**
     * First run is after 10 ms. The task then reposts itself every second through the view, so
     * the text follows the zone's date change while the view is on a window. A later call for
     * the same view ends the earlier task.
     */
    static void _comboSetDateWithRunnable(final TextView date, final String TzId) {
        Log.d(TAG, "_comboSetDateWithRunnable: tzId = "+TzId);
        final Object ticker = new Object();
        date.setTag(ticker);

        final Handler someHandler = new Handler(Looper.getMainLooper());
        someHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Compared by identity: once the tag holds any other object, this run neither
                // writes nor reposts, so the loop stops.
                if (date.getTag() != ticker) return;
                Date mDate = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                dateFormat.setTimeZone(TimeZone.getTimeZone(TzId));
                String strDate = dateFormat.format(mDate);
                TimeZone timezone=TimeZone.getTimeZone(TzId);
                Locale locale=Locale.getDefault();
                LocalDate ld=LocalDate.now(timezone.toZoneId());
                String weekDay=ld.getDayOfWeek().getDisplayName(TextStyle.FULL, locale);
                date.setText(weekDay+" "+strDate);
                date.postDelayed(this, 1000);
            }
        }, 10);
    }

    /**
     * Applies the same settings the adapter's bind gives its ClockView5, plus invalidate to
     * request a redraw with them.
     */
    static void _comboSetClockView(Context context, ClockView5 clockView, String TzId) {
        clockView.SetTZ(TzId);
        clockView.SetShowSecondHand(PrefUtils.prefGetBoolean(context,
                PrefUtils.FILE_PREF_SETTING, "KS_IS_SECOND_HAND"));
        clockView.invalidate();
    }

    /**
     * TextClock uses the 24-hour pattern when the system is set to 24-hour time and the 12-hour
     * pattern otherwise. Only one of the two is set here, chosen by KS_IS_PM, so that either
     * system setting shows the chosen format.
     */
    static void _comboSetHour(Context context, TextClock textClock, String TzId){
        textClock.setTimeZone(TzId);
        if (PrefUtils.prefGetBoolean(context,
                PrefUtils.FILE_PREF_SETTING, "KS_IS_PM")) {
            // h:mm a shows a 12-hour time with an AM/PM marker and no leading zero on the hour.
            textClock.setFormat24Hour("h:mm a");

        } else {
            textClock.setFormat12Hour("kk:mm");
        }
    }

    /**
     * Only logs; getRawOffset is the standard offset in milliseconds and leaves out any
     * daylight-saving shift.
     */
    static void _comboDiff(String TzId){
        ZonedDateTime dateTime=ZonedDateTime.now(ZoneId.systemDefault());
        String localZoneId=dateTime.getZone().toString();
        Log.d(TAG, "onCreate: local zone = "+localZoneId);
        Log.d(TAG, "OpenDialogShowClock: diffCurrent = "+ TimeZone.getTimeZone(localZoneId).getRawOffset());
        Log.d(TAG, "OpenDialogShowClock: diffSelected = "+ TimeZone.getTimeZone(TzId).getRawOffset());
    }

    /**
     * Returns the ID string of the system default zone, so comparisons against a stored zone ID
     * only match the same ID spelling.
     */
    static String getCurrentTimezone() {
        ZonedDateTime dateTime=ZonedDateTime.now(ZoneId.systemDefault());
        return dateTime.getZone().toString();
    }

    /**
     * Total offset in force now, daylight saving included; a zone at GMT +05:30 gives 19800.
     * ZoneId.of throws a DateTimeException for an ID it cannot parse or find.
     */
    static int secondsDiffWithUTC(String TzId) {
        ZoneId zoneId=ZoneId.of(TzId);
        ZoneRules rules=zoneId.getRules();
        Instant instant=Instant.now();
        Log.d(TAG, "OpenDialogShowClock: tzId = "+TzId+", isDst = "+rules.isDaylightSavings(instant));
        ZoneOffset zoneOffset=rules.getOffset(instant);
        return zoneOffset.getTotalSeconds();
    }

    /**
     * Looks only at the current instant; fixed-offset zones give false, since their actual offset
     * always equals the standard one.
     */
    static boolean isDST(String TzId) {
        ZoneId zoneId=ZoneId.of(TzId);
        ZoneRules rules=zoneId.getRules();
        Instant instant=Instant.now();
        return rules.isDaylightSavings(instant);
    }

    /**
     * Writes nothing for fixed-offset zones or when the rules report no later transition. Whether
     * the zone is in DST now picks the branch: in DST the next transition is read as the return to
     * standard time, otherwise as the start of DST.
     */
    static void getDiffDST(TextView output, TextView tvheadline, String thisCityNameNow, String TzId) {
        ZoneId zoneId=ZoneId.of(TzId);
        ZoneRules rules=zoneId.getRules();
        boolean isFixedOffset=rules.isFixedOffset();
        if(!isFixedOffset){
            ZoneOffsetTransition nextTransition=rules.nextTransition(Instant.now());
            if(nextTransition ==null){return;}

            Instant transitionInstant= nextTransition.getInstant();
            // Converting the transition instant into the zone gives the wall time just after the
            // change, already at the new offset.
            LocalDateTime transitionTime = transitionInstant.atZone(zoneId).toLocalDateTime();
            // Both neighbouring times assume a one-hour shift, matching the 3600 used with GetGMT
            // below.
            LocalDateTime oneHourLater = transitionTime.plusHours(1);
            LocalDateTime oneHourBefore = transitionTime.plusHours(-1);

            if (rules.isDaylightSavings(Instant.now())){
                tvheadline.setText(thisCityNameNow+" is now in DST ☀");

                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM yyyy – HH:mm:ss");
                String formattedString = transitionTime.format(formatter);
                String formattedStringPlusOne = oneHourLater.format(formatter);

                formatter= DateTimeFormatter.ofPattern("dd MMM yyyy");
                String formattedStringDate=transitionTime.format(formatter);

                int secondsWithUtc= secondsDiffWithUTC(TzId);

                Log.d(TAG, "getDiffDST: formattedString = "+formattedStringPlusOne);
                // For a zone at GMT +02:00 in summer falling back to +01:00, the instant reads
                // 02:00:00 locally, so the text says 03:00:00 (GMT +02:00) becomes 02:00:00 (GMT
                // +01:00).
                output.setText("Clocks at "+thisCityNameNow+" will be turned backward to Standard Time at "
                        +formattedStringDate+":\n"+
                formattedStringPlusOne+ " ("+GetGMT(secondsWithUtc)+")\nbecome:\n"
                        +formattedString+" ("+GetGMT(secondsWithUtc-3600)+")"
                );
            } else {
                tvheadline.setText(thisCityNameNow+" ended DST this year");

                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM yyyy - HH:mm:ss");
                String formattedString = transitionTime.format(formatter);
                String formattedStringMinusOne = oneHourBefore.format(formatter);

                formatter= DateTimeFormatter.ofPattern("dd MMM yyyy");
                String formattedStringDate=transitionTime.format(formatter);

                int secondsWithUtc = secondsDiffWithUTC(TzId);

                Log.d(TAG, "getDiffDST: formattedString = " + formattedString);
                Log.d(TAG, "getDiffDST: formattedString = " + formattedStringMinusOne);
                // For a zone at GMT +01:00 in winter springing forward, the instant reads 03:00:00
                // locally, so the text says 02:00:00 (GMT +01:00) becomes 03:00:00 (GMT +02:00).
                output.setText("Daylight saving time in " + thisCityNameNow + " will start at " + formattedStringDate+":\n"+
                        formattedStringMinusOne + " (" + GetGMT(secondsWithUtc) + ")\nbecome:\n"
                        +formattedString+" ("+GetGMT(secondsWithUtc+3600)+")");

            }

        }

    }

    /**
     * Zero and negative inputs get no plus sign; negatives carry the minus from the hours, so
     * 19800 gives GMT +05:30 and -12600 gives GMT -3:30.
     */
    static String GetGMT(int seconds) {
        return "GMT " + (seconds > 0 ? "+" : "") + Seconds2Time(seconds);
    }

    static String Seconds2Time(int seconds) {
        // Integer division truncates toward zero, so the hours keep the sign and leftover seconds
        // below a minute are dropped: 5430 gives 01:30.
        int hours = seconds / 3600;
        // minutes stay unsigned so negative offsets read "-3:30", not "-3:-30"
        int minutes = Math.abs(seconds % 3600 / 60);
        return String.format("%02d:%02d", hours, minutes);
    }

}
