/*
 * Draws a round analog clock face and keeps its hands moving. A self-reposting Runnable calls
 * onTimeChanged, which loads the current system time into the shared Calendar mTime and
 * invalidates the view. onDraw then paints the border, ticks and numbers, followed by the hour,
 * minute and optional second hands, all read from that Calendar. Pixel sizes are computed once, on
 * the first onDraw, from the real view size and density, so onMeasure sees zero defaults before
 * then. The zone set by SetTZ is kept in mTimeZone and reapplied when the view is attached, and
 * ticking stops on detach; a separate method queries an NTP server and keeps the offset it
 * returns.
 */
package com.selnolor.worldclock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;

public class ClockView5 extends View {
    int tagTextSize;
    float minuteAngle;
    float hourAngle;
    private static int DEGREE_HEIGHT;
    private static int DEGREE_HEIGHT_BIG;
    private static int DEGREE_HEIGHT_MIDDLE;
    private static int DEGREE_WIDTH;

    int bigTextSize;
    int middleTextSize;
    int defaultPadding;
    int clockBorderWidth;
    int degreeLineMargin;

    int degreeTextMargin;
    int defaultWidth;
    int defaultHeight;
    private boolean needRedraw = true;

    private boolean isInit;
    private Calendar mTime;

    int colorId;
    // face image and number colour that ClockView8 sets
    Drawable faceImage;
    int numberColor = Color.BLACK;
    float secondAngle;
    private Paint mPaint;
    private TimeZone mTimeZone;
    private Rect mRect;

    int handMinMargin;

    /**
     * Drives the clock: each run reloads the time and reposts itself, every 10 ms while the second
     * hand is shown so it sweeps smoothly, otherwise every 10 s. Calling run directly, as attach
     * and the second-hand setters do, posts a further tick; removeCallbacks on detach cancels
     * pending posts.
     */
    private final Runnable mClockTick = new Runnable() {

        @Override
        public void run() {
            onTimeChanged();

            if (mEnableSeconds) {
                ClockView5.this.postDelayed(mClockTick, 10);
            } else {
                ClockView5.this.postDelayed(mClockTick, 10000);
            }

        }
    };
    private boolean mEnableSeconds = false;


    private int[] mClockHours = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    private int mHandTruncation;
    private int mHourHandTruncation = 0;
    /**
     * Clock offset in milliseconds from the last NTP reply that produced one; volatile so a value
     * written by one thread is seen by others.
     */
    private volatile Long offset;
    private static final String SERVER_NAME = "pool.ntp.org";
    private volatile TimeInfo timeInfo;


    public ClockView5(Context context) {
        this(context, null);
    }

