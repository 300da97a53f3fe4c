/*
 * Reads a candidate driver's attributes by driverId and rewrites the value columns of one
 * attribute in place.
 */
package ru.zenrenix.www.core.data.database.dao.candidate

import androidx.room.Dao
import androidx.room.Query
import ru.zenrenix.www.core.data.database.dao.BaseDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity

@Dao
interface CandidateDriverAttributesDao : BaseDao<CandidateDriverAttributeEntity> {

    /**
     * Overwrites all three value columns together, so callers pass every value; doubleValue lands
     * in floatValue. No row changes when the id is unknown.
     */
    @Query("UPDATE CandidateDriverAttributes SET boolValue = :boolValue, stringValue = :stringValue, floatValue = :doubleValue WHERE id = :id")
    fun updateDriverAttribute(id: Long, boolValue: Byte, stringValue: String, doubleValue: Double)

    @Query("Select * From CandidateDriverAttributes where driverId=:driverId")
    fun getDriverAttributes(driverId: Long): List<CandidateDriverAttributeEntity>
}
