/*
 * Keeps the local sound rule table in line with the server's rule list by supplying BaseSync with
 * its hooks. Rows and responses are paired by remote id. A pair counts as changed when the name or
 * data differ, and only those two fields are copied onto the stored row.
 */
package ru.zenrenix.www.media.soundrule

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.SoundRuleDao
import ru.zenrenix.www.core.data.database.entity.SoundRuleEntity
import ru.zenrenix.www.core.data.database.sync.BaseSync
import ru.zenrenix.www.core.data.network.sound.SoundRuleResponse

class SoundRulesSync @Inject constructor(
    private val soundRuleDao: SoundRuleDao
) : BaseSync<SoundRuleEntity, SoundRuleResponse>() {

    override fun getEntityList(): List<SoundRuleEntity> {
        return soundRuleDao.getSoundRules()
    }

    override fun getFindPredicate(entityItem: SoundRuleEntity, listItem: SoundRuleResponse): Boolean {
        // The remote id is the only key used to pair rows; local ids play no part.
        return entityItem.remoteId == listItem.id
    }

    override fun getDiffPredicate(entityItem: SoundRuleEntity, listItem: SoundRuleResponse): Boolean {
        // data is compared by content rather than by reference, so equal payloads held in
        // different objects do not count as a change.
        return !entityItem.data.contentEquals(listItem.data) || entityItem.name != listItem.name
    }

    override fun getMapper(listItem: SoundRuleResponse): SoundRuleEntity {
        return listItem.toSoundRuleEntity()
    }

    override fun getCopy(entityItem: SoundRuleEntity, item: SoundRuleResponse): SoundRuleEntity {
        // copy keeps every other stored field and overwrites only the two fields that
        // getDiffPredicate checks.
        return entityItem.copy(name = item.name, data = item.data)
    }

    override fun doInsert(entityList: List<SoundRuleEntity>) {
        soundRuleDao.insert(entityList)
    }

    override fun doUpdate(entityList: List<SoundRuleEntity>) {
        soundRuleDao.update(entityList)
    }

    override fun doDelete(entityList: List<SoundRuleEntity>) {
        soundRuleDao.delete(entityList)
    }

    override fun getTableName(): String {
        return "SoundRules"
    }
}
