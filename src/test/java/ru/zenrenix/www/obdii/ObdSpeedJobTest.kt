/*
 * Feeds speed readings into OBDManager through a mock gateway service that Robolectric hands over
 * for any bind to ObdGatewayService. The first test switches the distance source to the on-board
 * computer and checks that the trip distance follows the speeds given. The other two set the poll
 * period through the distance determination network and count how often the speed listener fires
 * over 5 s of main looper time. In those tests, real short sleeps alternate with looper advances
 * so work on other threads and timed main thread tasks both get to run.
 */
package ru.zenrenix.www.obdii

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.github.pires.obd.commands.SpeedCommand
import dagger.hilt.android.EntryPointAccessors
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.service.TaximeterJobsTest

/**
 * With the on-board computer chosen for the distance, the car's speed from the OBD adapter is
 * what the taximeter counts the distance by.
 */
@RunWith(RobolectricTestRunner::class)
class ObdSpeedJobTest {

    /**
     * Runs a SpeedCommand over a canned reply holding the speed as two hex digits, e.g. 36 becomes
     * "24"; values above 255 would give more digits.
     */
    private fun speed(kmh: Int) = ObdCommandJob(SpeedCommand()).apply {
        command.run(ByteArrayInputStream("41 0D %02X>".format(kmh).toByteArray()), ByteArrayOutputStream())
    }

    @After
    fun gpsAgain() = ServerSettings.setDistDetermination(0)

    @Test
    fun theCarsSpeedFeedsTheDistance() {
        // The taximeter comes from TaximeterJobsTest's order in progress and is started before the
        // distance source is switched.
        val tm = TaximeterJobsTest.orderInProgress()
        tm.start()
        ServerSettings.setDistDetermination(1)

        val app = RuntimeEnvironment.getApplication()
        val adapter = Robolectric.buildService(MockObdGatewayService::class.java).create().get()
        // Any bind to ObdGatewayService now gets the mock service's binder, so `startLiveData`
        // connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ObdGatewayService::class.java), adapter.onBind(Intent())
        )
        OBDManager.getInstance().startLiveData(app, "00:11:22:33:44:55")
        // Runs the pending main thread work, such as the bind callback, before speeds are fed in.
        shadowOf(Looper.getMainLooper()).idle()

        for (kmh in listOf(0, 36, 36)) {          // standing, then 10 m/s for half a second twice
            OBDManager.getInstance().stateUpdate(speed(kmh))
            // Real time passes between readings.
            Thread.sleep(500)
        }
        OBDManager.getInstance().stopLiveData()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        // The tolerance accepts trip distances from 0.006 to 0.009.
        assertEquals(0.0075, tm.tripDistance, 0.0015)
    }

    @Test
    fun theAdapterIsPolledAtTheServersPeriod() {
        val app = RuntimeEnvironment.getApplication()
        EntryPointAccessors.fromApplication(app, NetworkProvider::class.java).getDistanceDeterminationNetwork()
            .receiveDistanceDetermination(byteArrayOf(1, 2, 0, 0, 0))          // the car's speed, every 2 s
        val adapter = Robolectric.buildService(MockObdGatewayService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ObdGatewayService::class.java), adapter.onBind(Intent())
        )
        var answers = 0
        // Counts every speed answer the manager reports.
        OBDManager.setSpeedListener { _, _ -> answers++ }
        OBDManager.getInstance().startLiveData(app, "00:11:22:33:44:55")
        // Each round sleeps 10 ms and advances the main looper 100 ms, so 50 rounds cover 5 s of
        // looper time.
        repeat(50) {                                                          // 5 s
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        OBDManager.getInstance().stopLiveData()
        OBDManager.setSpeedListener(null)

        assertTrue("$answers answers", answers in 2..3)                        // at 0 (once bound), 2 and 4 s
    }

    @Test
    fun connectingAgainKeepsOnePolling() {
        val app = RuntimeEnvironment.getApplication()
        EntryPointAccessors.fromApplication(app, NetworkProvider::class.java).getDistanceDeterminationNetwork()
            .receiveDistanceDetermination(byteArrayOf(1, 2, 0, 0, 0))          // the car's speed, every 2 s
        val adapter = Robolectric.buildService(MockObdGatewayService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ObdGatewayService::class.java), adapter.onBind(Intent())
        )
        var answers = 0
        OBDManager.setSpeedListener { _, _ -> answers++ }
        OBDManager.getInstance().startLiveData(app, "00:11:22:33:44:55")
        repeat(10) {                                                          // 1 s, then the driver connects again
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        OBDManager.getInstance().startLiveData(app, "00:11:22:33:44:55")
        // The count restarts after reconnecting, so only polls after the second `startLiveData`
        // are counted; two pollings running at once would push it past 3.
        answers = 0
        repeat(50) {                                                          // 5 s
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        OBDManager.getInstance().stopLiveData()
        OBDManager.setSpeedListener(null)

        assertTrue("$answers answers", answers in 2..3)                        // at 0, 2 and 4 s after connecting again
    }
}
