/*
 * Turns an app event into the Uri of the sound to play for it, trying sources in a fixed priority.
 * A user preference comes first: either the off value, which gives Uri.EMPTY, or a stored ringtone
 * string. Next comes a server-supplied sound setting, read from a file in the app's private files
 * directory. Last comes a raw resource bundled with the app. If none of these gives a result, the
 * caller gets Uri.EMPTY.
 */
package ru.zenrenix.www.media

import android.content.Context
import android.net.Uri
import android.net.Uri.EMPTY
import android.net.Uri.fromFile

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.data.network.sound.SoundNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.extensions.getResourceUri
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEvent
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider

class SoundEventProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val soundNetwork: SoundNetwork,
    private val appPreference: AppPreference
) : SoundEventProvider {

    override fun getSoundEventUri(soundEvent: SoundEvent): Uri {
        val preferenceUri = getPreferenceContentUri(soundEvent)
        // The off check runs before the non-empty check, so a muted event returns EMPTY instead of
        // having the off value parsed as a URI.
        if (preferenceUri == appPreference.soundPreferenceOff) {
            return EMPTY
        }

        if (preferenceUri.isNotEmpty()) {
            // replace removes every occurrence of the prefix, not just a leading one, before the
            // rest is parsed.
            val uri = Uri.parse(preferenceUri.replace(appPreference.ringtoneUriPrefix, ""))

            return uri
        }

        // Reached when the event has no preference, including the three events that
        // getPreferenceContentUri maps to an empty string. The first setting whose soundEventId
        // matches is used.
        val settingsSound = soundNetwork.getSoundSettings().find { it.soundEventId == soundEvent.id }
        if (settingsSound != null) {
            // For example, soundId 7 gives "<filesDir>/7.s". The Uri is built from this path as it
            // stands; whether the file exists is not checked.
            val soundPath = context.filesDir.path + "/" + settingsSound.soundId + ".s"
            val soundFile = File(soundPath)
            return fromFile(soundFile)
        }

        val sound = getRawResource(soundEvent)
        if (sound != null) {
            val uri = context.getResourceUri(sound)
            // getResourceUri can return null, and then the method falls through to EMPTY.
            if (uri != null) return uri
        }

        // ORDER_SUCCESS_FINISHED has neither a preference nor a raw resource, so it ends here
        // unless a server setting matched.
        return EMPTY
    }

    /**
     * A null preference is turned into an empty string, which makes getSoundEventUri skip straight
     * to the server settings.
     */
    private fun getPreferenceContentUri(soundEvent: SoundEvent): String {
        val result = when (soundEvent) {
            SoundEvent.MESSAGE -> appPreference.messageSound
            SoundEvent.INCOMING_ORDER -> appPreference.orderSound
            SoundEvent.FREE_ORDER -> appPreference.freeOrderSound
            SoundEvent.REFUSE_ORDER -> appPreference.refuseSound
            SoundEvent.SYSTEM_MESSAGE -> appPreference.intMessageSound
            SoundEvent.NEW_LOCATION -> appPreference.newLocationSound
            SoundEvent.LOSE_LOCATION -> appPreference.loseLocationSound
            SoundEvent.DISCONNECT -> appPreference.disconnectSound
            SoundEvent.ALARM -> appPreference.alertSound
            SoundEvent.ORDER_SUCCESS_FINISHED,
            SoundEvent.ACCEPT_ORDER,
            SoundEvent.PRIZE_ORDER -> null
        }

        return result ?: ""
    }

    private fun getRawResource(soundEvent: SoundEvent): Int? {
        return when (soundEvent) {
            SoundEvent.MESSAGE -> R.raw.event_message
            SoundEvent.INCOMING_ORDER -> R.raw.event_incoming_order
            SoundEvent.FREE_ORDER -> R.raw.event_free_order
            SoundEvent.PRIZE_ORDER -> R.raw.event_prize_order
            SoundEvent.ACCEPT_ORDER -> R.raw.event_accept_order
            SoundEvent.REFUSE_ORDER -> R.raw.event_refuse_order
            SoundEvent.SYSTEM_MESSAGE -> R.raw.event_internal_message
            SoundEvent.NEW_LOCATION -> R.raw.event_new_location
            SoundEvent.LOSE_LOCATION -> R.raw.event_lose_location
            SoundEvent.DISCONNECT -> R.raw.event_disconnect

            // These two events have no bundled sound; ALARM can still resolve through its
            // alertSound preference.
            SoundEvent.ORDER_SUCCESS_FINISHED,
            SoundEvent.ALARM -> null
        }
    }
}
