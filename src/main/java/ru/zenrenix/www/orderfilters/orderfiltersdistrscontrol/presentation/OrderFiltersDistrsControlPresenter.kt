/*
 * Keeps no state of its own. setListItem passes the list item it gets, null included, straight to
 * the view's renderState, so the view decides what an absent item looks like.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain.OrderFiltersDistrsControlInteractor
import ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain.OrderFiltersDistrsControlState

class OrderFiltersDistrsControlPresenter @Inject constructor(
    interactor: OrderFiltersDistrsControlInteractor
) : BasePresenter<OrderFiltersDistrsControlState, OrderFiltersDistrsControlView, OrderFiltersDistrsControlInteractor>(interactor) {

    fun setListItem(item: OrderFilterDistrListItem?) {
        viewState.renderState(item)
    }
}
