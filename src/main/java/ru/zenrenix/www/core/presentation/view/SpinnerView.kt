/*
 * Vertical layout with a small caption over a platform Spinner filled from a list of strings.
 * Selections from the spinner go to the listener as zero-based positions.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

/**
 * A caption over a drop-down list of names; picking a row reports its index to the listener.
 */
class SpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val textTitle = TextView(context)
    private val spinner = Spinner(context)

    private var onItemSelected: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(textTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(spinner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Selections made from code, including the first row of a newly set adapter, are reported
        // here as well, not only the user's picks.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                onItemSelected?.invoke(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    fun setTitle(title: CharSequence) {
        textTitle.text = title
    }

    fun setItems(items: List<String>, selectedIndex: Int) {
        // Each call replaces the adapter, so the previous selection is not kept.
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // An index outside the list, such as -1, leaves the spinner on its default first row.
        if (selectedIndex in items.indices) spinner.setSelection(selectedIndex)
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        // Only one listener is kept, and a new one replaces the old.
        onItemSelected = listener
    }
}
