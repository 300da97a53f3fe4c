/*
 * Fills an attribute container with one inflated row per Attribute, each row holding a coloured
 * short-name chip and a line of the form "name (value)". How the value is formatted depends on the
 * Attribute subtype. When enabled, the row whose remoteId equals meetingAttributeId is underlined,
 * coloured blue and made clickable. The container is cleared on every call and hidden when the
 * list is empty.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.utils.textColorOnBackgroundColor
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderAttributeBinding
import ru.zenrenix.www.order.databinding.OrderAttributesBinding

/**
 * These patterns give a zero-padded day.month.year date, with optional hours and minutes and, when
 * isShowSeconds is set, seconds.
 */
private const val DATE_FORMAT = "dd.MM.yyyy"
private const val DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm"
private const val DATE_TIME_SECOND_FORMAT = "dd.MM.yyyy HH:mm:ss"

fun renderOrderAttributes(
    binding: OrderAttributesBinding,
    attributes: List<Attribute>,
    meetingAttributeId: Int,
    isMeetingAttributeEnabled: Boolean,
    onMeetingAttributeClick: () -> Unit
) {
    with(binding) {
        // The three formatters are built once per call and shared by every row.
        val dateFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT)
        val dateTimeFormatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
        val dateTimeFormatterSeconds = DateTimeFormatter.ofPattern(DATE_TIME_SECOND_FORMAT)

        layoutAttributes.removeAllViews()
        // GONE rather than INVISIBLE, so an empty list takes up no space.
        layoutAttributes.visibility = if (attributes.isNotEmpty()) View.VISIBLE else View.GONE

        attributes.forEach { attribute ->
            val itemBinding = OrderAttributeBinding.inflate(LayoutInflater.from(root.context))
            // A blank shortName hides the chip, but its text and colours are still set.
            itemBinding.chipAttributeShortName.visibility =
                if (attribute.shortName.isNotBlank()) View.VISIBLE else View.GONE
            itemBinding.chipAttributeShortName.text = attribute.shortName
            // The chip text colour is derived from the chip background colour so the label stays
            // legible on it.
            itemBinding.chipAttributeShortName.setTextColor(textColorOnBackgroundColor(attribute.shortNameColor))
            itemBinding.chipAttributeShortName.chipBackgroundColor =
                ColorStateList.valueOf(attribute.shortNameColor)

            // Boolean attributes show no value in parentheses
            val value = when (attribute) {
                is Attribute.BooleanAttribute -> ""
                else -> "(${
                    when (attribute) {
                        is Attribute.EnumAttribute -> attribute.map[attribute.valueId]
                        is Attribute.DateAttribute -> dateFormatter.format(attribute.value)
                        is Attribute.DateTimeAttribute -> when {
                            attribute.isShowSeconds -> dateTimeFormatterSeconds.format(attribute.value)
                            else -> dateTimeFormatter.format(attribute.value)
                        }
                        is Attribute.NumberAttribute -> "%.${attribute.fractionLength}f".format(attribute.value)
                        is Attribute.NumberListAttribute -> attribute.value
                        is Attribute.StringAttribute -> attribute.value
                        else -> ""
                    }
                })"
            }
            // For example, a NumberAttribute named Weight with fractionLength 2 and value 3.5
            // gives "Weight (3.50)", and a BooleanAttribute gives its name followed by a trailing
            // space.
            val attributeText = "${attribute.name} $value"

            // Both the id match and the enabled flag are required; other rows get no listener, and
            // since every row is freshly inflated, no earlier listener carries over.
            if (attribute.remoteId == meetingAttributeId && isMeetingAttributeEnabled) {
                itemBinding.textAttributeValue.text = SpannableString(attributeText).apply {
                    // The underline covers the whole text, including the name, not just the value.
                    setSpan(UnderlineSpan(), 0, attributeText.length, 0)
                }
                itemBinding.textAttributeValue.setTextColor(ContextCompat.getColor(root.context, R.color.Blue_1))
                itemBinding.textAttributeValue.setThrottleClickListener { onMeetingAttributeClick() }
            } else {
                itemBinding.textAttributeValue.text = attributeText
            }

            // Rows are appended in list order.
            layoutAttributes.addView(itemBinding.root)
        }
    }
}
