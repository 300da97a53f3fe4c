/*
 * Turns a stored attribute row and its type row into a domain Attribute. Room fills the embedded
 * AttributeEntity from the queried row and loads the matching AttributeTypeEntity through the
 * type-id relation. toAttribute then switches on the type's kind, taking the shared fields from
 * the attribute row and the limits from the type row. The value is not part of the relation: the
 * caller passes it in as one of several nullable parameters, and each branch picks which one it
 * reads and what default it uses when that value is missing.
 */
package ru.zenrenix.www.core.data.database.dao.attribute

import androidx.room.Embedded
import androidx.room.Relation
import java.time.LocalDate
import java.time.LocalDateTime

import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDate
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime

/**
 * The relation is a single object, not a list, because each attribute row points at exactly one
 * type row by id.
 */
data class AttributeRelation(
    @Embedded
    val attributeEntity: AttributeEntity,
    @Relation(
        parentColumn = AttributeEntity.TYPE_ID_COLUMN_NAME,
        entityColumn = AttributeTypeEntity.ID_COLUMN_NAME
    )
    val attributeTypeEntity: AttributeTypeEntity
) {

    /**
     * langCode selects the translated name and, for enums, the translated labels. Only the
     * parameter that fits the kind is read, so a STRING attribute ignores doubleValue.
     */
    fun toAttribute(
        langCode: String,
        booleanValue: Boolean? = null,
        stringValue: String? = null,
        floatValue: Float? = null,
        doubleValue: Double? = null
    ): Attribute {
        // This when is used as an expression, so it must cover every DBAttributeType value; adding
        // a kind to that enum will not compile until a branch is added here.
        return when (attributeTypeEntity.type) {
            DBAttributeType.BOOLEAN -> {
                Attribute.BooleanAttribute(
                    id = attributeEntity.id,
                    remoteId = attributeEntity.remoteId,
                    name = attributeEntity.getName(langCode),
                    shortName = attributeEntity.shortName,
                    shortNameColor = attributeEntity.shortNameColor,
                    value = booleanValue ?: false
                )
            }
            DBAttributeType.NUMBER -> {
                Attribute.NumberAttribute(
                    id = attributeEntity.id,
                    remoteId = attributeEntity.remoteId,
                    name = attributeEntity.getName(langCode),
                    shortName = attributeEntity.shortName,
                    shortNameColor = attributeEntity.shortNameColor,
                    fractionLength = attributeTypeEntity.numberFractionLength,
                    stepValue = attributeTypeEntity.numberStep,
                    minValue = attributeTypeEntity.numberMinValue,
                    maxValue = attributeTypeEntity.numberMaxValue,
                    value = getDoubleValue(doubleValue, floatValue) ?: 0.0
                )
            }
            DBAttributeType.NUMBER_LIST -> {
                // With no stored value the first list entry is chosen. For example, a list of
                // [0.5, 1.0] with both values null gives 0.5, and an empty list gives 0.0.
                val numberList = attributeTypeEntity.numberList
                Attribute.NumberListAttribute(
                    id = attributeEntity.id,
                    remoteId = attributeEntity.remoteId,
                    name = attributeEntity.getName(langCode),
                    shortName = attributeEntity.shortName,
                    shortNameColor = attributeEntity.shortNameColor,
                    list = numberList,
                    value = getDoubleValue(doubleValue, floatValue)
                        ?: numberList.firstOrNull()
                        ?: 0.0
                )
            }
            DBAttributeType.STRING -> {
                Attribute.StringAttribute(
                    id = attributeEntity.id,
                    remoteId = attributeEntity.remoteId,
                    name = attributeEntity.getName(langCode),
                    shortName = attributeEntity.shortName,
                    shortNameColor = attributeEntity.shortNameColor,
                    maxLength = attributeTypeEntity.stringMaxLength,
                    value = stringValue ?: ""
                )
            }
            DBAttributeType.ENUM -> {
                val enumList = AttributeTypeEntity.getEnumList(
                    attributeTypeEntity.enumList,
                    attributeTypeEntity.enumListTranslations,
                    langCode
                )

                // ENUM reads doubleValue directly rather than through getDoubleValue, so
                // floatValue is ignored. A value of 2.9 truncates to id 2. A null falls back to
                // the first key of the translated map, or to 0 when the map is empty.
                Attribute.EnumAttribute(
                    id = attributeEntity.id,
                    remoteId = attributeEntity.remoteId,
                    name = attributeEntity.getName(langCode),
                    shortName = attributeEntity.shortName,
                    shortNameColor = attributeEntity.shortNameColor,
                    map = enumList,
                    valueId = doubleValue?.toInt() ?: enumList.keys.firstOrNull() ?: 0
                )
            }
            DBAttributeType.DATE_TIME -> {
                // doubleValue is treated as epoch seconds and truncated, so 1.9 becomes second 1.
                // With no value the current time is used, so the result depends on when this runs.
                val dateTime = doubleValue?.toLong()?.epochSecondToLocalDateTime() ?: LocalDateTime.now()
                Attribute.DateTimeAttribute(
                    id = attributeEntity.id,
                    remoteId = attributeEntity.remoteId,
                    name = attributeEntity.getName(langCode),
                    shortName = attributeEntity.shortName,
                    shortNameColor = attributeEntity.shortNameColor,
                    isShowSeconds = attributeTypeEntity.dateTimeIsShowSeconds,
                    value = dateTime
                )
            }
            DBAttributeType.DATE -> {
                // As with date-time, a missing value gives today's date.
                val date = doubleValue?.toLong()?.epochSecondToLocalDate() ?: LocalDate.now()
                Attribute.DateAttribute(
                    id = attributeEntity.id,
                    remoteId = attributeEntity.remoteId,
                    name = attributeEntity.getName(langCode),
                    shortName = attributeEntity.shortName,
                    shortNameColor = attributeEntity.shortNameColor,
                    value = date
                )
            }
        }
    }
}

// Uses the double value when it is positive, otherwise falls back to the float value.
private fun getDoubleValue(
    doubleValue: Double?,
    floatValue: Float?
): Double? {
    // A null becomes -1.0, so it fails the test. For example, doubleValue 0.0 with floatValue 3.5
    // gives 3.5, while doubleValue 0.0 with floatValue null gives null and leaves the caller's
    // default to apply.
    return if ((doubleValue ?: -1.0) > 0) {
        doubleValue
    } else {
        floatValue?.toDouble()
    }
}
