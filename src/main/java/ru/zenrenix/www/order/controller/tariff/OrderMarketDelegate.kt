/*
 * Reconciles the locally stored order markets with a server list, matching stored rows to response
 * entries where remoteId equals the response id, and then records the list's version.
 * syncOrderMarkets deletes, updates and inserts in that order, all decided from one snapshot read
 * at the start. updateOrderMarketsConnect changes only the isConnected flag of rows already
 * stored.
 */
package ru.zenrenix.www.order.controller.tariff

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.ordermarket.OrderMarketDao
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketEntity
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketsResponse

class OrderMarketDelegate @Inject constructor(
    private val marketDao: OrderMarketDao,
    private val tableVersionDao: TableVersionDao
) {

    fun syncOrderMarkets(response: OrderMarketsResponse) {
        val orderMarkets = marketDao.getOrderMarkets()
        val orderMarketsToDelete = orderMarkets.filter { orderMarket ->
            response.orderMarkets.none { it.id == orderMarket.remoteId }
        }
        if (orderMarketsToDelete.isNotEmpty()) marketDao.delete(orderMarketsToDelete)
        // Matched rows are rebuilt wholly from the response but keep the local primary key, so
        // update hits the existing row; e.g. local id 3 with remoteId 10 is replaced by response
        // entry 10, still stored under id 3.
        val orderMarketsToUpdate = response.orderMarkets
            .mapNotNull { info ->
                orderMarkets.firstOrNull { it.remoteId == info.id }?.let { entity -> Pair(entity, info) }
            }
            .map { (orderMarket, response) ->
                response.toOrderMarketEntity().copy(
                    id = orderMarket.id
                )
            }
        if (orderMarketsToUpdate.isNotEmpty()) marketDao.update(orderMarketsToUpdate)
        val orderMarketsToInsert = response.orderMarkets
            .filter { info -> orderMarkets.none { it.remoteId == info.id } }
            .map { info -> info.toOrderMarketEntity() }
        if (orderMarketsToInsert.isNotEmpty()) marketDao.insert(orderMarketsToInsert)
        // The version row is written last, after the delete, update and insert steps.
        tableVersionDao.insert(TableVersionEntity(tableName = "OrderMarkets", version = response.version))
    }

    /**
     * Each stored market takes its flag from the map by remoteId, and a market missing from the
     * map is set to false; e.g. {5 to true} connects only remoteId 5.
     */
    fun updateOrderMarketsConnect(map: Map<Int, Boolean>) {
        val orderMarketsToUpdate = marketDao.getOrderMarkets().map { orderMarket ->
            orderMarket.copy(isConnected = map[orderMarket.remoteId] ?: false)
        }
        if (orderMarketsToUpdate.isNotEmpty()) marketDao.update(orderMarketsToUpdate)
    }

}
