package ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs

import androidx.room.Entity
import androidx.room.PrimaryKey

import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType

/**
 * A filter or distribution collection of one user; selected holds the chosen contents as text.
 */
@Entity(tableName = "OrderFiltersDistribs")
data class OrderFilterDistrEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val version: Int? = null,
    val name: String,
    val enabled: Boolean,
    val filterType: CollectionType,
    val entityType: DBOrderFilterDistrType,
    val selected: String? = null,
    val userId: Long,
    val userVersion: Int = 0,
    val invalid: Boolean = false
)
