/*
 * Logs a user's location points by time; reads the full track oldest first, watches the newest
 * point and removes points older than a cut-off.
 */
package ru.zenrenix.www.core.data.database.dao.location

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.location.LocationEntity

@Dao
interface LocationDao : BaseDao<LocationEntity> {

    /**
     * Oldest first, so the list reads as a track in time order.
     */
    @Query("SELECT * FROM Locations WHERE userId = :userId ORDER BY time")
    fun getLocations(userId: Long): List<LocationEntity>

    /**
     * A list of at most one row, empty until the user has a location.
     */
    @Query("SELECT * FROM Locations WHERE userId = :userId ORDER BY time DESC LIMIT 1")
    fun observeLastLocation(userId: Long): Observable<List<LocationEntity>>

    /**
     * Spans all users; time must use the same unit as the stored time column.
     */
    @Query("DELETE FROM Locations WHERE time < :time")
    fun deleteOlderThan(time: Long)
}
