/*
 * Row shape filled by observeCurrentOrderAttributes. The attribute and its type are embedded from
 * the joined Attributes and attribute_type tables. The three value columns come from the order's
 * own attribute row.
 */
package ru.zenrenix.www.core.data.database.dao.order

import androidx.room.ColumnInfo
import androidx.room.Embedded

import ru.zenrenix.www.core.data.database.DBNames
import ru.zenrenix.www.core.data.database.dao.attribute.AttributeRelation
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeEntity
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity
import ru.zenrenix.www.core.domain.attributes.Attribute

data class CurrentOrderAttributeRelation(
        @Embedded
        val attributeEntity: AttributeEntity,

        @Embedded
        val attributeTypeEntity: AttributeTypeEntity,

        @ColumnInfo(name = DBNames.FIELD_BOOLEAN_VALUE)
        val booleanValue: Boolean,

        @ColumnInfo(name = DBNames.FIELD_STRING_VALUE)
        val stringValue: String,

        @ColumnInfo(name = DBNames.FIELD_DOUBLE_VALUE)
        val doubleValue: Double
) {

    /**
     * Builds an AttributeRelation from the embedded entities and hands it the stored boolean,
     * string and double values. It passes null in the fourth value slot, and the langCode goes
     * through unchanged.
     */
    fun toAttribute(langCode: String): Attribute {
        return AttributeRelation(attributeEntity, attributeTypeEntity)
                .toAttribute(langCode, booleanValue, stringValue, null, doubleValue)
    }
}
