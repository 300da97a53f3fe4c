/*
 * Maps a stored personal-data row to the domain model. Null text columns become empty strings.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.data

import ru.zenrenix.www.candidate.candidatepersonaldata.domain.CandidatePersonalData
import ru.zenrenix.www.core.data.database.entity.candidate.CandidatePersonalDataEntity

/**
 * The caller supplies the birthdate string and the gender flag, because the row keeps these as a
 * unix value and a gender string.
 */
fun CandidatePersonalDataEntity.toCandidatePersonalData(
    birthdateStr: String,
    isMale: Boolean,
): CandidatePersonalData = CandidatePersonalData(
    id = id,
    name = name.orEmpty(),
    city = city.orEmpty(),
    phone = phone.orEmpty(),
    address = address.orEmpty(),
    birthdateStr = birthdateStr,
    isMale = isMale,
    inn = inn.orEmpty(),
    insuranceNumber = insuranceNumber.orEmpty()
)
