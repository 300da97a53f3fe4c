/*
 * Maps a stored manual video row to VideoStatusItem; only a stored watched value of 1 counts as
 * watched.
 */
package ru.zenrenix.www.onboard.drivermanual.data

import ru.zenrenix.www.core.data.database.entity.ManualVideo.ManualVideoEntity
import ru.zenrenix.www.onboard.drivermanual.domain.VideoStatusItem

fun ManualVideoEntity.toVideoStatusItem() = VideoStatusItem(url = url, watched = watched.toInt() == 1)
