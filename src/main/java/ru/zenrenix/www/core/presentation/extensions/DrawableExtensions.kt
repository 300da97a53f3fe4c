/*
 * Renders a drawable into a new bitmap and tints drawables, choosing the color-filter API by
 * platform level.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

fun Drawable.toBitmap(): Bitmap {
    // The bitmap takes the drawable's intrinsic size. Drawables with no intrinsic size report -1,
    // and createBitmap rejects that value.
    val bitmap = Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return bitmap
}

fun Drawable.applyColorFilter(color: Int): Drawable {
    // Both branches tint this drawable in place with SRC_ATOP and return it for chaining.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
    return this
}
