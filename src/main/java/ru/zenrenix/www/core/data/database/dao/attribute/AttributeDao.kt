/*
 * Stores attributes and reads them with their related rows as AttributeRelation. The relation
 * reads carry @Transaction because Room loads the related rows with a second query, and the
 * transaction makes both queries see one state.
 */
package ru.zenrenix.www.core.data.database.dao.attribute

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity

@Dao
interface AttributeDao {

    /**
     * Returns the new row id.
     */
    @Insert
    fun insert(attribute: AttributeEntity): Long

    @Delete
    fun delete(attributes: List<AttributeEntity>)

    @Update
    fun update(attributes: AttributeEntity)

    @Transaction
    @Query("Select * from Attributes")
    fun getAttributes(): List<AttributeRelation>

    /**
     * Completes empty when no row has the name, otherwise emits one row.
     */
    @Query("Select * from Attributes where name = :name")
    fun getAttributeByName(name: String): Maybe<AttributeEntity>

    /**
     * Filters by server remoteId; an empty list yields empty results.
     */
    @Transaction
    @Query("Select * from Attributes where remoteId in (:remoteIds)")
    fun observeAttributes(remoteIds: List<Int>): Observable<List<AttributeRelation>>

    /**
     * Every attribute with its related rows, re-emitted on each table change.
     */
    @Transaction
    @Query("Select * from Attributes")
    fun observeAttributes(): Observable<List<AttributeRelation>>
}
