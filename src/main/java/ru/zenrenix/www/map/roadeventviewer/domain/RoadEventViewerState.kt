/*
 * The viewer screen state: the loaded event, which is null until a load succeeds, and a loading
 * flag.
 */
package ru.zenrenix.www.map.roadeventviewer.domain

data class RoadEventViewerState(
    val roadEvent: RoadEvent? = null,
    val isLoading: Boolean = false
)
