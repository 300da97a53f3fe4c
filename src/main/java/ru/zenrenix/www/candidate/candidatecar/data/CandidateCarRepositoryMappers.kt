/*
 * Maps a stored car row to the form model. Null texts become empty, and a year of 0 or less
 * becomes empty, so 2015 gives "2015" and 0 gives "".
 */
package ru.zenrenix.www.candidate.candidatecar.data

import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCar
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity

fun CandidateCarEntity.toCandidateCar() = CandidateCar(
    carId = id,
    mark = mark.orEmpty(),
    model = model.orEmpty(),
    number = number.orEmpty(),
    year = if (productionYear > 0) productionYear.toString() else "",
    color = color.orEmpty()
)
