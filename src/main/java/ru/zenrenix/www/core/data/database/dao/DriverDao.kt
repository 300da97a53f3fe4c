/*
 * Finds drivers by name or id and lists them all. getDriverInstance reads by name and, on a miss,
 * inserts a row and returns a copy carrying the new id.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.entity.DriverEntity

@Dao
interface DriverDao : BaseDao<DriverEntity> {

    /**
     * With several rows of one name, LIMIT 1 yields just one of them.
     */
    @Query("SELECT * FROM Drivers WHERE name = :name LIMIT 1")
    fun getByName(name: String): DriverEntity?

    @Query("SELECT * FROM Drivers WHERE id = :id")
    fun getById(id: Long): DriverEntity?

    @Query("SELECT * FROM Drivers")
    fun getAll(): List<DriverEntity>

    /**
     * The row of this name, made on first use.
     */
    fun getDriverInstance(name: String): DriverEntity =
        getByName(name) ?: DriverEntity(name = name).let { it.copy(id = insert(it)) }
}
