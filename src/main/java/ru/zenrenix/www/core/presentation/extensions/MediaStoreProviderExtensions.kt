/*
 * Estimates the pixel size an image should be scaled to so that its byte size fits a limit given
 * in megabytes. Dimensions come from the provider's media info, falling back to a bounds-only
 * decode of the stream, and the byte size comes from the media info, falling back to the asset
 * file descriptor length.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.graphics.BitmapFactory
import android.net.Uri

import kotlin.math.pow
import kotlin.math.sqrt

import ru.zenrenix.www.core.presentation.file.ImageOrientation
import ru.zenrenix.www.core.presentation.file.MediaStoreProvider
import ru.zenrenix.www.core.presentation.file.MediaType

/**
 * Получить ширину и высоту изображения с учетом его размера, переданного в мегабайтах.
 */
fun MediaStoreProvider.calcImageWidthHeight(contentUri: Uri, maxSize: Float): Pair<Int, Int> {
    val mediaInfo = getMediaInfo(MediaType.IMAGE, contentUri)
    var w: Int = mediaInfo.width ?: 0
    var h: Int = mediaInfo.height ?: 0
    // contentUrl holds the image size in bytes, not a URL.
    var contentUrl: Long = mediaInfo.size ?: 0L
    val orientation: ImageOrientation = getImageOrientation(contentUri)
    // Swap the sides so width and height describe the image as displayed for 90° and 270°
    // orientations.
    if (orientation == ImageOrientation.ORIENTATION_90 || orientation == ImageOrientation.ORIENTATION_270) {
        val temp = h
        h = w
        w = temp
    }

    // This bounds-only decode reads the header sizes without allocating pixels. outWidth and
    // outHeight are the stored sizes, so they are swapped again for rotated images.
    if (w == 0 || h == 0) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        getInputStream(contentUri).use {
            BitmapFactory.decodeStream(it, null, options)
        }

        w = options.outWidth
        h = options.outHeight
        if (orientation == ImageOrientation.ORIENTATION_90 || orientation == ImageOrientation.ORIENTATION_270) {
            w = options.outHeight
            h = options.outWidth
        }
    }

    if (contentUrl == 0L) {
        getAssetFileDescriptor(contentUri, "r").use {
            contentUrl = it.length
        }
    }

    // Pixel count tracks byte count, so each side shrinks by the square root of the ratio. For
    // example, 8 MiB with maxSize 2 gives sqrt(4) = 2, which halves both sides. Ratios up to 1.1,
    // or a size of 0, keep the original dimensions.
    var scale = sqrt(contentUrl / (maxSize * 2.0.pow(20)))
    return if (scale > 1.1f) {
        Pair((w / scale).toInt(), (h / scale).toInt())
    } else {
        Pair(w, h)
    }
}
