/*
 * Converts attribute records between their network, database and domain forms. A network
 * CandidateAttribute becomes a CandidateCarAttributeEntity whose type-specific columns are filled,
 * and whose default value is parsed from a string. A stored entity becomes the matching Attribute
 * subtype, with its name and enum options resolved for a locale string. The repository uses both
 * directions: entities on insert, and attributes after every sync.
 */
@file:JvmName("CarAttributesRepositoryImplKt")

package ru.zenrenix.www.candidate.candidatecarattribute.data

import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.text.toBooleanStrictOrNull
import ru.zenrenix.www.candidate.AttributeRecordTranslation
import ru.zenrenix.www.candidate.AttributeRecordValueTypeResponse
import ru.zenrenix.www.candidate.CandidateAttribute
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeEnumValue
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarAttributeEntity
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDate
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime
import ru.zenrenix.www.core.presentation.extensions.toByte

/**
 * The value record must be non-null, or checkNotNull throws IllegalStateException. The shared
 * fields are built once with a BOOLEAN placeholder type, and each branch then copies them with the
 * real type and its own columns.
 */
internal fun CandidateAttribute.toCarAttributesEntity(carId: Long): CandidateCarAttributeEntity {
    val value = checkNotNull(attributeRecord.value)

    val defaultEntity = CandidateCarAttributeEntity(
        remoteAttributeId = id,
        carId = carId,
        attributeName = attributeRecord.name,
        attributeNameTranslations = mapAttributeTranslations(attributeRecord.translations),
        type = DBAttributeType.BOOLEAN
    )

    return when (value.type) {
        AttributeRecordValueTypeResponse.BOOLEAN -> {
            defaultEntity.copy(
                type = DBAttributeType.BOOLEAN,
                boolValue = value.defaultValue.toBooleanStrictOrNull()?.toByte() ?: 0.toByte()
            )
        }
        AttributeRecordValueTypeResponse.NUMBER -> {
            defaultEntity.copy(
                type = DBAttributeType.NUMBER,
                numberFractionLength = value.numberFractionLength,
                numberStep = value.numberStep,
                numberMaxValue = value.numberMaxValue,
                numberMinValue = value.numberMinValue,
                floatValue = value.defaultValue.toDoubleOrNull() ?: 0.0
            )
        }
        AttributeRecordValueTypeResponse.NUMBER_LIST -> {
            defaultEntity.copy(
                type = DBAttributeType.NUMBER_LIST,
                numberList = value.numberList,
                floatValue = value.defaultValue.toDoubleOrNull() ?: 0.0
            )
        }
        AttributeRecordValueTypeResponse.STRING -> {
            defaultEntity.copy(
                type = DBAttributeType.STRING,
                stringMaxLength = value.stringMaxLength,
                stringValue = value.defaultValue
            )
        }
        AttributeRecordValueTypeResponse.ENUM -> {
            // Enum options are converted with their translations and then stored as two serialized
            // columns through the AttributeTypeEntity helpers. The default is parsed as the
            // selected valueId.
            val dbEnums = value.enumList.map {
                DBAttributeEnumValue(
                    it.name,
                    mapAttributeTranslations(it.translations),
                    it.valueId
                )
            }
            defaultEntity.copy(
                type = DBAttributeType.ENUM,
                enumList = AttributeTypeEntity.mapEnumList(dbEnums),
                enumListTranslations = AttributeTypeEntity.mapEnumListTranslations(dbEnums),
                floatValue = value.defaultValue.toDoubleOrNull() ?: 0.0
            )
        }
        AttributeRecordValueTypeResponse.DATE -> {
            defaultEntity.copy(
                type = DBAttributeType.DATE,
                floatValue = value.defaultValue.toDoubleOrNull() ?: 0.0
            )
        }
        AttributeRecordValueTypeResponse.DATE_TIME -> {
            defaultEntity.copy(
                type = DBAttributeType.DATE_TIME,
                dateTimeIsShowSeconds = value.dateIsShowSeconds,
                floatValue = value.defaultValue.toDoubleOrNull() ?: 0.0
            )
        }
    }
}

/**
 * A null list gives an empty map, and entries with an empty language code or name are skipped.
 * When a language code repeats, the later entry wins: [("en","Color"), ("","X"), ("en","Colour")]
 * gives {en=Colour}.
 */
fun mapAttributeTranslations(translations: List<AttributeRecordTranslation>?): Map<String, String> {
    return mutableMapOf<String, String>().also { map ->
        translations?.forEach { translation ->
            if (translation.langCode.isNotEmpty() && translation.name.isNotEmpty()) {
                map[translation.langCode] = translation.name
            }
        }
    }
}

/**
 * Every branch passes the entity's id, its remote id, the name resolved through getName(locale),
 * and the literal values "" and 0. Each branch then adds the columns its type uses.
 */
internal fun CandidateCarAttributeEntity.toAttribute(locale: String): Attribute {
    return when (type) {
        DBAttributeType.BOOLEAN -> {
            Attribute.BooleanAttribute(
                id,
                remoteAttributeId,
                getName(locale),
                "",
                0,
                boolValue > 0
            )
        }
        DBAttributeType.NUMBER -> {
            Attribute.NumberAttribute(
                id,
                remoteAttributeId,
                getName(locale),
                "",
                0,
                numberFractionLength,
                numberStep,
                numberMinValue,
                numberMaxValue,
                floatValue
            )
        }
        DBAttributeType.NUMBER_LIST -> {
            Attribute.NumberListAttribute(
                id,
                remoteAttributeId,
                getName(locale),
                "",
                0,
                numberList,
                floatValue
            )
        }
        DBAttributeType.STRING -> {
            Attribute.StringAttribute(
                id,
                remoteAttributeId,
                getName(locale),
                "",
                0,
                stringMaxLength,
                stringValue
            )
        }
        DBAttributeType.ENUM -> {
            Attribute.EnumAttribute(
                id,
                remoteAttributeId,
                getName(locale),
                "",
                0,
                AttributeTypeEntity.getEnumList(enumList, enumListTranslations, locale),
                floatValue.toInt()
            )
        }
        DBAttributeType.DATE_TIME -> {
            Attribute.DateTimeAttribute(
                id,
                remoteAttributeId,
                getName(locale),
                "",
                0,
                dateTimeIsShowSeconds,
                if (floatValue > 0) {
                    floatValue.toLong().epochSecondToLocalDateTime()
                } else {
                    LocalDateTime.now()
                }
            )
        }
        DBAttributeType.DATE -> {
            Attribute.DateAttribute(
                id,
                remoteAttributeId,
                getName(locale),
                "",
                0,
                if (floatValue > 0) {
                    floatValue.toLong().epochSecondToLocalDate()
                } else {
                    LocalDate.now()
                }
            )
        }
    }
}
