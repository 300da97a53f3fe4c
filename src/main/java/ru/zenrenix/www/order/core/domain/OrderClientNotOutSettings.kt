/*
 * Pairs two flags: whether the client-not-out action is visible and whether it is enabled.
 */
package ru.zenrenix.www.order.core.domain

data class OrderClientNotOutSettings(
    val isClientNotOutVisible: Boolean,
    val isClientNotOutEnabled: Boolean
)
