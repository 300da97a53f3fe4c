/*
 * Holds poll types written through BaseDao; they are read all at once or observed, and
 * deletePollTypes empties the table.
 */
package ru.zenrenix.www.core.data.database.dao.poll

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.poll.PollTypeEntity

@Dao
interface PollTypesDao : BaseDao<PollTypeEntity> {

    @Query("DELETE FROM PollTypes")
    fun deletePollTypes()

    @Query("Select * From PollTypes")
    fun getPollTypes(): List<PollTypeEntity>

    @Query("Select * From PollTypes")
    fun observePollTypes(): Observable<List<PollTypeEntity>>
}
