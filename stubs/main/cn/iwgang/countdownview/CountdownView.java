// Stand-in for iwgang's CountdownView (cn.iwgang.countdownview, not served here): shows the time left
// as HH:MM:SS, ticking each second, tells the interval listener every interval and the end listener
// at zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::update;
    private long endTime;
    private long remainTime;
    private long interval;
    private long lastIntervalTime;
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Counts down from millis; nothing runs (and no end is told) when that is not above zero. */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            remainTime = 0;
            show(0);
            return;
        }
        endTime = SystemClock.uptimeMillis() + millis;
        lastIntervalTime = millis;
        update();
    }

    /** Goes on from the time left. */
    public void start() {
        start(remainTime);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public long getRemainTime() {
        return remainTime;
    }

    /** The seconds part of the time left. */
    public int getSecond() {
        return (int) (remainTime / 1000 % 60);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        intervalListener = listener;
    }

    private void update() {
        remainTime = Math.max(0, endTime - SystemClock.uptimeMillis());
        show(remainTime);
        if (intervalListener != null && interval > 0 && lastIntervalTime - remainTime >= interval) {
            lastIntervalTime = remainTime;
            intervalListener.onInterval(this, remainTime);
        }
        if (remainTime == 0) {
            if (endListener != null) endListener.onEnd(this);
        } else {
            long toNextSecond = remainTime % 1000;
            handler.postDelayed(tick, toNextSecond == 0 ? 1000 : toNextSecond);
        }
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
