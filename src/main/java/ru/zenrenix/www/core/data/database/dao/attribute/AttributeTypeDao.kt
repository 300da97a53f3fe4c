/*
 * Finds or creates the attribute_type row that describes a given type configuration, so identical
 * configurations share one id. getAttributeTypeId loads every type row and compares them in
 * memory, matching the kind first and then only the fields that kind uses. When nothing matches,
 * it inserts the entity.
 */
package ru.zenrenix.www.core.data.database.dao.attribute

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType
import ru.zenrenix.www.core.data.database.entity.attribute.AttributeTypeEntity

@Dao
abstract class AttributeTypeDao {

    @Transaction
    open fun getAttributeTypeId(entity: AttributeTypeEntity): Long {
        val foundAType = getAttributeTypes().find {
            // Only the fields that matter for the kind are compared. Two STRING types with
            // maxLength 50 match even if their unused number fields differ, and BOOLEAN and DATE
            // have no settings, so any row of those kinds matches.
            entity.type == it.type && when (it.type) {
                DBAttributeType.BOOLEAN,
                DBAttributeType.DATE -> true
                DBAttributeType.NUMBER -> {
                    entity.numberMinValue == it.numberMinValue
                            && entity.numberMaxValue == it.numberMaxValue
                            && entity.numberStep == it.numberStep
                            && entity.numberFractionLength == it.numberFractionLength
                }
                DBAttributeType.NUMBER_LIST -> {
                    entity.numberList == it.numberList
                }
                DBAttributeType.STRING -> {
                    entity.stringMaxLength == it.stringMaxLength
                }
                DBAttributeType.ENUM -> {
                    entity.enumList == it.enumList
                            && entity.enumListTranslations == it.enumListTranslations
                }
                DBAttributeType.DATE_TIME -> {
                    entity.dateTimeIsShowSeconds == it.dateTimeIsShowSeconds
                }
            }
        }

        // With no match a new row is inserted; the read and the insert run in one transaction, so
        // two concurrent callers can't both insert the same type.
        return foundAType?.id ?: insert(entity)
    }

    /**
     * With IGNORE, Room returns -1 instead of a row id when a constraint conflict skips the
     * insert, and getAttributeTypeId returns that value as it is.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract fun insert(attributeType: AttributeTypeEntity): Long

    @Query("SELECT * FROM attribute_type")
    internal abstract fun getAttributeTypes(): List<AttributeTypeEntity>

    /**
     * Rows whose update would break a constraint are skipped without an error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(attributeTypes: List<AttributeTypeEntity>)
}
