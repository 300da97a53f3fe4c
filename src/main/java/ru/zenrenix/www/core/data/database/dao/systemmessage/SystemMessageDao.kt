/*
 * Keeps each user's incoming system messages. The write methods return Completable, so Room runs
 * them only when subscribed and the caller must subscribe. The read methods return Observables
 * that emit again whenever the table changes.
 */
package ru.zenrenix.www.core.data.database.dao.systemmessage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.systemmessage.SystemIncomingMessageEntity

@Dao
interface SystemMessageDao {

    /**
     * REPLACE overwrites a stored message that has the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncomingMessage(message: SystemIncomingMessageEntity): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateIncomingMessages(messages: List<SystemIncomingMessageEntity>): Completable

    @Query("DELETE FROM SystemIncomingMessages WHERE userId = :userId")
    fun deleteIncomingMessages(userId: Long): Completable

    /**
     * Counts only rows with isRead 0, giving 0 when all are read.
     */
    @Query("Select Count(*) From SystemIncomingMessages Where userId = :userId and isRead = 0")
    fun getUnreadIncomingMessagesCount(userId: Long): Observable<Long>

    @Query("Select * From SystemIncomingMessages Where userId = :userId")
    fun getIncomingMessages(userId: Long): Observable<List<SystemIncomingMessageEntity>>
}
