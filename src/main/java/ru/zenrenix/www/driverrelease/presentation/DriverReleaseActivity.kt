/*
 * Collects a release address picked on a map or a parking, plus a numeric release time, and hands
 * every user action to the presenter. The presenter answers through the DriverReleaseView render
 * and show methods, which only update views, open pickers, show snackbars or finish. Picker
 * screens are started through two result launchers, and their OK results are unpacked from extras
 * before reaching the presenter. The release-time text listener stays attached only from onResume
 * to onPause, and renderReleaseTime removes it briefly so its own edits are not sent back.
 */
package ru.zenrenix.www.driverrelease.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.utils.TextChangedListener
import ru.zenrenix.www.databinding.ActivityDriverReleaseBinding
import ru.zenrenix.www.driverrelease.domain.DriverReleaseState

@AndroidEntryPoint(BaseActivity::class)
class DriverReleaseActivity : Hilt_DriverReleaseActivity<ActivityDriverReleaseBinding, DriverReleaseState, DriverReleaseParcelableState, DriverReleasePresenter>(),
    DriverReleaseView {
    @Inject
    lateinit var mapNavigator: MapNavigatorDelegate

    override fun inflateBinding() = ActivityDriverReleaseBinding.inflate(layoutInflater)

    /**
     * Blank or non-numeric input, such as "" or "12a", is reported as 0, the same value
     * renderReleaseTime shows as an empty field.
     */
    private val releaseTimeChangeListener = object : TextChangedListener() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onReleaseTimeChanged(s.toString().trim().toLongOrNull() ?: 0L)
        }
    }

    /**
     * Lets renderReleaseTime re-add the listener only while the activity is resumed, so it does
     * not re-attach it after onPause removed it.
     */
    private var isReleaseTimeListenerAttached = false

    /**
     * Cancelled results are ignored, and an OK result without a MapPointParcelable under
     * "RESULT_MAP_POINT" throws.
     */
    private val mapPointPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val mapPoint = result.data?.extras?.getParcelable<MapPointParcelable>("RESULT_MAP_POINT")
            if (mapPoint != null)
                presenter.onAddressReleaseResult(mapPoint.title, mapPoint.latitude, mapPoint.longitude)
            else
                throw IllegalStateException("Get map point exception")
        }
    }

    private val parkingPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val parkingId = result.data?.extras?.getLong("RESULT_PARKING_ID")
                ?: throw IllegalStateException("Get parking id exception")
            // A missing name makes getString return null, which throws instead of passing a null
            // name on.
            val parkingName = result.data?.extras?.getString("RESULT_PARKING_NAME")
                ?: throw IllegalStateException("Get parking name exception")
            presenter.onParkingReleaseResult(parkingId, parkingName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar navigation icon behaves the same as the back button.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        with(binding.itemAddressRelease) {
            imageReleaseType.setImageResource(R.drawable.ic_map_point)
            textTitle.setText(R.string.set_release_address)
            root.setThrottleClickListener { presenter.onAddressReleaseClick() }
        }

        with(binding.itemParkingRelease) {
            imageReleaseType.setImageResource(R.drawable.ic_car)
            textTitle.setText(R.string.release_park)
            root.setThrottleClickListener { presenter.onParkingReleaseClick() }
        }

        binding.buttonCalculateReleaseTime.setThrottleClickListener {
            presenter.onCalculateReleaseTimeClick()
        }

        binding.buttonDone.setThrottleClickListener {
            presenter.onDoneClick()
        }
    }

    override fun onResume() {
        super.onResume()

        // Attaching here and detaching in onPause keeps text changes made before resume, such as
        // restored EditText state, from reaching the presenter.
        binding.editTextReleaseTime.addTextChangedListener(releaseTimeChangeListener)
        isReleaseTimeListenerAttached = true
    }

    override fun onPause() {
        super.onPause()

        binding.editTextReleaseTime.removeTextChangedListener(releaseTimeChangeListener)
        isReleaseTimeListenerAttached = false
    }

    /**
     * The current point may be null, and the chosen point returns through mapPointPickerLauncher.
     */
    override fun showMapPointPicker(mapPoint: MapPointParcelable?) {
        mapNavigator.showMapPointPicker(this, getString(R.string.release_address), mapPoint, mapPointPickerLauncher)
    }

    override fun renderAddressReleaseDescription(description: String?) {
        with(binding.itemAddressRelease.textDescription) {
            text = description
            // Null hides the description line, while an empty string still shows it.
            visibility = if (description != null) View.VISIBLE else View.GONE
        }
    }

    override fun showParkingPicker(parkingId: Long?) {
        // The selected parking returns through parkingPickerLauncher as an id and a name.
        router.navigateToParkingPicker(this, getString(R.string.release_park), parkingId, parkingPickerLauncher)
    }

    override fun renderParkingReleaseDescription(description: String?) {
        with(binding.itemParkingRelease.textDescription) {
            text = description
            visibility = if (description != null) View.VISIBLE else View.GONE
        }
    }

    override fun renderParkingReleaseVisibility(isVisible: Boolean) {
        binding.itemParkingRelease.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The divider is shown and hidden together with the parking item.
        binding.itemDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun renderReleaseTime(releaseTime: Long) {
        // 0 becomes an empty field, which matches what the listener reports for blank text, so 15
        // renders as "15" and 0 renders as "".
        val releaseTimeString = if (releaseTime != 0L) releaseTime.toString() else ""
        with(binding.editTextReleaseTime) {
            // Detach the listener so that programmatic updates are not reported back to the presenter
            if (releaseTimeString != text.toString()) {
                removeTextChangedListener(releaseTimeChangeListener)
                setText(releaseTimeString)
                // After the replacement, the cursor is placed at the end of the new text.
                setSelection(releaseTimeString.length)
                // If a render happens while paused, the listener is not re-added here, because
                // onResume would then add a second copy.
                if (isReleaseTimeListenerAttached) addTextChangedListener(releaseTimeChangeListener)
            }
        }
    }

    override fun renderCalculateReleaseTimeVisibility(isVisible: Boolean) {
        binding.frameCalculateReleaseTime.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun renderCalculateReleaseTimeEnabled(isEnabled: Boolean) {
        binding.buttonCalculateReleaseTime.isEnabled = isEnabled
    }

    override fun renderReleaseTimeProgress(isVisible: Boolean) {
        binding.progressCalculateReleaseTime.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageNoMyLocation() = showMessage(getString(R.string.route_no_my_location))

    override fun showMessageCalculateReleaseTimeFailed() = showMessage(getString(R.string.failed_calculate_release_time))

    override fun renderDoneEnabled(isEnabled: Boolean) {
        binding.buttonDone.isEnabled = isEnabled
    }

    override fun close() = finish()

    private fun showMessage(message: String) {
        with(Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)) {
            // Anchoring keeps the snackbar above the Done button instead of covering it.
            setAnchorView(binding.buttonDone)
            show()
        }
    }

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, DriverReleaseActivity::class.java)
            // The new screen opens without a transition animation.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }
}
