/*
 * Declares a placed map point with balloon text, icon, user data and click handlers, plus a helper
 * that renders a numbered circular badge for use as its icon.
 */
package ru.zenrenix.www.core.presentation.view.mapview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import ru.zenrenix.www.core.presentation.extensions.dpToPixel

interface MapMarker {
    val latitude: Double
    val longitude: Double

    fun setTitle(title: String)
    fun setDescription(description: String)
    fun removeBalloon()
    fun setIcon(drawable: Drawable)
    fun setUserData(userData: Any?)

    fun setClickListener(listener: MapMarkerClickListener?)
    fun setLongClickListener(listener: MapMarkerLongClickListener?)

    companion object {
        // Draws a 24dp square bitmap holding a filled outer circle of radius 12dp, a white inner
        // disc of radius 8dp, and the number in bold over them, then wraps it as a drawable with
        // the context's resources.
        fun getCircleNumberIcon(context: Context, number: Number): Drawable {
            val color = Color.parseColor("#0F4325")
            val bitmapSize = context.dpToPixel(24)
            val centerPoint = context.dpToPixel(12)
            val centerPointRadius = context.dpToPixel(8)

            val textPaint = Paint().apply {
                // Text size is in pixels, unlike the dp-converted circle sizes, so the digits'
                // share of the badge changes with screen density.
                textSize = 24f
                this.color = color
                typeface = Typeface.DEFAULT_BOLD
                textAlign = Paint.Align.CENTER
            }

            val textBounds = Rect()
            // The measured height is used below to shift the baseline so the digits sit vertically
            // centred.
            textPaint.getTextBounds(number.toString(), 0, number.toString().length, textBounds)

            val bitmap = Bitmap.createBitmap(
                bitmapSize,
                bitmapSize,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)

            val drawPaint = Paint().apply {
                this.color = color
            }

            // Centre and radius share the same 12dp value, so this circle exactly fills the 24dp
            // bitmap.
            canvas.drawCircle(centerPoint.toFloat(), centerPoint.toFloat(), centerPoint.toFloat(), drawPaint)

            drawPaint.color = Color.WHITE

            canvas.drawCircle(centerPoint.toFloat(), centerPoint.toFloat(), centerPointRadius.toFloat(), drawPaint)

            // drawText takes a baseline, and Align.CENTER centres horizontally on x; with a 36px
            // centre and a 16px-tall number, the baseline is 36 + 8 = 44px, so the glyphs straddle
            // the centre.
            canvas.drawText(number.toString(), centerPoint.toFloat(), centerPoint + textBounds.height() / 2f, textPaint)

            return BitmapDrawable(context.resources, bitmap)
        }
    }
}
