/*
 * One-shot commands of the border order screen: messages, the trip type choice and the next
 * screen. All are OneExecution, so none is replayed when a view attaches again.
 */
package ru.zenrenix.www.order.borderorder.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.order.borderorder.domain.BorderOrderState
import ru.zenrenix.www.order.borderorder.domain.BorderOrderType

interface BorderOrderView : BaseView<BorderOrderState> {

    @OneExecution
    fun showBorderTypeDialog(borderTypes: List<BorderOrderType>)

    @OneExecution
    fun showTaximeter()

    @OneExecution
    fun showHandSum()

    @OneExecution
    fun showMessageNoShift()

    @OneExecution
    fun showMessageThereAreOrders()

    @OneExecution
    fun showMessageNoConnection()
}
