package ru.zenrenix.www.settings.preferenceactivity.presentation

import ru.zenrenix.www.settings.preferenceactivity.domain.PreferenceActivityScreen

/**
 * The settings screen to open, as it travels in the activity's intent.
 */
enum class PreferenceActivitySerializableScreen {
    MAIN, FUNCTIONAL, OBD, COMMON
}

fun PreferenceActivitySerializableScreen.toPreferenceActivityScreen(): PreferenceActivityScreen =
    PreferenceActivityScreen.valueOf(name)
