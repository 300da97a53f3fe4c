/*
 * Lists strings in a RecyclerView, shows a check icon at the end of the row at the given index and
 * reports a tapped row's position through the callback. An index outside the list, such as -1,
 * marks no row.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.databinding.ItemListItemPickerBinding

/**
 * Адаптер для списка
 */
internal class ListItemPickerAdapter(
    private val list: List<String>,
    private val index: Int,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ListItemPickerAdapter.ListItemPickerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemPickerViewHolder {
        val binding = ItemListItemPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListItemPickerViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holderPicker: ListItemPickerViewHolder, position: Int) {
        holderPicker.onBind(position)
    }

    override fun getItemCount() = list.size

    /**
     * Inner, so onBind can read the adapter's list and index.
     */
    inner class ListItemPickerViewHolder(
        private val binding: ItemListItemPickerBinding,
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.textView.setOnClickListener {
                // The position is negative (NO_POSITION) while the holder is not bound to an
                // adapter item, for example during removal, so such clicks are ignored.
                if (bindingAdapterPosition >= 0) {
                    onItemClick.invoke(bindingAdapterPosition)
                }
            }
        }

        fun onBind(position: Int) {
            binding.textView.apply {
                text = list[position]
                // With index 2, only position 2 gets R.drawable.ic_check; every other row gets 0.
                val check = if (position == index) {
                    R.drawable.ic_check
                } else {
                    0
                }
                // Passing 0 clears the end drawable, so a recycled row does not keep a check from
                // its previous item.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, check, 0)
            }
        }
    }
}
