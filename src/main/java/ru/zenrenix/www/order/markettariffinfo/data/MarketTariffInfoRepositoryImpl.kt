/*
 * Produces a live MarketTariffInfo in two stages. First, a stream of the order's tariff id and raw
 * parameter text is chosen by category, either from the current-order table or from a server
 * stream. Then, for each distinct pair, the tariff and parameter tables for that id are joined
 * with the values parsed from the text. A new pair drops the previous table queries.
 */
package ru.zenrenix.www.order.markettariffinfo.data

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketTariffParamType
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketTariffParamDao
import ru.zenrenix.www.core.data.network.order.OrderNetwork
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.extensions.getOrNull
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfo
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoParam
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoRepository

/**
 * The order (the current one from the database, any other from the server's lists) names its
 * market tariff and carries its parameter values; the tariff's name and parameters are in the
 * tables that TariffController keeps. A parameter the order has no value for shows its default.
 */
class MarketTariffInfoRepositoryImpl @Inject constructor(
    userSource: UserSource,
    private val orderNetwork: OrderNetwork,
    private val currentOrderDao: CurrentOrderDao,
    private val marketTariffDao: OrderMarketTariffDao,
    private val marketTariffParamDao: OrderMarketTariffParamDao
) : MarketTariffInfoRepository {

    /**
     * Captured once at construction; only the current-order query uses it.
     */
    private val userId = userSource.user.id

    /**
     * distinctUntilChanged compares the Optional pair by value, so repeated emissions of the same
     * id and text keep the running table queries; an empty Optional yields one empty
     * MarketTariffInfo.
     */
    override fun observeMarketTariff(orderId: Int, orderCategory: OrderCategory): Observable<MarketTariffInfo> =
        observeOrderTariff(orderId, orderCategory)
            .distinctUntilChanged()
            .switchMap { optTariff ->
                val (tariffId, values) = optTariff.getOrNull() ?: return@switchMap Observable.just(MarketTariffInfo())
                // Parsed once per pair, outside combineLatest, so table updates reuse the same
                // map.
                val orderValues = parseValues(values)
                // Emits after both tables have emitted once, then again on each change of either;
                // the name comes from the first matching tariff row, and is empty when there is
                // none.
                Observable.combineLatest(
                    marketTariffDao.observeTariffsByRemoteId(tariffId),
                    marketTariffParamDao.observeTariffParams(tariffId)
                ) { tariffs, params ->
                    MarketTariffInfo(
                        name = tariffs.firstOrNull()?.name.orEmpty(),
                        params = params.map {
                            // Values stay raw text; isBoolean only marks BOOLEAN parameters for
                            // the fragment. Example: parsed values {"wifi" to "true"} and a
                            // parameter coded "WiFi" give the value "true".
                            MarketTariffInfoParam(
                                description = it.description,
                                value = orderValues[it.code.lowercase()] ?: it.defaultValue,
                                isBoolean = it.type == DBOrderMarketTariffParamType.BOOLEAN
                            )
                        }
                    )
                }
            }

    /**
     * Empty when the order is absent; a missing tariff id becomes 0, which is still looked up in
     * the tables.
     */
    private fun observeOrderTariff(orderId: Int, orderCategory: OrderCategory): Observable<Optional<Pair<Int, String>>> {
        val serverOrder: Observable<Optional<OrderResponse>> = when (orderCategory) {
            // This branch returns on its own; the current order counts only while its remoteId
            // equals orderId, otherwise the Optional is empty.
            OrderCategory.CategoryCurrent ->
                return currentOrderDao.observeCurrentOrder(userId).map { optOrder ->
                    optOrder.filter { it.remoteId == orderId }.map { (it.marketTariffId?.toInt() ?: 0) to it.marketTariffParams }
                }
            OrderCategory.CategoryFree -> orderNetwork.observeFreeOrder(orderId)
            OrderCategory.CategoryFreePre -> orderNetwork.observeFreePreOrder(orderId)
            OrderCategory.CategoryMyQueue -> orderNetwork.observeMyQueueOrder(orderId)
            OrderCategory.CategoryMyPre -> orderNetwork.observeMyPreOrder(orderId)
            is OrderCategory.CategoryParking -> orderNetwork.observeParkingOrder(orderId, orderCategory.parkingId)
        }
        return serverOrder.map { optOrder -> optOrder.map { (it.marketTariffId ?: 0) to it.marketTariffParams } }
    }

    /**
     * The order's values: <Params><Param><Code>code</Code><Value>value</Value></Param>...</Params>,
     * codes matched in any case; no values or a text that does not parse give none.
     */
    private fun parseValues(values: String): Map<String, String> = runCatching {
        // A Param lacking Code or Value makes item(0) null, and the resulting exception empties
        // the whole map through runCatching.
        val params = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(values.byteInputStream())
            .getElementsByTagName("Param")
        (0 until params.length).associate { index ->
            val param = params.item(index) as Element
            // associate keeps the later pair for a repeated code, so Params coded "Seats" and then
            // "SEATS" leave the second value.
            param.getElementsByTagName("Code").item(0).textContent.lowercase() to
                param.getElementsByTagName("Value").item(0).textContent
        }
    }.getOrDefault(emptyMap())
}
