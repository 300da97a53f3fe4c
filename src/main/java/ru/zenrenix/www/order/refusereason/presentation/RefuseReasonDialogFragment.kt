package ru.zenrenix.www.order.refusereason.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.FragmentRefuseReasonBinding
import ru.zenrenix.www.order.refusereason.domain.RefuseReasonState
import ru.zenrenix.www.order.refusereason.presentation.adapter.RefuseReasonItem
import ru.zenrenix.www.order.refusereason.presentation.adapter.RefuseReasonItemType
import ru.zenrenix.www.order.refusereason.presentation.adapter.RefuseReasonViewHolder

/**
 * Asks the driver why the order is refused; the result (DIALOG_RESULT_REFUSE_REASON_ID and
 * DIALOG_RESULT_REFUSE_REASON_COMMENT) goes to the request code it was opened with.
 */
@AndroidEntryPoint(MvpAppCompatDialogFragment::class)
internal class RefuseReasonDialogFragment : Hilt_RefuseReasonDialogFragment(), RefuseReasonView {

    companion object {
        private const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"

        fun newInstance(requestCode: String) = RefuseReasonDialogFragment().apply {
            arguments = bundleOf(ARGUMENT_REQUEST_CODE to requestCode)
        }
    }

    @Inject
    lateinit var presenterProvider: Provider<RefuseReasonPresenter>

    private val presenter by moxyPresenter { presenterProvider.get() }

    private var binding: FragmentRefuseReasonBinding? = null

    private val listAdapter = MultiHolderAdapter<RefuseReasonItem, RefuseReasonViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentRefuseReasonBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<RefuseReasonItem, RefuseReasonViewHolder>(
                RefuseReasonItemType.REFUSE_REASON.ordinal, R.layout.item_refuse_reason
            ) {
                override fun createViewHolder(itemView: View) = RefuseReasonViewHolder(itemView) { presenter.onReasonClick(it) }
            }
        )
        binding?.run {
            textTitle.setText(R.string.refuse_reason_title)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
            editTextComment.doAfterTextChanged { presenter.onCommentChanged(it?.toString().orEmpty()) }
            buttonDone.setOnClickListener { presenter.onDoneClick() }
            buttonCancel.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setState(state: RefuseReasonState) {
    }

    override fun renderReasons(items: List<RefuseReasonItem>, isCommentVisible: Boolean) {
        listAdapter.submitList(items)
        binding?.editLayoutComment?.isVisible = isCommentVisible
    }

    override fun sendResult(refuseReasonId: Int, refuseReasonComment: String) {
        setFragmentResult(
            requireArguments().getString(ARGUMENT_REQUEST_CODE).orEmpty(),
            bundleOf(
                "DIALOG_RESULT_REFUSE_REASON_ID" to refuseReasonId,
                "DIALOG_RESULT_REFUSE_REASON_COMMENT" to refuseReasonComment
            )
        )
        dismiss()
    }
}
