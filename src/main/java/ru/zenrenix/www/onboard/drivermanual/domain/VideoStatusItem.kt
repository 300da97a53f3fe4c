/*
 * Pairs a video url with its watched flag, which defaults to empty and false.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

data class VideoStatusItem(
    val url: String = "",
    val watched: Boolean = false
)
