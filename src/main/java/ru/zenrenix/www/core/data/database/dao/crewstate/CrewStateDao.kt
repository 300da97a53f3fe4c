/*
 * Room DAO for crew state rows, with list-level insert, update and delete, one-shot reads and a
 * reactive read of the whole table. observeCrewState is built on observeCrewStateList. It filters
 * in memory on each emission of the full table rather than querying by id, so it re-emits whenever
 * any crew state row changes.
 */
package ru.zenrenix.www.core.data.database.dao.crewstate

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Observable

import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.crewstate.CrewStateEntity

@Dao
abstract class CrewStateDao : BaseDao<CrewStateEntity> {

    @Insert
    abstract fun insert(list: List<CrewStateEntity>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    abstract fun update(list: List<CrewStateEntity>)

    @Delete
    abstract fun delete(list: List<CrewStateEntity>)

    @Query("SELECT * FROM crew_state_table")
    abstract fun getCrewStateList(): List<CrewStateEntity>

    @Query("SELECT * FROM crew_state_table WHERE _remote_id = :remoteId")
    abstract fun getCrewState(remoteId: Int): CrewStateEntity?

    @Query("SELECT * FROM crew_state_table")
    abstract fun observeCrewStateList(): Observable<List<CrewStateEntity>>

    /**
     * Emits NOT_AVAILABLE when no row has the given remoteId; for example, id 5 against stored ids
     * 1 and 2 gives NOT_AVAILABLE. If several rows share the id, the first one in the list wins.
     */
    fun observeCrewState(crewStateId: Int): Observable<DBCrewState> {
        return observeCrewStateList()
                .map { list ->
                    list.find { it.remoteId == crewStateId }?.systemState ?: DBCrewState.NOT_AVAILABLE
                }
    }

}
