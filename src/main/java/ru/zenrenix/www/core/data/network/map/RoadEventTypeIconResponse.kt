package ru.zenrenix.www.core.data.network.map

/**
 * Icon of a road event type, by its number in the protocol.
 */
enum class RoadEventTypeIconResponse {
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
    FAULTY_TRAFFIC_LIGHT;

    companion object {
        fun from(value: Int): RoadEventTypeIconResponse = values().getOrElse(value) { OTHER }
    }
}
