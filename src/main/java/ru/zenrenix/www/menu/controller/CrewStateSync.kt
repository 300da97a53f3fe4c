/*
 * Syncs the stored crew state table with the server's crew state list through the BaseSync hooks,
 * pairing rows by remote id. The server's CrewSystemState is run through mapCrewState before it is
 * stored or compared, because the entity holds a DBCrewState. getCrewStates reads the same table
 * as getEntityList but converts the rows into the older CrewState objects.
 */
package ru.zenrenix.www.menu.controller

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.crewstate.CrewStateDao
import ru.zenrenix.www.core.data.database.entity.crewstate.CrewStateEntity
import ru.zenrenix.www.core.data.database.sync.BaseSync
import ru.zenrenix.www.core.data.network.crewstate.CrewStateResponse
import ru.zenrenix.www.misc.CrewState

class CrewStateSync @Inject constructor(
    private val crewStateDao: CrewStateDao
) : BaseSync<CrewStateEntity, CrewStateResponse>() {

    override fun getEntityList(): List<CrewStateEntity> {
        return crewStateDao.getCrewStateList()
    }

    /** The stored states as the older screens' crew states. */
    fun getCrewStates(): ArrayList<CrewState> =
        ArrayList(crewStateDao.getCrewStateList().map { CrewState(it.remoteId, it.name, it.systemState, it.canSet) })

    override fun doDelete(entityList: List<CrewStateEntity>) {
        crewStateDao.delete(entityList)
    }

    override fun doUpdate(entityList: List<CrewStateEntity>) {
        crewStateDao.update(entityList)
    }

    override fun doInsert(entityList: List<CrewStateEntity>) {
        crewStateDao.insert(entityList)
    }

    override fun getCopy(entityItem: CrewStateEntity, item: CrewStateResponse): CrewStateEntity {
        // Only the three fields that getDiffPredicate compares are replaced; remoteId and any
        // local fields stay as they were.
        return entityItem.copy(name = item.name, systemState = mapCrewState(item.systemState), canSet = item.canSet)
    }

    override fun getMapper(listItem: CrewStateResponse): CrewStateEntity {
        return CrewStateEntity(
            remoteId = listItem.remoteId,
            name = listItem.name,
            systemState = mapCrewState(listItem.systemState),
            canSet = listItem.canSet
        )
    }

    /**
     * systemState is mapped before the comparison, so a response of SYSTEM_STATE_WAITING matches a
     * stored FREE and does not count as a change on that field.
     */
    override fun getDiffPredicate(entityItem: CrewStateEntity, listItem: CrewStateResponse): Boolean {
        return entityItem.canSet != listItem.canSet ||
                entityItem.systemState != mapCrewState(listItem.systemState) ||
                entityItem.name != listItem.name
    }

    override fun getFindPredicate(entityItem: CrewStateEntity, listItem: CrewStateResponse): Boolean {
        return entityItem.remoteId == listItem.remoteId
    }

    override fun getTableName(): String {
        return "CrewState"
    }
}
