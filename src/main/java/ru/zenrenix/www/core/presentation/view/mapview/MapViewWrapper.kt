/*
 * Hosts the injected map view in a constraint layout and overlays a back button, an alarm button
 * and a column of zoom and location buttons on it. Buttons are created and wired in the
 * initializer but added and positioned only in onFinishInflate, so they appear only when the
 * wrapper is inflated from a layout. Each button click acts on the map first and then notifies the
 * single registered listener. The camera center and zoom are restored from preferences in onCreate
 * and written back when the view detaches, while onStart and onStop forward to the map's container
 * hooks.
 */
package ru.zenrenix.www.core.presentation.view.mapview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.core.presentation.view.ImageViewWithProgress

/**
 * Both sizes are converted to pixels per button; the image cap keeps icons inside the 48dp button.
 */
private const val FAB_BUTTON_SIZE_DP = 48
private const val FAB_MAX_IMAGE_SIZE_DP = 25

@AndroidEntryPoint(ConstraintLayout::class)
class MapViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_MapViewWrapper(context, attrs, defStyleAttr) {

    /**
     * The implementation must also be a View; onFinishInflate casts it and a non-View would throw
     * ClassCastException.
     */
    @Inject
    lateinit var mapView: MapView

    @Inject
    lateinit var preferenceSource: AppPreference

    @Inject
    lateinit var alarmDelegate: AlarmDelegate

    /**
     * Stays null until setListener is called; until then clicks still act on the map but report to
     * no one.
     */
    private var listener: MapViewWrapperListener? = null
    private val buttonBack = FloatingActionButton(context)
    private val buttonAlarm = ImageViewWithProgress(context)
    private val buttonZoomIn = FloatingActionButton(context)
    private val buttonZoomOut = FloatingActionButton(context)
    private val buttonLocation = FloatingActionButton(context)

