package ru.zenrenix.www.paymentqr.domain

import android.graphics.Bitmap
import android.net.Uri

/**
 * The QR code as the server sent it: nothing yet, an SVG file, or a raster image (null when its
 * bytes could not be decoded).
 */
sealed class QrCodeImage {

    object EmptyImage : QrCodeImage()

    data class SvgImage(val uri: Uri) : QrCodeImage()

    data class PngImage(val bitmap: Bitmap?) : QrCodeImage()
}
