/*
 * The ordinals of these entries are used as item typeIds, so reordering the entries changes those
 * ids.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation.adapter

enum class ManualVideosItemType {
    VIDEOS,
    YOUTUBE
}
