/*
 * Three plain values, DISABLED to ENABLED_ICON, with no members or logic.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderFieldEnabled {
    DISABLED,
    ENABLED,
    ENABLED_ICON
}
