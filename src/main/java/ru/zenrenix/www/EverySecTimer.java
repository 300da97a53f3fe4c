/*
 * Runs onTick() on the main looper every period milliseconds until stop(). start() waits one
 * period before the first tick, while startNow() ticks at once. Either one restarts a running
 * timer and records startTime.
 */
package ru.zenrenix.www;

import android.os.Handler;
import android.os.Looper;

/**
 * Periodic timer on the main thread: onTick() every period (one second unless given).
 */
public abstract class EverySecTimer {

    private final long period;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean launched = false;
    protected long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!launched)
                return;
            // The next tick is posted before onTick() runs, so ticks start a period apart
            // regardless of how long onTick takes, and a stop() inside onTick still removes that
            // pending tick.
            handler.postDelayed(this, period);
            onTick();
        }
    };

    public EverySecTimer() {
        this(1000);
    }

    public EverySecTimer(long period) {
        this.period = period;
    }

    public abstract void onTick();

    public void onStop() {
    }

    public void start() {
        // Removing a pending tick first keeps a restart from running two chains of ticks side by
        // side.
        handler.removeCallbacks(tick);
        launched = true;
        startTime = System.currentTimeMillis();
        handler.postDelayed(tick, period);
    }

    public void startNow() {
        handler.removeCallbacks(tick);
        launched = true;
        startTime = System.currentTimeMillis();
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        // onStop() runs while isLaunched() still returns true.
        onStop();
        launched = false;
    }

    public boolean isLaunched() {
        return launched;
    }
}
