/*
 * Keeps one MediaPlayer and a queue of Uris under the instance lock. Every play request becomes a
 * list of Uris for play, which stops everything first when not queued, appends the list, and calls
 * playNext only if no player exists. Each finished or failed sound calls playNext again until the
 * queue runs dry.
 */
package ru.zenrenix.www.core.presentation.media

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.extensions.getResourceUri
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEvent
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEventProvider
import ru.zenrenix.www.media.soundrule.Currency
import ru.zenrenix.www.media.soundrule.PricePlayRule

/**
 * Проигрывает звуки приложения по одному: звук событий, файлы звуковых правил и произносимую сумму.
 * С isQueue = true звук встаёт в очередь за текущим, иначе прерывает его и очищает очередь.
 */
@Singleton
class MediaWrapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val soundEventProvider: SoundEventProvider
) {

    private val queue = LinkedList<Uri>()
    /**
     * Null means idle, which is how play decides whether to start playback itself.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by a non-queued event play. It is cleared whenever playback stops or the queue
     * empties.
     */
    private var currentSoundEvent: SoundEvent? = null

    @Synchronized
    fun playSoundEvent(soundEvent: SoundEvent, isQueue: Boolean) {
        val uri = soundEventProvider.getSoundEventUri(soundEvent)
        // An empty Uri returns before play, so whatever is sounding keeps going.
        if (uri == Uri.EMPTY) return
        play(listOf(uri), isQueue)
        // Assigned after play because play's stop would clear it. A queued event is never recorded
        // here, so stopSoundEvent cannot stop it.
        if (!isQueue) currentSoundEvent = soundEvent
    }

    /**
     * Останавливает звук, только если сейчас играет звук этого события.
     */
    @Synchronized
    fun stopSoundEvent(soundEvent: SoundEvent) {
        if (currentSoundEvent == soundEvent) stop()
    }

    @Synchronized
    fun playUri(uri: Uri, isQueue: Boolean) {
        play(listOf(uri), isQueue)
    }

    /**
     * Произносит сумму в валюте сервера последовательностью звуков [PricePlayRule].
     */
    @Synchronized
    fun playPrice(price: Double, isQueue: Boolean) {
        val currency = Currency.parse(ServerSettings.getCurrencyName())
        val uris = PricePlayRule(price, currency).soundResources.map { context.getResourceUri(it) }
        play(uris, isQueue)
    }

    @Synchronized
    fun stop() {
        queue.clear()
        currentSoundEvent = null
        release()
    }

    private fun play(uris: List<Uri>, isQueue: Boolean) {
        if (!isQueue) stop()
        queue.addAll(uris)
        if (mediaPlayer == null) playNext()
    }

    @Synchronized
    private fun playNext() {
        // The previous player is released first. An empty queue ends playback and clears the
        // current event.
        release()
        val uri = queue.poll()
        if (uri == null) {
            currentSoundEvent = null
            return
        }
        try {
            val player = MediaPlayer()
            mediaPlayer = player
            player.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                setDataSource(context, uri)
                setOnCompletionListener { playNext() }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and advance twice.
                setOnErrorListener { _, _, _ ->
                    playNext()
                    true
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            // A Uri that fails to load or start is logged and skipped.
            LogUtils.error(e)
            playNext()
        }
    }

    private fun release() {
        mediaPlayer?.let {
            // The listener is detached before release so the released player cannot trigger
            // playNext.
            it.setOnCompletionListener(null)
            it.release()
        }
        mediaPlayer = null
    }
}
