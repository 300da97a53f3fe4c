package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of buttons (e.g. minutes to the client); a click reports the tag of the button's item.
 */
class GroupButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var listener: (Any) -> Unit = {}

    private val groupAdapter = GroupButtonViewAdapter { tag -> listener(tag) }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = groupAdapter
    }

    fun setItems(items: List<GroupButtonsViewItem>) {
        groupAdapter.items = items
        groupAdapter.notifyDataSetChanged()
    }

    fun setListener(listener: (Any) -> Unit) {
        this.listener = listener
    }
}
