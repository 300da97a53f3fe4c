/*
 * Stores each user's current order in current_order_table, where rows are matched by user id plus
 * the server's remoteId. updateCurrentOrder runs in one transaction: it reads the user's rows,
 * deletes those of other server orders, then updates or inserts the new one. Status and wait-date
 * changes go through narrow UPDATE queries matched on the same two keys. observeCurrentOrder turns
 * the row stream into an Optional of the first row.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity

/**
 * The order the driver is working on: one row per user.
 */
@Dao
abstract class CurrentOrderDao {

    @Insert
    internal abstract fun insert(order: CurrentOrderEntity)

    @Update
    internal abstract fun update(order: CurrentOrderEntity)

    /**
     * Replaces the user's current order; a row of the same server order keeps its local id, so
     * the parts and attributes stored under it stay linked.
     */
    @Transaction
    open fun updateCurrentOrder(userId: Long, newCurrentOrder: CurrentOrderEntity) {
        // Every row of the user is read; the list may be empty or hold rows of other server
        // orders.
        val stored = getCurrentOrder(userId)
        // find gives the first row with the new order's remoteId, or null when there is none.
        val same = stored.find { it.remoteId == newCurrentOrder.remoteId }
        // The identity check skips only the matched row, and every other row is deleted by its
        // remoteId. Example: stored remoteIds 7 and 9 with a new order 9 means 7 is deleted and 9
        // is updated.
        stored.filter { it !== same }.forEach { deleteCurrentOrder(userId, it.remoteId) }
        if (same == null) {
            // The id is reset to 0 and the row is bound to userId, whatever the passed entity
            // held.
            insert(newCurrentOrder.copy(id = 0, userId = userId))
        } else {
            // The stored row's id is kept because @Update finds its row by primary key.
            update(newCurrentOrder.copy(id = same.id, userId = userId))
        }
    }

    @Transaction
    open fun updateCurrentOrderState(userId: Long, orderId: Int, state: DBOrderStatus, stateChangedTime: LocalDateTime) {
        updateCurrentOrderStatus(userId, orderId, state, stateChangedTime)
    }

    @Transaction
    open fun updateCurrentOrderWaitDate(userId: Long, orderId: Int, startWaitDate: LocalDateTime) {
        updateCurrentOrderStartWaitDate(userId, orderId, startWaitDate)
    }

    /**
     * When no row matches both user and remoteId, nothing changes and no error is raised.
     */
    @Query("UPDATE current_order_table SET Status = :orderStatus, StatusDate = :orderStatusDate WHERE UserId = :userId AND remoteId = :orderId")
    internal abstract fun updateCurrentOrderStatus(userId: Long, orderId: Int, orderStatus: DBOrderStatus, orderStatusDate: LocalDateTime)

    @Query("UPDATE current_order_table SET StartWaitDate = :startWaitDate WHERE UserId = :userId AND remoteId = :orderId")
    internal abstract fun updateCurrentOrderStartWaitDate(userId: Long, orderId: Int, startWaitDate: LocalDateTime)

    /**
     * Removes all of the user's rows; the two-argument overload below removes one server order
     * only.
     */
    @Query("DELETE FROM current_order_table WHERE UserId = :userId")
    abstract fun deleteCurrentOrder(userId: Long)

    @Query("DELETE FROM current_order_table WHERE UserId = :userId AND remoteId = :orderId")
    internal abstract fun deleteCurrentOrder(userId: Long, orderId: Int)

    /**
     * Returns an empty list when the user has no row.
     */
    @Query("SELECT * FROM current_order_table WHERE UserId = :userId")
    internal abstract fun getCurrentOrder(userId: Long): List<CurrentOrderEntity>

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM current_order_table WHERE UserId = :userId AND remoteId = :orderId")
    abstract fun getCurrentOrder(userId: Long, orderId: Int): CurrentOrderEntity?

    @Query("SELECT * FROM current_order_table WHERE UserId = :userId")
    internal abstract fun queryCurrentOrder(userId: Long): Observable<List<CurrentOrderEntity>>

    /**
     * Empty while the user has no current order.
     */
    fun observeCurrentOrder(userId: Long): Observable<Optional<CurrentOrderEntity>> =
        queryCurrentOrder(userId).map { Optional.ofNullable(it.firstOrNull()) }
}
