/*
 * Stores DBAttributeType by ordinal, ENUM as 4 for example, so inserting or reordering constants
 * changes what rows already written mean.
 */
package ru.zenrenix.www.core.data.database.converter.attribute

import androidx.room.TypeConverter

/**
 * An unknown stored code reads as STRING.
 */
class AttributeTypeConverter {

    @TypeConverter
    fun dbAttributeTypeToInt(type: DBAttributeType): Int = type.ordinal

    @TypeConverter
    fun intToDbAttributeType(value: Int): DBAttributeType =
        DBAttributeType.values().getOrNull(value) ?: DBAttributeType.STRING
}
