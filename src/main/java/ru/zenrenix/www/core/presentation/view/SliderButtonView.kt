/*
 * Vertical layout with a centred title and a subtitle that stays hidden until it has text. It
 * remembers the normal background colour and an optional pressed colour, and every change of the
 * pressed state rebuilds the background from these two. Disabling the view only fades it to half
 * opacity.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible

/**
 * The order screen's main action button: a title with an optional subtitle on a coloured
 * background, and a progress colour shown while it is pressed.
 */
class SliderButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val textTitle = TextView(context).apply { gravity = Gravity.CENTER }
    private val textSubTitle = TextView(context).apply {
        gravity = Gravity.CENTER
        isVisible = false
    }

    /**
     * Restored when a press ends. Only setBackgroundColor changes it, and it stays 0 (transparent)
     * until then.
     */
    @ColorInt
    private var backgroundColor = 0

    /**
     * A value of 0 means no pressed colour, so the normal background stays while the view is
     * pressed.
     */
    @ColorInt
    private var progressColor = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        addView(textTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(textSubTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String?) {
        textTitle.text = title
    }

    fun setSubTitle(subTitle: String?) {
        textSubTitle.text = subTitle
        // A null or empty subtitle hides its line, which leaves the title centred alone.
        textSubTitle.isVisible = !subTitle.isNullOrEmpty()
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        // Stored so that setPressed can return to this colour.
        backgroundColor = color
        background = ColorDrawable(color)
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressColor = color
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The background is rebuilt on every pressed-state change. With progressColor 0, for
        // example, the view shows backgroundColor both pressed and released.
        background = ColorDrawable(if (pressed && progressColor != 0) progressColor else backgroundColor)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Clicks are blocked by super.setEnabled, and this line only adds the fade.
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
