/*
 * Declares the tariffs contract: streams of tariff versions and tariffs, both plain and per
 * market, requests by tariff id (plus market id for market tariffs), and hooks that take raw
 * packet bytes.
 */
package ru.zenrenix.www.core.data.network.ordertariff

import io.reactivex.Observable

interface TariffNetwork {

    fun observeTariffVersions(): Observable<List<TariffVersionResponse>>

    fun observeTariff(): Observable<TariffResponse>

    fun observeMarketTariffVersions(): Observable<MarketTariffVersionsResponse>

    fun observeMarketTariff(): Observable<MarketTariffResponse>

    fun requestTariff(tariffId: Int)

    fun requestMarketTariff(marketId: Int, tariffId: Int)

    fun receiveTariffVersions(inBuffer: ByteArray)

    fun receiveTariff(inBuffer: ByteArray)

    fun receiveMarketTariffs(inBuffer: ByteArray)
}
