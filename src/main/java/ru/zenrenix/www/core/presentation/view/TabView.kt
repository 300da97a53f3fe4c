/*
 * Horizontal row of text tabs rebuilt from a list of titles, each tab taking an equal share of the
 * width. A tap marks the tab as selected and then passes its index to the listener. setSelectedTab
 * only restyles the tabs and does not call the listener.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of equal-width tabs; the selected one is bold and fully opaque.
 */
class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: ((Int) -> Unit)? = null

    var selectedTab: Int = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(titles: List<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                // Each tab is at least 48 dp tall, converted to pixels.
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    setSelectedTab(index)
                    listener?.invoke(index)
                }
            }
            // A width of 0 with weight 1 splits the row's width equally among all tabs.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Keeps the previous selection if it still exists, otherwise clamps it: with 3 tabs a
        // selection of 5 becomes 2, and with no titles it becomes 0.
        setSelectedTab(selectedTab.coerceAtMost(titles.size - 1).coerceAtLeast(0))
    }

    fun setSelectedTab(index: Int) {
        selectedTab = index
        // Every child is cast to TextView. An index outside the tabs styles all of them as
        // unselected.
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTypeface(null, if (i == index) Typeface.BOLD else Typeface.NORMAL)
                alpha = if (i == index) 1f else 0.6f
            }
        }
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
