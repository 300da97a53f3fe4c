/*
 * Streams the currency name and whether miles and feet are used, each fed from received bytes.
 */
package ru.zenrenix.www.core.data.network.locale

import io.reactivex.Observable

interface LocaleSettingsNetwork {

    fun observeCurrencyName(): Observable<String>

    fun observeUseMilesAndFeet(): Observable<Boolean>

    fun receiveCurrencyName(inBuffer: ByteArray)

    fun receiveUseMilesAndFeet(inBuffer: ByteArray)
}
