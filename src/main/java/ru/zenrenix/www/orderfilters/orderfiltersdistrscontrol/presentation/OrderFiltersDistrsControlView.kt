/*
 * View contract of the control screen. With AddToEndSingle, Moxy keeps only the latest renderState
 * call and replays it when a view attaches.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain.OrderFiltersDistrsControlState

interface OrderFiltersDistrsControlView : BaseView<OrderFiltersDistrsControlState> {

    @AddToEndSingle
    fun renderState(listItem: OrderFilterDistrListItem?)
}
