/*
 * Declares the operations the filter and distribution list screens use: streams of list and
 * content items, edits and deletions that report an Int, send calls that return nothing, and
 * synchronous capability checks. Through Interactor it is typed to OrderFiltersDistrsState, and
 * OrderFiltersDistrsModel is the implementation bound for fragments.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.domain.Interactor

interface OrderFiltersDistrsInteractor : Interactor<OrderFiltersDistrsState> {

    fun getFilterListItems(): Observable<List<OrderFilterDistrListItem>>

    fun getDistribListItems(): Observable<List<OrderFilterDistrListItem>>

    fun updateListItem(
        itemId: Long,
        enabled: Boolean,
        entityType: DBOrderFilterDistrType,
        type: CollectionType
    ): Observable<Int>

    fun deleteListItem(item: OrderFilterDistrListItem): Observable<Int>

    /**
     * Emits no values: in OrderFiltersDistrsModel the visibility flag is written into the state as
     * a side effect, so callers only subscribe and then read the state for the result.
     */
    fun observeActionBtnVisible(): Completable

    fun getFilterContentItems(item: OrderFilterDistrListItem): Observable<List<OrderFilterDistrContentItemResponse>>

    fun getDistribContentItems(item: OrderFilterDistrListItem): Observable<List<OrderFilterDistrContentItemResponse>>

    /**
     * Returns Unit, so the caller gets no completion or error signal through this interface.
     */
    fun sendOrderFilter(list: List<OrderFilterDistrContentItemResponse>)

    fun sendDistribOrdersParams()

    fun sendDefaultDistribOrdersParams()

    fun sendDisabledDistribOrdersParams()

    fun sendOrderDistrib(list: List<OrderFilterDistrContentItemResponse>)

    fun getDisabledStateFilter(): Observable<OrderFilterDistrListItem>

    fun getDisabledStateDistrib(): Observable<OrderFilterDistrListItem>

    fun getDefaultStateDistrib(): Observable<OrderFilterDistrListItem>

    fun canTurnOffDistrib(): Boolean

    fun canCreateNewFilter(): Boolean

    fun deleteOldDataFiles()
}
