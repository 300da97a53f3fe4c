/*
 * Defines the Room table TableVersions, which pairs a table name with a version number.
 */
package ru.zenrenix.www.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The property tableName is stored in the column called name.
 */
@Entity(tableName = "TableVersions")
data class TableVersionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "name") val tableName: String,
    val version: Int
)
