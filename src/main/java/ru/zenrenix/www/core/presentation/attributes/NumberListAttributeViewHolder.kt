/*
 * Shows a number attribute as a name and a two-decimal value, and a tap opens an item picker
 * dialog listing the row's options. The choice comes back as a fragment result under a fixed
 * request key. That result carries the picked index and the item id as text, and both are passed
 * to onItemClick.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.view.View
import androidx.fragment.app.Fragment
import ru.zenrenix.www.core.databinding.ItemDialogAttributeBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.navigation.RouterMediator

class NumberListAttributeViewHolder(
    itemView: View,
    private val fragment: Fragment,
    private val router: RouterMediator,
    private val onItemClick: (id: Long, index: Int) -> Unit
) : BaseViewHolder<NumberListAttributeItem>(itemView) {

    private val binding = ItemDialogAttributeBinding.bind(itemView)

    init {
        // Each holder registers a listener with the fragment as lifecycle owner. The fragment
        // manager keeps only one listener per key, so the newest holder's listener replaces the
        // earlier ones. This works because the item id travels inside the result.
        fragment.parentFragmentManager.setFragmentResultListener(
            "NUMBER_ITEM_PICKER_REQUEST_CODE",
            fragment
        ) { _, data ->
            val index = data.getInt("DIALOG_RESULT")
            // Results without a numeric id, or with a negative index, are ignored. Note that
            // getInt returns 0 when the key is missing.
            val id = data.getString("DIALOG_DATA")?.toLongOrNull()

            id?.let {
                if (index >= 0) onItemClick.invoke(it, index)
            }
        }
    }

    override fun bind(listItem: NumberListAttributeItem) {
        with(binding) {
            textDialogAttributeName.text = listItem.name
            textDialogAttributeValue.text = "%.2f".format(listItem.value)

            with(itemView) {
                setThrottleClickListener {
                    // With an empty list, a tap does nothing.
                    if (listItem.list.isNotEmpty()) {
                        // indexOf compares doubles for exact equality, so a value not found in the
                        // list preselects index 0.
                        val index = listItem.list.indexOf(listItem.value)
                        router.navigateToItemPickerDialog(
                            fragment.parentFragmentManager,
                            "NUMBER_ITEM_PICKER_REQUEST_CODE",
                            listItem.name,
                            listItem.list.map { "%.2f".format(it) },
                            if (index >= 0) index else 0,
                            listItem.id.toString()
                        )
                    }
                }
            }
        }
    }
}
