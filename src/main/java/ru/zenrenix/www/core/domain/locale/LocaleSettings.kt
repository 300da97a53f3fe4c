package ru.zenrenix.www.core.domain.locale

/**
 * The currency to show sums in and whether distances are in miles.
 */
data class LocaleSettings(
    val currencyName: String,
    val isUsedMiles: Boolean
)
