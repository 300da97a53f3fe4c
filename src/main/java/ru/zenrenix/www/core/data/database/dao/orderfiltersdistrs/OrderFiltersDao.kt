/*
 * Keeps each user's filters and distributions in the one table OrderFiltersDistribs, told apart by
 * entityType. A server refresh swaps the user's system rows (filterType 1) for the new list in one
 * transaction. After setEnabledState(id, true, …) only that row of its kind stays enabled for the
 * user. The getSystem…Version queries return the highest version among system rows, or null when
 * there are none, so callers can compare it with the server's.
 */
package ru.zenrenix.www.core.data.database.dao.orderfiltersdistrs

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Observable

import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity

/**
 * Order filters and distributions of each user; entityType is stored as 0 (filter) or 1
 * (distribution), filterType as 0 user, 1 system, 2 disabled, 3 default.
 */
@Dao
abstract class OrderFiltersDao {

    @Insert
    abstract fun insert(entity: OrderFilterDistrEntity): Long

    /**
     * The list insert is used by the two system-replacement methods at the end.
     */
    @Insert
    internal abstract fun insert(list: List<OrderFilterDistrEntity>)

    @Update
    abstract fun update(entity: OrderFilterDistrEntity)

    /**
     * Returns how many rows were deleted, 0 when the entity's key is not stored.
     */
    @Delete
    abstract fun delete(entity: OrderFilterDistrEntity): Int

    /**
     * Only filterType 1 rows are deleted, so user, disabled and default rows survive a server
     * refresh.
     */
    @Query("DELETE FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = :entityType AND filterType = 1")
    internal abstract fun deleteSystemEntities(userId: Long, entityType: Int)

    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 1")
    abstract fun selectAllOrderDistributions(userId: Long): List<OrderFilterDistrEntity>?

    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 0")
    abstract fun selectAllOrderFilters(userId: Long): Observable<List<OrderFilterDistrEntity>>

    /**
     * Returns rows of both kinds.
     */
    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId")
    abstract fun getAllEntitiesSync(userId: Long): List<OrderFilterDistrEntity>?

    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 0")
    abstract fun getUtilsFiltersSync(userId: Long): List<OrderFilterDistrEntity>?

    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 1")
    abstract fun getUtilsDistributionsSync(userId: Long): List<OrderFilterDistrEntity>?

    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 1 AND enabled = 1 LIMIT 1")
    abstract fun getSelectedDistribution(userId: Long): Observable<OrderFilterDistrEntity>

    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 0 AND enabled = 1 LIMIT 1")
    abstract fun getSelectedFilter(userId: Long): Observable<OrderFilterDistrEntity>

    /**
     * EXISTS yields 0 or 1, which Room reads as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 1 AND id = :id)")
    abstract fun checkDistributionExists(userId: Long, id: Long): Boolean

    /**
     * Takes the first distribution with filterType 3; null when none exists.
     */
    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 1 AND filterType = 3 LIMIT 1")
    abstract fun getDistributionForDefaultState(userId: Long): OrderFilterDistrEntity?

    @Query("SELECT * FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 0 AND filterType = 2 LIMIT 1")
    abstract fun getFilterForDefaultState(userId: Long): OrderFilterDistrEntity?

    @Query("SELECT MAX(version) FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 1 AND filterType = 1")
    abstract fun getSystemDistribVersion(userId: Long): Int?

    @Query("SELECT MAX(version) FROM OrderFiltersDistribs WHERE userId = :userId AND entityType = 0 AND filterType = 1")
    abstract fun getSystemFiltersVersion(userId: Long): Int?

    @Query("UPDATE OrderFiltersDistribs SET version = :version WHERE id IN (:ids)")
    abstract fun setVersion(ids: List<Long>, version: Int?)

    /**
     * The bulk setters match by id alone, ignoring user and kind; an empty ids list changes no
     * row.
     */
    @Query("UPDATE OrderFiltersDistribs SET enabled = 0 WHERE id IN (:ids)")
    abstract fun setDisabledState(ids: List<Long>)

    @Query("UPDATE OrderFiltersDistribs SET invalid = 1 WHERE id IN (:ids)")
    abstract fun setInvalid(ids: List<Long>)

    /**
     * Leaves the user's other rows as they are, unlike setEnabledState.
     */
    @Query("UPDATE OrderFiltersDistribs SET enabled = :enabled WHERE id = :id")
    abstract fun setEnabled(id: Long, enabled: Int)

    /**
     * (id = :id) evaluates to 1 only for the chosen row and to 0 for the rest. Example: the user's
     * distributions 4, 5 and 6 with id 5 end as 0, 1, 0. An id outside this user and kind leaves
     * all of them disabled.
     */
    @Query("UPDATE OrderFiltersDistribs SET enabled = (id = :id) WHERE userId = :userId AND entityType = :entityType")
    internal abstract fun setOnlyEnabled(id: Long, entityType: Int, userId: Long)

    @Query("UPDATE OrderFiltersDistribs SET enabled = 0 WHERE id = :id")
    internal abstract fun setDisabled(id: Long)

    /**
     * Enabling one collection disables the user's others of the same kind.
     */
    @Transaction
    open fun setEnabledState(id: Long, enabled: Boolean, entityType: Int, userId: Long) {
        // Disabling touches only the given row, so the user may be left with no enabled row of
        // that kind.
        if (enabled) setOnlyEnabled(id, entityType, userId) else setDisabled(id)
    }

    /**
     * The given user's rows are not touched.
     */
    @Query("UPDATE OrderFiltersDistribs SET enabled = 0 WHERE userId != :userId AND entityType = :entityType")
    abstract fun setDisabledAllEntitiesAnotherUsers(entityType: Int, userId: Long)

    /**
     * Re-enables the default distribution of every other user without disabling their other
     * distributions.
     */
    @Query("UPDATE OrderFiltersDistribs SET enabled = 1 WHERE userId != :userId AND entityType = 1 AND filterType = 3")
    abstract fun setEnabledDefaultDistributionForAnotherUsers(userId: Long)

    /**
     * The user's system distributions are replaced by the server's.
     */
    @Transaction
    open fun updateCurrentSystemDistribs(list: List<OrderFilterDistrEntity>, userId: Long) {
        // Deleting before inserting makes the list a replacement, not an addition; the list is
        // inserted as given, so its rows must carry userId, entityType 1 and filterType 1 for the
        // next refresh to delete them.
        deleteSystemEntities(userId, 1)
        insert(list)
    }

    @Transaction
    open fun updateCurrentSystemFilters(list: List<OrderFilterDistrEntity>, userId: Long) {
        // The same replacement for filters, with entityType 0.
        deleteSystemEntities(userId, 0)
        insert(list)
    }
}
