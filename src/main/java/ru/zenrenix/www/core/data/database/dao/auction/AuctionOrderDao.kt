/*
 * Holds auction orders; deleteOrder empties the table and getAuctionOrderCost reads one order's
 * current driver cost by its remote id.
 */
package ru.zenrenix.www.core.data.database.dao.auction

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Maybe
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.auction.AuctionOrderEntity

@Dao
interface AuctionOrderDao : BaseDao<AuctionOrderEntity> {

    @Query("DELETE FROM AuctionOrder")
    fun deleteOrder()

    /**
     * Completes empty when no order has this remoteId.
     */
    @Query("Select currentDriverCost From AuctionOrder where remoteId=:orderId")
    fun getAuctionOrderCost(orderId: Int): Maybe<Float>
}
