package ru.zenrenix.www.core.data.network.driverrelease

/**
 * Driver release settings from the server: whether release is allowed, whether the crew uses it,
 * and the ids of the parkings a driver may be released to.
 */
data class DriverReleaseSettingsResponse(
    val isEnabled: Boolean,
    val isUsed: Boolean,
    val releaseIds: Set<Int>
)
