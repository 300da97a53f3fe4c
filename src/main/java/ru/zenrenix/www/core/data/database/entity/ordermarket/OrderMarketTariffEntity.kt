/*
 * Room row of a tariff inside an order market, found by remoteId and linked through marketId.
 */
package ru.zenrenix.www.core.data.database.entity.ordermarket

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "OrderMarketTariffs")
data class OrderMarketTariffEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val marketId: Int,
    val name: String
)
