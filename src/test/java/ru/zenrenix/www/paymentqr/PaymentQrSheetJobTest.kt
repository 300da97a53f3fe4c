/*
 * Opens the payment QR sheet for order 501 over a host activity while an order is in progress. It
 * then passes a QR packet for the same order to the app's payment QR network, taken from the Hilt
 * entry point NetworkProvider. The test checks the sheet's prompt text and that its image is the
 * 40-pixel-wide bitmap that was sent. NATIVE graphics mode makes Robolectric encode and decode
 * bitmaps for real, so the PNG survives the round trip.
 */
package ru.zenrenix.www.paymentqr

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import dagger.hilt.android.EntryPointAccessors
import java.io.ByteArrayOutputStream
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.zenrenix.www.R
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.core.data.network.NetworkProvider
import ru.zenrenix.www.messages.MessagesTestKit
import ru.zenrenix.www.paymentqr.presentation.PaymentQrBottomFragment
import ru.zenrenix.www.service.TaximeterJobsTest

/** The QR code that the server sends for the order of the bill shows in the payment sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentQrSheetJobTest {

    @Test
    fun theServersQrCodeShowsInTheSheet() {
        val app = RuntimeEnvironment.getApplication()
        // Starts an in-progress order before the sheet is opened.
        TaximeterJobsTest.orderInProgress().start()
        val host = Robolectric.buildActivity(AboutApplicationActivity::class.java).setup().get()
        PaymentQrBottomFragment.newInstance(501).show(host.supportFragmentManager, "qr")
        shadowOf(Looper.getMainLooper()).idle()

        // Encodes a blank 40×40 ARGB bitmap as PNG. PNG is lossless, so the quality value of 100
        // has no effect.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The packet holds order 501 as an int, a byte 2, then the PNG as a Base64 string. 501
        // matches the order given to newInstance.
        val packet = MessagesTestKit.Packet().i(501).b(2).str(Base64.getEncoder().encodeToString(png.toByteArray())).get()
        EntryPointAccessors.fromApplication(app, NetworkProvider::class.java).getPaymentQrCodeNetwork().receivePaymentQrCode(packet, packet.size)
        // Runs the main-thread work posted after the packet, so the sheet shows the image before
        // it is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = host.supportFragmentManager.findFragmentByTag("qr")!!.requireView()
        assertEquals(app.getString(R.string.ask_client_finish_pay), sheet.findViewById<TextView>(R.id.text_ask_client).text.toString())
        // A width of 40 shows that the drawable was decoded from the bytes sent, not from another
        // image.
        assertEquals(40, (sheet.findViewById<ImageView>(R.id.image_qr_code).drawable as BitmapDrawable).bitmap.width)
    }
}
