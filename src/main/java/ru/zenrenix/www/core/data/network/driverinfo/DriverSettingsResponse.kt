/*
 * Three driver setting flags, each false until the server sends it.
 */
package ru.zenrenix.www.core.data.network.driverinfo

data class DriverSettingsResponse(
    val isCanSetRatingToClient: Boolean = false,
    val isPerformanceIndicatorEnabled: Boolean = false,
    val alwaysCanStartBorder: Boolean = false
)
