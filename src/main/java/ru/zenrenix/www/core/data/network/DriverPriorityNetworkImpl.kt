/*
 * Exposes the driver's priority, decoded from a binary message, together with the list of sell
 * priorities taken from Network. receivePriority reads three 4-byte integers and an optional
 * fourth, then emits the result wrapped in an Optional. Sell priorities are converted item by item
 * with toSellPriorityResponse each time Network's subject emits.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.driverpriority.DriverPriorityNetwork
import ru.zenrenix.www.core.data.network.driverpriority.DriverPriorityResponse
import ru.zenrenix.www.core.data.network.driverpriority.SellPriorityResponse
import ru.zenrenix.www.utils.Utils

internal class DriverPriorityNetworkImpl @Inject constructor(
    private val network: Network
) : DriverPriorityNetwork {

    /**
     * Created with no initial value, so observers receive nothing until the first receivePriority
     * call. hide() keeps callers from pushing values into it.
     */
    private val driverPrioritySubject =  BehaviorSubject.create<Optional<DriverPriorityResponse>>()

    override fun observeDriverPriority(): Observable<Optional<DriverPriorityResponse>> = driverPrioritySubject.hide()

    override fun observeSellPriorities(): Observable<List<SellPriorityResponse>> = network.sellPrioritiesSubject.map { sellPriorities -> sellPriorities.map { it.toSellPriorityResponse() } }

    override fun receivePriority(size: Int, inBuffer: ByteArray) {
        var index = 0

        val id = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val priority = Utils.ByteaToInt(inBuffer, index)
        index += 4

        val priorityGroupId = Utils.ByteaToInt(inBuffer, index)
        index += 4

        // order is optional. With size 12 the buffer ends after priorityGroupId and order becomes
        // 0; with size 16 it is read from bytes 12..15.
        val order = if (index < size) {
            Utils.ByteaToInt(inBuffer, index)
        } else {
            0
        }

        val driverPriorityResponse = DriverPriorityResponse(
            id,
            priority,
            order,
            priorityGroupId
        )
        driverPrioritySubject.onNext(Optional.of(driverPriorityResponse))
    }
}
