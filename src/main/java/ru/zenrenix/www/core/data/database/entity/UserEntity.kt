package ru.zenrenix.www.core.data.database.entity

/**
 * Local user row linking a local id to remoteId.
 */
data class UserEntity(
    val id: Long = 0L,
    val remoteId: Int
)
