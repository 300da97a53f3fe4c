/*
 * Parses the server's sound packets into three NetworkSubjects: per-event sound settings, the
 * taximeter's start and finish rule ids, and named sound rules with raw data. Each receive method
 * checks a minimum length and walks entries by a running offset. On a truncated entry, it stops
 * and emits what it has read. Settings are read synchronously through getSoundSettings. Taximeter
 * rules are observed with repeats dropped, and sound rules only as holders marked received.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.sound.SoundNetwork
import ru.zenrenix.www.core.data.network.sound.SoundRuleResponse
import ru.zenrenix.www.core.data.network.sound.SoundSettingResponse
import ru.zenrenix.www.core.data.network.sound.TaximeterSoundRulesResponse
import ru.zenrenix.www.utils.Utils

class SoundNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), SoundNetwork {

    private val soundSettingsSubject = NetworkSubject<List<SoundSettingResponse>>(emptyList())
    private val taximeterSoundRulesSubject = NetworkSubject(TaximeterSoundRulesResponse(null, null))
    private val soundRulesSubject = NetworkSubject<List<SoundRuleResponse>>(emptyList())

    override fun getSoundSettings(): List<SoundSettingResponse> = soundSettingsSubject.getNotNullValue()

    override fun observeTaximeterSoundRules(): Observable<TaximeterSoundRulesResponse> =
        taximeterSoundRulesSubject.observeValue().distinctUntilChanged()

    override fun observeSoundRules(): Observable<List<SoundRuleResponse>> =
        soundRulesSubject.observeNetworkHolder().filter { it.isReceived }.map { it.value }

    // [int count] then count times [int sound event id][int sound id]
    override fun receiveSoundSettings(inBuffer: ByteArray) {
        // Under four bytes there is no count, and nothing is emitted.
        if (inBuffer.size < 4) return
        val count = Utils.ByteaToInt(inBuffer, 0)
        var offset = 4
        val settings = mutableListOf<SoundSettingResponse>()
        for (i in 0 until count) {
            // Each setting takes 8 bytes. With count 3 and a 20-byte packet, two settings fit
            // (4+8+8) and the third is dropped.
            if (offset + 8 > inBuffer.size) break
            settings.add(
                SoundSettingResponse(
                    soundEventId = Utils.ByteaToInt(inBuffer, offset),
                    soundId = Utils.ByteaToInt(inBuffer, offset + 4)
                )
            )
            offset += 8
        }
        soundSettingsSubject.onNext(settings)
    }

    // [int start rule id][int finish rule id], 0 or less means no rule
    override fun receiveTaximeterSoundRules(inBuffer: ByteArray) {
        if (inBuffer.size < 8) return
        val startRuleId = Utils.ByteaToInt(inBuffer, 0)
        val finishRuleId = Utils.ByteaToInt(inBuffer, 4)
        // Ids of 0 or less become null, so a packet of 5 then 0 gives start rule 5 and no finish
        // rule.
        taximeterSoundRulesSubject.onNext(
            TaximeterSoundRulesResponse(
                startRuleId = startRuleId.takeIf { it > 0 },
                finishRuleId = finishRuleId.takeIf { it > 0 }
            )
        )
    }

    // [int count] then count times [int id][int name length][name][int data length][data]
    override fun receiveSoundRules(inBuffer: ByteArray) {
        if (inBuffer.size < 4) return
        val count = Utils.ByteaToInt(inBuffer, 0)
        var offset = 4
        val rules = mutableListOf<SoundRuleResponse>()
        for (i in 0 until count) {
            if (offset + 8 > inBuffer.size) break
            val id = Utils.ByteaToInt(inBuffer, offset)
            offset += 4
            val nameLength = Utils.ByteaToInt(inBuffer, offset)
            offset += 4
            // The extra 4 makes sure the data length field after the name is also present.
            if (offset + nameLength + 4 > inBuffer.size) break
            val name = Utils.ByteaToString(inBuffer, offset, nameLength, network.charsetName)
            offset += nameLength
            val dataLength = Utils.ByteaToInt(inBuffer, offset)
            offset += 4
            if (offset + dataLength > inBuffer.size) break
            // copyOfRange gives the rule its own array, apart from the packet buffer.
            rules.add(SoundRuleResponse(id, name, inBuffer.copyOfRange(offset, offset + dataLength)))
            offset += dataLength
        }
        // A partial list is emitted when an entry was cut short.
        soundRulesSubject.onNext(rules)
    }
}
