/*
 * Domain-side set of road event icon kinds that network responses are mapped onto.
 */
package ru.zenrenix.www.map.core.domain

enum class RoadEventTypeIcon {
    OTHER,
    ACCIDENT,
    NO_WAY,
    ROAD_WORK,
    ROAD_ICE,
    ROAD_DAMAGED,
    ROAD_DIFFICULT,
    DETOUR,
    CONGESTION,
    LOW_VISIBILITY,
    FAULTY_TRAFFIC_LIGHT
}
