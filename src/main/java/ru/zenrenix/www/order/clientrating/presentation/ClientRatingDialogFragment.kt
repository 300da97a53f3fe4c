/*
 * A dialog where the driver rates a client and may add a comment. Every star change and text
 * change goes to the presenter. The state rendered back enables the done button only once the
 * rating is above 0. The presenter's sendResult call closes the dialog and hands a fragment result
 * to whoever opened it. The arguments bundle supplies the order id, whether the dialog may be
 * cancelled, the result key and the data to return.
 */
package ru.zenrenix.www.order.clientrating.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.clientrating.domain.ClientRatingState
import ru.zenrenix.www.order.databinding.FragmentClientRatingBinding

/**
 * Rates the client after the order is finished; once the rating is sent the request code it was
 * opened with gets a result carrying ARGUMENT_DATA back.
 */
@AndroidEntryPoint(MvpAppCompatDialogFragment::class)
internal class ClientRatingDialogFragment : Hilt_ClientRatingDialogFragment(), ClientRatingView {

    companion object {
        /**
         * This is the name of the argument that carries the result key, not the key itself.
         */
        const val ARGUMENT_REQUEST_CODE = "ClientRatingDialogFragment"
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        const val ARGUMENT_IS_CANCELABLE = "ARGUMENT_IS_CANCELABLE"
        const val ARGUMENT_DATA = "ARGUMENT_DATA"
    }

    @Inject
    lateinit var presenterProvider: Provider<ClientRatingPresenter>

    /**
     * moxyPresenter keeps the presenter across configuration changes, so the provider is asked
     * only when no presenter exists yet.
     */
    private val presenter by moxyPresenter { presenterProvider.get() }

    private var binding: FragmentClientRatingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the dialog was opened without arguments; without the flag,
        // the dialog cannot be cancelled.
        isCancelable = requireArguments().getBoolean(ARGUMENT_IS_CANCELABLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentClientRatingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(R.string.client_rating_title)
        binding?.run {
            // The bar's float value is truncated, so 3.5 stars sends 3.
            ratingBar.setOnRatingBarChangeListener { _, rating, _ -> presenter.onRatingChanged(rating.toInt()) }
            // A null editable becomes an empty comment.
            editTextComment.doAfterTextChanged { presenter.onCommentChanged(it?.toString().orEmpty()) }
            buttonDone.setOnClickListener { presenter.onDoneClick() }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setState(state: ClientRatingState) {
        binding?.buttonDone?.isEnabled = state.rating > 0
    }

    /**
     * The dialog leaves the back stack before the result goes out, so the bill's listener
     * navigates from the bill and not from this dialog.
     */
    override fun sendResult() {
        findNavController().popBackStack()
        setFragmentResult(
            requireArguments().getString(ARGUMENT_REQUEST_CODE).orEmpty(),
            bundleOf(ARGUMENT_DATA to requireArguments().getString(ARGUMENT_DATA))
        )
    }
}
