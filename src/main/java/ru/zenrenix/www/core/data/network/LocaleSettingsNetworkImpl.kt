/*
 * Parses two server packets, the currency name and the miles-and-feet flag, into NetworkSubjects.
 * Observers get only values actually received, with repeats dropped.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.locale.LocaleSettingsNetwork
import ru.zenrenix.www.utils.Utils

class LocaleSettingsNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), LocaleSettingsNetwork {

    private val currencyNameSubject = NetworkSubject("")
    private val useMilesAndFeetSubject = NetworkSubject(false)

    /**
     * The isReceived filter hides the initial empty name, so subscribers never see it as a server
     * value.
     */
    override fun observeCurrencyName(): Observable<String> =
        currencyNameSubject.observeNetworkHolder().filter { it.isReceived }.map { it.value }.distinctUntilChanged()

    override fun observeUseMilesAndFeet(): Observable<Boolean> =
        useMilesAndFeetSubject.observeNetworkHolder().filter { it.isReceived }.map { it.value }.distinctUntilChanged()

    // [int name length][name]
    override fun receiveCurrencyName(inBuffer: ByteArray) {
        // A packet too short for the length prefix is ignored and the subject keeps its value.
        if (inBuffer.size < 4) return
        // Clamped to the bytes after the prefix: size 10 with a claimed 50 reads 6 bytes, and a
        // negative length reads none.
        val length = Utils.ByteaToInt(inBuffer, 0).coerceIn(0, inBuffer.size - 4)
        currencyNameSubject.onNext(Utils.ByteaToString(inBuffer, 4, length, network.charsetName).trim())
    }

    // [bool use miles and feet]
    override fun receiveUseMilesAndFeet(inBuffer: ByteArray) {
        if (inBuffer.isEmpty()) return
        // Any non-zero first byte means true.
        useMilesAndFeetSubject.onNext(inBuffer[0].toInt() != 0)
    }
}
