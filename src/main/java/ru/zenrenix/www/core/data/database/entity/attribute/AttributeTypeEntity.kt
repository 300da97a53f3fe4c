/*
 * Describes an attribute kind and its settings in attribute_type. Its companion turns the server's
 * enum values into the two stored maps and reads them back for one language. mapEnumList and
 * mapEnumListTranslations both key by valueId, so getEnumList can look up a translation under the
 * same key as a name.
 */
package ru.zenrenix.www.core.data.database.entity.attribute

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeEnumValue
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType

/**
 * The kind of an attribute with its kind-specific settings; attributes with equal settings share
 * one row.
 */
@Entity(tableName = "attribute_type")
data class AttributeTypeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID_COLUMN_NAME) val id: Long = 0,
    val type: DBAttributeType,
    val numberFractionLength: Int = 0,
    val numberStep: Double = 0.0,
    val numberMinValue: Double = 0.0,
    val numberMaxValue: Double = 0.0,
    val numberList: List<Double> = emptyList(),
    val stringMaxLength: Int = 0,
    val enumList: Map<Int, String> = emptyMap(),
    val dateTimeIsShowSeconds: Boolean = false,
    val enumListTranslations: Map<Int, Map<String, String>> = emptyMap()
) {

    companion object {
        /**
         * The id column name is held as a constant, so queries and relations elsewhere can refer
         * to it.
         */
        const val ID_COLUMN_NAME = "attribute_type_id"

        /**
         * associate keeps the last entry per key. Example: two values with valueId 1 leave only
         * the second's name.
         */
        fun mapEnumList(list: List<DBAttributeEnumValue>): Map<Int, String> =
            list.associate { it.valueId to it.name }

        /**
         * Each value's translations map is stored under its valueId, with duplicates treated as in
         * mapEnumList.
         */
        fun mapEnumListTranslations(list: List<DBAttributeEnumValue>): Map<Int, Map<String, String>> =
            list.associate { it.valueId to it.translations }

        /**
         * Value names in langCode where a translation exists, otherwise the plain names.
         */
        fun getEnumList(
            enumList: Map<Int, String>,
            enumListTranslations: Map<Int, Map<String, String>>,
            langCode: String
        ): Map<Int, String> = enumList.mapValues { (id, name) -> enumListTranslations[id]?.get(langCode) ?: name }
    }
}
