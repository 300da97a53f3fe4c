/*
 * Gson models for one entry of the car or driver attribute lists in the candidate settings. Each
 * entry holds the attribute's id and type, its name with translations, and a value description.
 * The value type picks which limits apply: number step, bounds and fraction length, allowed
 * numbers, string length, enum options, or whether dates show seconds. Every field has a default,
 * so keys absent from the JSON keep that default.
 */
package ru.zenrenix.www.candidate

import com.google.gson.annotations.SerializedName

/** Атрибут водителя или автомобиля из настроек анкеты; id — номер атрибута на сервере */
data class CandidateAttribute(
    @SerializedName("type") val type: String = "",
    @SerializedName("id") val remoteAttributeId: Int = 0,
    @SerializedName("attribute") val attributeRecord: AttributeRecord = AttributeRecord()
) {
    /**
     * Returns the same number as remoteAttributeId, under the name that the rest of the code uses.
     */
    val id: Int
        get() = remoteAttributeId
}

data class AttributeRecord(
    @SerializedName("name") val name: String = "",
    @SerializedName("translations") val translations: List<AttributeRecordTranslation>? = null,
    @SerializedName("value") val value: AttributeRecordValue? = null
)

data class AttributeRecordTranslation(
    @SerializedName("lang_code") val langCode: String = "",
    @SerializedName("name") val name: String = ""
)

/**
 * One flat description is shared by all value types; the number_, string_, enum_ and date_
 * prefixes show which type each limit belongs to.
 */
data class AttributeRecordValue(
    @SerializedName("type") val type: AttributeRecordValueTypeResponse = AttributeRecordValueTypeResponse.STRING,
    @SerializedName("default_value") val defaultValue: String = "",
    @SerializedName("number_fraction_length") val numberFractionLength: Int = 0,
    @SerializedName("number_step") val numberStep: Double = 1.0,
    @SerializedName("number_max_value") val numberMaxValue: Double = 0.0,
    @SerializedName("number_min_value") val numberMinValue: Double = 0.0,
    @SerializedName("number_list") val numberList: List<Double> = emptyList(),
    @SerializedName("string_max_length") val stringMaxLength: Int = 0,
    @SerializedName("enum_list") val enumList: List<AttributeRecordEnumValue> = emptyList(),
    @SerializedName("date_is_show_seconds") val dateIsShowSeconds: Boolean = false
)

data class AttributeRecordEnumValue(
    @SerializedName("name") val name: String = "",
    @SerializedName("translations") val translations: List<AttributeRecordTranslation>? = null,
    @SerializedName("value_id") val valueId: Int = 0
)

enum class AttributeRecordValueTypeResponse {
    @SerializedName("boolean") BOOLEAN,
    @SerializedName("number") NUMBER,
    @SerializedName("number_list") NUMBER_LIST,
    @SerializedName("string") STRING,
    @SerializedName("enum") ENUM,
    @SerializedName("date_time") DATE_TIME,
    @SerializedName("date") DATE
}
