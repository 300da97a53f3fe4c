/*
 * Joins the interactor contract to BaseModel by starting from the single state object and the
 * injected Rx schedulers. It adds no behaviour beyond what BaseModel provides.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain

import javax.inject.Inject

import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class OrderFiltersDistrsControlModel @Inject constructor(
    rxSchedulers: RxSchedulers
) : BaseModel<OrderFiltersDistrsControlState>(
        initialState = OrderFiltersDistrsControlState,
        schedulers = rxSchedulers
    ),
    OrderFiltersDistrsControlInteractor
