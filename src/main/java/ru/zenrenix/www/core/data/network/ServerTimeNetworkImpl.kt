package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.network.servertime.ServerTimeNetwork

/**
 * The time offset of the driver's crew group and the server's time zone (hours), as the server
 * settings hold them after sign-in; a change is seen within a second.
 */
class ServerTimeNetworkImpl @Inject constructor() : ServerTimeNetwork {

    override fun observeCrewGroupTimeOffset(): Observable<Int> = poll { ServerSettings.getServerTimeOffset() }

    override fun observeServerTimeZone(): Observable<Int> = poll { ServerSettings.getServerTimeZone() }

    private fun poll(value: () -> Int): Observable<Int> =
        Observable.interval(0, 1, TimeUnit.SECONDS).map { value() }.distinctUntilChanged()
}
