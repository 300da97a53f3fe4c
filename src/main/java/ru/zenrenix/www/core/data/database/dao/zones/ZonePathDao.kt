/*
 * Keeps the server's zone paths in ZonePaths. updateCurrentZonePaths swaps the whole set in one
 * transaction, and getZonesVersion reads the highest version of stored paths, not of the Zones
 * table.
 */
package ru.zenrenix.www.core.data.database.dao.zones

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.zones.ZonePathEntity

@Dao
abstract class ZonePathDao {

    @Insert
    internal abstract fun insert(paths: List<ZonePathEntity>)

    @Query("DELETE FROM ZonePaths")
    internal abstract fun deleteAll()

    /**
     * Returns null when no path is stored.
     */
    @Query("SELECT MAX(version) FROM ZonePaths")
    abstract fun getZonesVersion(): Int?

    @Query("SELECT * FROM ZonePaths")
    abstract fun selectAllZonePaths(): List<ZonePathEntity>

    @Query("SELECT * FROM ZonePaths")
    abstract fun observeAllZonePaths(): Observable<List<ZonePathEntity>>

    /**
     * Replaces every stored zone path with the server's list in one transaction.
     */
    @Transaction
    open fun updateCurrentZonePaths(paths: List<ZonePathEntity>) {
        // Deleting first means paths missing from the new list do not linger.
        deleteAll()
        insert(paths)
    }
}
