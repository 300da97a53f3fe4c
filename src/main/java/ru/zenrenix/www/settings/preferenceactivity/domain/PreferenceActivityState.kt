/*
 * Holds which PreferenceActivityScreen is the start screen, as a value with data-class equality.
 */
package ru.zenrenix.www.settings.preferenceactivity.domain

data class PreferenceActivityState(
    val startScreen: PreferenceActivityScreen
)
