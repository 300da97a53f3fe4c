/*
 * Maps an OrderListAddressItem onto an AddressView. The start and finish strings each become an
 * AddressViewItem holding the address without its city and a zone-with-city label built from that
 * same address, or null when the string is empty. The stop address count is passed through
 * unchanged.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import androidx.core.view.isVisible

import ru.zenrenix.www.core.presentation.utils.getAddressWithoutCity
import ru.zenrenix.www.core.presentation.utils.getZoneWithCityFromAddress
import ru.zenrenix.www.core.presentation.view.AddressView
import ru.zenrenix.www.core.presentation.view.AddressViewItem

fun AddressView.renderOrderListAddress(item: OrderListAddressItem) {
    val addressView = this
    addressView.isVisible = item.isVisible

    // An empty start address yields null rather than an item with blank fields; the finish address
    // below follows the same rule.
    val startAddress = item.run {
        if (startAddress.isNotEmpty()) {
            AddressViewItem(
                address = startAddress.getAddressWithoutCity(),
                addressCity = startAddressZone.getZoneWithCityFromAddress(startAddress)
            )
        } else {
            null
        }
    }

    val endAddress = item.run {
        if (finishAddress.isNotEmpty()) {
            AddressViewItem(
                address = finishAddress.getAddressWithoutCity(),
                addressCity = finishAddressZone.getZoneWithCityFromAddress(finishAddress)
            )
        } else {
            null
        }
    }

    addressView.updateAddress(
        startAddress = startAddress,
        stopAddressCount = item.stopAddressSize,
        finishAddress = endAddress
    )
}
