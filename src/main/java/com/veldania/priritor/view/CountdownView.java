/*
 * Shows a horizontal countdown: a logo, then two-digit day, hour, minute and second fields, each
 * followed by a unit label. The caller sets the duration with setMillis and a listener with
 * setListener, then calls start. Each one-second tick of a CountDownTimer splits the remaining
 * time into fields and writes every digit into its own TextView. When the timer ends, the listener
 * is notified. Calling stop, or removing the view from its window, cancels the timer.
 */
package com.veldania.priritor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.priritor.R;
import com.veldania.priritor.live.views.TextViewBuilder;
import com.veldania.priritor.utils.DensityUtil;

public class CountdownView extends LinearLayout
{
    /**
     * Each digit has its own TextView, so the tens and ones of every field can be drawn as
     * separate centred cells.
     */
    TextView dayTens;
    TextView dayOnes;
    TextView hourTens;
    TextView hourOnes;
    TextView minuteTens;
    TextView minuteOnes;
    TextView secondTens;
    TextView secondOnes;
    private Context context;
    /**
     * The countdown length in milliseconds. It is read only when start builds the timer and is 0
     * until setMillis is called.
     */
    private long millis;
    private CountDownTimer timer;
    
    /**
     * onFinish calls this without a null check, so it must be set before a started countdown runs
     * out.
     */
    CountdownListener listener;
    public CountdownView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        dayTens = createDigitView();
        dayOnes = createDigitView();
        hourTens = createDigitView();
        hourOnes = createDigitView();
        minuteTens = createDigitView();
        minuteOnes = createDigitView();
        secondTens = createDigitView();
        secondOnes = createDigitView();

        // Clears any existing children, so the order added below is the only content: logo, then
        // each digit pair followed by its label.
        removeAllViews();
        ImageView logoView = new ImageView(this.context);
        logoView.setImageDrawable(this.context.getResources().getDrawable(
                R.drawable.countdown_logo));
        logoView.setPadding(0, 0, DensityUtil.dip2px(this.context, 5.0F), 0);
        addView(logoView);
        
        addView(dayTens);
        addView(dayOnes);
        
        // The separators are the Chinese labels for day, hour, minute and second, each padded with
        // a space on both sides.
        addView(createSeparator("天"));
        addView(hourTens);
        addView(hourOnes);
        addView(createSeparator("时"));
        addView(minuteTens);
        addView(minuteOnes);
        addView(createSeparator("分"));
        addView(secondTens);
        addView(secondOnes);
        addView(createSeparator("秒"));
    }

    public CountdownView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CountdownView(Context context)
    {
        this(context, null);
    }

    private TextView createSeparator(String division)
    {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(" " + division + " ");
        return textView;
    }

    private TextView createDigitView()
    {
        TextView textView = new TextViewBuilder(context)
        .textColor("ffffff")
        .textSize(DensityUtil.dip2px(context, 12.0F))
        .build();
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public final void setListener(CountdownListener listener)
    {
        this.listener = listener;
    }

    public final void setMillis(long millis)
    {
        this.millis = millis;
    }

    /**
     * Cancels any running timer first, so a restart never leaves two timers writing to the same
     * digits. The interval is 1000 ms.
     */
    public final void start()
    {
        if (this.timer != null)
        {
            this.timer.cancel();
        }
        this.timer = new CountDownTimer(millis, 1000)
        {
            @Override
            public final void onTick(long millisUntilFinished)
            {
                // The day count is taken modulo 100 so it fits two digits. For example, 90061000
                // ms is 90061 s, which gives days 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1 and
                // seconds 1, shown as 01 01 01 01. A value of 100 days wraps to 00.
                String days = "" + (millisUntilFinished / 1000 / 60 / 60 / 24 % 100);
                String hours = "" + (millisUntilFinished / 1000 / 60 / 60 % 24);
                String minutes = "" + (millisUntilFinished / 1000 / 60 % 60);
                String seconds = "" + (millisUntilFinished / 1000 % 60);
                // Pads each value to two characters so that substring(1, 2) below always has a
                // second character.
                if (days.length() == 1)
                {
                    days = "0" + days;
                }
                if (hours.length() == 1)
                {
                    hours = "0" + hours;
                }
                if (minutes.length() == 1)
                {
                    minutes = "0" + minutes;
                }
                if (seconds.length() == 1)
                {
                    seconds = "0" + seconds;
                }
                dayTens.setText(days.substring(0, 1));
                dayOnes.setText(days.substring(1, 2));
                hourTens.setText(hours.substring(0, 1));
                hourOnes.setText(hours.substring(1, 2));
                minuteTens.setText(minutes.substring(0, 1));
                minuteOnes.setText(minutes.substring(1, 2));

                secondTens.setText(seconds.substring(0, 1));
                secondOnes.setText(seconds.substring(1, 2));
            }

            @Override
            public final void onFinish()
            {
                // Does not clear the digits, so the display keeps the values from the last tick.
                listener.onFinish();
            }
        };
        this.timer.start();
    }

    /**
     * Does nothing when start has never been called. The timer stays assigned, so start can still
     * replace it later.
     */
    public final void stop()
    {
        if (this.timer != null)
        {
            this.timer.cancel();
        }
    }

    /** A view taken off its screen stops its countdown, so the timer holds no closed screen. */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        stop();
    }

    public static interface CountdownListener
    {
        public abstract void onFinish();
    }
}
