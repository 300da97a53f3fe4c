/*
 * Links a sound event id to a sound id.
 */
package ru.zenrenix.www.core.data.network.sound

data class SoundSettingResponse(
    val soundEventId: Int,
    val soundId: Int
)
