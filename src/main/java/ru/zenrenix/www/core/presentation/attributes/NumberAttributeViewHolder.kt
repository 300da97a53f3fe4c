/*
 * Binds a numeric attribute row with a name label, an editable number field and optional plus and
 * minus buttons. It reports each new value through one of three callbacks and never changes the
 * item itself. Typed and stepped values are clamped into the item's bounds before they are passed
 * on, and bounds that are both zero mean no limit. One text listener is attached at construction
 * and reads the current item from the field's tag, so bind must set the tag before an edit can be
 * reported.
 */
package ru.zenrenix.www.core.presentation.attributes

import android.text.InputFilter
import android.view.View
import ru.zenrenix.www.core.databinding.ItemNumberAttributeBinding
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.utils.TextChangedListener

class NumberAttributeViewHolder(
    itemView: View,
    private val onButtonPlusClick: (item: NumberAttributeItem, newValue: Double) -> Unit,
    private val onButtonMinusClick: (item: NumberAttributeItem, newValue: Double) -> Unit,
    private val onEditTextChanged: (item: NumberAttributeItem, newValue: Double) -> Unit
) : BaseViewHolder<NumberAttributeItem>(itemView) {

    private val binding = ItemNumberAttributeBinding.bind(itemView)

    /**
     * Holders are reused for different items, so this shared listener reads the item from the
     * field's tag instead of capturing one.
     */
    private val textChangedListener = object : TextChangedListener() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            val tag = binding.editTextNumberAttribute.tag
            // If the tag is missing or has another type, the edit is not reported.
            val item = if (tag is NumberAttributeItem) tag else null

            item?.let {
                val minValue = getMinValue(it.minValue, it.maxValue)
                val maxValue = getMaxValue(it.minValue, it.maxValue)
                // Empty or unparsable text such as "-" reads as 0.0 and is then clamped. For
                // example, with bounds 5..10, clearing the field reports 5.0.
                val value = getDoubleValue(s ?: "")

                val newValue = when {
                    value < minValue -> minValue
                    value > maxValue -> maxValue
                    else -> value
                }

                onEditTextChanged.invoke(it, newValue)
            }
        }
    }

    init {
        binding.editTextNumberAttribute.addTextChangedListener(textChangedListener)
    }

    /**
     * renderEditText runs first because it sets the tag and the input filter that the text
     * listener depends on.
     */
    override fun bind(listItem: NumberAttributeItem) {
        renderEditText(listItem)
        renderButtonPlus(listItem)
        renderButtonMinus(listItem)
    }

    /**
     * The filter is rebuilt on every bind because it captures this item's bounds and fraction
     * length.
     */
    private fun renderEditText(listItem: NumberAttributeItem) {
        val minValue = getMinValue(listItem.minValue, listItem.maxValue)
        val maxValue = getMaxValue(listItem.minValue, listItem.maxValue)

        // Rejects input that would make the text an invalid number or move it past a bound that
        // further typing could not bring back into range
        val numberInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val resultingTxt = dest.replaceRange(dstart, dend, source.toString()).toString()
            // An intermediate text such as "-" or "" parses as 0, which further typing can still
            // move into range, so it is accepted.
            val resultingValue = resultingTxt.replace(',', '.').toFloatOrNull() ?: 0F

            // Keep the decimal separator if deleting it would leave the value out of range
            if (source == "" && dest.subSequence(dstart, dend).toString().trim() == "."
                && resultingValue !in minValue..maxValue
            ) {
                return@InputFilter "."
            }

            // This is the same rule for a comma, because either character is accepted as the
            // decimal separator.
            if (source == "" && dest.subSequence(dstart, dend).toString().trim() == ","
                && resultingValue !in minValue..maxValue
            ) {
                return@InputFilter ","
            }

            // The filter refuses spaces, a separator when no fraction is allowed or when one is
            // already present, and more fraction digits than fractionLength. It also refuses a
            // minus when the minimum is not negative or a minus is already present, and a value
            // past a bound on the side away from zero. For example, with bounds 1..100, "0" passes
            // because 0 is not negative, while "1000" is refused.
            if (source == " "
                || ((source == "." || source == ",") && listItem.fractionLength == 0
                    || (source == "." || source == ",") && (dest.contains(".") || dest.contains(","))
                    || resultingTxt.substringAfter(".", "").length > listItem.fractionLength
                    || resultingTxt.substringAfter(",", "").length > listItem.fractionLength
                    || (source == "-" && (minValue >= 0.0))
                    || (source == "-" && dest.contains("-"))
                    || (resultingValue > maxValue && resultingValue > 0)
                    || (resultingValue < minValue && resultingValue < 0))
            ) {
                return@InputFilter ""
            }

            null
        }

        with(binding) {
            textNumberAttributeName.text = listItem.name

            with(editTextNumberAttribute) {
                tag = listItem

                filters = arrayOf(numberInputFilter)

                // The value is formatted with exactly fractionLength decimals, so value 3.5 with
                // fractionLength 2 gives "3.50". The default locale may produce a comma, which
                // both the filter and getDoubleValue accept.
                val formattedValue = "%.${listItem.fractionLength}f".format(listItem.value)

                // Text is rewritten only when it differs, so rebinding after the user's own edit
                // does not reset the cursor.
                if (text.toString() != formattedValue) {
                    // The listener is detached during setText so that writing the formatted text
                    // does not call onEditTextChanged.
                    removeTextChangedListener(textChangedListener)
                    setText(formattedValue)
                    addTextChangedListener(textChangedListener)
                    // This moves the cursor to the end of the new text, and any exception thrown
                    // by setSelection is discarded.
                    runCatching {
                        setSelection(formattedValue.length)
                    }
                }
            }
        }
    }

    private fun renderButtonPlus(listItem: NumberAttributeItem) {
        with(binding.buttonNumberAttributePlus) {
            // When step is zero or negative, both buttons are hidden.
            visibility = if (listItem.step > 0) View.VISIBLE else View.GONE

            setThrottleClickListener {
                with(binding) {
                    // The starting value is the field's current text, not listItem.value. For
                    // example, text "4,5" with step 1 and bounds 0..5 gives 5.5, which is clamped
                    // to 5.0.
                    val oldValue = getDoubleValue(editTextNumberAttribute.text.toString())
                    val step = listItem.step
                    val minValue = getMinValue(listItem.minValue, listItem.maxValue)
                    val maxValue = getMaxValue(listItem.minValue, listItem.maxValue)
                    val newValue = oldValue + step
                    val finalValue = when {
                        newValue < minValue -> minValue
                        newValue > maxValue -> maxValue
                        else -> newValue
                    }

                    onButtonPlusClick.invoke(listItem, finalValue)
                }
            }
        }
    }

    private fun renderButtonMinus(listItem: NumberAttributeItem) {
        with(binding.buttonNumberAttributeMinus) {
            visibility = if (listItem.step > 0) View.VISIBLE else View.GONE

            setThrottleClickListener {
                with(binding) {
                    val oldValue = getDoubleValue(editTextNumberAttribute.text.toString())
                    val step = listItem.step
                    val minValue = getMinValue(listItem.minValue, listItem.maxValue)
                    val maxValue = getMaxValue(listItem.minValue, listItem.maxValue)
                    // This mirrors the plus handler with the step subtracted. For example, "0.5"
                    // minus step 1 with bounds 0..5 gives -0.5, which is clamped to 0.0.
                    val newValue = oldValue - step
                    val finalValue = when {
                        newValue < minValue -> minValue
                        newValue > maxValue -> maxValue
                        else -> newValue
                    }

                    onButtonMinusClick.invoke(listItem, finalValue)
                }
            }
        }
    }

    /**
     * The text is trimmed and a comma is accepted as the decimal separator. Empty or unparsable
     * text yields 0.0.
     */
    private fun getDoubleValue(string: CharSequence): Double {
        return string.toString().trim().replace(',', '.').toDoubleOrNull() ?: 0.0
    }

    // Both bounds equal to zero mean the value is unbounded
    private fun getMinValue(itemMinValue: Double, itemMaxValue: Double): Double {
        // -Double.MAX_VALUE is the most negative finite double, so the range then covers every
        // finite value.
        return if (itemMinValue == 0.0 && itemMaxValue == 0.0) -Double.MAX_VALUE else itemMinValue
    }

    private fun getMaxValue(itemMinValue: Double, itemMaxValue: Double): Double {
        return if (itemMinValue == 0.0 && itemMaxValue == 0.0) Double.MAX_VALUE else itemMaxValue
    }
}
