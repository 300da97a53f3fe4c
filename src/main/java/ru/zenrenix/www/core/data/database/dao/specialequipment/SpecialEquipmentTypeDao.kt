/*
 * Holds special equipment types written through BaseDao; they are read all at once or one by
 * server remoteId, and deleteAll clears them.
 */
package ru.zenrenix.www.core.data.database.dao.specialequipment

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.specialequipment.SpecialEquipmentTypeEntity

@Dao
interface SpecialEquipmentTypeDao : BaseDao<SpecialEquipmentTypeEntity> {

    @Query("SELECT * FROM SpecialEquipmentTypes")
    fun getSpecialEquipmentTypes(): List<SpecialEquipmentTypeEntity>

    /**
     * Returns null when no row has this remoteId.
     */
    @Query("SELECT * FROM SpecialEquipmentTypes WHERE remoteId = :remoteId")
    fun getSpecialEquipmentType(remoteId: Int): SpecialEquipmentTypeEntity?

    @Query("DELETE FROM SpecialEquipmentTypes")
    fun deleteAll()
}
