/*
 * Stores order markets in OrderMarkets through list insert, update and delete, and reads them all
 * at once or one by the server's remoteId.
 */
package ru.zenrenix.www.core.data.database.dao.ordermarket

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketEntity

@Dao
interface OrderMarketDao {

    @Insert
    fun insert(list: List<OrderMarketEntity>)

    @Update
    fun update(list: List<OrderMarketEntity>)

    @Delete
    fun delete(list: List<OrderMarketEntity>)

    @Query("SELECT * FROM OrderMarkets")
    fun getOrderMarkets(): List<OrderMarketEntity>

    @Query("SELECT * FROM OrderMarkets WHERE remoteId = :remoteId")
    fun queryOrderMarket(remoteId: Int): Observable<List<OrderMarketEntity>>

    /**
     * No matching row becomes an empty Optional; with several rows, the first is taken.
     */
    fun observeOrderMarket(remoteId: Int): Observable<Optional<OrderMarketEntity>> =
        queryOrderMarket(remoteId).map { Optional.ofNullable(it.firstOrNull()) }
}
