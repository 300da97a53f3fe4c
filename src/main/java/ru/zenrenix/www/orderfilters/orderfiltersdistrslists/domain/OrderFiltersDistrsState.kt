/*
 * Screen state for the lists: the selected list and content item, the action button flag, and
 * whether distributions may be created.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain

import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem

data class OrderFiltersDistrsState(
    var currentListItem: OrderFilterDistrListItem? = null,
    var currentContentItem: OrderFilterDistrContentItemResponse? = null,
    val isActionBtnVisible: Boolean = false,
    val canCreateDistrib: Boolean
)
