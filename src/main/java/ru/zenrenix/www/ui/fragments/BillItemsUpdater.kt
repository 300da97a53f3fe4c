package ru.zenrenix.www.ui.fragments

import ru.zenrenix.www.core.presentation.bill.BillItems
import ru.zenrenix.www.service.TaximeterData

/**
 * Passes bill items of the current order (or any order on a border) to the fragment.
 */
internal class BillItemsUpdater(
    private val taximeter: TaximeterData,
    private val fragment: BillFragment
) : (BillItems) -> Unit {
    override fun invoke(billItems: BillItems) {
        // The order id check drops items of other orders unless the taximeter is on a border.
        if (BillFragment.orderId == billItems.orderId || taximeter.isBorder) {
            fragment.updateBillItems(billItems)
        }
    }
}
