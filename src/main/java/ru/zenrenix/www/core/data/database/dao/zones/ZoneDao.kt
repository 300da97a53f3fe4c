/*
 * Keeps the server's zones in Zones. updateCurrentZones swaps the whole set in one transaction,
 * and getZonesVersion reports the highest stored version.
 */
package ru.zenrenix.www.core.data.database.dao.zones

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.zones.ZoneEntity

@Dao
abstract class ZoneDao {

    @Insert
    internal abstract fun insert(zones: List<ZoneEntity>)

    @Query("DELETE FROM Zones")
    internal abstract fun deleteAll()

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT MAX(version) FROM Zones")
    abstract fun getZonesVersion(): Int?

    @Query("SELECT * FROM Zones")
    abstract fun selectAllZones(): List<ZoneEntity>

    @Query("SELECT * FROM Zones")
    abstract fun observeAllZones(): Observable<List<ZoneEntity>>

    /**
     * Replaces every stored zone with the server's list in one transaction.
     */
    @Transaction
    open fun updateCurrentZones(zones: List<ZoneEntity>) {
        // Deleting first means zones missing from the new list do not linger.
        deleteAll()
        insert(zones)
    }
}
