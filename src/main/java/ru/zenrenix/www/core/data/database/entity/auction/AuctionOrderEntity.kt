package ru.zenrenix.www.core.data.database.entity.auction

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cost the driver offered for an auction order, and when (epoch millis).
 */
@Entity(tableName = "AuctionOrder")
data class AuctionOrderEntity(
    @PrimaryKey val id: Long = 0,
    val remoteId: Int,
    val currentDriverCost: Float,
    val confirmLocalTime: Long
)
