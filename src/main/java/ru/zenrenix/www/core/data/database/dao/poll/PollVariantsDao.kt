/*
 * Holds poll variants written through BaseDao; reads return one poll type's variants and
 * deletePollVariants empties the table.
 */
package ru.zenrenix.www.core.data.database.dao.poll

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.poll.PollVariantEntity

@Dao
interface PollVariantsDao : BaseDao<PollVariantEntity> {

    @Query("DELETE FROM PollVariants")
    fun deletePollVariants()

    @Query("Select * From PollVariants where pollTypeId = :pollTypeId")
    fun getPollVariants(pollTypeId: Int): List<PollVariantEntity>
}
