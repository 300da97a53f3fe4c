/*
 * Frame with a horizontal progress bar filling it and a centred title on top, used as a countdown
 * button. startTimeOut fixes an end moment on the elapsed-real-time clock and runs a tick. Each
 * tick sets the bar to the fraction of time left and reposts itself every 100 ms until the end,
 * when it empties the bar, clears the active flag and calls the listener once. cancelTimeOut and
 * detaching from the window both remove the pending tick.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun interface TimeOutButtonViewListener {
    fun onTimeOut()
}

/**
 * A button with a title over a progress line that runs out in totalTime seconds; the listener is
 * told when the time is over.
 */
class TimeOutButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The bar has 1000 steps, which gives a smoother run-down than percent steps.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = PROGRESS_MAX
    }
    private val textTitle = TextView(context).apply { gravity = Gravity.CENTER }

    private var endTime = 0L
    private var totalMillis = 0L
    private var listener: TimeOutButtonViewListener? = null

    var isTimeOutActive: Boolean = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            // elapsedRealtime is unaffected by changes to the wall clock, so setting the phone's
            // time does not shorten or stretch the countdown.
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                progressBar.progress = 0
                isTimeOutActive = false
                listener?.onTimeOut()
            } else {
                // With totalMillis 60000 and 15000 ms left, for example, the bar shows 250 of
                // 1000.
                progressBar.progress = (left * PROGRESS_MAX / totalMillis).toInt()
                postDelayed(this, TICK_MILLIS)
            }
        }
    }

    init {
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(textTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: String?) {
        textTitle.text = title
    }

    fun setBackgroundProgress(@DrawableRes drawable: Int) {
        progressBar.progressDrawable = ContextCompat.getDrawable(context, drawable)
    }

    /**
     * totalTime and currentTime are in seconds; currentTime is how much of it has already passed.
     * A totalTime of 0 is no limit: nothing runs out.
     */
    fun startTimeOut(totalTime: Long, currentTime: Long = 0, listener: TimeOutButtonViewListener) {
        // A zero or negative total stops any running countdown instead of starting a new one.
        if (totalTime <= 0) return cancelTimeOut()
        // Removes the previous tick chain so that two chains never run at once.
        removeCallbacks(tick)
        this.listener = listener
        totalMillis = totalTime.coerceAtLeast(1) * 1000
        // With a total of 60 and a currentTime of 45, the end is 15 s from now. If currentTime is
        // at or past the total, the end is now.
        endTime = SystemClock.elapsedRealtime() + (totalTime - currentTime).coerceAtLeast(0) * 1000
        isTimeOutActive = true
        // The first tick runs synchronously, so the bar is right at once; if no time is left, the
        // listener fires before this call returns.
        tick.run()
    }

    fun cancelTimeOut() {
        removeCallbacks(tick)
        isTimeOutActive = false
        progressBar.progress = 0
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        // Detaching does not call the listener, and the countdown is not resumed on reattach.
        isTimeOutActive = false
        super.onDetachedFromWindow()
    }

    private companion object {
        const val PROGRESS_MAX = 1000
        const val TICK_MILLIS = 100L
    }
}
