/*
 * Parses server payloads about order markets and market connection flags and pushes the results
 * into NetworkSubject holders that callers observe. receiveOrderMarkets reads a version and a flag
 * byte. With flag 1 it parses and filters the market list and publishes it together with the
 * version; otherwise it publishes only the version, whose observer drops repeated values.
 * receiveIsUseMarketConnect turns id and flag pairs into a map. None of these parsers catch
 * exceptions, so a short buffer throws to the caller.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketNetwork
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketResponse
import ru.zenrenix.www.core.data.network.order.OrderMarketTypeResponse
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketsResponse
import ru.zenrenix.www.utils.Utils.ByteaToInt
import ru.zenrenix.www.utils.Utils.ByteaToString

private const val YANDEX_MARKET = 2
private const val OEC_MARKET = 3

class OrderMarketNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), OrderMarketNetwork {

    private val orderMarketsVersionSubject = NetworkSubject(0)

    private val orderMarketsSubject = NetworkSubject(OrderMarketsResponse())

    private val orderMarketConnectSubject = NetworkSubject(mapOf<Int, Boolean>())

    override fun observeOrderMarketsVersion(): Observable<Int> = orderMarketsVersionSubject.observeValue().distinctUntilChanged()

    override fun observeOrderMarkets(): Observable<NetworkHolder<OrderMarketsResponse>> = orderMarketsSubject.observeNetworkHolder()

    override fun observeOrderMarketConnect(): Observable<NetworkHolder<Map<Int, Boolean>>> = orderMarketConnectSubject.observeNetworkHolder()

    override fun sendGetOrderMarkets() {
        network.sendMarketsReq()
    }

    /**
     * After the version and flag, flag 1 brings an int count and that many market records. Each
     * record holds an int id, an int name length, the name bytes, an int type and two single
     * bytes. A 5-byte name therefore makes a 4+4+5+4+1+1 = 19-byte record.
     */
    override fun receiveOrderMarkets(inBuffer: ByteArray) {
        var i = 0
        val version: Int = ByteaToInt(inBuffer, i)
        i += 4
        if (inBuffer[i++].toInt() == 1) {
            var marketsList: ArrayList<OrderMarketResponse>? = null
            val marketsNumber: Int = ByteaToInt(inBuffer, i)
            i += 4
            marketsList = ArrayList()
            var j = 0
            while (j < marketsNumber) {
                val id: Int = ByteaToInt(inBuffer, i) // market id
                i += 4
                var nLen: Int = ByteaToInt(inBuffer, i)
                i += 4
                var name: String = ByteaToString(inBuffer, i, nLen, network.getCharsetName()) // market name
                i += nLen
                val type: Int = ByteaToInt(inBuffer, i) // market type
                i += 4
                val useClient = inBuffer[i++] //- use in client
                val useCenter = inBuffer[i++] //- use in center
                // Records are skipped only after all their fields are read, keeping the offset
                // aligned. Skipped are ids of 0 or less, empty names and types outside the
                // inclusive range of the two constants above, that is anything but 2 or 3.
                if (id <= 0) {
                    j++
                    continue
                }
                if (name.isEmpty()) {
                    j++
                    continue
                }

                // берем только поддерживаемые типы маркетов
                if (!(type >= YANDEX_MARKET && type <= OEC_MARKET)) {
                    j++
                    continue
                }
                // checkNotNull throws IllegalStateException if OrderMarketTypeResponse.valueOf
                // returns null for a type in that range.
                val response = OrderMarketResponse(
                    id = id,
                    name = name,
                    type = checkNotNull(OrderMarketTypeResponse.valueOf(type))
                )
                marketsList.add(response)
                j++
            }
            orderMarketsSubject.onNext(OrderMarketsResponse(version, marketsList))
        } else {
            orderMarketsVersionSubject.onNext(version)
        }
    }

    override fun receiveIsEnabledClientConnect(inBuffer: ByteArray) {
        var i = 0
        val svKol: Int = ByteaToInt(inBuffer, i)
        i += 4
        for (j in 0..<svKol) {
            val idMarket: Int = ByteaToInt(inBuffer, i)
            i += 4
            val useOrds = inBuffer[i++].toInt() == 1
        }
    }

    /**
     * Each entry is an int market id and a byte where 1 means enabled. A repeated id keeps its
     * last flag, and a count of 0 publishes an empty map.
     */
    override fun receiveIsUseMarketConnect(inBuffer: ByteArray) {
        var i = 0
        val svKol: Int = ByteaToInt(inBuffer, i)
        i += 4
        val filtersEnabledMap =  mutableMapOf<Int, Boolean>()
        for (j in 0..<svKol) {
            val idMarket: Int = ByteaToInt(inBuffer, i)
            i += 4
            val isEnabled = inBuffer[i++].toInt() == 1
            filtersEnabledMap[idMarket] = isEnabled
        }
        orderMarketConnectSubject.onNext(filtersEnabledMap)
    }
}
