/*
 * Feeds a RecyclerView with button rows, each showing a title, an optional subtitle and its own
 * background. Each holder stores the bound item's tag on its root view. Its click handler is set
 * once and reads that tag at click time. So after recycling, onItemClick still receives the tag of
 * the item currently shown.
 */
package ru.zenrenix.www.core.presentation.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.core.databinding.GroupButtonsViewItemBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

internal class GroupButtonViewAdapter(
    private val onItemClick: (item: Any) -> Unit
) : RecyclerView.Adapter<GroupButtonViewAdapter.GroupButtonsItemViewHolder>() {

    var items: List<GroupButtonsViewItem> = listOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupButtonsItemViewHolder {
        val binding = GroupButtonsViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupButtonsItemViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: GroupButtonsItemViewHolder, position: Int) {
        // getOrNull leaves the holder unchanged if the position lies outside the current list.
        items.getOrNull(position)?.let {
            holder.onBind(it)
        }
    }

    inner class GroupButtonsItemViewHolder(
        private val binding: GroupButtonsViewItemBinding,
        private val onItemClick: (item: Any) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setThrottleClickListener {
                onItemClick(binding.root.tag)
            }
        }

        fun onBind(item: GroupButtonsViewItem) {
            binding.root.tag = item.tag
            binding.root.setBackgroundResource(item.background)
            binding.textTitle.text = item.title
            binding.textSubtitle.apply {
                // An empty subtitle hides the view instead of leaving a blank line.
                isVisible = item.subTitle.isNotEmpty()
                text = item.subTitle
            }
        }
    }
}
