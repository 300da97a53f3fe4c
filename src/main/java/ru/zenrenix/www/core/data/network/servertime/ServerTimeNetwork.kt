/*
 * Exposes two Int streams: crew group offset and server time zone.
 */
package ru.zenrenix.www.core.data.network.servertime

import io.reactivex.Observable

interface ServerTimeNetwork {

    fun observeCrewGroupTimeOffset(): Observable<Int>

    fun observeServerTimeZone(): Observable<Int>
}
