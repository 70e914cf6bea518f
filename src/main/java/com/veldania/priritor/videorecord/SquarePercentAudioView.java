/*
 * Circular progress ring for a hold-to-record control that runs a fixed countdown and reports when
 * recording starts and ends. handleTouch reacts only to ACTION_DOWN, and a tag string chooses the
 * step: "0" starts recording and the timer, "1" stops them. Each timer tick turns the elapsed time
 * into a 0–100 progress value. updateSweep turns that into an arc angle and redraws, and onDraw
 * paints a full background circle with the progress arc on top, starting at 12 o'clock. Both
 * listeners and setCountdownTime must be set before the first "0" touch.
 */
package com.veldania.priritor.videorecord;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldania.priritor.R;

/**
 * Video record percent "button" with a square layout
 *
 */
public class SquarePercentAudioView extends View {

    private Paint progressPaint;
    private Paint bgPaint;
    private int progressColor;
    private int bgColor;
    private int startAngle;
    /**
     * Degrees of the progress arc, 0 to 360, derived from progress in updateSweep.
     */
    private int sweepAngle;
    /**
     * Read from XML and used as the ring's size in dp in onDraw, not as a progress limit; progress
     * always runs on a 0–100 scale.
     */
    private int maxProgress;
    private CountDownTimer timer;
    private RecordBeginListener beginListener;
    RecordEndListener endListener;
    int progress;

    /**
     * Countdown length in milliseconds; stays 0 until setCountdownTime is called.
     */
    private int countdownTime;

    public SquarePercentAudioView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Paint colors are copied from the fields at this point, so the XML constructor reads the
     * colors before calling this.
     */
    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(14);
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(14);
        // -90 degrees puts the arc's start at the top of the circle, and the sweep goes clockwise
        // from there.
        startAngle = -90;
    }

    public SquarePercentAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SquarePercentAudioView);
        maxProgress = ta.getInt(R.styleable.SquarePercentAudioView_percentMax, 100);
        progressColor = ta.getColor(R.styleable.SquarePercentAudioView_percentProgressColor,
                getResources().getColor(R.color.recordvideo_progress_color));
        bgColor = ta.getColor(R.styleable.SquarePercentAudioView_percentTrackColor,
                getResources().getColor(R.color.recordvideo_progress_bg_color));
        ta.recycle();
        initPaints();
    }

    public final void setEndListener(RecordEndListener onRecordaudioEndInterface) {
        endListener = onRecordaudioEndInterface;
    }
    public final void setBeginListener(RecordBeginListener onRecordaudioBeginInterface) {
        beginListener = onRecordaudioBeginInterface;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         *内部矩形范围,包含四个参数（矩形的左，顶，右，底边）
         */
        int border = 6;
        // Example: maxProgress 100 at density 2 gives dpToPx(98) = 196, so the ring fills the rect
        // 6,6 to 196,196 px. The 6 px inset keeps half of the 14 px stroke inside the view.
        RectF rect = new RectF(border, border, dpToPx(maxProgress - 2), dpToPx(maxProgress - 2));

        // Draw background
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        // Draw progress
        canvas.drawArc(rect, startAngle, sweepAngle, false, progressPaint);
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * density + 0.5);
    }

    public final void setCountdownTime(int seconds) {
        // The stored length is always 60000 ms, whatever seconds value is passed.
        countdownTime = 60000; // fixed to 60s
    }

    public final boolean handleTouch(MotionEvent event, String tag) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // start record
                if (tag.equals("0")) {
                    // The begin listener fires before the timer exists, so it runs even if timer
                    // setup fails afterward.
                    beginListener.onRecordBegin();
                    final int countdown = countdownTime;
                    // The tick interval is 1% of the countdown, 600 ms for 60 s, giving about 100
                    // steps.
                    timer = new CountDownTimer(countdown, (long) (countdown / 100f)) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Example: with 60000 ms total and 45000 ms left, progress is
                            // 15000/60000*100 = 25, which gives a 90 degree sweep.
                            progress = (int) ((float) (countdown - millisUntilFinished)
                                    / (float) countdown * 100f);
                            updateSweep(progress);
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, the ring resets to empty and the end listener
                            // fires, the same steps as a manual stop with tag "1".
                            progress = 0;
                            updateSweep(progress);
                            endListener.onRecordEnd();
                        }
                    }.start();
                } else if (tag.equals("1")) {
                    // Tag "1" cancels the timer made by the last "0" press.
                    timer.cancel();
                    progress = 0;
                    updateSweep(progress);
                    endListener.onRecordEnd();
                }
                break;
        }
        // Every event is reported as consumed, including the actions the switch ignores.
        return true;
    }

    final void updateSweep(int progress) {
        float percentage = (float) progress / 100f;
        // Progress 0–100 maps to 0–360 degrees, and the int cast drops fractions.
        sweepAngle = (int) (360 * percentage);
        invalidate();

    }
    public interface RecordEndListener{
        void onRecordEnd();
    }
    public interface RecordBeginListener{
        void onRecordBegin();
    }


}
