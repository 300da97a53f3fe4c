package ru.zenrenix.www.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.order.DBOrderClientType

/**
 * A client known from an order chat; one row per name and order.
 */
@Entity(tableName = "Clients")
data class ClientEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val groupId: Long = 0,
    val name: String,
    val type: DBOrderClientType? = null,
    val rating: Float = 0F,
    val info: String = "",
    val orderId: Long = 0
)
