/*
 * Wraps a MapKit placemark as the app's MapMarker. Its composite icon holds two named layers: the
 * main icon set by setIcon, and a balloon bitmap built on demand. A tap goes to the click listener
 * when one is set; otherwise the title and description are drawn into the balloon layer. The
 * setters only store the title and description until the next such tap, so changing them doesn't
 * redraw a balloon already shown. removeBalloon drops that layer until the next tap.
 */
package ru.zenrenix.www.map.core.presentation.yandex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.yandex.mapkit.map.CompositeIcon
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.extensions.toBitmap
import ru.zenrenix.www.core.presentation.view.mapview.MapMarker
import ru.zenrenix.www.core.presentation.view.mapview.MapMarkerClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapMarkerLongClickListener
import ru.zenrenix.www.map.R

class YandexMapMarker(
    private val context: Context,
    private val placeMarkMapObject: PlacemarkMapObject
) : MapMarker {

    /**
     * Read once from the placemark geometry at construction.
     */
    override val latitude: Double = placeMarkMapObject.geometry.latitude
    override val longitude: Double = placeMarkMapObject.geometry.longitude

    private val compositeIcon: CompositeIcon = placeMarkMapObject.useCompositeIcon()

    private var title: String? = null
    private var description: String? = null

    private var clickListener: MapMarkerClickListener? = null

    /**
     * Kept in a field because MapKit holds tap listeners only weakly. With no click listener set,
     * the tap falls through to showStandardBalloon.
     */
    private val tapListener = MapObjectTapListener { mapObject, _ ->
        clickListener?.onMarkerClick(mapObject.userData) ?: showStandardBalloon()
    }

    init {
        placeMarkMapObject.addTapListener(tapListener)
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun setDescription(description: String) {
        this.description = description
    }

    override fun setIcon(drawable: Drawable) {
        compositeIcon.setIcon(
            MAIN_ICON,
            ImageProvider.fromBitmap(drawable.toBitmap()),
            IconStyle()
        )
    }

    override fun setUserData(userData: Any?) {
        placeMarkMapObject.userData = userData
    }

    override fun setClickListener(listener: MapMarkerClickListener?) {
        clickListener = listener
    }

    override fun setLongClickListener(listener: MapMarkerLongClickListener?) {
        /* do nothing*/
    }

    override fun removeBalloon() {
        compositeIcon.removeIcon(BALLOON_ICON)
    }

    /**
     * Отобразить стандартный баллон, если не была определена реализация слушателя нажатия.
     */
    private fun showStandardBalloon(): Boolean {
        // There is nothing to draw, but returning true still marks the tap as handled.
        if (title == null && description == null) return true

        val space = context.dpToPixel(10)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = context.dpToPixel(12).toFloat()
        }

        var titleX = 0f
        var titleY = 0f
        var descriptionX = 0f
        var descriptionY = 0f
        var width = 0
        var height = 0

        // Example with space = 20 px, title bounds 100×24 and description bounds 150×24: titleY =
        // 44, descriptionY = 88, width = 150 and height = 88. The bitmap below is therefore
        // 190×128, with the text padded by space on every side.
        title?.let {
            titleX = space.toFloat()
            titleY = titleX
            val rect = Rect()
            paint.getTextBounds(it, 0, it.length, rect)
            titleY += rect.height()
            width = rect.width()
            height = titleY.toInt()
        }

        // The description baseline goes one space below the title baseline, or below the top edge
        // when there is no title; the total height then reaches down to its baseline.
        description?.let {
            descriptionX = space.toFloat()
            descriptionY = titleY + descriptionX
            val rect = Rect()
            paint.getTextBounds(it, 0, it.length, rect)
            descriptionY += rect.height()
            width = maxOf(width, rect.width())
            height = descriptionY.toInt()
        }

        val bitmap = Bitmap.createBitmap(width + space * 2, height + space * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The bubble drawable is stretched over the whole bitmap before the text is drawn on top.
        // checkNotNull throws if the resource can't be loaded.
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.bonuspack_bubble)).apply {
            bounds = Rect(0, 0, canvas.width, canvas.height)
        }.draw(canvas)

        title?.let { canvas.drawText(it, titleX, titleY, paint) }
        description?.let { canvas.drawText(it, descriptionX, descriptionY, paint) }

        // Sets or replaces the balloon layer. An anchor y beyond 1 puts the balloon's bottom edge
        // above the marker point, centred horizontally on it.
        compositeIcon.setIcon(
            BALLOON_ICON,
            ImageProvider.fromBitmap(bitmap),
            IconStyle().apply { anchor = PointF(0.5f, 1.3f) }
        )

        return true
    }

    /**
     * Layer names inside the composite icon. The main icon and the balloon need different keys to
     * coexist.
     */
    private companion object {
        const val MAIN_ICON = "MARKER_ICON"
        const val BALLOON_ICON = "BALLOON_ICON"
    }
}
