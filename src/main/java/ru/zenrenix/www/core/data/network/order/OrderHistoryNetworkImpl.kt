/*
 * Sends order history requests through Network and keeps order history settings in a subject.
 * Existence checks read the first orders-history emission. An inbound byte flag updates the stored
 * settings, and observers get the settings without repeats.
 */
package ru.zenrenix.www.core.data.network.order

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.network.BaseNetwork
import ru.zenrenix.www.core.data.network.NetworkSubject
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistorySettingsResponse

class OrderHistoryNetworkImpl @Inject constructor(
    private val network: Network
): BaseNetwork(), OrderHistoryNetwork {

    /**
     * Seeded with default settings, which receiveIsOrderHistoryEnabled reads and copies.
     */
    private val orderHistorySettingsSubject = NetworkSubject(OrderHistorySettingsResponse())

    /**
     * True only when the extra protocol version is 242 or higher.
     */
    override val isRequestOrderHistoryByIdEnabled: Boolean
        get() = ServerSettings.getExtraProtoVersion() >= 242

    override fun requestOrderHistoryById(orderId: Long) {
        network.sendOrderReq(orderId.toInt())
    }

    override fun isOrderHistoryExist(orderId: Long): Single<Boolean> {
        // Takes the first emitted history list; firstOrError fails if the stream completes without
        // one.
        return network.observeOrdersHistory()
            .flatMapSingle { Single.fromCallable { it.any { orderHistory -> orderHistory.id.toLong() == orderId } } }
            .firstOrError()
    }

    override fun observeOrderHistorySettings(): Observable<OrderHistorySettingsResponse> {
        return orderHistorySettingsSubject.observeValue().distinctUntilChanged()
    }

    override fun receiveIsOrderHistoryEnabled(inBuffer: ByteArray) {
        // Only a first byte of 1 enables; any other value disables.
        val enabled = inBuffer[0].toInt() == 1
        val orderHistorySettings = orderHistorySettingsSubject.notNullValue
        // Copying keeps the other settings fields as they were.
        orderHistorySettingsSubject.onNext(orderHistorySettings.copy(isOrderHistoryEnabled = enabled))
    }
}
