/*
 * Wraps a click action so that taps within delayMs of the last accepted tap are dropped, timed
 * separately for each listener.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.os.SystemClock
import android.view.View

private const val DEFAULT_TIME_OUT = 700L

fun View.setThrottleClickListener(delayMs: Long = DEFAULT_TIME_OUT, action: (() -> Unit)?) {
    isClickable = if (action != null) {
        setOnClickListener(getThrottleClickListener(delayMs) { action.invoke() })
        true
    } else {
        setOnClickListener(null)
        false
    }
}

private fun getThrottleClickListener(
    delayMs: Long,
    action: () -> Unit
) = object : View.OnClickListener {

    private var currentTime = 0L

    override fun onClick(v: View?) {
        val uptime = SystemClock.uptimeMillis()

        // currentTime starts at 0, so the first tap passes; with 700 ms, taps at 1000 and 1700 ms
        // run the action only once.
        if (uptime - currentTime > delayMs) {
            action.invoke()
            currentTime = SystemClock.uptimeMillis()
        }
    }
}
