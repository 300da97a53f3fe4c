/*
 * Reads tariffs from OrderTariffs, while writes come from BaseDao; single rows are looked up by
 * the server's remoteId.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.order.OrderTariffEntity

@Dao
interface OrderTariffDao : BaseDao<OrderTariffEntity> {

    @Query("SELECT * FROM OrderTariffs")
    fun getTariffs(): List<OrderTariffEntity>

    /**
     * Returns null when no row has this remoteId.
     */
    @Query("SELECT * FROM OrderTariffs WHERE remoteId = :remoteId")
    fun getTariff(remoteId: Int): OrderTariffEntity?

    @Query("SELECT * FROM OrderTariffs WHERE remoteId = :remoteId")
    fun observeTariff(remoteId: Int): Observable<List<OrderTariffEntity>>
}
