/*
 * Streams a list of banned application strings, fed from received bytes.
 */
package ru.zenrenix.www.core.data.network.bannedapplication

import io.reactivex.Observable

interface BannedApplicationNetwork {

    fun observeBannedApplication(): Observable<List<String>>

    fun receiveBannedApplicationList(inBuffer: ByteArray)
}
