/*
 * Closed set of order menu entries, so a renderer can match every case exhaustively in a when
 * expression.
 */
package ru.zenrenix.www.order.core.presentation.render

sealed class OrderMenuItem {

    object Navigator : OrderMenuItem()
    object CallOperator : OrderMenuItem()
    /**
     * Only this entry and the script button carry a long-click flag.
     */
    data class Alarm(val isLongClickable: Boolean) : OrderMenuItem()
    object ClientNotOut : OrderMenuItem()
    object RefuseOrder : OrderMenuItem()
    object Taximeter : OrderMenuItem()
    /**
     * The action lambda is part of equals, so equality depends on the function instance.
     */
    data class TariffScriptButton(
        val name: String,
        val isLongClickable: Boolean,
        val action: (() -> Unit)
    ) : OrderMenuItem()
    data class LeaseContractLoad(val isProgress: Boolean) : OrderMenuItem()
    object LeaseContractOpen : OrderMenuItem()
}
