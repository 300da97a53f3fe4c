/*
 * A list row for a video, holding its title, watched status, source and url; typeId is
 * VIDEOS.ordinal, which is 0 with the current enum order.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.onboard.drivermanual.domain.StatusVideo
import ru.zenrenix.www.onboard.drivermanual.domain.VideoSource

data class ManualVideosItem(
    override val id: Long,
    val title: String,
    val statusVideo: StatusVideo,
    val videoSource: VideoSource,
    val url: String
) : BaseListItem {
    override val typeId: Int = ManualVideosItemType.VIDEOS.ordinal
}
