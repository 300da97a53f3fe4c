/*
 * Implements PaymentQrCodeSource by mapping the bill's QR stream and passing requests and
 * connection state through to the network source. In the same map step, each status is converted
 * to the domain enum and each QR payload is Base64-decoded. SVG text is written to a fixed file in
 * app storage and returned as a file Uri; any other bytes are decoded as a bitmap.
 */
package ru.zenrenix.www.paymentqr.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import java.io.File
import java.nio.charset.Charset
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.bill.AppBill
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.paymentqr.data.network.PaymentQrCodeNetworkSource
import ru.zenrenix.www.paymentqr.domain.PaymentQrLoadingStatus
import ru.zenrenix.www.paymentqr.domain.QrCodeImage

internal class PaymentQrCodeSourceImpl @Inject constructor(
    private val bill: AppBill,
    private val network: PaymentQrCodeNetworkSource,
    @ApplicationContext private val context: Context
) : PaymentQrCodeSource {

    /**
     * A getter, so each access builds a new mapped Observable over the bill stream.
     */
    override val qrLoadingStatus: Observable<Pair<PaymentQrLoadingStatus, QrCodeImage>>
        get() = bill.qrCodeLoadingStatus.map {
            val loadingStatus = it.payStatus.toPaymentQrLoadingStatus()
            val qrCodeImage = getQrImage(it.qrCode)

            Pair(loadingStatus, qrCodeImage)
        }

    /**
     * A blank payload gives EmptyImage; decoded text starting with "<svg" in any letter case
     * becomes an SvgImage, and other bytes become a PngImage.
     */
    private fun getQrImage(qrCode: String): QrCodeImage {
        return if(qrCode.isBlank()) {
            QrCodeImage.EmptyImage
        } else {
            val qrCodeBytes = Base64.decode(qrCode.toByteArray(), Base64.DEFAULT)
            val qrCodeString = String(qrCodeBytes, Charset.defaultCharset())

            if(qrCodeString.startsWith(prefix = "<svg", ignoreCase = true)) {
                // Every SVG payload overwrites this same file, so an earlier Uri shows the newest
                // code.
                val qrCodeFilePath = "${context.filesDir.path}/PAYMENT_QR_CODE.svg"
                val qrCodeFile = File(qrCodeFilePath)
                qrCodeFile.writeBytes(qrCodeString.toByteArray())

                QrCodeImage.SvgImage(Uri.fromFile(qrCodeFile))
            } else {
                val qrCodeBitmap = BitmapFactory.decodeByteArray(qrCodeBytes, 0, qrCodeBytes.size, BitmapFactory.Options())

                QrCodeImage.PngImage(qrCodeBitmap)
            }
        }
    }

    override val successPayment: Observable<Boolean>
        get() = bill.successPaymentWithQrObservable

    override fun sendQrCodeReq(orderId: Int) {
        network.sendQrCodeReq(orderId)
    }

    /**
     * Returns a fully transparent square whose side is payment_qr_code_size in pixels.
     */
    override fun getEmptyQrCode(): Bitmap {
        val r = context.resources

        val size = r.getDimensionPixelSize(R.dimen.payment_qr_code_size)
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    }

    override val serverConnection: Observable<Enums.NetworkStateEnum>
        get() = network.serverConnection
}
