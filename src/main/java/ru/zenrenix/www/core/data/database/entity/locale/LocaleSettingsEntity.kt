/*
 * Room row for locale settings: a currency name and a miles flag.
 */
package ru.zenrenix.www.core.data.database.entity.locale

import androidx.room.Entity
import androidx.room.PrimaryKey

import ru.zenrenix.www.core.domain.locale.LocaleSettings

@Entity(tableName = "LocaleSettings")
data class LocaleSettingsEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val currencyName: String,
    val isUsedMiles: Boolean
) {
    /**
     * Drops the row id; only currencyName and isUsedMiles pass into LocaleSettings.
     */
    fun toLocaleSettings() = LocaleSettings(currencyName, isUsedMiles)
}
