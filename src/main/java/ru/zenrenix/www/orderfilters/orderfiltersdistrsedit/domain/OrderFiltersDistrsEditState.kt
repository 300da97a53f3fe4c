/*
 * Holds what the edit screen has loaded and is editing, starting empty with the work mode at NONE.
 * The model replaces it through copy on each load, and its fields are var, so it can also be
 * changed in place.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain

import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode

data class OrderFiltersDistrsEditState(
    var currentListItem: OrderFilterDistrListItem? = null,
    var contentItems: List<OrderFilterDistrContentItemResponse>? = null,
    var currentContentItem: OrderFilterDistrContentItemResponse? = null,
    var zones: List<BaseContentValueResponse> = emptyList(),
    var parks: List<BaseContentValueResponse> = emptyList(),
    var mode: FilterDistribWorkMode = FilterDistribWorkMode.NONE
)
