/*
 * Text view used as a menu line: callers switch its long-clickability and set its compound
 * drawables by resource id.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * A menu line whose action may need a long press.
 */
class LongClickTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setLongClickEnabled(isEnabled: Boolean) {
        isLongClickable = isEnabled
    }

    /**
     * The drawables are placed by start and end in layout direction, and an id of 0 leaves that
     * side empty.
     */
    fun setCompoundDrawable(@DrawableRes start: Int, @DrawableRes top: Int, @DrawableRes end: Int, @DrawableRes bottom: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }
}
