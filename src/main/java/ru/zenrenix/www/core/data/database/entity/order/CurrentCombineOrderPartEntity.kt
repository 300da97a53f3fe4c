/*
 * Room row for one part of the current combined order, linked to its parent through parentId,
 * stored in column _current_order_id. Room can store LocalDateTime and the List fields only
 * through registered type converters.
 */
package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo

import java.time.LocalDateTime
import ru.zenrenix.www.core.data.database.converter.map.DBRoutePoint
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientCallStatus
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientSmsStatus
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus

/**
 * The id defaults to 0 so Room generates it, and it is stored as _id. useLeaseContract and
 * serverTimeOffset fall back to false and 0 when not given.
 */
@Entity(tableName = "current_combine_order_parts_table")
data class CurrentCombineOrderPartEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0,
    val remoteId: Int,
    @ColumnInfo(name = "_current_order_id") val parentId: Long,
    val status: DBOrderStatus,
    val clientGroupId: Int,
    val clientGroupName: String,
    val clientName: String,
    val customerName: String,
    val passengerName: String,
    val customerPhone: String,
    val smsStatus: DBOrderClientSmsStatus,
    val callStatus: DBOrderClientCallStatus,
    val startAddressDate: LocalDateTime,
    val startAddress: String,
    val stopAddress: List<String>,
    val finishAddress: String,
    val route: List<DBRoutePoint>,
    val comment: String,
    val flightNumber: String,
    val useLeaseContract: Boolean = false,
    val serverTimeOffset: Int = 0
)
