package ru.zenrenix.www.core.data.database.entity.locale

import ru.zenrenix.www.core.domain.locale.LocaleSettings

/**
 * Stored locale settings row; id defaults to 0 so a new entity can be built before it has a stored
 * key.
 */
data class LocaleSettingsEntity(
    val id: Long = 0,
    val currencyName: String,
    val isUsedMiles: Boolean
) {
    fun toLocaleSettings() = LocaleSettings(currencyName, isUsedMiles)
}
