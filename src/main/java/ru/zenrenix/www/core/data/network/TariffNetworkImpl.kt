/*
 * Sends tariff queries through network and decodes the binary replies into four subjects that
 * observers read. Tariff version lists and single tariffs come from receiveTariffVersions and
 * receiveTariff. Market tariff versions and market tariffs both arrive through
 * receiveMarketTariffs, which branches on a leading reply byte. Each reader walks the buffer with
 * a running offset, so the order of the reads is the wire layout.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffCityResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffParamResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffParamTypeResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffVersionResponse
import ru.zenrenix.www.core.data.network.ordertariff.MarketTariffVersionsResponse
import ru.zenrenix.www.core.data.network.ordertariff.TariffMarketResponse
import ru.zenrenix.www.core.data.network.ordertariff.TariffNetwork
import ru.zenrenix.www.core.data.network.ordertariff.TariffResponse
import ru.zenrenix.www.core.data.network.ordertariff.TariffVersionResponse
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.utils.Base64
import ru.zenrenix.www.utils.Utils

class TariffNetworkImpl @Inject constructor(private val network: Network) : BaseNetwork(), TariffNetwork {
    private val tariffVersionsSubject = NetworkSubject<List<TariffVersionResponse>>(listOf())
    private val tariffSubject = NetworkSubject(TariffResponse())

    private val marketTariffVersionSubject = NetworkSubject(MarketTariffVersionsResponse())
    private val marketTariffSubject = NetworkSubject(MarketTariffResponse())

    /**
     * Only holders flagged isReceived pass and are unwrapped to their list, so not every value the
     * subject holds reaches observers.
     */
    override fun observeTariffVersions(): Observable<List<TariffVersionResponse>> =
        tariffVersionsSubject.observeNetworkHolder().filter { it.isReceived }.map { it.value }
    /**
     * distinctUntilChanged skips a value that equals the previous one, so a repeated identical
     * reply is not delivered twice.
     */
    override fun observeTariff(): Observable<TariffResponse> = tariffSubject.observeValue().distinctUntilChanged()

    override fun observeMarketTariffVersions(): Observable<MarketTariffVersionsResponse> =
        marketTariffVersionSubject.observeValue().distinctUntilChanged()
    override fun observeMarketTariff(): Observable<MarketTariffResponse>  =
        marketTariffSubject.observeValue().distinctUntilChanged()

    override fun requestTariff(tariffId: Int) {
        network.sendGetTariffInfoReq(tariffId)
    }

    override fun requestMarketTariff(marketId: Int, tariffId: Int) {
        network.sendMarketTariffsReq(marketId, tariffId)
    }

    /**
     * Layout: a count, then count pairs of id and hash, 8 bytes each. A count of 2 spans 4 + 16 =
     * 20 bytes. A count of zero or below gives an empty range, and an empty list is emitted.
     */
    override fun receiveTariffVersions(inBuffer: ByteArray) {
        val count: Int = Utils.ByteaToInt(inBuffer, 0)
        var pos: Int = 4

        val versionList: MutableList<TariffVersionResponse> = mutableListOf()
        for (i in 1..count) {
            val id = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val hash = Utils.ByteaToInt(inBuffer, pos)
            pos += 4

            // Entries with id of zero or below are left out, but their 8 bytes were already
            // consumed, so later entries stay aligned.
            if (id > 0)
                versionList.add(TariffVersionResponse(id, hash))
        }

        tariffVersionsSubject.onNext(versionList)
    }

    /**
     * Layout: id, flags, name length, name, data length, then the raw data bytes copied out
     * unchanged.
     */
    override fun receiveTariff(inBuffer: ByteArray) {
        var offset = 0

        val id: Int = Utils.ByteaToInt(inBuffer, offset)
        offset += 4

        val flags: Int = Utils.ByteaToInt(inBuffer, offset)
        offset += 4

        val nameLen: Int = Utils.ByteaToInt(inBuffer, offset)
        offset += 4

        val name: String = Utils.ByteaToString(inBuffer, offset, nameLen, network.charsetName)
        offset += nameLen

        val dataLen: Int = Utils.ByteaToInt(inBuffer, offset)
        offset += 4

        // A negative nameLen can push offset below zero. Together with the dataLen bounds this
        // returns before arraycopy could throw. Example: a 50-byte buffer with a 10-byte name puts
        // offset at 26, so dataLen may be at most 24. On a bad length nothing is emitted.
        if (offset < 0 || dataLen < 0 || dataLen > inBuffer.size - offset)
            return

        val data: ByteArray = ByteArray(dataLen)
        System.arraycopy(inBuffer, offset, data, 0, dataLen)

        // The tariff is emitted only when it has a positive id, a non-empty name and at least one
        // data byte.
        if (id > 0 && name.isNotEmpty() && (data.any())) {
            tariffSubject.onNext(TariffResponse(id, name, flags, data))
        }
    }

    @Suppress("LocalVariableName", "VariableNaming")
    override fun receiveMarketTariffs(inBuffer: ByteArray) {
        var offset: Int = 0

        val RES_NOT_SUPPORT: Byte = 0
        val RES_TARIFFS: Byte = 1
        val RES_HISTORY: Byte = 2

        // The first byte selects the reply kind. Every field after it starts at offset 1.
        val reply: Byte = inBuffer[offset]
        offset += 1

        // A reply byte other than the three codes matches no branch, so nothing is emitted or
        // cleared.
        when (reply) {
            RES_NOT_SUPPORT -> {
                val marketCount = Utils.ByteaToInt(inBuffer, offset)
                offset += 4

                // This first block of id and flag pairs is read only to move offset past it. With
                // marketCount 2 it ends at 1 + 4 + 16 = 21, where the per-market version lists
                // begin.
                for (x in 0 until marketCount) {
                    val id = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val flag = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                }

                val tariffVersions: MutableList<TariffMarketResponse> = mutableListOf()
                // Each market holds its id, a tariff count and that many id and hash pairs.
                // Versions with id of zero or below and markets with id of zero or below are
                // dropped after their bytes are read.
                for (marketIndex in 0 until marketCount) {
                    val marketId: Int = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val tariffCount: Int = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4

                    val versionList: MutableList<MarketTariffVersionResponse> = mutableListOf()
                    for (i in 1..tariffCount) {
                        val id = Utils.ByteaToInt(inBuffer, offset)
                        offset += 4
                        val hash = Utils.ByteaToInt(inBuffer, offset)
                        offset += 4

                        if (id > 0)
                            versionList.add(MarketTariffVersionResponse(id, hash))
                    }

                    if (marketId > 0)
                        tariffVersions.add(TariffMarketResponse(marketId, versionList))
                }

                marketTariffVersionSubject.onNext(MarketTariffVersionsResponse(tariffVersions))
            }
            // Layout: market id, tariff id, flags, a length-prefixed name, a length-prefixed
            // Base64 text, the parameter list, then the city list.
            RES_TARIFFS -> {
                val marketId: Int = Utils.ByteaToInt(inBuffer, offset)
                offset += 4

                val tariffId: Int = Utils.ByteaToInt(inBuffer, offset)
                offset += 4

                val flags = Utils.ByteaToInt(inBuffer, offset)
                offset += 4

                val nameLen: Int = Utils.ByteaToInt(inBuffer, offset)
                offset += 4
                val name = Utils.ByteaToString(inBuffer, offset, nameLen, network.charsetName)
                offset += nameLen

                val bsLen: Int = Utils.ByteaToInt(inBuffer, offset)
                offset += 4
                val bsStr = Utils.ByteaToString(inBuffer, offset, bsLen, network.charsetName)
                offset += bsLen
                // If Base64.decode throws or gives null, the tariff carries an empty byte array
                // and parsing goes on.
                val tariffBLOBBS: ByteArray = runCatching { Base64.decode(bsStr) }.getOrNull() ?: byteArrayOf()

                val tariffParamCount: Int = Utils.ByteaToInt(inBuffer, offset)
                offset += 4
                val parameters: MutableList<MarketTariffParamResponse> = mutableListOf()
                for (j in 0 until tariffParamCount) {
                    val length = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val code = Utils.ByteaToString(inBuffer, offset, length, network.charsetName)
                    offset += length

                    val responseLength = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val response =
                        Utils.ByteaToString(inBuffer, offset, responseLength, network.charsetName)
                    offset += responseLength

                    // The parameter type is a single byte, so offset moves by 1 here, not 4.
                    val type: Byte = inBuffer[offset]
                    offset += 1

                    val valueLength = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val value =
                        Utils.ByteaToString(inBuffer, offset, valueLength, network.charsetName)
                    offset += valueLength

                    // Parameters with an empty code are skipped, but their fields were already
                    // read. valueOf is called only for kept parameters.
                    if (code.isNotEmpty()) {
                        val tariffType = MarketTariffParamTypeResponse.valueOf(type)
                        parameters.add(MarketTariffParamResponse(code, response, tariffType, value))
                    }
                }

                // Each city holds an id, a length-prefixed name, a point count and that many pairs
                // of 4-byte floats, widened to Double.
                val cityCount: Int = Utils.ByteaToInt(inBuffer, offset)
                offset += 4
                val cities: MutableList<MarketTariffCityResponse> = mutableListOf()
                for (marketIndex in 0 until cityCount) {
                    val cityId: Int = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val nameSize: Int = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val cityName =
                        Utils.ByteaToString(inBuffer, offset, nameSize, network.charsetName)
                    offset += nameSize
                    val bordersCount: Int = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val points: MutableList<LatLng> = mutableListOf()
                    for (i in 0 until bordersCount) {
                        val lat: Double = Utils.ByteaToFloat(inBuffer, offset).toDouble()
                        offset += 4
                        val lng: Double = Utils.ByteaToFloat(inBuffer, offset).toDouble()
                        offset += 4
                        // A point is dropped when either coordinate is exactly 0.0, so a city can
                        // end up with fewer points than bordersCount.
                        if (lat != 0.0 && lng != 0.0)
                            points.add(LatLng(lat, lng))
                    }
                    // Cities with id of zero or below are left out after their bytes are consumed.
                    if (cityId > 0)
                        cities.add(MarketTariffCityResponse(cityId, cityName, points))
                }

                marketTariffSubject.onNext(MarketTariffResponse(tariffId, marketId, name, flags, tariffBLOBBS, parameters, cities))
            }
            // This reply carries no payload that is read. It only calls onClear on the market
            // tariff subject.
            RES_HISTORY -> marketTariffSubject.onClear()
        }
    }
}
