/*
 * Pairs a candidate driver with its attribute rows, which Room fills by matching each attribute's
 * driverId to the driver's id.
 */
package ru.zenrenix.www.core.data.database.dao.candidate

import androidx.room.Embedded
import androidx.room.Relation
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverEntity

data class CandidateDriverRelation(
    @Embedded
    val driver: CandidateDriverEntity,
    @Relation(parentColumn = "id", entityColumn = "driverId")
    val attributes: List<CandidateDriverAttributeEntity>
)
