/*
 * Declares sounds: settings read synchronously as a list, taximeter rules and sound rules as
 * streams, and three hooks fed raw packet bytes.
 */
package ru.zenrenix.www.core.data.network.sound

import io.reactivex.Observable

interface SoundNetwork {

    fun getSoundSettings(): List<SoundSettingResponse>

    fun observeTaximeterSoundRules(): Observable<TaximeterSoundRulesResponse>

    fun observeSoundRules(): Observable<List<SoundRuleResponse>>

    fun receiveSoundSettings(inBuffer: ByteArray)

    fun receiveTaximeterSoundRules(inBuffer: ByteArray)

    fun receiveSoundRules(inBuffer: ByteArray)
}
