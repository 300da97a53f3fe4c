/*
 * Pairs a candidate car with its attribute rows, which Room fills by matching each attribute's
 * carId to the car's id.
 */
package ru.zenrenix.www.core.data.database.dao.candidate

import androidx.room.Embedded
import androidx.room.Relation
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity

data class CandidateCarRelation(
    @Embedded
    val car: CandidateCarEntity,
    @Relation(parentColumn = "id", entityColumn = "carId")
    val attributes: List<CandidateCarAttributeEntity>
)
