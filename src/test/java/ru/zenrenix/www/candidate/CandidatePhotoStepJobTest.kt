/*
 * Runs the candidate activity under Robolectric against a loopback HTTP server that serves the
 * sign-up settings, reached through a proxy selector the test installs. The test waits for the
 * conditions text, moves to the photo step and waits for one row per photo view. For each row it
 * clicks the row, takes the camera intent the activity started, supplies a JPEG at the intent's
 * output URI, returns RESULT_OK and presses OK on the preview. waitFor polls by advancing the main
 * looper, and setUp and tearDown reset the Rx plugins, the default proxy selector and the server.
 */
package ru.zenrenix.www.candidate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.R
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity

/**
 * The sign-up's photo step lists the photos that the sign-up settings ask for and names the step
 * after it; once each is taken and kept, saving passes back to the worksheet.
 */
@RunWith(RobolectricTestRunner::class)
class CandidatePhotoStepJobTest {

    /**
     * Port 0 lets the system pick a free port; the proxy selector reads the actual address from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Captured when the instance is built so tearDown can put it back; without that, later tests
     * in the same JVM would keep going through this test's proxy.
     */
    private val deviceProxy = ProxySelector.getDefault()

    @Before
    fun setUp() {
        // The app's own schedulers, whatever an earlier test of the run installed
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @After
    fun tearDown() {
        ProxySelector.setDefault(deviceProxy)
        server.stop(0)
    }

    @Test
    fun thePhotosAreListedTakenAndPassed() {
        // The condition text is what the first wait looks for, and the two photo_views entries
        // give the two rows the second wait expects.
        server.createContext("/candidate/settings") { exchange ->
            val bytes = """{"condition":"Fee is 10%","photo_views":["Front","Back"]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The device reaches the sign-up service through its proxy, which the test plays
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, server.address))
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = Unit
        })
        val activity = Robolectric.buildActivity(CandidateMainActivity::class.java).setup().get()
        val navigation = Navigation.findNavController(activity, R.id.nav_candidate_fragment)
        waitFor { activity.findViewById<TextView>(R.id.text_condition)?.text?.toString() == "Fee is 10%" }
        navigation.navigate(R.id.fragment_candidate_photo)
        // childCount is null until the list exists, so the wait keeps polling instead of throwing.
        waitFor { activity.findViewById<RecyclerView>(R.id.recycler_view)?.childCount == 2 }
        // the last step names the one after it
        val next = activity.getString(R.string.s_candidate_next_step, activity.getString(R.string.s_candidate_state_sending_worksheet))
        assertEquals(next, activity.findViewById<TextView>(R.id.text_next_step).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        for (row in 0..1) {
            list.getChildAt(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The camera writes a picture where the app asks and answers that it is saved
            val camera = shadowOf(activity).nextStartedActivityForResult.intent
            // Whatever reads the output URI through the content resolver gets a new stream of a
            // freshly encoded JPEG.
            shadowOf(activity.contentResolver).registerInputStreamSupplier(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)) { picture().inputStream() }
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent())
            shadowOf(Looper.getMainLooper()).idle()
            // The preview is looked up through the nav host's child fragments and its primary
            // navigation fragment; single() fails if there is not exactly one.
            val preview = activity.supportFragmentManager.findFragmentById(R.id.nav_candidate_fragment)!!
                .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<PhotoPreviewFragment>().single()
            preview.requireView().findViewById<View>(R.id.button_ok).performClick()
            // Advancing the looper clock by a second lets delayed main-thread work after OK run
            // before the next row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Each row shows its kept photo (the camera's landscape picture) instead of the camera icon
        waitFor { (0..1).all { list.getChildAt(it).findViewById<ImageView>(R.id.photo).drawable.let { it.intrinsicWidth > it.intrinsicHeight } } }
        activity.findViewById<View>(R.id.button_send).performClick()
        waitFor { navigation.currentDestination?.id == R.id.fragment_candidate_worksheet }
    }

    /**
     * A 64 by 48 ARGB bitmap compressed as JPEG at quality 80; each call encodes new bytes.
     */
    private fun picture() = ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
    }.toByteArray()

    /**
     * Polls for up to 20 seconds. Each round moves the main looper's clock 100 ms and sleeps 20 ms
     * of real time so background threads can progress. The condition is checked once more at the
     * end, so a deadline that passes fails the assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(true, condition())
    }
}
