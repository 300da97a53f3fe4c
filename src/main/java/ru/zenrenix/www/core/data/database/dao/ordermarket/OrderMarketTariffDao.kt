/*
 * Reads market tariffs from OrderMarketTariffs, while writes come from BaseDao. Tariffs are found
 * either by marketId (all tariffs of one market) or by the server's remoteId. Each lookup comes as
 * a one-off list or as an Observable that emits again when the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.ordermarket

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketTariffEntity

@Dao
interface OrderMarketTariffDao : BaseDao<OrderMarketTariffEntity> {

    @Query("SELECT * FROM OrderMarketTariffs WHERE marketId = :marketId")
    fun getTariffs(marketId: Int): List<OrderMarketTariffEntity>

    @Query("SELECT * FROM OrderMarketTariffs WHERE marketId = :marketId")
    fun observeTariffs(marketId: Int): Observable<List<OrderMarketTariffEntity>>

    /**
     * Returns an empty list when no row matches.
     */
    @Query("SELECT * FROM OrderMarketTariffs WHERE remoteId = :remoteId")
    fun getTariffsByRemoteId(remoteId: Int): List<OrderMarketTariffEntity>

    @Query("SELECT * FROM OrderMarketTariffs WHERE remoteId = :remoteId")
    fun observeTariffsByRemoteId(remoteId: Int): Observable<List<OrderMarketTariffEntity>>
}
