/*
 * Defines the storage and network operations of order filters and distributions. These include
 * reading saved collections as list items, switching and deleting them, and building content items
 * with the server's options. It also covers sending selections, fetching special disabled and
 * default state items, and reading feature flags. Work that touches storage or waits on data
 * returns Observables; sends and flags are plain calls.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.data

import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem

interface OrderFiltersDistrsRepository {

    fun getFilterListItems(): Observable<List<OrderFilterDistrListItem>>

    fun getDistribsListItems(): Observable<List<OrderFilterDistrListItem>>

    /**
     * In OrderFiltersDistrsRepositoryImpl the emitted count is always 1, whatever the DAO did.
     */
    fun updateEntity(itemId: Long, enabled: Boolean, entityType: DBOrderFilterDistrType, type: CollectionType): Observable<Int>

    fun deleteEntity(item: OrderFilterDistrListItem): Observable<Int>

    /**
     * Returns every known content type with the item's saved choices merged in, not only the types
     * the item uses.
     */
    fun getFilterContentItems(item: OrderFilterDistrListItem): Observable<List<OrderFilterDistrContentItemResponse>>

    fun getDistribContentItems(item: OrderFilterDistrListItem): Observable<List<OrderFilterDistrContentItemResponse>>

    fun observeActionBtnVisible(): Observable<Boolean>

    fun sendOrderFilter(list: List<OrderFilterDistrContentItemResponse>)

    fun sendDistribOrdersParams()

    fun sendDefaultDistribOrdersParams()

    fun sendDisabledDistribOrdersParams()

    fun sendOrderDistrib(list: List<OrderFilterDistrContentItemResponse>)

    /**
     * The three state getters return the stored state item, inserting one first when none is
     * found.
     */
    fun getDisabledStateFilter(): Observable<OrderFilterDistrListItem>

    fun getDisabledStateDistrib(): Observable<OrderFilterDistrListItem>

    fun getDefaultStateDistrib(): Observable<OrderFilterDistrListItem>

    fun isFiltersEnabled(): Boolean

    fun isDistribsEnabled(): Boolean

    fun canTurnOffDistrib(): Boolean

    fun deleteOldDataFiles()
}
