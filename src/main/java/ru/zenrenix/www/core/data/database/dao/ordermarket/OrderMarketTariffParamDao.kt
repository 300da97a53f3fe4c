/*
 * Stores parameters of market tariffs, each row tied to its tariff by tariffId, the local id of an
 * OrderMarketTariffs row.
 */
package ru.zenrenix.www.core.data.database.dao.ordermarket

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketTariffParamEntity

@Dao
interface OrderMarketTariffParamDao {

    @Insert
    fun insert(params: List<OrderMarketTariffParamEntity>)

    @Delete
    fun delete(params: List<OrderMarketTariffParamEntity>)

    @Update
    fun update(params: List<OrderMarketTariffParamEntity>)

    /**
     * Takes the tariff's local Long id.
     */
    @Query("Select * From OrderMarketTariffParams Where tariffId = :tariffId")
    fun getTariffParams(tariffId: Long): List<OrderMarketTariffParamEntity>

    /**
     * Takes the tariff's server remoteId instead. The WHERE on the joined table drops parameters
     * that have no matching tariff, so the left join returns only linked rows.
     */
    @Query("Select TariffParams.* From OrderMarketTariffParams as TariffParams Left join OrderMarketTariffs as Tariffs On TariffParams.tariffId = Tariffs.id Where Tariffs.remoteId = :tariffId")
    fun observeTariffParams(tariffId: Int): Observable<List<OrderMarketTariffParamEntity>>
}
