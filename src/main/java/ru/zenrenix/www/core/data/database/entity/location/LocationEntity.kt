package ru.zenrenix.www.core.data.database.entity.location

/**
 * One recorded position fix tied to a user, keeping raw provider values such as speed, bearing and
 * satellite count.
 */
data class LocationEntity(
    val id: Long = 0,
    val userId: Long,
    val provider: String,
    val latitude: Double,
    val longitude: Double,
    val time: Long,
    val speed: Float,
    val bearing: Float,
    val satellites: Int
)
