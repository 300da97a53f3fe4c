/*
 * Custom-drawn month grid: a header row with "<", the month name and ">", a row of weekday names
 * from Monday on, then six week rows of day numbers. The selected date gets a filled circle, and
 * each date in the dot set gets a small dot under its number. Touches are handled on release: the
 * header's first and last columns turn the month and call the month listener, and a day cell sets
 * selectedDate and calls the date listener. Drawing and hit testing share the same geometry, seven
 * columns of width / 7 and rows of 40 dp, so a change to one must be matched in the other.
 */
package ru.zenrenix.www.core.presentation.view.dotcalendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Month calendar that marks the days having events with a dot. A tap on a day selects it, a tap on
 * the left or right part of the header turns the month.
 */
class DotCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val rowHeight = 40 * density
    private val dotRadius = 2.5f * density
    /**
     * "LLLL" is the standalone month name, formatted in the default locale.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern("LLLL yyyy")

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 14 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x42, 0x85, 0xF4) }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE5, 0x39, 0x35) }

    private var dotDates: Set<LocalDate> = emptySet()
    private var onDateSelectedListener: ((LocalDate) -> Unit)? = null
    private var onMonthChangedListener: ((YearMonth) -> Unit)? = null

    /**
     * Setting month directly redraws the view but does not call the month listener; only
     * changeMonth does.
     */
    var month: YearMonth = YearMonth.now()
        set(value) {
            field = value
            invalidate()
        }

    var selectedDate: LocalDate = LocalDate.now()
        set(value) {
            field = value
            // Selecting a date also shows its month: setting a March date while February is shown
            // switches the view to March.
            month = YearMonth.from(value)
            invalidate()
        }

    fun setDots(dates: Set<LocalDate>) {
        dotDates = dates
        invalidate()
    }

    fun setOnDateSelectedListener(listener: ((LocalDate) -> Unit)?) {
        onDateSelectedListener = listener
    }

    fun setOnMonthChangedListener(listener: ((YearMonth) -> Unit)?) {
        onMonthChangedListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is fixed at 8 rows (header, weekday names and 6 weeks), which is 320 dp. Six
        // weeks fit any month, since 31 days starting on a Sunday fill six rows.
        setMeasuredDimension(width, (rowHeight * (2 + WEEKS)).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = width / 7f
        // Shifts the baseline down by a third of the text size so the digits look centred on the
        // given point.
        val textOffset = (textPaint.textSize / 3)

        canvas.drawText("<", cellWidth / 2, rowHeight / 2 + textOffset, textPaint)
        canvas.drawText(month.format(monthFormatter), width / 2f, rowHeight / 2 + textOffset, textPaint)
        canvas.drawText(">", width - cellWidth / 2, rowHeight / 2 + textOffset, textPaint)

        for (column in 0 until 7) {
            // DayOfWeek 1 is Monday, so the columns run Monday to Sunday with short names in the
            // default locale.
            val name = DayOfWeek.of(column + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault())
            canvas.drawText(name, cellWidth * (column + 0.5f), rowHeight * 1.5f + textOffset, textPaint)
        }

        // The column of the 1st: Monday gives 0 and Sunday gives 6.
        val firstColumn = month.atDay(1).dayOfWeek.value - 1
        for (day in 1..month.lengthOfMonth()) {
            val date = month.atDay(day)
            val cell = firstColumn + day - 1
            val centerX = cellWidth * (cell % 7 + 0.5f)
            // With the 1st on a Wednesday (firstColumn 2), day 10 is cell 11: column 4, second
            // week row, centre at 3.5 rows down.
            val centerY = rowHeight * (cell / 7 + 2.5f)
            // A selected date in another month draws no circle here.
            if (date == selectedDate) {
                canvas.drawCircle(centerX, centerY, rowHeight * 0.4f, selectedPaint)
            }
            canvas.drawText(day.toString(), centerX, centerY + textOffset, textPaint)
            if (date in dotDates) {
                // The dot sits 0.3 rows below the cell centre, under the number.
                canvas.drawCircle(centerX, centerY + rowHeight * 0.3f, dotRadius, dotPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Taking ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        if (event.action == MotionEvent.ACTION_DOWN) {
            return true
        }
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event)
        }
        val cellWidth = width / 7f
        // Clamping maps a touch at the very right edge (x equal to width) to column 6 instead of a
        // seventh column.
        val column = (event.x / cellWidth).toInt().coerceIn(0, 6)
        val row = (event.y / rowHeight).toInt()
        // Taps on the middle of the header and on the weekday row (row 1) only count as a click.
        if (row == 0) {
            when (column) {
                0 -> changeMonth(month.minusMonths(1))
                6 -> changeMonth(month.plusMonths(1))
            }
        } else if (row >= 2) {
            // This inverts the drawing formula. Row 3, column 4 with firstColumn 2 gives 1 * 7 + 4
            // - 2 + 1 = 10.
            val day = (row - 2) * 7 + column - (month.atDay(1).dayOfWeek.value - 1) + 1
            // Blank cells before the 1st or after the last day, and taps below the grid, select
            // nothing.
            if (day in 1..month.lengthOfMonth()) {
                // The setter also sets the month and redraws.
                selectedDate = month.atDay(day)
                onDateSelectedListener?.invoke(selectedDate)
            }
        }
        // Runs on every handled release, including the header and blank cells, so click listeners
        // and accessibility see the tap.
        performClick()
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun changeMonth(newMonth: YearMonth) {
        // The month setter redraws, and then the listener gets the new month.
        month = newMonth
        onMonthChangedListener?.invoke(newMonth)
    }

    private companion object {
        const val WEEKS = 6
    }
}
