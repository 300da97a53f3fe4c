/*
 * Enumerates the four settings screens a PreferenceActivityState can name.
 */
package ru.zenrenix.www.settings.preferenceactivity.domain

enum class PreferenceActivityScreen {
    MAIN, FUNCTIONAL, OBD, COMMON
}
