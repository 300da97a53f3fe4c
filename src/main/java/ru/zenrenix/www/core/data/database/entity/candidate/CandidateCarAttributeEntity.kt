/*
 * A car attribute of a driver candidate, linked by candidateId and carId. It keeps its value in
 * boolValue, floatValue or stringValue, next to a copy of the attribute type's settings.
 */
package ru.zenrenix.www.core.data.database.entity.candidate

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrenix.www.core.data.database.converter.attribute.DBAttributeType

@Entity(tableName = "CandidateCarAttributes")
data class CandidateCarAttributeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val candidateId: Long = 0,
    val carId: Long,
    val remoteAttributeId: Int,
    val attributeName: String = "",
    val boolValue: Byte = 0,
    val floatValue: Double = 0.0,
    val stringValue: String = "",
    val type: DBAttributeType,
    val numberFractionLength: Int = 0,
    val numberStep: Double = 0.0,
    val numberMinValue: Double = 0.0,
    val numberMaxValue: Double = 0.0,
    val numberList: List<Double> = emptyList(),
    val stringMaxLength: Int = 0,
    val enumList: Map<Int, String> = emptyMap(),
    val dateTimeIsShowSeconds: Boolean = false,
    val attributeNameTranslations: Map<String, String>,
    val enumListTranslations: Map<Int, Map<String, String>> = emptyMap()
) {

    /**
     * Falls back to attributeName when langCode has no translation.
     */
    fun getName(langCode: String): String = attributeNameTranslations[langCode] ?: attributeName
}
