/*
 * Declares the order filter and distribution channel. It receives combined distribution-and-filter
 * packets and separate filter packets, sends a filter-distribution request or the chosen filters,
 * and exposes the system filters, distributions and their versions as BehaviorSubjects. Those
 * replay the latest value to new subscribers.
 */
package ru.zenrenix.www.core.data.network.orderfiltersdistrs

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem

interface OrderFiltersNetwork {

    fun getOrderFilters(): Observable<List<CollectionResponse>>

    fun getSystemOrderFiltersVersion(): BehaviorSubject<Int>

    fun getSystemOrderDistribVersion(): BehaviorSubject<Int>

    /**
     * This and getDistribVersionSync return a plain Int, while the getSystem...Version methods
     * return subjects to subscribe to.
     */
    fun getFiltersVersionSync(): Int

    fun getDistribVersionSync(): Int

    fun getSystemOrderFilters(): BehaviorSubject<List<OrderFilterDistrListItem>>

    fun getSystemOrderDistribs(): BehaviorSubject<List<OrderFilterDistrListItem>>

    fun isFiltersEnabled(): Boolean

    fun recvDistribAndFilters(inBuffer: ByteArray)

    fun sendFilterDistribRequest()

    fun sendOrderFilters(filters: List<OrderFilterDistrContentItemResponse>?)

    fun isSystemFiltersExists(): Boolean

    fun getFilterSendEvent(): BehaviorSubject<List<OrderFilterDistrContentItemResponse>>

    fun receiveOrderFilters(inBuffer: ByteArray)
}
