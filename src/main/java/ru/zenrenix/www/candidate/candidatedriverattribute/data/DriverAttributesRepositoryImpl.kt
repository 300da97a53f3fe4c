/*
 * Keeps a driver's attribute rows in the local database in step with the attribute list fetched
 * from the network, and converts between those rows and domain Attribute values.
 * getDriverAttributes reads the stored rows, fetches the server list, removes rows the server no
 * longer lists, inserts new server attributes that carry a value, then rereads the rows and maps
 * them with the current locale's language. saveAttributes writes edited values back by local row
 * id, packing each kind into a byte, string or double column. Dates and enum choices travel
 * through the double column, as epoch seconds and value ids.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.data

import io.reactivex.Completable
import io.reactivex.Single

import java.time.LocalDate
import java.time.LocalDateTime

import javax.inject.Inject

import ru.zenrenix.www.candidate.AttributeRecordValueTypeResponse
import ru.zenrenix.www.candidate.CandidateAttribute
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatecarattribute.data.mapAttributeTranslations
import ru.zenrenix.www.candidate.candidatedriverattribute.domain.DriverAttributeRouter
import ru.zenrenix.www.candidate.candidatedriverattribute.domain.DriverAttributesRepository
import ru.zenrenix.www.core.data.LocaleSource
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeEnumValue
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDriverAttributesDao
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateDriverAttributeEntity
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDate
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime
import ru.zenrenix.www.core.presentation.extensions.toByte
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond

class DriverAttributesRepositoryImpl @Inject constructor(
    private val candidateDriverAttributesDao: CandidateDriverAttributesDao,
    private val candidateSource: CandidateNetworkSource,
    private val localeSource: LocaleSource
) : DriverAttributesRepository {

    override fun getDriverAttributes(driverId: Long): Single<List<Attribute>> {
        // The work runs only when the Single is subscribed, on whatever scheduler the caller
        // chooses, and any exception from the DAO or network call is delivered as onError.
        return Single.fromCallable {
            val localAttributes =
                candidateDriverAttributesDao.getDriverAttributes(driverId)
            val serverAttributes = candidateSource.getDriverAttributes()
            // On a first load every server attribute with a non-null value gets a row; null-valued
            // ones are filtered out because toDriverAttributesEntity throws on them.
            if (localAttributes.isEmpty()) {
                candidateDriverAttributesDao
                    .insertList(
                        serverAttributes
                            .filter { it.attributeRecord.value != null }
                            .map { it.toDriverAttributesEntity(driverId) }
                    )
            } else {
                // Rows whose remoteAttributeId the server no longer returns are deleted; rows for
                // attributes still listed are left untouched, so values the driver already saved
                // survive a reload and new server defaults do not overwrite them.
                candidateDriverAttributesDao.deleteList(
                    localAttributes
                        .filter { localAttribute ->
                            serverAttributes.none { serverAttribute -> serverAttribute.id == localAttribute.remoteAttributeId }
                        }
                )
                // Only the server attributes with a value that have no row yet are inserted, so a
                // driver keeps one row per remote attribute id.
                candidateDriverAttributesDao.insertList(
                    serverAttributes
                        .filter { it.attributeRecord.value != null && localAttributes.none { local -> local.remoteAttributeId == it.id } }
                        .map { it.toDriverAttributesEntity(driverId) }
                )
            }
            // Reading the rows back, rather than mapping the server list, gives each Attribute the
            // id of its stored row, which saveAttributes uses to find the row to update.
            candidateDriverAttributesDao.getDriverAttributes(driverId)
                .map { it.toAttribute(localeSource.getCurrentLocale().language) }
        }
    }

    override fun saveAttributes(attributes: List<Attribute>): Completable {
        return Completable.fromAction {
            attributes.forEach {
                // Each update writes all three columns, so the ones a kind does not use are reset
                // to false, "" and 0.0; for example StringAttribute "abc" writes a false byte,
                // "abc" and 0.0.
                var value = false
                var stringValue = ""
                var floatValue = 0.0
                when (it) {
                    is Attribute.BooleanAttribute -> value = it.value
                    is Attribute.DateAttribute -> floatValue = it.value.toEpochSecond().toDouble()
                    is Attribute.DateTimeAttribute -> floatValue = it.value.toEpochSecond().toDouble()
                    is Attribute.EnumAttribute -> floatValue = it.valueId.toDouble()
                    is Attribute.NumberAttribute -> floatValue = it.value
                    is Attribute.NumberListAttribute -> floatValue = it.value
                    is Attribute.StringAttribute -> stringValue = it.value
                }
                // Rows are matched by the local row id that getDriverAttributes gave each attribute.
                candidateDriverAttributesDao.updateDriverAttribute(
                    id = it.id,
                    boolValue = value.toByte(),
                    stringValue = stringValue,
                    doubleValue = floatValue
                )
            }
        }
    }

    /**
     * The driver attribute step always routes to the car step next.
     */
    override fun getNextStep(): DriverAttributeRouter {
        return DriverAttributeRouter.RouteToCar
    }
}

