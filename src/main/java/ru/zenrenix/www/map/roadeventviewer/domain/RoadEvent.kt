/*
 * The domain model of a road event in the viewer: its type, coordinates, address, free-text
 * comment and attribute list.
 */
package ru.zenrenix.www.map.roadeventviewer.domain

import ru.zenrenix.www.core.domain.attributes.Attribute

data class RoadEvent(
    val id: Long,
    val type: RoadEventType,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val comment: String,
    val attributes: List<Attribute>
)
