package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.DBNames

/**
 * A value of an attribute set on the current order.
 */
@Entity(tableName = "current_order_attributes_table")
data class CurrentOrderAttributeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0,
    @ColumnInfo(name = "_remote_id") val remoteId: Int,
    @ColumnInfo(name = "_attribute_id") val attributeId: Long,
    @ColumnInfo(name = "_current_order_id") val orderId: Long,
    @ColumnInfo(name = DBNames.FIELD_BOOLEAN_VALUE) val booleanValue: Boolean = false,
    @ColumnInfo(name = DBNames.FIELD_STRING_VALUE) val stringValue: String = "",
    @ColumnInfo(name = DBNames.FIELD_DOUBLE_VALUE) val doubleValue: Double = 0.0
)
