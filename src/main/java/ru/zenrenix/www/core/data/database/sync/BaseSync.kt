/*
 * Subclasses supply table access and matching rules, and sync reads the stored rows once, then
 * runs the delete, update and insert passes against that snapshot. getVersion reads back the
 * version that sync records, so callers can compare it with the server's. tableVersionDao has to
 * be injected before either method runs.
 */
package ru.zenrenix.www.core.data.database.sync

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity

/**
 * Brings a table in line with a list from the server: stored rows the list lacks are deleted,
 * changed ones updated, new ones inserted, then the table's version is recorded.
 */
abstract class BaseSync<E, R> {

    @Inject
    lateinit var tableVersionDao: TableVersionDao

    abstract fun getEntityList(): List<E>

    abstract fun doDelete(entityList: List<E>)

    abstract fun doUpdate(entityList: List<E>)

    abstract fun doInsert(entityList: List<E>)

    abstract fun getCopy(entityItem: E, item: R): E

    abstract fun getMapper(listItem: R): E

    /**
     * Checked only for pairs that the find predicate already matched; true means the row is out of
     * date.
     */
    abstract fun getDiffPredicate(entityItem: E, listItem: R): Boolean

    /**
     * The identity match used by all three passes; when several list items match one row, find
     * takes the first.
     */
    abstract fun getFindPredicate(entityItem: E, listItem: R): Boolean

    abstract fun getTableName(): String

    fun getVersion(): Int? = tableVersionDao.getTableVersion(getTableName())?.version

    fun sync(list: List<R>, version: Int) {
        val entityList = getEntityList()

        // An empty server list deletes every stored row; doDelete isn't called when nothing is to
        // be deleted.
        entityList.filter { entity -> list.none { getFindPredicate(entity, it) } }
            .takeIf { it.isNotEmpty() }?.let(::doDelete)

        // Example with ids as the match: stored {1, 2}, list {2, 3} deletes 1, updates 2 only if
        // the diff predicate holds, and inserts 3.
        entityList.mapNotNull { entity ->
            list.find { getFindPredicate(entity, it) }
                ?.takeIf { getDiffPredicate(entity, it) }
                ?.let { getCopy(entity, it) }
        }.takeIf { it.isNotEmpty() }?.let(::doUpdate)

        // Tested against the snapshot taken before deleting, so deleted rows don't change which
        // items count as new.
        list.filter { item -> entityList.none { getFindPredicate(it, item) } }
            .map(::getMapper)
            .takeIf { it.isNotEmpty() }?.let(::doInsert)

        // Written even when all three passes did nothing, so the stored version always follows the
        // last sync.
        tableVersionDao.insertOrUpdate(TableVersionEntity(tableName = getTableName(), version = version))
    }
}
