package ru.zenrenix.www.core.presentation.utils

import androidx.annotation.ColorInt

/**
 * A colour the server sends as 0x00BBGGRR, as an opaque 0xFFRRGGBB.
 */
@ColorInt
fun bgrColorToRgbColor(bgrColor: Int): Int {
    val red = bgrColor and 0xFF
    val green = (bgrColor shr 8) and 0xFF
    val blue = (bgrColor shr 16) and 0xFF
    return (0xFF shl 24) or (red shl 16) or (green shl 8) or blue
}
