/*
 * Shows the waybill list screen: a toolbar, a progress bar and a recycler list that the presenter
 * fills. A click on a row goes to the presenter, which chooses the waybill. The fragment then
 * posts that waybill's id as a fragment result and goes back, so the screen that opened it can
 * read the choice.
 */
package ru.zenrenix.www.waybill.waybilllist.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.waybill.R
import ru.zenrenix.www.waybill.databinding.FragmentWaybillListBinding
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListState
import ru.zenrenix.www.waybill.waybilllist.presentation.adapter.WaybillListItem
import ru.zenrenix.www.waybill.waybilllist.presentation.adapter.WaybillListItemType
import ru.zenrenix.www.waybill.waybilllist.presentation.adapter.WaybillViewHolder

/**
 * The screen that opens this one listens under this key; the result bundle holds the chosen
 * waybill id as an Int under WAYBILL_LIST_RESULT_WAYBILL_ID.
 */
const val WAYBILL_LIST_REQUEST_CODE = "WAYBILL_LIST_REQUEST_CODE"
const val WAYBILL_LIST_RESULT_WAYBILL_ID = "WAYBILL_LIST_RESULT_WAYBILL_ID"

@AndroidEntryPoint(BaseFragment::class)
class WaybillListFragment :
    Hilt_WaybillListFragment<FragmentWaybillListBinding, WaybillListState, WaybillListStateParcelable, WaybillListPresenter>(),
    WaybillListView {

    private val listAdapter = MultiHolderAdapter<WaybillListItem, WaybillViewHolder>()

    override fun inflateBinding(container: ViewGroup?): FragmentWaybillListBinding =
        FragmentWaybillListBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single holder creator, keyed by the ordinal of WAYBILL; each row's click passes its
        // Long id to the presenter.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<WaybillListItem, WaybillViewHolder>(
                WaybillListItemType.WAYBILL.ordinal, R.layout.waybill_list_item
            ) {
                override fun createViewHolder(itemView: View) =
                    WaybillViewHolder(itemView) { presenter.onWaybillClick(it) }
            }
        )

        with(binding) {
            toolbar.setTitle(R.string.waybill_list_title)
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
        }
    }

    override fun renderList(list: List<WaybillListItem>) {
        listAdapter.submitList(list)
    }

    override fun renderProgress(isInProgress: Boolean) {
        binding.progressBar.isVisible = isInProgress
    }

    override fun closeWithResult(waybillId: Int) {
        // The result is set before going back so that it reaches the listener once the previous
        // screen is shown again.
        setFragmentResult(WAYBILL_LIST_REQUEST_CODE, bundleOf(WAYBILL_LIST_RESULT_WAYBILL_ID to waybillId))
        mainActivityRouter.back()
    }
}
