/*
 * Shows a date attribute in the string-attribute row layout as a name plus a formatted value.
 * Clicks on the row pass the bound item to the callback.
 */
package ru.zenrenix.www.core.presentation.listadapter.attribute

import android.view.View
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.databinding.CarAttributeStringItemBinding

@Deprecated(message = "Use ru.zenrenix.www.core.presentation.attributes")
class AttributeDateViewHolder(
    itemView: View,
    private val onItemClick: (AttributeDateItem) -> Unit
) : BaseViewHolder<AttributeDateItem>(itemView) {

    private val binding = CarAttributeStringItemBinding.bind(itemView)

    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    private val dateTimeSecondFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")

    override fun bind(listItem: AttributeDateItem) {
        // isShowSeconds only counts when isDateTime is true. Both true gives the HH:mm:ss time,
        // isDateTime alone gives HH:mm, and isDateTime false shows the date with no time.
        val formatter = if (listItem.isDateTime) {
            if (listItem.isShowSeconds) {
                dateTimeSecondFormatter
            } else {
                dateTimeFormatter
            }
        } else {
            dateFormatter
        }

        binding.textAttributeName.setText(listItem.name)
        binding.textAttributeValue.setText(listItem.value.format(formatter))

        // The listener is set again on every bind, so a reused row reports the item it shows now,
        // not one bound earlier.
        itemView.setThrottleClickListener {
            onItemClick.invoke(listItem)
        }
    }
}
