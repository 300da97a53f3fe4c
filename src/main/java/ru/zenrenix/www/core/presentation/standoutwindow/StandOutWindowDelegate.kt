/*
 * Commands for the floating windows: each window kind has a show and a close, plus a timed message
 * and closeAll.
 */
package ru.zenrenix.www.core.presentation.standoutwindow

interface StandOutWindowDelegate {

    fun showMessage(caption: String?, text: String, timeoutSec: Int)

    fun showNewOrder(isNewOrderInQueue: Boolean)

    fun closeNewOrder()

    fun showTaximeter()

    fun closeTaximeter()

    fun showAtPlace()

    fun closeAtPlace()

    fun closeAll()
}
