/*
 * Converts candidate data between the worksheet model, the database entities and the server's JSON
 * reply. toCandidateMapValues builds the outgoing field map for a list of keys. The status helpers
 * turn a stored or received state string into CandidateStatus, with deletion taking priority. The
 * entity and response mappers both produce CandidateState, so the repository can treat local and
 * remote candidates the same way.
 */
package ru.zenrenix.www.candidate.candidatemain.data

import ru.zenrenix.www.candidate.AttributeRecord
import ru.zenrenix.www.candidate.CandidateAttribute
import ru.zenrenix.www.candidate.CandidateData
import ru.zenrenix.www.candidate.NewCandidateResponse
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateState
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity

/**
 * Only keys listed in the receiver and known to the when are put into the map; unknown keys are
 * skipped, and duplicates just overwrite the same entry. mutableMapOf keeps the insertion order of
 * the list.
 */
fun List<String>.toCandidateMapValues(candidate: CandidateData): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        this@toCandidateMapValues.forEach {
            when (it) {
                CANDIDATE_NAME -> put(CANDIDATE_NAME, candidate.fullName)
                CANDIDATE_BIRTHDATE -> put(CANDIDATE_BIRTHDATE, candidate.birthdate)
                CANDIDATE_CITY -> put(CANDIDATE_CITY, candidate.city)
                CANDIDATE_PASSPORT -> put(CANDIDATE_PASSPORT, candidate.passport)
                CANDIDATE_ADDRESS -> put(CANDIDATE_ADDRESS, candidate.address)
                CANDIDATE_INN -> put(CANDIDATE_INN, candidate.inn)
                CANDIDATE_INSURANCE_NUMBER -> put(
                    CANDIDATE_INSURANCE_NUMBER,
                    candidate.insuranceNumber
                )
                CANDIDATE_DRIVER_LICENSE_EXPIRE_DATE -> put(
                    CANDIDATE_DRIVER_LICENSE_EXPIRE_DATE,
                    candidate.driver_license_expire_date
                )
                CANDIDATE_DRIVER_TYPE -> put(
                    CANDIDATE_DRIVER_TYPE,
                    candidate.driver_license_type
                )
                CANDIDATE_DRIVER_LICENSE -> put(CANDIDATE_DRIVER_LICENSE, candidate.driver_license)
                CANDIDATE_CAR_COLOR -> put(CANDIDATE_CAR_COLOR, candidate.carColor)
                CANDIDATE_CAR_MODEL -> put(CANDIDATE_CAR_MODEL, candidate.carModel)
                CANDIDATE_CAR_NUMBER -> put(CANDIDATE_CAR_NUMBER, candidate.gosNumber)
                CANDIDATE_CAR_MARK -> put(CANDIDATE_CAR_MARK, candidate.carMark)
                // productionYear is sent as text, so a year of 0 becomes "0".
                CANDIDATE_CAR_YEAR -> put(CANDIDATE_CAR_YEAR, candidate.productionYear.toString())
                CANDIDATE_PHONE -> put(CANDIDATE_PHONE, candidate.phone)
                CANDIDATE_GENDER -> put(CANDIDATE_GENDER, candidate.gender)
            }
        }
    }
}

/**
 * Deletion takes priority over any state string. A null or unrecognised string gives None.
 */
fun String?.toCandidateStatus(isDeleted: Boolean): CandidateStatus {
    return when {
        isDeleted -> CandidateStatus.Deleted
        this == CandidateStatus.Confirmed.status -> CandidateStatus.Confirmed
        this == CandidateStatus.Rejected.status -> CandidateStatus.Rejected
        this == CandidateStatus.New.status -> CandidateStatus.New
        else -> CandidateStatus.None
    }
}

/**
 * Only an isDeleted value of exactly 1 counts as deleted. The photo counts are passed in because
 * the entity does not hold them.
 */
fun CandidateEntity.toCandidateState(waitingPhotoCount: Int, errorPhotoCount: Int): CandidateState {
    return CandidateState(
        remoteId = remoteId,
        status = state.toCandidateStatus(isDeleted == 1),
        rejectionText = rejectionReason.orEmpty(),
        token = token.orEmpty(),
        isDeleted = isDeleted == 1,
        password = remoteDriverPassword.orEmpty(),
        newPassword = remoteDriverNewPassword.orEmpty(),
        remoteDriverId = remoteDriverId,
        waitingPhotoCount = waitingPhotoCount,
        errorPhotoCount = errorPhotoCount
    )
}

/**
 * Car and driver attribute rows map the same way; only the receiver type differs.
 */
fun CandidateCarAttributeEntity.toCandidateAttribute(
    attributeType: String,
    attributeRecord: AttributeRecord
) = CandidateAttribute(
    type = attributeType,
    remoteAttributeId = remoteAttributeId,
    attributeRecord = attributeRecord
)

fun CandidateDriverAttributeEntity.toCandidateAttribute(
    attributeType: String,
    attributeRecord: AttributeRecord
) = CandidateAttribute(
    type = attributeType,
    remoteAttributeId = remoteAttributeId,
    attributeRecord = attributeRecord
)

/**
 * auth_token, state and is_deleted are read without a null check. The other fields turn a missing
 * key or a JSON null into an empty string or 0. driver_id arrives as text and is parsed, so "17"
 * becomes 17.
 */
fun NewCandidateResponse.toCandidateState() =
    CandidateState(
        remoteId = id,
        token = newDriver.get("auth_token").asString,
        status = newDriver.get("state").asString.toCandidateStatus(
            newDriver.get("is_deleted").asBoolean
        ),
        isDeleted = newDriver.get("is_deleted").asBoolean,
        rejectionText = newDriver.get("rejection_reason")?.takeUnless { it.isJsonNull }?.asString ?: "",
        password = newDriver.get("password")?.takeUnless { it.isJsonNull }?.asString ?: "",
        newPassword = newDriver.get("password_new")?.takeUnless { it.isJsonNull }?.asString ?: "",
        remoteDriverId = newDriver.get("driver_id")?.takeUnless { it.isJsonNull }?.asString?.toInt() ?: 0
    )
