package ru.zenrenix.www.core.data.database.entity

/**
 * Operator row; id defaults to 0 until it is stored.
 */
data class OperatorEntity(
    val id: Long = 0L,
    val name: String
)