    init {
        buttonBack.apply {
            setFabButtonAttributes(this, R.drawable.ic_map_back)
            setOnClickListener {
                listener?.onBackClick()
            }
        }

        buttonAlarm.apply {
            // Reading alarmDelegate here works because the generated Hilt base class injects
            // fields in its constructor, before this initializer runs. The settings are read once,
            // so later changes do not update visibility or long-click behaviour.
            val alarmSettings = alarmDelegate.getAlarmSettings()

            // The ConstraintSet refers to children only by id; the FABs get their ids in
            // setFabButtonAttributes instead.
            id = generateViewId()
            visibility = if (alarmSettings.isAlarmEnabled) VISIBLE else GONE
            setImage(R.drawable.ic_alarm)
            this.setLongClickEnabled(alarmSettings.isUsedLongClick)

            // Clicks go through alarmDelegate rather than setOnClickListener; the lambda only
            // notifies the listener.
            alarmDelegate.setClickListener(this) {
                listener?.onAlarmClick()
            }
        }

        buttonZoomIn.apply {
            setFabButtonAttributes(this, R.drawable.ic_map_zoom_in)
            setOnClickListener {
                mapView.zoomIn()
                listener?.onZoomIn()
            }
        }

        buttonZoomOut.apply {
            setFabButtonAttributes(this, R.drawable.ic_map_zoom_out)
            setOnClickListener {
                mapView.zoomOut()
                listener?.onZoomOut()
            }
        }

        buttonLocation.apply {
            setFabButtonAttributes(this, R.drawable.ic_map_location)
            setOnClickListener {
                mapView.animateToMyLocation()
                listener?.onLocationClick()
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        (mapView as View).id = generateViewId()

        // The map is added first, so the buttons added after it are drawn on top.
        addView(mapView as View)
        addView(buttonBack)
        addView(buttonAlarm)
        addView(buttonZoomIn)
        addView(buttonZoomOut)
        addView(buttonLocation)

        val constraintSet = this

        ConstraintSet().apply {
            // Cloning copies the current children's constraints, so the new ones are layered on
            // and applied back together in one step.
            clone(constraintSet)

            connect((mapView as View).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect((mapView as View).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect((mapView as View).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect((mapView as View).id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            connect(buttonBack.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(buttonBack.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            setMargin(buttonBack.id, ConstraintSet.TOP, context.dpToPixel(32))
            setMargin(buttonBack.id, ConstraintSet.START, context.dpToPixel(16))

            connect(buttonAlarm.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(buttonAlarm.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            setMargin(buttonAlarm.id, ConstraintSet.TOP, context.dpToPixel(16))

            // Chains the three lower buttons, packed, between the alarm's bottom and the parent's
            // bottom so they move as a group; the connects below add margins and end alignment.
            createVerticalChain(
                buttonAlarm.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                intArrayOf(buttonZoomIn.id, buttonZoomOut.id, buttonLocation.id),
                floatArrayOf(1f, 1f, 1f), ConstraintSet.CHAIN_PACKED
            )

            connect(buttonZoomIn.id, ConstraintSet.TOP, buttonAlarm.id, ConstraintSet.BOTTOM)
            setMargin(buttonZoomIn.id, ConstraintSet.TOP, context.dpToPixel(12))
            connect(buttonZoomIn.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            setMargin(buttonZoomIn.id, ConstraintSet.END, context.dpToPixel(16))
            connect(buttonZoomIn.id, ConstraintSet.BOTTOM, buttonZoomOut.id, ConstraintSet.TOP)

            connect(buttonZoomOut.id, ConstraintSet.TOP, buttonZoomIn.id, ConstraintSet.BOTTOM)
            setMargin(buttonZoomOut.id, ConstraintSet.TOP, context.dpToPixel(12))
            connect(buttonZoomOut.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            setMargin(buttonZoomOut.id, ConstraintSet.END, context.dpToPixel(16))
            connect(buttonZoomOut.id, ConstraintSet.BOTTOM, buttonLocation.id, ConstraintSet.TOP)

            connect(buttonLocation.id, ConstraintSet.TOP, buttonZoomOut.id, ConstraintSet.BOTTOM)
            setMargin(buttonLocation.id, ConstraintSet.TOP, context.dpToPixel(12))
            connect(buttonLocation.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            setMargin(buttonLocation.id, ConstraintSet.END, context.dpToPixel(16))
            connect(buttonLocation.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // With the packed chain at its default bias, the column centres in the space between
            // the alarm button and 92dp above the parent's bottom.
            setMargin(buttonLocation.id, ConstraintSet.BOTTOM, context.dpToPixel(92))

            applyTo(constraintSet)
        }
    }

    /**
     * Moves the camera to the center and zoom held in preferences, which onDetachedFromWindow
     * writes on each detach.
     */
    fun onCreate() {
        mapView.setCenter(
            preferenceSource.mapCenter.latitude,
            preferenceSource.mapCenter.longitude,
            preferenceSource.mapZoom
        )
    }

    fun onStart() {
        mapView.onContainerStart()
    }

    fun onStop() {
        mapView.onContainerStop()
    }

    /**
     * The camera is saved before super runs, so the map's center and zoom are read while the view
     * is still attached.
     */
    override fun onDetachedFromWindow() {
        preferenceSource.apply {
            setMapCenter(mapView.center.latitude, mapView.center.longitude)
            mapZoom = mapView.zoom
        }

        super.onDetachedFromWindow()
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setListener(listener: MapViewWrapperListener) {
        this.listener = listener
    }

    /**
     * Gives each FAB an id for the ConstraintSet, the shared background tint, its icon and icon
     * tint, and a fixed 48dp size with icons capped at 25dp.
     */
    private fun setFabButtonAttributes(
        button: FloatingActionButton,
        @DrawableRes imageDrawable: Int,
        @ColorRes imageColor: Int = R.color.map_button_icon_color
    ) {
        button.id = generateViewId()
        button.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(button.context, R.color.map_button_background)
        )
        button.setImageResource(imageDrawable)
        button.customSize = button.context.dpToPixel(FAB_BUTTON_SIZE_DP)
        button.setMaxImageSize(button.context.dpToPixel(FAB_MAX_IMAGE_SIZE_DP))
        button.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(button.context, imageColor)
        )
    }
}
