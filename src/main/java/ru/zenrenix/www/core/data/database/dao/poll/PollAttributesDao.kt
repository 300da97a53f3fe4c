/*
 * Holds poll attributes written through BaseDao; reads return one poll type's attributes and
 * deletePollAttributes empties the table.
 */
package ru.zenrenix.www.core.data.database.dao.poll

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.poll.PollAttributeEntity

@Dao
interface PollAttributesDao : BaseDao<PollAttributeEntity> {

    @Query("DELETE FROM PollAttributes")
    fun deletePollAttributes()

    @Query("Select * From PollAttributes where pollTypeId = :pollTypeId")
    fun getPollAttributes(pollTypeId: Int): List<PollAttributeEntity>
}
