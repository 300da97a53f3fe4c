package ru.zenrenix.www.core.presentation.media.soundeventprovider

import android.net.Uri

interface SoundEventProvider {

    /**
     * [Uri.EMPTY], если для события звук не проигрывается.
     */
    fun getSoundEventUri(soundEvent: SoundEvent): Uri
}
