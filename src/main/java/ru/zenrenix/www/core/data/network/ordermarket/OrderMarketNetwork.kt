/*
 * Declares the order markets contract: streams of the list version, the list itself and per-market
 * connect flags keyed by Int id, one send request, and three hooks fed raw packet bytes.
 */
package ru.zenrenix.www.core.data.network.ordermarket

import io.reactivex.Observable
import ru.zenrenix.www.core.data.network.NetworkHolder

interface OrderMarketNetwork {

    fun observeOrderMarketsVersion(): Observable<Int>

    fun observeOrderMarkets(): Observable<NetworkHolder<OrderMarketsResponse>>

    fun observeOrderMarketConnect(): Observable<NetworkHolder<Map<Int, Boolean>>>

    fun sendGetOrderMarkets()

    fun receiveOrderMarkets(inBuffer: ByteArray)

    fun receiveIsEnabledClientConnect(inBuffer: ByteArray)

    fun receiveIsUseMarketConnect(inBuffer: ByteArray)
}
