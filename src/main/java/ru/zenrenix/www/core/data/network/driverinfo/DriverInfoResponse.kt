package ru.zenrenix.www.core.data.network.driverinfo

/**
 * The driver as the server knows him: name, crew code and car line from the driver info packet,
 * rating, id, group and performance indicator from their own packets.
 */
data class DriverInfoResponse(
    val driverName: String = "",
    val crewCode: String = "",
    val carInfo: String = "",
    val phone: String = "",
    val rating: Float = 0f,
    val id: Int = 0,
    val groupName: String = "",
    val performanceIndicator: Float = 0f
)
