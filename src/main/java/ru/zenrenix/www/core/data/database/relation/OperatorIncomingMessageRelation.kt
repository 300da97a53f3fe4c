/*
 * Room query result pairing an operator incoming message with the operator whose id equals its
 * operatorId. Room fills the operator by a second query, so DAO methods returning it belong in a
 * transaction.
 */
package ru.zenrenix.www.core.data.database.relation

import androidx.room.Embedded
import androidx.room.Relation

import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.OperatorEntity

data class OperatorIncomingMessageRelation(
    @Embedded
    val operatorIncomingMessageEntity: OperatorIncomingMessageEntity,
    @Relation(parentColumn = "operatorId", entityColumn = "id")
    val operator: OperatorEntity
)
