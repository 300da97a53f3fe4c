/*
 * Shows an enum attribute row and lets the user choose another option in a picker dialog. A click
 * opens the dialog with the map's labels, the current label's position and the item id as text.
 * The dialog's answer comes back through a fragment result listener that is registered when the
 * holder is built. That listener parses the id and index and passes them to onItemClick.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import androidx.fragment.app.Fragment
import ru.zenrenix.www.core.databinding.ItemDialogAttributeBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

class EnumAttributeViewHolder(
    itemView: View,
    val fragment: Fragment,
    val router: RouterMediator,
    private val onItemClick: (id: Long, index: Int) -> Unit
) : BaseViewHolder<EnumAttributeItem>(itemView) {

    private val binding = ItemDialogAttributeBinding.bind(itemView)

    init {
        // Every holder registers under the same key on the parent manager, so the newest
        // registration replaces the earlier listener.
        fragment.parentFragmentManager.setFragmentResultListener(
            "ENUM_ITEM_PICKER_REQUEST_CODE",
            fragment
        ) { _, bundle ->
            val result = bundle.getInt("DIALOG_RESULT")
            val data = bundle.getString("DIALOG_DATA")?.toLongOrNull()
            // A missing or non-numeric id, or a negative index, is ignored.
            if (data != null && result >= 0) {
                onItemClick(data, result)
            }
        }
    }

    override fun bind(listItem: EnumAttributeItem) {
        with(binding) {
            textDialogAttributeName.text = listItem.name
            // If valueId is not a key, the label is null and the value text shows empty.
            textDialogAttributeValue.text = listItem.map[listItem.valueId]
            itemView.setThrottleClickListener {
                if (listItem.map.isNotEmpty()) {
                    // The preselected index is the first label equal to the current one, or -1
                    // when valueId has no label.
                    router.navigateToItemPickerDialog(
                        fragment.parentFragmentManager,
                        "ENUM_ITEM_PICKER_REQUEST_CODE",
                        listItem.name,
                        listItem.map.values.toList(),
                        listItem.map.values.indexOfFirst { it == listItem.map[listItem.valueId] },
                        listItem.id.toString()
                    )
                }
            }
        }
    }
}
