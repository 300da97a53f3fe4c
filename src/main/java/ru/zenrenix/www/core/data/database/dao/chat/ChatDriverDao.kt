/*
 * Stores a user's chats with single drivers in an incoming and an outgoing table, read through
 * DriverIncomingMessageRelation and DriverOutComingMessageRelation so each message comes with its
 * related rows. Reads exist for all drivers of the user or for one driverId. Outgoing rows are
 * inserted locally and later marked delivered by local id, with the server's remoteId stored on
 * them.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.chat.DriverIncomingMessageEntity
import ru.zenrenix.www.core.data.database.entity.chat.DriverOutComingMessageEntity
import ru.zenrenix.www.core.data.database.relation.DriverIncomingMessageRelation
import ru.zenrenix.www.core.data.database.relation.DriverOutComingMessageRelation

/**
 * Chats with single drivers.
 */
@Dao
interface ChatDriverDao {

    /**
     * Returns the new local row id.
     */
    @Insert
    fun insertIncomingMessage(message: DriverIncomingMessageEntity): Long

    /**
     * The returned local id is what setOutComingMessageDelivered later needs.
     */
    @Insert
    fun insertOutComingMessage(message: DriverOutComingMessageEntity): Long

    /**
     * Matched by primary key.
     */
    @Update
    fun updateOutComingMessage(message: DriverOutComingMessageEntity)

    @Transaction
    @Query("SELECT * FROM DriverIncomingMessages WHERE userId = :userId ORDER BY receiveDate")
    fun observeIncomingMessages(userId: Long): Observable<List<DriverIncomingMessageRelation>>

    /**
     * Every driver conversation of the user, oldest first.
     */
    @Transaction
    @Query("SELECT * FROM DriverOutComingMessages WHERE userId = :userId ORDER BY sendDate")
    fun observeOutComingMessages(userId: Long): Observable<List<DriverOutComingMessageRelation>>

    /**
     * Narrowed to one driver.
     */
    @Transaction
    @Query("SELECT * FROM DriverIncomingMessages WHERE userId = :userId AND driverId = :driverId ORDER BY receiveDate")
    fun observeIncomingMessages(userId: Long, driverId: Long): Observable<List<DriverIncomingMessageRelation>>

    /**
     * Narrowed to one driver, oldest first by sendDate.
     */
    @Transaction
    @Query("SELECT * FROM DriverOutComingMessages WHERE userId = :userId AND driverId = :driverId ORDER BY sendDate")
    fun observeOutComingMessages(userId: Long, driverId: Long): Observable<List<DriverOutComingMessageRelation>>

    /**
     * Counts rows with isRead 0; emits again after setIncomingMessagesRead.
     */
    @Query("SELECT COUNT(*) FROM DriverIncomingMessages WHERE userId = :userId AND driverId = :driverId AND isRead = 0")
    fun observeUnreadIncomingMessagesCount(userId: Long, driverId: Long): Observable<Int>

    /**
     * Marks every message from this driver read.
     */
    @Query("UPDATE DriverIncomingMessages SET isRead = 1 WHERE userId = :userId AND driverId = :driverId")
    fun setIncomingMessagesRead(userId: Long, driverId: Long)

    /**
     * Matches the local id and records the server's remoteId.
     */
    @Query("UPDATE DriverOutComingMessages SET isDelivered = 1, remoteId = :remoteId WHERE userId = :userId AND id = :id")
    fun setOutComingMessageDelivered(userId: Long, id: Long, remoteId: Int)

    /**
     * Clears only incoming messages; the outgoing table needs its own call.
     */
    @Query("DELETE FROM DriverIncomingMessages WHERE userId = :userId")
    fun deleteIncomingMessages(userId: Long)

    /**
     * Clears only this user's outgoing messages.
     */
    @Query("DELETE FROM DriverOutComingMessages WHERE userId = :userId")
    fun deleteOutComingMessages(userId: Long)
}
