/*
 * Dialog that shows a taken photo from a Uri and returns the user's verdict. newInstance packs the
 * request key, the Uri and the photo item id into the arguments. onViewCreated shows the image and
 * wires both buttons. sendResult posts a fragment result under the request key, carrying the
 * verdict and the same item id, then closes the dialog. Example: newInstance("photo", uri, 4)
 * followed by a tap on OK delivers key "photo" with RESULT_IS_ACCEPTED=true and
 * RESULT_PHOTO_ITEM_ID=4.
 */
package ru.zenrenix.www.candidate

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.zenrenix.www.candidate.databinding.FragmentPhotoPreviewBinding

/**
 * Показывает снятое фото; ответ «подходит» или «переснять» уходит результатом фрагмента с кодом
 * запроса, вместе с номером фото.
 */
class PhotoPreviewFragment : DialogFragment() {

    /**
     * Set only while the view exists; it is cleared in onDestroyView so the dialog does not hold
     * views after they are destroyed.
     */
    private var binding: FragmentPhotoPreviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPhotoPreviewBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        binding?.apply {
            imagePhoto.setImageURI(args.getParcelable(ARGUMENT_URI))
            buttonOk.setOnClickListener { sendResult(true) }
            buttonRemakePhoto.setOnClickListener { sendResult(false) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun sendResult(isAccepted: Boolean) {
        val args = requireArguments()
        // A missing request key becomes an empty string and a missing item id becomes 0; the
        // bundle reaches the listener registered for that key.
        setFragmentResult(
            args.getString(ARGUMENT_REQUEST_CODE).orEmpty(),
            bundleOf(RESULT_IS_ACCEPTED to isAccepted, RESULT_PHOTO_ITEM_ID to args.getLong(ARGUMENT_PHOTO_ITEM_ID))
        )
        dismiss()
    }

    companion object {
        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        private const val ARGUMENT_URI = "ARGUMENT_URI"
        private const val ARGUMENT_PHOTO_ITEM_ID = "ARGUMENT_PHOTO_ITEM_ID"
        const val RESULT_IS_ACCEPTED = "RESULT_IS_ACCEPTED"
        const val RESULT_PHOTO_ITEM_ID = "RESULT_PHOTO_ITEM_ID"

        fun newInstance(requestCode: String, uri: Uri, photoItemId: Long) = PhotoPreviewFragment().apply {
            arguments = bundleOf(
                ARGUMENT_REQUEST_CODE to requestCode,
                ARGUMENT_URI to uri,
                ARGUMENT_PHOTO_ITEM_ID to photoItemId
            )
        }
    }
}
