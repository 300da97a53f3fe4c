/*
 * Horizontal toolbar with a back image button and a title that takes the rest of the width.
 * Tapping the title flips isExpanded, which swaps the arrow drawn at the title's end, and then
 * reports the new value. Setting isExpanded from code only changes the arrow and does not call the
 * listener.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Toolbar whose title opens a drop-down: the title row toggles the expanded flag and tells the
 * listener, the host shows or hides its own list below.
 */
class ToolbarSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val buttonBack = ImageButton(context)
    private val textTitle = TextView(context)

    private var onExpandedChanged: ((Boolean) -> Unit)? = null

    /**
     * The setter draws an up arrow at the title's right when expanded and a down arrow when
     * collapsed.
     */
    var isExpanded: Boolean = false
        set(value) {
            field = value
            textTitle.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                if (value) android.R.drawable.arrow_up_float else android.R.drawable.arrow_down_float,
                0
            )
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        buttonBack.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_menu_revert))
        // Colour 0 is transparent and replaces the default button background.
        buttonBack.setBackgroundColor(0)
        buttonBack.contentDescription = "back"
        addView(buttonBack, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        // These values are raw pixels, not dp.
        textTitle.setPadding(16, 24, 16, 24)
        addView(textTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        textTitle.setOnClickListener {
            // The flag is flipped first, so the listener receives the new state.
            isExpanded = !isExpanded
            onExpandedChanged?.invoke(isExpanded)
        }
        // The property initialiser does not run the setter, so this assignment is what draws the
        // first arrow; textTitle must already exist at this point.
        isExpanded = false
    }

    fun setTitle(title: CharSequence) {
        textTitle.text = title
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        // A new listener replaces the previous one.
        buttonBack.setOnClickListener { listener() }
    }

    fun setOnExpandedChangedListener(listener: (Boolean) -> Unit) {
        onExpandedChanged = listener
    }
}
