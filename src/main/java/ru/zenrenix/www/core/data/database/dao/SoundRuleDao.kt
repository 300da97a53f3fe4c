/*
 * Holds the sound rules as one list without a user key, matched to the server by remoteId; callers
 * insert, update or delete whole lists.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity

@Dao
interface SoundRuleDao {

    @Insert
    fun insert(list: List<SoundRuleEntity>)

    @Update
    fun update(list: List<SoundRuleEntity>)

    @Delete
    fun delete(list: List<SoundRuleEntity>)

    @Query("SELECT * FROM SoundRules")
    fun getSoundRules(): List<SoundRuleEntity>

    /**
     * Null when no row has this remoteId.
     */
    @Query("SELECT * FROM SoundRules WHERE remoteId = :remoteId")
    fun getSoundRule(remoteId: Int): SoundRuleEntity?
}
