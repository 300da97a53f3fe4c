/*
 * Decodes the service's list of banned application names from a byte buffer and publishes the
 * whole list through a NetworkSubject that starts with an empty list.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.bannedapplication.BannedApplicationNetwork
import ru.zenrenix.www.utils.Utils

/**
 * Реализация получения данных о запрещенных приложениях в сервисе сети
 */
class BannedApplicationNetworkImpl @Inject constructor(
    private val network: Network
) : BaseNetwork(), BannedApplicationNetwork {

    // ----- Properties ----------------------------------------------------------------------------

    private val bannedApplicationSubject = NetworkSubject(listOf<String>())

    // ----- Methods -------------------------------------------------------------------------------

    override fun observeBannedApplication(): Observable<List<String>> {
        return bannedApplicationSubject.observeValue()
    }

    override fun receiveBannedApplicationList(inBuffer: ByteArray) {
        val count = Utils.ByteaToInt(inBuffer, 0)
        val result = mutableListOf<String>()
        // Layout: a 4-byte count, then for each name a 4-byte length and that many bytes in
        // network.charsetName; for example, names "ab" and "xyz" move pos through 4, 8, 10, 14 and
        // 17.
        var pos = 4

        // A count of zero or less gives an empty range, so an empty list is published.
        for (i in 0 until count) {
            val lenName = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val name = Utils.ByteaToString(inBuffer, pos, lenName, network.charsetName)
            pos += lenName
            result.add(name)
        }

        bannedApplicationSubject.onNext(result)
    }
}
