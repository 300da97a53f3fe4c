/*
 * Room query result pairing a driver incoming message with the driver whose id equals its
 * driverId. Room loads the driver by a second query, so DAO methods returning it belong in a
 * transaction.
 */
package ru.zenrenix.www.core.data.database.relation

import androidx.room.Embedded
import androidx.room.Relation

import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.DriverEntity

data class DriverIncomingMessageRelation(
    @Embedded
    val driverIncomingMessageEntity: DriverIncomingMessageEntity,
    @Relation(parentColumn = "driverId", entityColumn = "id")
    val driver: DriverEntity
)
