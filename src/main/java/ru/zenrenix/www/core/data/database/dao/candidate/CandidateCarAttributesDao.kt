/*
 * Reads a candidate car's attributes by carId and rewrites the value columns of one attribute in
 * place.
 */
package ru.zenrenix.www.core.data.database.dao.candidate

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity

@Dao
interface CandidateCarAttributesDao : BaseDao<CandidateCarAttributeEntity> {

    /**
     * Overwrites all three value columns at once, so callers pass every value, not just the
     * changed one; doubleValue lands in floatValue. No row changes when the id is unknown.
     */
    @Query("UPDATE CandidateCarAttributes SET boolValue = :boolValue, stringValue = :stringValue, floatValue = :doubleValue WHERE id = :attributeId")
    fun updateCarAttribute(attributeId: Long, boolValue: Byte, stringValue: String, doubleValue: Double)

    @Query("Select * From CandidateCarAttributes where carId=:carId")
    fun getCarAttributes(carId: Long): List<CandidateCarAttributeEntity>
}
