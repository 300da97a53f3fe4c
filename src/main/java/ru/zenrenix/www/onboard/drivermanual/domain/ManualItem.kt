/*
 * Describes one manual video; by default it has id 0, New status, OtherSource, and an empty url
 * and YouTube video id.
 */
package ru.zenrenix.www.onboard.drivermanual.domain

data class ManualItem(
    val id: Long = 0,
    val title: String = "",
    val statusVideo: StatusVideo = StatusVideo.New,
    val videoSource: VideoSource = VideoSource.OtherSource,
    val url: String = "",
    val youtubeVideoId: String = ""
)
