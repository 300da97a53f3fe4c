/*
 * Takes an optional flag and plays the taximeter finish sound only when the flag is present and
 * true. An empty or false flag does nothing.
 */
package ru.zenrenix.www.ui.fragments

import java.util.Optional

import ru.zenrenix.www.service.TaximeterData

/**
 * Plays the finishing sound when it is enabled.
 */
internal class FinishSoundPlayer(
    private val taximeter: TaximeterData
) : (Optional<Boolean>) -> Unit {
    override fun invoke(finishedSoundEnable: Optional<Boolean>) {
        val playSound = finishedSoundEnable.isPresent && finishedSoundEnable.get()
        if (playSound) {
            taximeter.playFinishSound()
        }
    }
}
