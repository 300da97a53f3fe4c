/*
 * Declares the data-side contract that OrderFiltersDistrsEditModel delegates to: reactive loaders
 * for filter or distribution content and for zone and parking lists, insert and update calls that
 * emit an Int, synchronous lookups for the user and for option lists, and send calls that return
 * nothing.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data

import io.reactivex.Observable
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem

interface OrderFiltersDistrsEditRepository {
    fun getFilterContentItems(item: OrderFilterDistrListItem?): Observable<List<OrderFilterDistrContentItemResponse>>

    fun getDistribContentItems(item: OrderFilterDistrListItem?): Observable<List<OrderFilterDistrContentItemResponse>>

    fun observeZonesList(): Observable<List<BaseContentValueResponse>>

    fun observeParkingList(): Observable<List<BaseContentValueResponse>>

    /**
     * isFilter chooses whether the item is stored as a filter or as a distribution; the model
     * passes the same flag through unchanged from saveListItem, and updateEntity takes it the same
     * way.
     */
    fun insertEntity(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int>

    fun updateEntity(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int>

    fun getCurrentUserId(): Int

    fun getListContentCityCountry(currentContentItem: OrderFilterDistrContentItemResponse?): List<BaseContentValueResponse>

    fun getMarketOrderClassContent(currentContentItem: OrderFilterDistrContentItemResponse?): List<BaseContentValueResponse>

    fun sendOrderFilter(list: List<OrderFilterDistrContentItemResponse>)

    fun sendDistribOrdersParams()

    fun sendDefaultDistribOrdersParams()

    fun sendDisabledDistribOrdersParams()

    fun sendOrderDistrib(list: List<OrderFilterDistrContentItemResponse>)

    fun isFiltersEnabled(): Boolean

    fun isDistribsEnabled(): Boolean
}
