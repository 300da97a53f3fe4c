/*
 * A RecyclerView ListAdapter that shows mixed rows. Each item's typeId becomes its view type, and
 * onCreateViewHolder finds the registered creator with that id, inflates its layout and builds the
 * holder. Creators must be registered before items are submitted.
 */
package ru.zenrenix.www.core.presentation.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class MultiHolderAdapter<I : BaseListItem, VH : BaseViewHolder<I>>(
    diffCallBack: DiffUtil.ItemCallback<I> = DefaultDiffUtilCallback()
) : ListAdapter<I, VH>(diffCallBack) {

    private val viewHolderCreators = mutableListOf<BaseViewHolderCreator<I, VH>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Throws IllegalStateException when no creator matches. For example, an item with typeId 5
        // fails if no creator with typeId 5 was registered.
        val creator = viewHolderCreators.firstOrNull { creator ->
            creator.typeId == viewType
        } ?: error("UNREGISTER_VIEW_HOLDER_EXCEPTION")
        val itemView = LayoutInflater.from(parent.context).inflate(creator.layoutResId, parent, false)
        return creator.createViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Lets each holder release what it set up in bind once RecyclerView recycles its view.
     */
    override fun onViewRecycled(holder: VH) {
        holder.recycle()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).typeId
    }

    @Suppress("UNCHECKED_CAST")
    fun registerViewHolderCreators(vararg creators: BaseViewHolderCreator<out I, out BaseViewHolder<out I>>) {
        // Each call replaces every earlier registration rather than adding to it.
        viewHolderCreators.clear()

        val addedTypeIds = mutableSetOf<Int>()

        // Only the first creator registered for each type id is kept
        val uniqueCreators = creators.filter { creator -> addedTypeIds.add(creator.typeId) }

        viewHolderCreators.addAll(uniqueCreators as List<BaseViewHolderCreator<I, VH>>)
    }

    fun getItemByPosition(position: Int): I {
        return getItem(position)
    }
}
