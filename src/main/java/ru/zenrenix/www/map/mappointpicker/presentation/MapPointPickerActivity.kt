/*
 * Screen where the user picks a point by panning the map or by typing an address and choosing a
 * search result. It forwards gestures, text edits and clicks to the presenter and renders only
 * what the presenter asks through the view methods. The caller starts it through show and gets the
 * chosen point back under RESULT_MAP_POINT.
 */
package ru.zenrenix.www.map.mappointpicker.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.view.mapview.MapCameraChangeListener
import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapperListener
import ru.zenrenix.www.map.R
import ru.zenrenix.www.map.databinding.ActivityMapPointPickerBinding
import ru.zenrenix.www.map.mappointpicker.domain.MapPointPickerState
import ru.zenrenix.www.map.mappointpicker.presentation.adapter.MapPointPickerItem
import ru.zenrenix.www.map.mappointpicker.presentation.adapter.MapPointPickerViewHolderCreator

@AndroidEntryPoint(BaseActivity::class)
class MapPointPickerActivity :
    Hilt_MapPointPickerActivity<ActivityMapPointPickerBinding, MapPointPickerState, MapPointPickerParcelableState, MapPointPickerPresenter>(),
    MapPointPickerView {

    companion object {
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        /**
         * This key must match the literal read by MapPointPickerPresentationModule when it builds
         * the starting point.
         */
        private const val ARGUMENT_MAP_POINT = "ARGUMENT_MAP_POINT"
        /**
         * Public so the caller can read the chosen point from the result intent.
         */
        const val RESULT_MAP_POINT = "RESULT_MAP_POINT"
        private const val MAP_ZOOM = 17.0

        /**
         * The launcher's callback gets RESULT_OK with the chosen point; when mapPointParcelable is
         * null, no point extra is added and the picker starts from the last known location or 0,0.
         */
        fun show(
            context: Context,
            title: String,
            mapPointParcelable: MapPointParcelable?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, MapPointPickerActivity::class.java)
                .putExtra(ARGUMENT_TITLE, title)
            mapPointParcelable?.let { intent.putExtra(ARGUMENT_MAP_POINT, it) }
            launcher.launch(intent)
        }
    }

    @Inject
    lateinit var locationSource: LocationSource

    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    /**
     * True only while renderAddress writes the field, so the text listener can tell program edits
     * from typing.
     */
    private var isAddressRendering = false

    override fun inflateBinding(): ActivityMapPointPickerBinding = ActivityMapPointPickerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects locationSource during super.onCreate, so it may only be read after this
        // call.
        super.onCreate(savedInstanceState)
        binding.textTitle.text = intent.getStringExtra(ARGUMENT_TITLE)
        adapter.registerViewHolderCreators(MapPointPickerViewHolderCreator { presenter.onAddressItemClick(it) })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Text set by renderAddress fires this listener synchronously; the flag drops those
        // events, so a rendered address never starts a search.
        binding.editAddress.doAfterTextChanged {
            if (!isAddressRendering) presenter.onAddressChanged(it?.toString().orEmpty())
        }
        binding.buttonDone.setThrottleClickListener { presenter.onButtonDoneClick() }
        binding.mapViewWrapper.onCreate()
        binding.mapViewWrapper.setListener(object : MapViewWrapperListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
        // Only moves reported as gestures send the new center to the presenter, which looks up its
        // address after a debounce.
        binding.mapViewWrapper.mapView.setCameraChangeListener(MapCameraChangeListener { isByGesture ->
            if (isByGesture) {
                val center = binding.mapViewWrapper.mapView.center
                presenter.onCameraChanged(center.latitude, center.longitude)
            }
            false
        })
        // With no passed point and no last location, the module falls back to 0,0, so the user is
        // told their location is unknown.
        if (!intent.hasExtra(ARGUMENT_MAP_POINT) && locationSource.lastLocation == null) {
            presenter.onMyLocationMissing()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapViewWrapper.onStart()
    }

    /**
     * The map wrapper stops before super.onStop, mirroring onStart, where it starts after super.
     */
    override fun onStop() {
        binding.mapViewWrapper.onStop()
        super.onStop()
    }

    override fun setMapCenter(mapPoint: MapPoint) {
        binding.mapViewWrapper.mapView.setCenter(mapPoint.latitude, mapPoint.longitude, MAP_ZOOM)
    }

    /**
     * Collapsed hides the result list; the presenter expands it when a search starts and collapses
     * it after a result is chosen.
     */
    override fun renderBottomSheetState(isCollapse: Boolean) {
        binding.recyclerView.isVisible = !isCollapse
    }

    /**
     * setText runs the text listener before it returns, so the flag must wrap it exactly; the
     * cursor then moves to the end, e.g. index 9 for a 9-character address.
     */
    override fun renderAddress(address: String) {
        isAddressRendering = true
        binding.editAddress.setText(address)
        binding.editAddress.setSelection(address.length)
        isAddressRendering = false
    }

    override fun renderAddressList(list: List<MapPointPickerItem>) {
        adapter.submitList(list)
    }

    override fun renderAddressEnabled(isEnabled: Boolean) {
        binding.editAddress.isEnabled = isEnabled
    }

    override fun renderDoneEnabled(isEnabled: Boolean) {
        binding.buttonDone.isEnabled = isEnabled
    }

    override fun renderProgress(isProgressVisible: Boolean) {
        binding.progressBar.isVisible = isProgressVisible
    }

    override fun showMessageNoMyLocation() {
        Toast.makeText(this, R.string.route_no_my_location, Toast.LENGTH_SHORT).show()
    }

    override fun showMessageGetAddressFailed() {
        Toast.makeText(this, R.string.map_point_picker_get_address_failed, Toast.LENGTH_SHORT).show()
    }

    override fun closeKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.editAddress.windowToken, 0)
    }

    /**
     * The point is wrapped as a MapPointParcelable under RESULT_MAP_POINT, and the activity
     * finishes with RESULT_OK.
     */
    override fun closeWithResult(mapPoint: MapPoint) {
        setResult(RESULT_OK, Intent().putExtra(RESULT_MAP_POINT, MapPointParcelable.from(mapPoint)))
        finish()
    }
}
