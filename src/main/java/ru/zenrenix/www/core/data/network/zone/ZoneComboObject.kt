package ru.zenrenix.www.core.data.network.zone

/**
 * The zones version with the zones that came with it; the list is empty when they did not change.
 */
data class ZoneComboObject(val version: Int, val zones: List<ZoneResponse>)
