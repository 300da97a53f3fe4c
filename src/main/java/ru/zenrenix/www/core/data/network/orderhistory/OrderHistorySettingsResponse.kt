package ru.zenrenix.www.core.data.network.orderhistory

/**
 * Whether the server keeps the driver's order history (the history screens and links open only then).
 */
data class OrderHistorySettingsResponse(
    val isOrderHistoryEnabled: Boolean = false
)
