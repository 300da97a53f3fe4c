package ru.zenrenix.www.candidate.candidatemain.data

import ru.zenrenix.www.candidate.CandidateAttributeValue
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType

const val CANDIDATE_NAME = "name"
const val CANDIDATE_BIRTHDATE = "birthday"
const val CANDIDATE_CITY = "city"
const val CANDIDATE_PASSPORT = "passport"
const val CANDIDATE_ADDRESS = "address"
const val CANDIDATE_INN = "inn"
const val CANDIDATE_INSURANCE_NUMBER = "insurance_number"
const val CANDIDATE_DRIVER_LICENSE_EXPIRE_DATE = "driver_license_expire_date"
const val CANDIDATE_DRIVER_TYPE = "driver_license_type"
const val CANDIDATE_DRIVER_LICENSE = "driver_license"
const val CANDIDATE_CAR_MARK = "brand"
const val CANDIDATE_CAR_COLOR = "color"
const val CANDIDATE_CAR_MODEL = "model"
const val CANDIDATE_CAR_NUMBER = "plate"
const val CANDIDATE_CAR_YEAR = "production_year"
const val CANDIDATE_PHONE = "phone"
const val CANDIDATE_GENDER = "gender"

const val CAR_ATTRIBUTES_TYPE = "car_attributes"
const val DRIVER_ATTRIBUTES_TYPE = "driver_attributes"
/**
 * HTTP status code compared against responses for a candidate that is not authorized.
 */
private const val UNAUTHORIZED_CANDIDATE = 401
private const val SEND_PHOTO_FILE_NAME_FORMAT = "%s.jpeg"
private const val DIRECTORY_PHOTO_INSPECTION = "photoinspection"

/**
 * Resolved from the generated resource class at runtime, so it cannot be a compile-time const.
 */
val CANDIDATE_WORKSHEET_ID = R.id.fragment_candidate_worksheet

private fun getCandidateAttributeValue(
    attributeId: Int,
    attributeType: DBAttributeType,
    valueBoolean: Boolean,
    valueNumber: Double,
    valueString: String
): CandidateAttributeValue =
    when (attributeType) {
        DBAttributeType.BOOLEAN -> CandidateAttributeValue.CandidateBooleanAttributeValue(
            attributeId,
            valueBoolean
        )
        DBAttributeType.NUMBER -> CandidateAttributeValue.CandidateNumberAttributeValue(
            attributeId,
            valueNumber
        )
        DBAttributeType.NUMBER_LIST -> CandidateAttributeValue.CandidateNumberAttributeValue(
            attributeId,
            valueNumber
        )
        DBAttributeType.STRING -> CandidateAttributeValue.CandidateStringAttributeValue(
            attributeId,
            valueString
        )
        // Enum values are stored as numbers, so they are read from valueNumber like NUMBER and
        // NUMBER_LIST.
        DBAttributeType.ENUM -> CandidateAttributeValue.CandidateNumberAttributeValue(
            attributeId,
            valueNumber
        )
        // Dates are stored as a Double and truncated to Long; for example 1.5E12 becomes
        // 1500000000000.
        DBAttributeType.DATE_TIME -> CandidateAttributeValue.CandidateDateAttributeValue(
            attributeId,
            valueNumber.toLong()
        )
        DBAttributeType.DATE -> CandidateAttributeValue.CandidateDateAttributeValue(
            attributeId,
            valueNumber.toLong()
        )
    }
