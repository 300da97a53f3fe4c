package ru.zenrenix.www.Bill

import ru.zenrenix.www.core.presentation.bill.BillItems

/**
 * The sum page of the bill; firstLoadData is true only for the first bill after the page opened.
 */
interface BillSumContract {

    fun updatePrices(items: BillItems, firstLoadData: Boolean)
}
