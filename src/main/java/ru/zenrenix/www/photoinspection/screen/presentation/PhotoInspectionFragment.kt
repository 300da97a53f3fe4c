/*
 * Renders the inspection list for a presenter that pushes state and one-shot commands. User
 * actions and activity results go back to the presenter as calls. The adapter mixes type headings
 * and inspection rows, and the state is rebuilt into list items on each update. A row tap, the
 * permission result and the camera result each reach the presenter, which decides whether to ask
 * for permissions, open the camera or show a message. The camera and permission launchers are
 * fields, so they are registered when the fragment is constructed.
 */
package ru.zenrenix.www.photoinspection.screen.presentation

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.photoinspection.R
import ru.zenrenix.www.photoinspection.databinding.FragmentPhotoInspectionBinding
import ru.zenrenix.www.photoinspection.screen.domain.PhotoInspectionState
import ru.zenrenix.www.photoinspection.screen.presentation.adapter.PhotoInspectionListItem
import ru.zenrenix.www.photoinspection.screen.presentation.adapter.PhotoInspectionListViewHolder
import ru.zenrenix.www.photoinspection.screen.presentation.adapter.PhotoInspectionTypeViewHolderCreator
import ru.zenrenix.www.photoinspection.screen.presentation.adapter.PhotoInspectionViewHolderCreator
import ru.zenrenix.www.photoinspection.screen.presentation.adapter.toPhotoInspectionListItems

/**
 * The camera angles of the car inspection: a tap takes the photo of an angle, the button sends
 * the photos taken.
 */
@AndroidEntryPoint(BaseFragment::class)
class PhotoInspectionFragment :
    Hilt_PhotoInspectionFragment<FragmentPhotoInspectionBinding, PhotoInspectionState, PhotoInspectionParcelableState, PhotoInspectionPresenter>(),
    PhotoInspectionView {

    companion object {
        /**
         * Read by PhotoInspectionPresentationModule; a missing argument counts as false.
         */
        const val ARGUMENT_IS_SHOW_WAIT_PLAN = "ARGUMENT_IS_SHOW_WAIT_PLAN"
    }

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * There is one creator per list item type id. The row creator's lambda reaches presenter only
     * when a row is tapped, not when the adapter is built.
     */
    private val adapter = MultiHolderAdapter<PhotoInspectionListItem, PhotoInspectionListViewHolder>().apply {
        registerViewHolderCreators(
            PhotoInspectionTypeViewHolderCreator(),
            PhotoInspectionViewHolderCreator { presenter.onPhotoInspectionClick(it) }
        )
    }

    /**
     * Registered as a field because the activity result API needs registration before the fragment
     * is created. isSaved is false when the camera is cancelled or writes nothing.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        presenter.onCameraResult(isSaved)
    }

    /**
     * Counts as granted only if every requested permission was granted. An empty result, as from
     * an interrupted request, counts as denied.
     */
    private val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        presenter.onCameraPermissionsResult(results.isNotEmpty() && results.values.all { it })
    }

    override fun inflateBinding(container: ViewGroup?): FragmentPhotoInspectionBinding =
        FragmentPhotoInspectionBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setTitle(R.string.menu_photo_inspection)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            // Back navigation goes through the router from BaseFragment rather than the fragment
            // manager.
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            buttonSend.setText(R.string.photo_inspection_send)
            buttonSend.setOnClickListener { presenter.onSendClick() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }

    /**
     * Called for each new state. The button, progress bar and whole item list are all set from
     * that one state.
     */
    override fun setState(state: PhotoInspectionState) {
        with(binding) {
            buttonSend.isEnabled = state.isCanSendPhotoInspections
            progressBar.isVisible = state.isSendInspectionsProgressVisible
        }
        // When isNoInspectionPhotoVisible is set, the list becomes a single heading with a null
        // type, and any inspections in the state are not shown.
        adapter.submitList(state.photoInspections.toPhotoInspectionListItems(state.isNoInspectionPhotoVisible))
    }

    override fun openCamera(cameraUri: Uri) {
        // The camera writes the photo into cameraUri; the callback only reports whether it did.
        cameraLauncher.launch(cameraUri)
    }

    /**
     * Before Android Q the camera's photo is written to shared storage, which needs its own
     * permission.
     */
    override fun requestCameraPermissions() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The answer comes back through permissionsLauncher's callback to
        // onCameraPermissionsResult.
        permissionsLauncher.launch(permissions)
    }

    override fun showMessageCameraPermissionsDenied() {
        Snackbar.make(binding.root, R.string.photo_inspection_camera_permissions_denied, Snackbar.LENGTH_LONG).show()
    }

    override fun showMessagePhotoInspectionsSent() {
        Snackbar.make(binding.root, R.string.photo_inspection_sent, Snackbar.LENGTH_SHORT).show()
    }
}
