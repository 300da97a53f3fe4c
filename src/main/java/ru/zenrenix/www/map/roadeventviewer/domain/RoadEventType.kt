/*
 * A road event type in the viewer domain: a numeric id, an icon category and a display name.
 */
package ru.zenrenix.www.map.roadeventviewer.domain

import ru.zenrenix.www.map.core.domain.RoadEventTypeIcon

data class RoadEventType(
    val id: Int,
    val typeIcon: RoadEventTypeIcon,
    val name: String
)
