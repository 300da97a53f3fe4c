/*
 * Screen that lists parkings and returns the one tapped to its caller. Callers start it through
 * show with a title and an optional current id. The presenter loads the parkings, and each state
 * redraws the list with the matching id marked. A tap goes to the presenter, which answers through
 * finishWithResult, returning RESULT_OK with the parking's id and name.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.parking.databinding.ActivityParkingPickerBinding
import ru.zenrenix.www.parking.parkingpicker.domain.ParkingPickerState
import ru.zenrenix.www.parking.parkingpicker.presentation.adapter.ParkingPickerItem
import ru.zenrenix.www.parking.parkingpicker.presentation.adapter.ParkingPickerViewHolderCreator

@AndroidEntryPoint(BaseActivity::class)
class ParkingPickerActivity :
    Hilt_ParkingPickerActivity<ActivityParkingPickerBinding, ParkingPickerState, ParkingPickerParcelableState, ParkingPickerPresenter>(),
    ParkingPickerView {

    companion object {
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_PARKING_ID = "ARGUMENT_PARKING_ID"
        /**
         * Result keys the caller reads from the returned intent.
         */
        const val RESULT_PARKING_ID = "RESULT_PARKING_ID"
        const val RESULT_PARKING_NAME = "RESULT_PARKING_NAME"

        fun show(context: Context, title: String, parkingId: Long?, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ParkingPickerActivity::class.java)
                .putExtra(ARGUMENT_TITLE, title)
            // A null id leaves the extra out rather than storing a null.
            parkingId?.let { intent.putExtra(ARGUMENT_PARKING_ID, it) }
            launcher.launch(intent)
        }
    }

    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(): ActivityParkingPickerBinding = ActivityParkingPickerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.title = intent.getStringExtra(ARGUMENT_TITLE)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Only the id is passed on; the presenter looks the parking up again in its state before
        // returning it.
        adapter.registerViewHolderCreators(ParkingPickerViewHolderCreator { presenter.onParkingClick(it.id) })
        binding.recyclerView.adapter = adapter
    }

    override fun setState(state: ParkingPickerState) {
        adapter.submitList(state.parkings.map {
            // A row is marked when its id equals selectedParkingId; a null selection marks none.
            ParkingPickerItem(it.id, it.name, it.id == state.selectedParkingId)
        })
    }

    override fun finishWithResult(parkingId: Long, parkingName: String) {
        // Both id and name go back, so the caller needs no second lookup to show the name.
        setResult(RESULT_OK, Intent()
            .putExtra(RESULT_PARKING_ID, parkingId)
            .putExtra(RESULT_PARKING_NAME, parkingName))
        finish()
    }
}
