/*
 * Builds a vertical route timeline by inflating one row binding per address: an optional start
 * row, the stop rows, then an optional finish row, in that order. Each updateAddress call first
 * clears every child, so the view shows only the latest call's data. One overload draws each stop
 * with completion-based icons and colours and joins rows with connector lines. The other collapses
 * all stops into a single summary row that shows a count. Colours are resolved once at
 * construction and shared by both overloads.
 */
package ru.zenrenix.www.core.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.databinding.AddressViewFinishBinding
import ru.zenrenix.www.core.databinding.AddressViewStartBinding
import ru.zenrenix.www.core.databinding.AddressViewStopBinding
import ru.zenrenix.www.core.databinding.AddressViewStopGroupBinding

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created both from XML and from code.
 */
class AddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * These colours are read once into vals, so later configuration or theme changes do not alter
     * them for an existing instance.
     */
    private val addressIconColor = ContextCompat.getColor(context, R.color.uikit_green0_green1)
    private val addressTitleColor = ContextCompat.getColor(context, R.color.uikit_title)
    private val addressTextColor = ContextCompat.getColor(context, R.color.uikit_blue1_yellow1)
    private val addressCityColor = ContextCompat.getColor(context, R.color.uikit_gray3_gray4)
    private val addressCompletedColor = ContextCompat.getColor(context, R.color.Gray_4)
    /**
     * Used to hide the start row's bottom connector when no row follows it.
     */
    private val transparentColor = ContextCompat.getColor(context, android.R.color.transparent)

    init {
        // Full width, wrap-content height and vertical orientation stack the inflated rows from
        // top to bottom.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    /**
     * Detailed form: each of the three parts is drawn only if present, and connector lines appear
     * only between rows that exist.
     */
    fun updateAddress(
        startAddress: AddressViewItem?,
        stopAddress: List<AddressViewItem>,
        finishAddress: AddressViewItem?
    ) {
        // Clearing first stops repeated calls from appending new rows below the previous ones.
        removeAllViews()

        if (startAddress != null) {
            // A completed item switches the icon, connector colour and address text colour to
            // their completed variants. The title and city keep their fixed colours.
            val iconRes = if (startAddress.isCompleted) {
                R.drawable.ic_address_start_completed
            } else {
                R.drawable.ic_address_start
            }

            val lineColor = if (startAddress.isCompleted) {
                addressCompletedColor
            } else {
                addressIconColor
            }

            val addressColor = if (startAddress.isCompleted) {
                addressCompletedColor
            } else {
                addressTextColor
            }

            AddressViewStartBinding.inflate(layoutInflater, this, true).apply {
                imageView.setImageResource(iconRes)
                // The start row has only a bottom connector. It is transparent when nothing
                // follows, for example an empty stop list with a null finish.
                bottomLine.setBackgroundColor(
                    if (stopAddress.isEmpty() && finishAddress == null) {
                        transparentColor
                    } else {
                        lineColor
                    }
                )
                textTitle.isVisible = !startAddress.addressTitle.isNullOrEmpty()
                textTitle.text = startAddress.addressTitle
                textTitle.setTextColor(addressTitleColor)
                textAddress.text = startAddress.address
                textAddress.setTextColor(addressColor)
                textAddressCity.isVisible = !startAddress.addressCity.isNullOrEmpty()
                textAddressCity.text = startAddress.addressCity
                textAddressCity.setTextColor(addressCityColor)
                // The button is shown only when a click listener is supplied, but its text is
                // assigned either way.
                button.isVisible = startAddress.buttonClickListener != null
                button.text = startAddress.buttonText
                button.setOnClickListener(startAddress.buttonClickListener)
            }
        }

        stopAddress.forEachIndexed { index, item ->
            val iconRes = if (item.isCompleted) {
                R.drawable.ic_address_stop_completed
            } else {
                R.drawable.ic_address_stop
            }

            val lineColor = if (item.isCompleted) {
                addressCompletedColor
            } else {
                addressIconColor
            }

            val addressColor = if (item.isCompleted) {
                addressCompletedColor
            } else {
                addressTextColor
            }

            AddressViewStopBinding.inflate(layoutInflater, this, true).apply {
                // The colour is applied as a background tint, so the line keeps its background
                // drawable and only its tint changes.
                topLine.backgroundTintList = ColorStateList.valueOf(lineColor)
                // The top line is hidden only for the first stop with no start row above it. The
                // bottom line is hidden only for the last stop with no finish row below it.
                // Example: no start, three stops and a finish; stop 0 loses its top line, and all
                // three stops keep their bottom lines.
                topLine.isVisible = !(index <= 0 && startAddress == null)
                imageView.setImageResource(iconRes)
                bottomLine.backgroundTintList = ColorStateList.valueOf(lineColor)
                bottomLine.isVisible = !(index >= stopAddress.lastIndex && finishAddress == null)
                textTitle.isVisible = !item.addressTitle.isNullOrEmpty()
                textTitle.text = item.addressTitle
                textTitle.setTextColor(addressTitleColor)
                textAddress.text = item.address
                textAddress.setTextColor(addressColor)
                textAddressCity.isVisible = !item.addressCity.isNullOrEmpty()
                textAddressCity.text = item.addressCity
                textAddressCity.setTextColor(addressCityColor)
                button.isVisible = item.buttonClickListener != null
                button.text = item.buttonText
                button.setOnClickListener(item.buttonClickListener)
            }
        }

        if (finishAddress != null) {
            val iconRes = if (finishAddress.isCompleted) {
                R.drawable.ic_address_finish_completed
            } else {
                R.drawable.ic_address_finish
            }

            val lineColor = if (finishAddress.isCompleted) {
                addressCompletedColor
            } else {
                addressIconColor
            }

            val addressColor = if (finishAddress.isCompleted) {
                addressCompletedColor
            } else {
                addressTextColor
            }

            AddressViewFinishBinding.inflate(layoutInflater, this, true).apply {
                // The finish row's top connector shows whenever a start or stop row sits above it.
                // This row has no bottom connector.
                topLine.isVisible = !(startAddress == null && stopAddress.isEmpty())
                topLine.backgroundTintList = ColorStateList.valueOf(lineColor)
                imageView.setImageResource(iconRes)
                textTitle.isVisible = !finishAddress.addressTitle.isNullOrEmpty()
                textTitle.text = finishAddress.addressTitle
                textTitle.setTextColor(addressTitleColor)
                textAddress.text = finishAddress.address
                textAddress.setTextColor(addressColor)
                textAddressCity.isVisible = !finishAddress.addressCity.isNullOrEmpty()
                textAddressCity.text = finishAddress.addressCity
                textAddressCity.setTextColor(addressCityColor)
                button.isVisible = finishAddress.buttonClickListener != null
                button.text = finishAddress.buttonText
                button.setOnClickListener(finishAddress.buttonClickListener)
            }
        }
    }

    /**
     * Compact form: stops are reduced to a count, and no completion state is applied. Icons, line
     * colours and text colours therefore keep the values set in the inflated layouts.
     */
    fun updateAddress(
        startAddress: AddressViewItem?,
        stopAddressCount: Int,
        finishAddress: AddressViewItem?
    ) {
        removeAllViews()

        if (startAddress != null) {
            AddressViewStartBinding
                .inflate(layoutInflater, this, true)
                .apply {
                    val lineColor = when {
                        // If the count is zero or less and there is no finish row, the connector
                        // is transparent; otherwise it uses the active icon colour.
                        stopAddressCount <= 0 && finishAddress == null -> transparentColor
                        else -> addressIconColor
                    }

                    bottomLine.setBackgroundColor(lineColor)
                    textTitle.isVisible = !startAddress.addressTitle.isNullOrEmpty()
                    textTitle.text = startAddress.addressTitle
                    textAddress.text = startAddress.address
                    textAddressCity.isVisible = !startAddress.addressCity.isNullOrEmpty()
                    textAddressCity.text = startAddress.addressCity
                    button.isVisible = startAddress.buttonClickListener != null
                    button.text = startAddress.buttonText
                    button.setOnClickListener(startAddress.buttonClickListener)
                }
        }

        // A count of zero or less adds no stop row at all.
        if (stopAddressCount > 0) {
            AddressViewStopGroupBinding
                .inflate(layoutInflater, this, true)
                .apply {
                    // The label is the stops string, a space, then the count; for example, a count
                    // of 4 appends a space and 4.
                    textStopGroup.text = "${context.getString(R.string.order_str_stops)} $stopAddressCount"
                }
        }

        if (finishAddress != null) {
            AddressViewFinishBinding
                .inflate(layoutInflater, this, true)
                .apply {
                    // The finish row's top connector is not set here, so it keeps the layout's
                    // default visibility even with no row above it.
                    textTitle.isVisible = !finishAddress.addressTitle.isNullOrEmpty()
                    textTitle.text = finishAddress.addressTitle
                    textAddress.text = finishAddress.address
                    textAddressCity.isVisible = !finishAddress.addressCity.isNullOrEmpty()
                    textAddressCity.text = finishAddress.addressCity
                    button.isVisible = finishAddress.buttonClickListener != null
                    button.text = finishAddress.buttonText
                    button.setOnClickListener(finishAddress.buttonClickListener)
                }
        }
    }
}
