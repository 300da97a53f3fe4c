/*
 * Gives three display modes for an order field: disabled, enabled, or enabled with an icon.
 */
package ru.zenrenix.www.order.core.domain

enum class OrderFieldEnabled {
    DISABLED, ENABLED, ENABLED_ICON
}
