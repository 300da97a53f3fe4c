/*
 * A list row for a YouTube video; typeId is YOUTUBE.ordinal, which is 1 with the current order, so
 * it differs from ManualVideosItem's 0.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.onboard.drivermanual.domain.StatusVideo

data class ManualYoutubeItem(
    override val id: Long,
    val title: String,
    val statusVideo: StatusVideo,
    val videoId: String
) : BaseListItem {

    override val typeId: Int = ManualVideosItemType.YOUTUBE.ordinal
}
