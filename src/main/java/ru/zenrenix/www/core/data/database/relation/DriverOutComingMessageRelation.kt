/*
 * Room query result pairing a driver outgoing message with the driver whose id equals its
 * driverId. Room fills the driver by a second query, so DAO methods returning it belong in a
 * transaction.
 */
package ru.zenrenix.www.core.data.database.relation

import androidx.room.Embedded
import androidx.room.Relation

import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.entity.DriverEntity

data class DriverOutComingMessageRelation(
    @Embedded
    val driverOutComingMessageEntity: DriverOutComingMessageEntity,
    @Relation(parentColumn = "driverId", entityColumn = "id")
    val driver: DriverEntity
)
