/*
 * Generic Room writes that a table DAO gets by extending this interface with its entity type; the
 * Long results of the inserts are the new row ids.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Writes shared by the DAOs of single tables.
 */
interface BaseDao<T> {

    /**
     * Uses the default ABORT strategy, so a row whose key clashes throws instead of being written.
     */
    @Insert
    fun insert(entity: T): Long

    @Insert
    fun insertList(list: List<T>): List<Long>

    /**
     * REPLACE removes the clashing row and inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWithReplace(entity: T): Long

    @Update
    fun update(entity: T)

    @Update
    fun updateList(list: List<T>)

    @Delete
    fun delete(entity: T)

    @Delete
    fun deleteList(list: List<T>)
}
