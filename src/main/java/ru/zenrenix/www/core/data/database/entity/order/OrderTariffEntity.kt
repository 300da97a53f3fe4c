/*
 * Room row of a tariff received from the server: remote id, name, hash, flags and a raw byte blob.
 */
package ru.zenrenix.www.core.data.database.entity.order

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "OrderTariffs")
data class OrderTariffEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val name: String,
    val hash: Int = 0,
    val flags: Int = 0,
    val data: ByteArray = ByteArray(0)
)
