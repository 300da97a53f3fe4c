/*
 * Declares the order distribution channel. It parses an incoming packet, where size marks its
 * length, and sends chosen distributions or the current, default or disabled parameter sets. The
 * received list, a send event and the turn-off permission are exposed as BehaviorSubjects, which
 * replay their latest value to new subscribers.
 */
package ru.zenrenix.www.core.data.network.orderdistribs

import io.reactivex.subjects.BehaviorSubject
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse

interface OrderDistribsNetwork {

    fun receiveOrderDistribs(inBuffer: ByteArray, size: Int)

    fun sendOrderDistribs(distribs: List<OrderFilterDistrContentItemResponse>?)

    fun sendDistribOrdersParams()

    fun sendDefaultDistribOrdersParams()

    fun sendDisabledDistribOrdersParams()

    fun isDistribsEnabled(): Boolean

    fun getDistribSendEvent(): BehaviorSubject<Boolean>

    fun getOrderDistribs(): BehaviorSubject<List<CollectionResponse>>

    fun canTurnOffDistrib(): Boolean

    fun observeCanTurnOffDistrib(): BehaviorSubject<Boolean>
}
