/*
 * Mappers from network responses to viewer domain models. The type icon is converted with
 * toRoadEventTypeIcon. An event's type and attributes come from the caller instead of the
 * response, and its other fields are passed through positionally.
 */
package ru.zenrenix.www.map.roadeventviewer.data

import ru.zenrenix.www.core.data.network.map.RoadEventResponse
import ru.zenrenix.www.core.data.network.map.RoadEventTypeResponse
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.map.core.data.toRoadEventTypeIcon
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEvent
import ru.zenrenix.www.map.roadeventviewer.domain.RoadEventType

fun RoadEventTypeResponse.toRoadEventType() = RoadEventType(id, typeIcon.toRoadEventTypeIcon(), name)

fun RoadEventResponse.toRoadEvent(type: RoadEventType, attributes: List<Attribute>) =
    RoadEvent(id, type, address, latitude, longitude, comment, attributes)
