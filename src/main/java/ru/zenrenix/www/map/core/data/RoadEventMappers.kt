/*
 * Converts the network-layer road event icon value into the domain enum constant of the same name,
 * one to one, so domain code never depends on the response type.
 */
package ru.zenrenix.www.map.core.data

import ru.zenrenix.www.core.data.network.map.RoadEventTypeIconResponse
import ru.zenrenix.www.map.core.domain.RoadEventTypeIcon

fun RoadEventTypeIconResponse.toRoadEventTypeIcon(): RoadEventTypeIcon {
    // The when has no else branch, so it must cover every response value; adding a value to the
    // response type stops compilation here until it is mapped.
    return when (this) {
        RoadEventTypeIconResponse.OTHER -> RoadEventTypeIcon.OTHER
        RoadEventTypeIconResponse.ACCIDENT -> RoadEventTypeIcon.ACCIDENT
        RoadEventTypeIconResponse.NO_WAY -> RoadEventTypeIcon.NO_WAY
        RoadEventTypeIconResponse.ROAD_WORK -> RoadEventTypeIcon.ROAD_WORK
        RoadEventTypeIconResponse.ROAD_ICE -> RoadEventTypeIcon.ROAD_ICE
        RoadEventTypeIconResponse.ROAD_DAMAGED -> RoadEventTypeIcon.ROAD_DAMAGED
        RoadEventTypeIconResponse.ROAD_DIFFICULT -> RoadEventTypeIcon.ROAD_DIFFICULT
        RoadEventTypeIconResponse.DETOUR -> RoadEventTypeIcon.DETOUR
        RoadEventTypeIconResponse.CONGESTION -> RoadEventTypeIcon.CONGESTION
        RoadEventTypeIconResponse.LOW_VISIBILITY -> RoadEventTypeIcon.LOW_VISIBILITY
        RoadEventTypeIconResponse.FAULTY_TRAFFIC_LIGHT -> RoadEventTypeIcon.FAULTY_TRAFFIC_LIGHT
    }
}
