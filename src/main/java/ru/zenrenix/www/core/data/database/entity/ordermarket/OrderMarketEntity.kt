/*
 * Room row of an order market received from the server: remote id, name, type, and a connected
 * flag that starts false.
 */
package ru.zenrenix.www.core.data.database.entity.ordermarket

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketType

@Entity(tableName = "OrderMarkets")
data class OrderMarketEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val name: String,
    val type: DBOrderMarketType,
    val isConnected: Boolean = false
)
