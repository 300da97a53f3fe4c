/*
 * Image view that, with long click enabled, animates a red ring around its edge from empty to a
 * full circle over the system long-press timeout while a finger is down. Touch events only start
 * and stop the animation and are still passed to the normal view handling, so click and long-click
 * listeners work as usual. Each animation frame stores the progress and redraws the view. Lifting
 * the finger, a cancelled gesture, or detaching from the window resets the ring to empty.
 */
package ru.zenrenix.www.core.presentation.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that, when it needs a long press, draws a ring filling up while it is held; the
 * ring is full when the press becomes a long click.
 */
class ImageViewWithProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        // The stroke is 3 dp in pixels, for example 9 px at density 3.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val rect = RectF()
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var isLongClickEnabled = false

    init {
        isClickable = true
    }

    fun setImage(@DrawableRes resId: Int) {
        setImageResource(resId)
    }

    fun setLongClickEnabled(enabled: Boolean) {
        isLongClickEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isLongClickEnabled) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startProgress()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopProgress()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress > 0f) {
            // The stroke is centred on the arc, so an inset of half its width keeps the whole ring
            // inside the view's bounds.
            val inset = paint.strokeWidth / 2
            rect.set(inset, inset, width - inset, height - inset)
            // The arc starts at 12 o'clock (-90°) and grows clockwise; at a progress of 0.5 the
            // sweep is 180°.
            canvas.drawArc(rect, -90f, 360f * progress, false, paint)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the animator so it no longer invalidates a view that has left the window.
        stopProgress()
        super.onDetachedFromWindow()
    }

    private fun startProgress() {
        // A new press cancels any running animator first, so only one animator ever writes
        // progress.
        stopProgress()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ViewConfiguration.getLongPressTimeout().toLong()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun stopProgress() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }
}
