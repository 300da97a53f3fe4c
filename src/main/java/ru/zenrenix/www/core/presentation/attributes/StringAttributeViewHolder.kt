/*
 * Binds a text attribute row to an input layout and edit text, and reports user edits back through
 * a callback. One listener is attached at construction. Each bind stores the current item in the
 * edit text's tag, so the listener always reports against the item most recently bound. Text set
 * from code removes the listener first, so that text is not reported as a user edit.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.text.InputFilter
import android.view.View

import ru.zenrenix.www.core.databinding.ItemStringAttributeBinding
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.utils.TextChangedListener

class StringAttributeViewHolder(
    itemView: View,
    private val onEditTextChanged: (StringAttributeItem, String) -> Unit
) : BaseViewHolder<StringAttributeItem>(itemView) {

    private val binding = ItemStringAttributeBinding.bind(itemView)

    private val textChangedListener = object : TextChangedListener() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val editText = binding.editTextStringAttribute
            // Text changes before the first bind, while the tag holds no item, are ignored.
            val item = editText.tag as? StringAttributeItem ?: return
            onEditTextChanged.invoke(item, s.toString().trim())
        }
    }

    init {
        binding.editTextStringAttribute.addTextChangedListener(textChangedListener)
    }

    override fun bind(listItem: StringAttributeItem) {

        binding.inputLayoutStringAttribute.run {
            hint = listItem.name
            // A maxLength of zero or less means no limit: the counter is off and no length filter
            // is set.
            isCounterEnabled = listItem.maxLength > 0
            counterMaxLength = listItem.maxLength
        }

        binding.editTextStringAttribute.run {
            tag = listItem
            filters = when {
                listItem.maxLength > 0 -> arrayOf(InputFilter.LengthFilter(listItem.maxLength))
                else -> arrayOf()
            }

            // Text is replaced only when it differs, which keeps the cursor in place while the
            // user types.
            if (this.text.toString() != listItem.value) {
                removeTextChangedListener(textChangedListener)
                setText(listItem.value)
                addTextChangedListener(textChangedListener)
                // Moves the cursor to the end of the new text; any exception from setSelection is
                // swallowed.
                runCatching { setSelection(listItem.value.length) }
            }
        }

    }
}
