package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity

/**
 * The order settings the server sent to each user.
 */
@Dao
abstract class OrderSettingsDao {

    @Insert
    internal abstract fun insert(orderSettings: OrderSettingsEntity)

    @Update
    internal abstract fun update(orderSettings: OrderSettingsEntity)

    /**
     * Keeps one row per user.
     */
    @Transaction
    open fun updateOrderSettings(userId: Long, orderSettings: OrderSettingsEntity) {
        val stored = getOrderSettings(userId)
        if (stored == null) {
            insert(orderSettings.copy(id = 0, userId = userId))
        } else {
            update(orderSettings.copy(id = stored.id, userId = userId))
        }
    }

    @Query("SELECT * FROM OrderSettings WHERE userId = :userId")
    abstract fun getOrderSettings(userId: Long): OrderSettingsEntity?

    @Query("SELECT * FROM OrderSettings WHERE userId = :userId")
    internal abstract fun queryOrderSettings(userId: Long): Observable<List<OrderSettingsEntity>>

    /**
     * Emits once the server's settings for the user are stored, and on every change.
     */
    fun observeOrderSettings(userId: Long): Observable<OrderSettingsEntity> =
        queryOrderSettings(userId).filter { it.isNotEmpty() }.map { it.first() }
}
