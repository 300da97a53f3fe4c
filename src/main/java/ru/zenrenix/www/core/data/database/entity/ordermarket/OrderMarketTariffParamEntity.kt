/*
 * Room row of one parameter of a market tariff: its code, type, description and default value as
 * text, tied to a tariff through tariffId.
 */
package ru.zenrenix.www.core.data.database.entity.ordermarket

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.order.DBOrderMarketTariffParamType

@Entity(tableName = "OrderMarketTariffParams")
data class OrderMarketTariffParamEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val code: String,
    val tariffId: Long,
    val type: DBOrderMarketTariffParamType,
    val description: String,
    val defaultValue: String
)
