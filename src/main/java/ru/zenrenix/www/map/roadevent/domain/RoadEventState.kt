/*
 * Road event form state; selectedTypeId is null until a type is chosen, and isCreated turns true
 * once the event is sent.
 */
package ru.zenrenix.www.map.roadevent.domain

import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventType

data class RoadEventState(
    val mapPoint: MapPoint,
    val roadEventTypes: List<RoadEventType> = emptyList(),
    val selectedTypeId: Int? = null,
    val comment: String = "",
    val isLoading: Boolean = false,
    val isCreated: Boolean = false
)
