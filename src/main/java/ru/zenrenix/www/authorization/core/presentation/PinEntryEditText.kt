/*
 * A numeric EditText that draws its own underlined cells, one character each, in place of the
 * default text.
 */
package ru.zenrenix.www.authorization.core.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Four cells; characters past the fourth stay in the text but are not drawn.
     */
    private val cellCount = 4
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        // The background is removed, so only the cell lines show.
        setBackgroundResource(0)
        linePaint.strokeWidth = 2 * resources.displayMetrics.density
    }

    /**
     * Example: width 300 px, no padding and density 2 give space 16 and cell width (300 - 48) / 4
     * = 63, so cell 2 starts at 2 × (63 + 16) = 158. Each character is centred in its cell and
     * raised twice the line width (8 px here) above the underline.
     */
    override fun onDraw(canvas: Canvas) {
        val available = width - paddingLeft - paddingRight
        val space = 8 * resources.displayMetrics.density
        val cellWidth = (available - space * (cellCount - 1)) / cellCount
        val bottom = (height - paddingBottom).toFloat()
        val chars = text?.toString().orEmpty()
        val textPaint = paint
        textPaint.color = currentTextColor
        linePaint.color = currentTextColor
        for (i in 0 until cellCount) {
            val start = paddingLeft + i * (cellWidth + space)
            canvas.drawLine(start, bottom, start + cellWidth, bottom, linePaint)
            if (i < chars.length) {
                val c = chars.substring(i, i + 1)
                val x = start + (cellWidth - textPaint.measureText(c)) / 2
                canvas.drawText(c, x, bottom - linePaint.strokeWidth * 2, textPaint)
            }
        }
    }
}
