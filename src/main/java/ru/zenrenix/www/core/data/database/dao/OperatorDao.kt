/*
 * Finds operators by name or id and lists them all. getOperatorInstance reads by name and, on a
 * miss, inserts a row and returns a copy with the id the insert gave.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.entity.OperatorEntity

@Dao
interface OperatorDao : BaseDao<OperatorEntity> {

    /**
     * LIMIT 1 keeps one row if several share the name.
     */
    @Query("SELECT * FROM Operators WHERE name = :name LIMIT 1")
    fun getByName(name: String): OperatorEntity?

    @Query("SELECT * FROM Operators WHERE id = :id")
    fun getById(id: Long): OperatorEntity?

    @Query("SELECT * FROM Operators")
    fun getAll(): List<OperatorEntity>

    /**
     * The row of this name, made on first use.
     */
    fun getOperatorInstance(name: String): OperatorEntity =
        getByName(name) ?: OperatorEntity(name = name).let { it.copy(id = insert(it)) }
}
