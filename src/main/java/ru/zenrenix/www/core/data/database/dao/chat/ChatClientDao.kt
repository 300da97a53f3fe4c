/*
 * Keeps a user's incoming and outgoing client chat messages in two tables, each filtered by userId
 * and clientId. An outgoing message is inserted locally first; setOutComingMessageDelivered then
 * marks it by its local id and stores the server's remoteId, and setOutComingMessageRead finds it
 * by that remoteId, so a read mark only reaches rows already given their remoteId. The streams
 * emit again on each change to their table.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.chat.ClientIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.ClientOutComingMessageEntity

/**
 * Chats with the clients of orders.
 */
@Dao
interface ChatClientDao {

    /**
     * Returns the new local row id.
     */
    @Insert
    fun insertIncomingMessage(message: ClientIncomingMessageEntity): Long

    /**
     * The returned local id is what setOutComingMessageDelivered later needs.
     */
    @Insert
    fun insertOutComingMessage(message: ClientOutComingMessageEntity): Long

    /**
     * Matched by primary key.
     */
    @Update
    fun updateOutComingMessage(message: ClientOutComingMessageEntity)

    /**
     * Oldest first by receiveDate.
     */
    @Query("SELECT * FROM ClientIncomingMessages WHERE userId = :userId AND clientId = :clientId ORDER BY receiveDate")
    fun observeIncomingMessages(userId: Long, clientId: Long): Observable<List<ClientIncomingMessageEntity>>

    /**
     * Oldest first by sendDate.
     */
    @Query("SELECT * FROM ClientOutComingMessages WHERE userId = :userId AND clientId = :clientId ORDER BY sendDate")
    fun observeOutComingMessages(userId: Long, clientId: Long): Observable<List<ClientOutComingMessageEntity>>

    /**
     * Spans every client of the user.
     */
    @Query("SELECT * FROM ClientOutComingMessages WHERE userId = :userId ORDER BY sendDate")
    fun observeAllOutComingMessages(userId: Long): Observable<List<ClientOutComingMessageEntity>>

    /**
     * Null when no incoming message of this user has this remoteId.
     */
    @Query("SELECT * FROM ClientIncomingMessages WHERE userId = :userId AND remoteId = :remoteId")
    fun getIncomingMessage(userId: Long, remoteId: Int): ClientIncomingMessageEntity?

    @Query("SELECT COUNT(*) FROM ClientIncomingMessages WHERE userId = :userId AND clientId = :clientId AND isRead = 0")
    fun observeUnreadIncomingMessagesCount(userId: Long, clientId: Long): Observable<Int>

    /**
     * Marks the whole conversation with one client read, which drops its unread count stream to 0.
     */
    @Query("UPDATE ClientIncomingMessages SET isRead = 1 WHERE userId = :userId AND clientId = :clientId")
    fun setIncomingMessagesRead(userId: Long, clientId: Long)

    /**
     * Matches the local id and records the server's remoteId on the row.
     */
    @Query("UPDATE ClientOutComingMessages SET isDelivered = 1, remoteId = :remoteId WHERE userId = :userId AND id = :id")
    fun setOutComingMessageDelivered(userId: Long, id: Long, remoteId: Int)

    /**
     * Matches by remoteId, which setOutComingMessageDelivered stores.
     */
    @Query("UPDATE ClientOutComingMessages SET isRead = 1 WHERE userId = :userId AND remoteId = :remoteId")
    fun setOutComingMessageRead(userId: Long, remoteId: Int)

    /**
     * Clears only the incoming side; deleteOutComingMessages clears the other table.
     */
    @Query("DELETE FROM ClientIncomingMessages WHERE userId = :userId")
    fun deleteIncomingMessages(userId: Long)

    /**
     * Clears only this user's outgoing side.
     */
    @Query("DELETE FROM ClientOutComingMessages WHERE userId = :userId")
    fun deleteOutComingMessages(userId: Long)
}