    public ClockView5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, R.styleable.AnalogClock);
        TypedArray ta = null;
        TimeZone tz = TimeZone.getTimeZone("GMT");

        // The Calendar starts in GMT; onAttachedToWindow replaces it with one in mTimeZone or the
        // device zone.
        mTime = new GregorianCalendar(tz);

        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.CustomClockView);

        } finally {
            // make sure recycle happens, no matter what
            ta.recycle();
            a.recycle();
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilding the Calendar here applies a zone chosen by SetTZ before attachment; with none
        // set, the device default zone is used.
        mTime = Calendar.getInstance(mTimeZone != null ? mTimeZone : TimeZone.getDefault());
        onTimeChanged();
        // Starts the tick chain; its reposts continue until onDetachedFromWindow removes them.
        mClockTick.run();
        needRedraw = true;

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending ticks so the view stops reposting once it leaves the window.
        removeCallbacks(mClockTick);
        this.needRedraw = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getMeasuredSize(widthMeasureSpec, defaultWidth);

        int height = getMeasuredSize(heightMeasureSpec, defaultHeight);

        // Both sides take the larger value, so the view is always square; e.g. 300 by 200 becomes
        // 300 by 300.
        width = Math.max(width, height);
        height = Math.max(width, height);

        setMeasuredDimension(width, height);


    }

    /**
     * Returns the spec size only for an EXACTLY spec at least as large as defaultSize; AT_MOST,
     * UNSPECIFIED and smaller exact sizes fall back to defaultSize. E.g. with default 250, EXACTLY
     * 300 gives 300, EXACTLY 200 gives 250 and AT_MOST 400 gives 250.
     */
    private int getMeasuredSize(int measureSpec, int defaultSize) {
        int measuredSize = defaultSize;
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureValue = MeasureSpec.getSize(measureSpec);

        if (measureMode == MeasureSpec.UNSPECIFIED
                || measureMode == MeasureSpec.AT_MOST) {
            measuredSize = defaultSize;
        } else if (measureMode == MeasureSpec.EXACTLY) {
            if (measureValue >= defaultSize) {

                measuredSize = measureValue;
            }
        }

        return measuredSize;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One-time setup on the first draw, when the view has its real size: the defaults become
        // the actual width and height, and every dimension is converted from dp or sp to pixels
        // for this display.
        if (!isInit) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mRect = new Rect();
            defaultHeight = getHeight();

            defaultWidth = getWidth();
            int min = Math.min(defaultHeight, defaultWidth);
            isInit = true;

            mHandTruncation = min / 20;
            mHourHandTruncation = min / 17;

            clockBorderWidth = dp2px(6);
            //画布与表盘的间距
            defaultPadding = dp2px(7);

            DEGREE_HEIGHT = dp2px(3);  //普通刻度的高度
            DEGREE_HEIGHT_BIG = dp2px(12);  //被3除的刻度高度
            DEGREE_HEIGHT_MIDDLE = dp2px(6);
            DEGREE_WIDTH = dp2px(1);   //刻度的宽度


            degreeTextMargin = dp2px(4);//数字离边框

            degreeLineMargin = dp2px(3);//刻度线（非12-9-6-3）离边框


            handHourMargin = dp2px(40);
            handMinMargin = dp2px(30);
            handSecMargin = dp2px(15);


            centerCircleRadius = dp2px(3);

            handHourWidth = dp2px(3);
            handMinWidth = dp2px(2);
            handSecWidth = dp2px(1);

            handSecOutLen = dp2px(25);
            handMinOutLen = dp2px(15);
            handHourOutLen = dp2px(10);

            bigTextSize = sp2px(16);
            middleTextSize = sp2px(12);
            tagTextSize = sp2px(10);
        }


        // Border, ticks and numbers are painted only while needRedraw is set; it is true from
        // construction and attach and is cleared on detach.
        if (needRedraw) {
            DrawBorder(canvas);
            DrawNumbers(canvas);
        }
        // restoreToCount returns to this level even though DrawHands leaves one extra save on the
        // stack when the second hand is drawn.
        int save = canvas.save();


        DrawHands(canvas);

        // The centre dot is painted after the hands so it covers where they meet, red when seconds
        // are shown and black otherwise.
        if (mEnableSeconds) {
            mPaint.setColor(Color.RED);
        } else {
            mPaint.setColor(Color.BLACK);
        }
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((defaultWidth / 2), (defaultHeight / 2), centerCircleRadius, mPaint);


        canvas.restoreToCount(save);

    }

    private void DrawHands(Canvas canvas) {

        canvas.save();
        // Face radius: half the measured width minus the padding, the same radius DrawBorder uses
        // for the circle.
        int height = getMeasuredWidth() / 2 - defaultPadding;
        float cx = defaultWidth / 2.0F;
        float cy = defaultHeight / 2.0F;
        Paint hourHandPaint = new Paint();
        hourHandPaint.setStrokeCap(Paint.Cap.ROUND);
        hourHandPaint.setStyle(Paint.Style.STROKE);
        hourHandPaint.setStrokeWidth(handHourWidth);
        hourHandPaint.setColor(Color.BLACK);
        hourHandPaint.setAntiAlias(true);
        hourHandPaint.setShadowLayer(10, 5, 5, Color.GRAY);
        // HOUR runs 0 to 11 and each hour spans 30 degrees, with the minute fraction moving the
        // hand between marks; e.g. 3:30 gives (3 + 0.5) * 30 = 105 degrees.
        hourAngle = (mTime.get(Calendar.HOUR) + mTime.get(Calendar.MINUTE) / 60F) * 30;

        // The hand is drawn straight up from the centre and the rotation swings it to the angle;
        // it starts handHourOutLen below the centre as a tail and stops handHourMargin short of
        // the face edge.
        canvas.rotate(hourAngle, cx, cy);
        canvas.drawLine(cx, cy + handHourOutLen,
                cx, cy - height
                        + handHourMargin
                , hourHandPaint);
        canvas.restore();
        canvas.save();

        Paint minHandPaint = new Paint();
        minHandPaint.setStrokeCap(Paint.Cap.ROUND);
        minHandPaint.setStyle(Paint.Style.STROKE);
        minHandPaint.setStrokeWidth(handMinWidth);
        minHandPaint.setAntiAlias(true);
        minHandPaint.setColor(Color.BLACK);
        minHandPaint.setShadowLayer(10, 5, 5, Color.GRAY);

        // Six degrees per minute plus the seconds fraction; e.g. 15 min 30 s gives 15.5 * 6 = 93
        // degrees.
        minuteAngle = (mTime.get(Calendar.MINUTE) + mTime.get(Calendar.SECOND) / 60F) * 6;

        canvas.rotate(minuteAngle, cx, cy);
        canvas.drawLine(cx, cy + handMinOutLen,
                cx, cy - height
                        + handMinMargin
                , minHandPaint);
        canvas.restore();

        canvas.save();

        Paint secondHandPaint = new Paint();
        secondHandPaint.setStrokeCap(Paint.Cap.ROUND);
        secondHandPaint.setStyle(Paint.Style.STROKE);
        secondHandPaint.setStrokeWidth(handSecWidth);
        secondHandPaint.setColor(Color.YELLOW);
        secondHandPaint.setAntiAlias(true);
        // The second hand is drawn only when enabled; the yellow set above is replaced by red.
        if (mEnableSeconds) {
            canvas.save();
            secondHandPaint.setColor(Color.BLACK);


            // Milliseconds into the current minute times 0.006 degrees, i.e. 6 degrees per second
            // with a smooth sweep; e.g. 10 s 500 ms gives 10500 * 0.006 = 63 degrees.
            secondAngle = (mTime.get(Calendar.SECOND) * 1000F + mTime.get(Calendar.MILLISECOND)) * 0.006F;
            secondHandPaint.setStrokeWidth(handSecWidth);
            secondHandPaint.setColor(Color.RED);

            canvas.rotate(secondAngle, cx, cy);

            canvas.drawLine(cx, cy + handSecOutLen,
                    cx, cy - height
                            + handSecMargin
                    , secondHandPaint);
        }

        canvas.restore();

    }

    int handSecWidth;
    int handMinWidth;
    int handHourWidth;
    int centerCircleRadius;
    int handHourMargin;
    int handSecMargin;
    int handMinOutLen;
    int handHourOutLen;
    int handSecOutLen;


    /**
     * 绘制表盘边框
     *
     * @param canvas
     */
    private void DrawBorder(Canvas canvas) {
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(clockBorderWidth);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAntiAlias(true);
        int cx = getMeasuredWidth() / 2;
        int cy = getMeasuredHeight() / 2;

        // The radius leaves defaultPadding between the view edge and the circle.
        int cr = getMeasuredWidth() / 2 - defaultPadding;
        // Painting order is stroke, fill, optional face image, then stroke again, so the final
        // border ring lies on top of the fill and the image edge.
        canvas.drawCircle(cx, cy, cr, borderPaint);

        borderPaint.setStyle(Paint.Style.FILL);

        borderPaint.setColor(getContext().getColor(R.color.colorT_Clock5Bg));

        canvas.drawCircle(cx, cy, cr, borderPaint);
        if (faceImage != null) {
            Path face = new Path();
            face.addCircle(cx, cy, cr, Path.Direction.CW);
            canvas.save();
            // Clipping to the circle keeps the rectangular image bounds from showing outside the
            // round face.
            canvas.clipPath(face);
            faceImage.setBounds(cx - cr, cy - cr, cx + cr, cy + cr);
            faceImage.draw(canvas);
            canvas.restore();
        }

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getContext().getColor(R.color.colorT_Clock5Border));

        canvas.drawCircle(cx, cy, cr, borderPaint);
    }

    /**
     * 绘制刻度和数字
     *
     * @param canvas
     */
    private void DrawNumbers(Canvas canvas) {
        RectF rectF;
        int cx = getMeasuredWidth() / 2;
        int cy = getMeasuredHeight() / 2;

        Paint degreePer = new Paint();
        degreePer.setStyle(Paint.Style.STROKE);
        degreePer.setStrokeWidth(DEGREE_WIDTH);
        degreePer.setColor(Color.BLACK);
        degreePer.setAntiAlias(true);

        int height = getMeasuredWidth() / 2 - defaultPadding;
        // One pass per minute mark, 60 in all, 6 degrees apart; the canvas is rotated about the
        // centre so every tick rectangle can be built as a vertical bar at the top.
        for (int i = 0; i < 360 / 6F; i++) {

            canvas.save();
            canvas.rotate(i * 6, cx, cy); //画刻度线
            // Marks at 0, 90, 180 and 270 degrees are long and start right at the border; other
            // multiples of 30 are medium and the rest short, both set in by degreeLineMargin.
            if (i * 6 % 90 == 0) {  //绘制三， 六， 九， 十二标记
                rectF = new RectF(cx - DEGREE_WIDTH / 2, cy - height + clockBorderWidth, cx + DEGREE_WIDTH / 2, cy -
                        height + DEGREE_HEIGHT_BIG + clockBorderWidth);
            } else if (i * 6 % 30 == 0) {
                rectF = new RectF(cx - DEGREE_WIDTH / 2, cy - height + degreeLineMargin + clockBorderWidth, cx + DEGREE_WIDTH / 2, cy -
                        height + DEGREE_HEIGHT_MIDDLE + degreeLineMargin + clockBorderWidth);

            } else {
                rectF = new RectF(cx - DEGREE_WIDTH / 2, cy - height + degreeLineMargin + clockBorderWidth, cx + DEGREE_WIDTH / 2, cy -
                        height + DEGREE_HEIGHT + degreeLineMargin + clockBorderWidth);
            }
            canvas.drawRect(rectF, degreePer);
            canvas.restore();
            Paint textPaint = new Paint();

            textPaint.setTextSize(bigTextSize);
            textPaint.setColor(numberColor);

            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.SERIF);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(bigTextSize);
            textPaint.setAntiAlias(true);

            // The four quarter numbers are drawn on the unrotated canvas in the large size, placed
            // inside the long tick by degreeTextMargin; each alignment makes the number's outer
            // edge face the border, and adding half the ascent roughly centres 3 and 9 on the
            // horizontal axis.
            if (i * 6 == 0) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

                canvas.drawText("12", cx, rectF.bottom + degreeTextMargin + Math.abs(fontMetrics.ascent), textPaint);
            } else if (i * 6 == 90) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                canvas.drawText("3", cx + height - rectF.height() - degreeTextMargin - clockBorderWidth, cy + Math.abs(fontMetrics.ascent) / 2F, textPaint);
            } else if (i * 6 == 180) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                canvas.drawText("6", cx, cy + height - rectF.height() - degreeTextMargin - Math.abs(fontMetrics.descent) - clockBorderWidth, textPaint);
            } else if (i * 6 == 270) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                canvas.drawText("9", cx - height + rectF.height() + degreeTextMargin + clockBorderWidth, cy + Math.abs(fontMetrics.ascent) / 2F, textPaint);
            }

            // Remaining hour numbers at every 30 degrees. The quadrant tests below exclude 90, 180
            // and 270, so only 1, 2, 4, 5, 7, 8, 10 and 11 are drawn here, in the middle size.
            if (i * 6 % 30 == 0 && i * 6 != 0) {

                textPaint.setTextSize(middleTextSize);

                // The angle times 12 / 360 gives the hour; e.g. 60 degrees yields 2.
                String text = "" + ((i * 6 * 12) / 360);
                // Numbers sit on a circle inside the medium ticks, the margins and the border.
                int numberRadius = height - DEGREE_HEIGHT_MIDDLE - degreeLineMargin - degreeTextMargin - clockBorderWidth;
                Rect textBounds = getTextWH(text, textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
                float x, y;
                //跟据上面idx ，算时针数字
                if (i * 6 > 0 && i * 6 < 90) {

                    // Each quadrant reduces the angle to 0..90 so sin and cos are non-negative,
                    // and applies the signs itself. E.g. 120 degrees uses 90 - 30 = 60, so x = cx
                    // + r sin 60 and y = cy + r cos 60, the point 120 degrees clockwise from 12.
                    x = (float) (cx + numberRadius * mySin(i * 6 % 90));
                    y = (float) (cy - numberRadius * myCos(i * 6 % 90));

                    canvas.drawText(text, x - (textBounds.width() / 2), y + (textBounds.height() / 2), textPaint);
                } else if (i * 6 > 90 && i * 6 < 180) {
                    x = (float) (cx + numberRadius * mySin((90 - i * 6 % 90)));
                    y = (float) (cy + numberRadius * myCos((90 - i * 6 % 90)));
                    canvas.drawText(text, x - (textBounds.width() / 2), y, textPaint);
                } else if (i * 6 > 180 && i * 6 < 270) {
                    x = (float) (cx - numberRadius * mySin((i * 6 % 90)));
                    y = (float) (cy + numberRadius * myCos((i * 6 % 90)));
                    canvas.drawText(text, x + (textBounds.width() / 2), y, textPaint);
                } else if (i * 6 > 270 && i * 6 < 360) {
                    x = (float) (cx - numberRadius * mySin((90 - i * 6 % 90)));
                    y = (float) (cy - numberRadius * myCos((90 - i * 6 % 90)));
                    canvas.drawText(text, x + (textBounds.width() / 2), y + (textBounds.height() / 2), textPaint);
                }

            }

        }


    }

    /**
     * Sine of an angle given in whole degrees.
     */
    private double mySin(int i) {
        return Math.sin(i * Math.PI / 180);
    }

    private double myCos(int i) {
        return Math.cos(i * Math.PI / 180);
    }

    /**
     * Pixel bounds of the text as drawn with this paint, used to offset the numbers.
     */
    private Rect getTextWH(String text, Paint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }


    /**
     * Converts dp to pixels with the display density, rounding half away from zero; e.g. 6 dp at
     * density 2.625 gives 15.75 + 0.5 = 16.25, truncated to 16.
     */
    private int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f * (dpValue >= 0 ? 1 : -1));

    }


    /**
     * The same conversion without rounding, returning the exact float pixel value.
     */
    public float dipToPixels(float dipValue) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * Uses scaledDensity so text sizes follow the user's font scale; adding 0.5 before truncating
     * rounds non-negative values.
     */
    private int sp2px(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + 0.5f);

    }


    /**
     * Loads the current system time into the Calendar, which keeps its own zone, and schedules a
     * redraw; onDraw reads the hand angles from this Calendar.
     */
    private void onTimeChanged() {
        mTime.setTimeInMillis(System.currentTimeMillis());
        invalidate();
    }


    /**
     * TimeZone.getTimeZone gives GMT for an unknown ID. The zone is stored so a later attach keeps
     * it, and it is applied to the current Calendar for an immediate redraw.
     */
    public void SetTZ(String tz) {
        mTimeZone = TimeZone.getTimeZone(tz);
        mTime.setTimeZone(mTimeZone);
        onTimeChanged();

    }

    /**
     * Besides setting the flag, running the tick at once switches the repost interval between 10
     * ms and 10 s.
     */
    public void SetShowSecondHand(boolean enable) {
        this.mEnableSeconds = enable;
        invalidate();
        mClockTick.run();
    }

    /**
     * Same effect as SetShowSecondHand(true).
     */
    public void EnableSecondHand() {
        this.mEnableSeconds = true;
        invalidate();
        mClockTick.run();
    }

    public void SetColor() {
        colorId = -1;
        invalidate();
    }

    /**
     * Queries pool.ntp.org over UDP, waiting up to 10 s for a reply and blocking the calling
     * thread during that network I/O; lookup or receive failures surface as IOException.
     */
    private long GetNtpOffset() throws IOException {

        NTPUDPClient timeClient = new NTPUDPClient();
        timeClient.setDefaultTimeout(10000);//10s 超時

        InetAddress timeServerAddress = InetAddress.getByName(SERVER_NAME);

        TimeInfo timeInfo = timeClient.getTime(timeServerAddress);
        // computeDetails works out the offset and delay from the reply's timestamps; the fields
        // are updated only when an offset was computed, otherwise the previous values stay.
        timeInfo.computeDetails();
        if (timeInfo.getOffset() != null) {
            this.timeInfo = timeInfo;
            this.offset = timeInfo.getOffset();
        }
        TimeStamp curTimeTm = TimeStamp.getCurrentTime();
        System.out.println("System time:\t" + curTimeTm + "  " + curTimeTm.toDateString());
        // Logs the local time corrected by the offset, for comparison with the system time printed
        // above.
        TimeStamp atomicTime = TimeStamp.getNtpTime(System.currentTimeMillis() + this.offset);
        System.out.println("Atomic time:\t" + atomicTime + "  " + atomicTime.toDateString());

        return offset;

    }
}
