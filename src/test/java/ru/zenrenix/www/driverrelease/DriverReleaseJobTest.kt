/*
 * Runs DriverReleaseModel against an in-memory repository. The fake reports the feature as enabled
 * and used with release id 3, never answers the time calculation, and records each sent release as
 * "address parkingId time". The test sets parking 3, "Airport", and 15 minutes. It then expects
 * Done to be enabled and exactly one sent line, "Airport 3 15".
 */
package ru.zenrenix.www.driverrelease

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseSettingsResponse
import ru.zenrenix.www.driverrelease.data.DriverReleaseRepository
import ru.zenrenix.www.driverrelease.domain.DriverReleaseModel
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * Driver release: Done is enabled once a parking and the minutes are set, and sends them.
 */
class DriverReleaseJobTest {

    private class Server : DriverReleaseRepository {
        val sent = mutableListOf<String>()
        override fun observeDriverReleaseSettings(): Observable<DriverReleaseSettingsResponse> =
            Observable.just(DriverReleaseSettingsResponse(isEnabled = true, isUsed = true, releaseIds = setOf(3)))
        /**
         * Single.never gives the model no computed time, so the minutes can come only from
         * onReleaseTimeChanged.
         */
        override fun calculateReleaseTime(latitude: Double, longitude: Double): Single<Long> = Single.never()
        override fun sendDriverRelease(address: String, latitude: Double, longitude: Double, parkingId: Long, releaseTime: Long) =
            Completable.fromAction { sent += "$address $parkingId $releaseTime" }
    }

    @Test
    fun parkingAndMinutesAreSent() {
        val server = Server()
        val model = DriverReleaseModel(MessagesTestKit, server)
        assertTrue(model.state.isParkingReleaseAvailable)
        assertFalse(model.state.isDoneEnabled)

        model.setParkingRelease(3, "Airport")
        model.onReleaseTimeChanged(15)
        assertTrue(model.state.isDoneEnabled)

        // test() subscribes, which runs the fromAction block and fills sent before the next line.
        model.sendDriverRelease().test().assertComplete()
        assertEquals(listOf("Airport 3 15"), server.sent)
    }
}
