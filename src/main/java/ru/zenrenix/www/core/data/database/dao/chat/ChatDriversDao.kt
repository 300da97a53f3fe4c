/*
 * Keeps a user's outgoing messages to all drivers; there is no incoming table here. A message is
 * inserted locally, then setOutComingMessageDelivered marks it by local id and stores the server's
 * remoteId.
 */
package ru.zenrenix.www.core.data.database.dao.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.chat.DriversOutComingMessageEntity

/**
 * Messages the driver sends to all drivers.
 */
@Dao
interface ChatDriversDao {

    /**
     * Returns the local id used to mark delivery.
     */
    @Insert
    fun insertOutComingMessage(message: DriversOutComingMessageEntity): Long

    @Update
    fun updateOutComingMessage(message: DriversOutComingMessageEntity)

    /**
     * Oldest first by sendDate; emits again on each table change.
     */
    @Query("SELECT * FROM DriversOutComingMessages WHERE userId = :userId ORDER BY sendDate")
    fun observeOutComingMessages(userId: Long): Observable<List<DriversOutComingMessageEntity>>

    /**
     * Matches the local id, not remoteId.
     */
    @Query("UPDATE DriversOutComingMessages SET isDelivered = 1, remoteId = :remoteId WHERE userId = :userId AND id = :id")
    fun setOutComingMessageDelivered(userId: Long, id: Long, remoteId: Int)

    @Query("DELETE FROM DriversOutComingMessages WHERE userId = :userId")
    fun deleteOutComingMessages(userId: Long)
}