@Suppress("USELESS_ELVIS")
private fun CandidateAttribute.toDriverAttributesEntity(
    driverId: Long
): CandidateDriverAttributeEntity {

    // getDriverAttributes filters out null values before calling this, so the exception is only
    // reached by other callers.
    val localValueType = attributeRecord.value ?: throw IllegalStateException("Required value was null.")

    // Fields common to every kind are set once; the BOOLEAN type here is only a starting value,
    // since each branch below copies the entity with its own type.
    val result = CandidateDriverAttributeEntity(
        driverId = driverId,
        remoteAttributeId = id,
        attributeName = attributeRecord.name,
        attributeNameTranslations = mapAttributeTranslations(attributeRecord.translations),
        type = DBAttributeType.BOOLEAN
    )
    return when (localValueType.type) {
        AttributeRecordValueTypeResponse.BOOLEAN -> {
            // toBooleanStrictOrNull accepts only exactly "true" or "false"; any other text or a
            // null default stores 0, which toAttribute reads as false.
            result.copy(
                type = DBAttributeType.BOOLEAN,
                boolValue = localValueType.defaultValue?.toBooleanStrictOrNull()?.toByte() ?: 0
            )
        }
        AttributeRecordValueTypeResponse.NUMBER -> {
            // An unparsable default such as "abc" or a null one stores 0.0; the range, step and
            // fraction length are copied for the editor built in toAttribute.
            result.copy(
                type = DBAttributeType.NUMBER,
                floatValue = localValueType.defaultValue?.toDoubleOrNull() ?: 0.0,
                numberFractionLength = localValueType.numberFractionLength,
                numberMaxValue = localValueType.numberMaxValue,
                numberMinValue = localValueType.numberMinValue,
                numberStep = localValueType.numberStep
            )
        }
        AttributeRecordValueTypeResponse.NUMBER_LIST -> {
            result.copy(
                type = DBAttributeType.NUMBER_LIST,
                floatValue = localValueType.defaultValue?.toDoubleOrNull() ?: 0.0,
                numberList = localValueType.numberList
            )
        }
        // The default string is stored unparsed, so a null default stays null in the row.
        AttributeRecordValueTypeResponse.STRING -> {
            result.copy(
                type = DBAttributeType.STRING,
                stringValue = localValueType.defaultValue,
                stringMaxLength = localValueType.stringMaxLength
            )
        }
        AttributeRecordValueTypeResponse.ENUM -> {
            // Enum items become DB values whose names and translations are serialized into two
            // columns; toAttribute rebuilds the map from both with getEnumList and the language
            // code.
            val enumList = localValueType.enumList.map { enumItem ->
                DBAttributeEnumValue(
                    name = enumItem.name,
                    translations = mapAttributeTranslations(enumItem.translations),
                    valueId = enumItem.valueId
                )
            }
            result.copy(
                type = DBAttributeType.ENUM,
                enumList = AttributeTypeEntity.mapEnumList(enumList),
                enumListTranslations = AttributeTypeEntity.mapEnumListTranslations(enumList),
                floatValue = localValueType.defaultValue?.toDoubleOrNull() ?: 0.0
            )
        }
        // The default is read as a number of epoch seconds; a missing or non-numeric default
        // stores 0.0, which toAttribute shows as today's date.
        AttributeRecordValueTypeResponse.DATE -> {
            result.copy(
                type = DBAttributeType.DATE,
                floatValue = localValueType.defaultValue?.toDoubleOrNull() ?: 0.0
            )
        }
        // The seconds flag is copied so the date-time editor knows whether to show seconds.
        AttributeRecordValueTypeResponse.DATE_TIME -> {
            result.copy(
                type = DBAttributeType.DATE_TIME,
                floatValue = localValueType.defaultValue?.toDoubleOrNull() ?: 0.0,
                dateTimeIsShowSeconds = localValueType.dateIsShowSeconds
            )
        }
    }
}

