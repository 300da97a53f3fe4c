/*
 * Declares the interactor contract over the data-free OrderFiltersDistrsControlState and adds no
 * members of its own.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain

import ru.zenrenix.www.core.domain.Interactor

interface OrderFiltersDistrsControlInteractor : Interactor<OrderFiltersDistrsControlState> {
}
