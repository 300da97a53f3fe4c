package ru.zenrenix.www.core.data.database.entity

/**
 * Stores a version number per table name; id defaults to 0.
 */
data class TableVersionEntity(
    val id: Long = 0L,
    val name: String,
    val version: Int
)
