/*
 * Defines what the edit screen's presentation layer may call, with OrderFiltersDistrsEditState as
 * the state type of Interactor. In the model, loading content, zones or parkings also writes the
 * result into that state, so getCurrentState reflects the last emission; the remaining calls go
 * straight to the repository.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain

import io.reactivex.Observable
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.domain.Interactor

interface OrderFiltersDistrsEditInteractor : Interactor<OrderFiltersDistrsEditState> {
    fun getCurrentState(): OrderFiltersDistrsEditState

    fun getFilterContentItems(item: OrderFilterDistrListItem?): Observable<List<OrderFilterDistrContentItemResponse>>

    fun getDistribContentItems(item: OrderFilterDistrListItem?): Observable<List<OrderFilterDistrContentItemResponse>>

    /**
     * Each zone comes back flagged as selected if the state's currentContentItem already holds it,
     * so the flags depend on which content item is current when the list arrives.
     */
    fun getZonesList(): Observable<List<BaseContentValueResponse>>

    fun getParkingList(): Observable<List<BaseContentValueResponse>>

    /**
     * The model answers this from repository.isFiltersEnabled, and answers canCreateNewDistrib
     * from isDistribsEnabled.
     */
    fun canCreateNewFilter(): Boolean

    fun canCreateNewDistrib(): Boolean

    fun saveListItem(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int>

    fun updateListItem(item: OrderFilterDistrListItem, isFilter: Boolean): Observable<Int>

    fun getCurrentUserId(): Int

    fun getListContentCityCountry(currentContentItem: OrderFilterDistrContentItemResponse?): List<BaseContentValueResponse>

    fun getMarketOrderClassContent(currentContentItem: OrderFilterDistrContentItemResponse?): List<BaseContentValueResponse>

    fun sendOrderFilter(list: List<OrderFilterDistrContentItemResponse>)

    fun sendDistribOrdersParams()

    fun sendDefaultDistribOrdersParams()

    fun sendDisabledDistribOrdersParams()

    fun sendOrderDistrib(list: List<OrderFilterDistrContentItemResponse>)
}
