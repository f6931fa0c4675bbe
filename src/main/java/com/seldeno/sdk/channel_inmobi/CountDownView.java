package com.seldeno.sdk.channel_inmobi;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seldeno.sdk.R;

/**
 * The splash's skip countdown: shows a word for skipping and the seconds left, and tells its
 * listener when counting starts and when it reaches zero. Taps are handled by its click listener.
 */
public class CountDownView extends TextView {

    private static final int SECONDS = 5;
    private CountDownTimerListener countDownTimerListener;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The text shows the full count from construction, before start() is called.
        showSeconds(SECONDS);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.countDownTimerListener = listener;
    }

    public void start() {
        if (countDownTimerListener != null) {
            countDownTimerListener.onStartCount();
        }
        // 5000 ms in steps of 1000 ms.
        new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 4200 ms left shows 5 and 3001 ms shows 4. Plain division would
                // show one second less throughout.
                showSeconds((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // No tick comes for the last partial second, so 0 is shown only here.
                showSeconds(0);
                if (countDownTimerListener != null) {
                    countDownTimerListener.onFinishCount();
                }
            }
        }.start();
    }

    private void showSeconds(int seconds) {
        setText(getContext().getString(R.string.inmobi_skip, seconds));
    }

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }
}
