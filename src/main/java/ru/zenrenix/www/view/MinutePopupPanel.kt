package ru.zenrenix.www.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout

/**
 * The panel of panel_minutes: the "at place" and "calculate time" buttons over two rows of minute
 * buttons, laid out as a table so the rows share column widths.
 */
class MinutePopupPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    init {
        isStretchAllColumns = true
    }
}
