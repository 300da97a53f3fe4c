/*
 * Reads a user's template messages, all of them or only those with a given isFromServer flag, once
 * or as a stream; writes come from BaseDao.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.TemplateMessageEntity

@Dao
interface TemplateMessagesDao : BaseDao<TemplateMessageEntity> {

    @Query("SELECT * FROM TemplateMessages WHERE userId = :userId")
    fun getTemplateMessages(userId: Long): List<TemplateMessageEntity>

    /**
     * Emits again whenever the TemplateMessages table changes.
     */
    @Query("SELECT * FROM TemplateMessages WHERE userId = :userId")
    fun observeTemplateMessages(userId: Long): Observable<List<TemplateMessageEntity>>

    /**
     * The Boolean binds as 1 or 0 in SQLite.
     */
    @Query("SELECT * FROM TemplateMessages WHERE userId = :userId AND isFromServer = :isFromServer")
    fun getTemplateMessages(userId: Long, isFromServer: Boolean): List<TemplateMessageEntity>
}
