/*
 * Stores a user's operator chat: incoming messages from operators, read together with their
 * related rows, and outgoing messages to all operators. Outgoing rows are inserted locally and
 * then marked delivered by local id with the server's remoteId. getLastIncomingRemoteId gives the
 * highest server id among the stored incoming messages.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.chat.OperatorIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.OperatorsOutComingMessageEntity
import ru.zenrenix.www.core.data.database.relation.OperatorIncomingMessageRelation

/**
 * The chat with the dispatchers: messages from an operator and messages to all operators.
 */
@Dao
interface ChatOperatorDao {

    /**
     * Returns the new local row id.
     */
    @Insert
    fun insertIncomingMessage(message: OperatorIncomingMessageEntity): Long

    /**
     * The returned local id is what setOutComingMessageDelivered later needs.
     */
    @Insert
    fun insertOutComingMessage(message: OperatorsOutComingMessageEntity): Long

    /**
     * Matched by primary key.
     */
    @Update
    fun updateOutComingMessage(message: OperatorsOutComingMessageEntity)

    @Transaction
    @Query("SELECT * FROM OperatorIncomingMessages WHERE userId = :userId ORDER BY receiveDate")
    fun observeIncomingMessages(userId: Long): Observable<List<OperatorIncomingMessageRelation>>

    /**
     * Oldest first by sendDate.
     */
    @Query("SELECT * FROM OperatorsOutComingMessages WHERE userId = :userId ORDER BY sendDate")
    fun observeOutComingMessages(userId: Long): Observable<List<OperatorsOutComingMessageEntity>>

    /**
     * Null when the user has no outgoing message with this local id.
     */
    @Query("SELECT * FROM OperatorsOutComingMessages WHERE userId = :userId AND id = :id")
    fun getOutComingMessage(userId: Long, id: Long): OperatorsOutComingMessageEntity?

    @Query("SELECT COUNT(*) FROM OperatorIncomingMessages WHERE userId = :userId AND isRead = 0")
    fun observeUnreadIncomingMessagesCount(userId: Long): Observable<Int>

    /**
     * MAX over no rows gives NULL, so the result is null until a message is stored and again after
     * deleteIncomingMessages.
     */
    @Query("SELECT MAX(remoteId) FROM OperatorIncomingMessages WHERE userId = :userId")
    fun getLastIncomingRemoteId(userId: Long): Int?

    @Query("UPDATE OperatorIncomingMessages SET isRead = 1 WHERE userId = :userId")
    fun setIncomingMessagesRead(userId: Long)

    /**
     * Matches the local id and records the server's remoteId.
     */
    @Query("UPDATE OperatorsOutComingMessages SET isDelivered = 1, remoteId = :remoteId WHERE userId = :userId AND id = :id")
    fun setOutComingMessageDelivered(userId: Long, id: Long, remoteId: Int)

    /**
     * Clears only the incoming table.
     */
    @Query("DELETE FROM OperatorIncomingMessages WHERE userId = :userId")
    fun deleteIncomingMessages(userId: Long)

    /**
     * Clears only the outgoing table.
     */
    @Query("DELETE FROM OperatorsOutComingMessages WHERE userId = :userId")
    fun deleteOutComingMessages(userId: Long)
}
