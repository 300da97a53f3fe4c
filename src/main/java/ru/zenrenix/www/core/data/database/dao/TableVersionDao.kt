/*
 * Records one version row per table name. insertOrUpdate runs its lookup and its write in one
 * transaction, so no second write can come between them.
 */
package ru.zenrenix.www.core.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity

@Dao
interface TableVersionDao : BaseDao<TableVersionEntity> {

    @Query("SELECT * FROM TableVersions WHERE name = :tableName LIMIT 1")
    fun getTableVersion(tableName: String): TableVersionEntity?

    /**
     * Keeps one row per table name.
     */
    @Transaction
    fun insertOrUpdate(tableVersion: TableVersionEntity) {
        val stored = getTableVersion(tableVersion.tableName)
        // The stored id is copied in because @Update finds the row by primary key; the incoming id
        // alone could miss it.
        if (stored == null) insert(tableVersion) else update(tableVersion.copy(id = stored.id))
    }
}
