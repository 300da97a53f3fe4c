package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button whose action may need a long press, so a slip of the finger does not take an order.
 */
class LongClickButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    fun setLongClickEnabled(isEnabled: Boolean) {
        isLongClickable = isEnabled
    }
}