/**
 * Picks the Attribute kind from the stored type; names are resolved for langCode, and every kind
 * gets an empty short name and colour 0.
 */
private fun CandidateDriverAttributeEntity.toAttribute(
    langCode: String
): Attribute {
    return when (this.type) {
        DBAttributeType.BOOLEAN -> {
            // Any positive byte reads as true, zero or negative as false.
            Attribute.BooleanAttribute(
                id = id,
                remoteId = remoteAttributeId,
                name = getName(langCode),
                shortName = "",
                shortNameColor = 0,
                value = boolValue > 0
            )
        }
        DBAttributeType.NUMBER -> {
            Attribute.NumberAttribute(
                id = id,
                remoteId = remoteAttributeId,
                name = getName(langCode),
                shortName = "",
                shortNameColor = 0,
                fractionLength = numberFractionLength,
                stepValue = numberStep,
                minValue = numberMinValue,
                maxValue = numberMaxValue,
                value = floatValue
            )
        }
        // The selected number and the list of allowed numbers are both passed through as stored.
        DBAttributeType.NUMBER_LIST -> {
            Attribute.NumberListAttribute(
                id = id,
                remoteId = remoteAttributeId,
                name = getName(langCode),
                shortName = "",
                shortNameColor = 0,
                list = numberList,
                value = floatValue
            )
        }
        DBAttributeType.STRING -> {
            Attribute.StringAttribute(
                id = id,
                remoteId = remoteAttributeId,
                name = getName(langCode),
                shortName = "",
                shortNameColor = 0,
                maxLength = stringMaxLength,
                value = stringValue
            )
        }
        // floatValue.toInt() drops any fraction, so a stored 2.0 selects value id 2.
        DBAttributeType.ENUM -> {
            Attribute.EnumAttribute(
                id = id,
                remoteId = remoteAttributeId,
                name = getName(langCode),
                shortName = "",
                shortNameColor = 0,
                map = AttributeTypeEntity.getEnumList(
                    enumList,
                    enumListTranslations,
                    langCode
                ),
                valueId = floatValue.toInt()
            )
        }
        // A value of zero or less means no date was set and is shown as the current time; that
        // time is only stored once saveAttributes writes it.
        DBAttributeType.DATE_TIME -> {
            Attribute.DateTimeAttribute(
                id = id,
                remoteId = remoteAttributeId,
                name = getName(langCode),
                shortName = "",
                shortNameColor = 0,
                isShowSeconds = dateTimeIsShowSeconds,
                value = if (floatValue > 0) floatValue.toLong().epochSecondToLocalDateTime() else LocalDateTime.now()
            )
        }
        // Same rule as DATE_TIME: an unset value shows today, otherwise epoch seconds are
        // converted to a local date.
        DBAttributeType.DATE -> {
            Attribute.DateAttribute(
                id = id,
                remoteId = remoteAttributeId,
                name = getName(langCode),
                shortName = "",
                shortNameColor = 0,
                value = if (floatValue > 0) floatValue.toLong().epochSecondToLocalDate() else LocalDate.now()
            )
        }
    }
}
