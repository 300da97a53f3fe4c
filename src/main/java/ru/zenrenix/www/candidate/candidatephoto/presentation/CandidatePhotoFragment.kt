/*
 * Runs the capture loop. Tapping an angle gets that angle's file uri from the presenter, and the
 * camera writes the photo there. A preview dialog then keeps the photo or takes it again. The
 * angle and uri in progress are saved in the instance state, because the camera and preview
 * results can arrive after recreation. The list redraws from the presenter's state.
 */
package ru.zenrenix.www.candidate.candidatephoto.presentation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.candidate.PhotoPreviewFragment
import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhoto
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhotoState
import ru.zenrenix.www.candidate.databinding.FragmentCandidatePhotoBinding
import ru.zenrenix.www.candidate.databinding.PhotoInspectionCandidateItemBinding
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

/**
 * The candidate's photo inspection: one photo per camera angle of the sign-up settings, each
 * checked in a preview before it is kept; the photos are kept under the candidate's id.
 */
@AndroidEntryPoint(BaseFragment::class)
class CandidatePhotoFragment :
    Hilt_CandidatePhotoFragment<FragmentCandidatePhotoBinding, CandidatePhotoState,
            CandidatePhotoParcelableState, CandidatePhotoPresenter>(),
    CandidatePhotoView {

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * -1 means no photo has been started. Both fields hold the photo in progress from the camera
     * launch until the preview result.
     */
    private var pendingType = -1
    private var pendingUri: Uri? = null

    private val adapter = PhotoAdapter { presenter.onPhotoClick(it.type) }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment starts. A cancelled capture or a missing uri opens nothing.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { isTaken ->
        val uri = pendingUri
        if (isTaken && uri != null) {
            // The type goes to the preview as a Long and comes back in RESULT_PHOTO_ITEM_ID.
            router.navigateToPhotoPreviewDialog(childFragmentManager, PHOTO_PREVIEW_REQUEST_CODE, uri, pendingType.toLong())
        }
    }

    override fun inflateBinding(container: ViewGroup?): FragmentCandidatePhotoBinding =
        FragmentCandidatePhotoBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any result is delivered, so the callbacks still see the type and uri
        // after recreation.
        savedInstanceState?.let {
            pendingType = it.getInt(KEY_PENDING_TYPE, -1)
            pendingUri = it.getParcelable(KEY_PENDING_URI)
        }
        // Called on every creation. The presenter ignores a repeated candidate id, so photos are
        // observed only once.
        presenter.onCandidateId(appPreference.candidateRemoteId.toLong())
        childFragmentManager.setFragmentResultListener(PHOTO_PREVIEW_REQUEST_CODE, this) { _, result ->
            val type = result.getLong(PhotoPreviewFragment.RESULT_PHOTO_ITEM_ID).toInt()
            val uri = pendingUri ?: return@setFragmentResultListener
            // Accepting saves the photo. Rejecting relaunches the camera with the same type and
            // uri, so the new shot writes over the rejected file.
            if (result.getBoolean(PhotoPreviewFragment.RESULT_IS_ACCEPTED)) {
                presenter.onPhotoAccepted(type, uri)
            } else {
                takePhoto(type, uri)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PENDING_TYPE, pendingType)
        outState.putParcelable(KEY_PENDING_URI, pendingUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            buttonSend.setThrottleClickListener { presenter.onSendClick() }
        }
    }

    override fun renderPhotos(photos: List<CandidatePhoto>, showErrors: Boolean) {
        adapter.submit(photos, showErrors)
    }

    override fun takePhoto(type: Int, uri: Uri) {
        // Set before launching, so the camera callback and any saved instance state both see this
        // photo.
        pendingType = type
        pendingUri = uri
        takePicture.launch(uri)
    }

    override fun routeToWorksheet() {
        with(findNavController()) {
            // popBackStack returns false when the worksheet is not on the back stack; only then is
            // it opened as a new destination.
            if (!popBackStack(R.id.fragment_candidate_worksheet, false)) navigate(R.id.fragment_candidate_worksheet)
        }
    }

    private class PhotoAdapter(
        private val onPhotoClick: (CandidatePhoto) -> Unit
    ) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

        private var photos: List<CandidatePhoto> = emptyList()
        private var showErrors = false

        /**
         * Each state emission replaces the whole list and rebinds every row.
         */
        fun submit(list: List<CandidatePhoto>, showErrors: Boolean) {
            photos = list
            this.showErrors = showErrors
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PhotoViewHolder(PhotoInspectionCandidateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val photo = photos[position]
            with(holder.binding) {
                cameraAngle.text = photo.cameraAngle
                // Cleared first: a retaken photo keeps its file uri, and the view would show the old picture
                this.photo.setImageURI(null)
                if (photo.uri != null) this.photo.setImageURI(photo.uri) else this.photo.setImageResource(android.R.drawable.ic_menu_camera)
                // The error text shows only after a send check has set showErrors, and only while
                // the angle has no photo.
                textError.isVisible = showErrors && photo.uri == null
                root.setOnClickListener { onPhotoClick(photo) }
            }
        }

        override fun getItemCount(): Int = photos.size

        class PhotoViewHolder(val binding: PhotoInspectionCandidateItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    private companion object {
        const val PHOTO_PREVIEW_REQUEST_CODE = "CANDIDATE_PHOTO_PREVIEW_REQUEST_CODE"
        const val KEY_PENDING_TYPE = "CANDIDATE_PHOTO_PENDING_TYPE"
        const val KEY_PENDING_URI = "CANDIDATE_PHOTO_PENDING_URI"
    }
}
