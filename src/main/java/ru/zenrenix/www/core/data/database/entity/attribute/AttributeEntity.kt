package ru.zenrenix.www.core.data.database.entity.attribute

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An order attribute from the server; typeId points at its row in the attribute type table.
 */
@Entity(tableName = "Attributes")
data class AttributeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remoteId: Int,
    val name: String,
    val sum: Float = 0F,
    val percent: Float = 0F,
    val shortName: String = "",
    val shortNameColor: Int = 0,
    val isGlobal: Boolean = false,
    val isHidden: Boolean = false,
    @ColumnInfo(name = TYPE_ID_COLUMN_NAME) val typeId: Long,
    val nameTranslations: Map<String, String> = emptyMap()
) {

    /**
     * Falls back to name when there is no translation for langCode.
     */
    fun getName(langCode: String): String = nameTranslations[langCode] ?: name

    companion object {
        const val TYPE_ID_COLUMN_NAME = "typeId"
    }
}
