package ru.zenrenix.www.order.combineorder.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.combineorder.domain.CombineOrderPart
import ru.zenrenix.www.order.combineorder.domain.CombineOrderState
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoFragment
import ru.zenrenix.www.order.core.presentation.toOrderInfoCategoryParcelable
import ru.zenrenix.www.order.databinding.FragmentCombineOrderPartBinding

/**
 * A page for the part chosen by the tabs: its status, actions and details.
 */
class CombineOrderPartFragment : Fragment() {

    companion object {
        fun newInstance() = CombineOrderPartFragment()
    }

    private val viewModel: CombineOrderViewModel by viewModels({ requireParentFragment() })

    private var _binding: FragmentCombineOrderPartBinding? = null
    private val binding get() = _binding!!

    private var shownPartId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCombineOrderPartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.combine_order_part_fragment_container_view, OrderInfoFragment.newInstance())
            }
        }
        viewModel.state.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: CombineOrderState) {
        val part = state.currentPart.orElse(null) ?: return
        if (shownPartId != part.remoteId) {
            shownPartId = part.remoteId
            childFragmentManager.setFragmentResult(
                "ORDER_INFO_FRAGMENT_REQUEST_CODE",
                bundleOf(
                    "ARGUMENT_ORDER_ID" to state.orderId.orElse(0),
                    "ARGUMENT_COMBINE_ORDER_PART_ID" to part.remoteId,
                    "ARGUMENT_ORDER_CATEGORY" to state.orderCategory.orElse(OrderCategory.CategoryCurrent).toOrderInfoCategoryParcelable()
                )
            )
        }
        with(binding) {
            orderTopPanel.textView.text = getString(R.string.combine_order_part_top_panel, part.clientName.ifEmpty { part.customerName })
            renderAction(state, part)
            renderMenu(state, part)
        }
    }

    private fun renderAction(state: CombineOrderState, part: CombineOrderPart) {
        val isCurrent = state.orderCategory.orElse(null) == OrderCategory.CategoryCurrent
        val action: Pair<Int, () -> Unit>? = when {
            !isCurrent -> null
            part.remoteId in state.orderPartAtPlaceEnabled ->
                R.string.combine_order_at_place to { viewModel.onAtPlaceClick(part.remoteId) }
            part.status == OrderStatus.AT_PLACE || part.status == OrderStatus.CLIENT_NOT_OUT ->
                R.string.combine_order_client_inside to { viewModel.onClientInsideClick(part.remoteId) }
            part.remoteId in state.orderPartFinishEnabled ->
                R.string.combine_order_finish_part to { viewModel.onFinishPartClick(part.remoteId) }
            else -> null
        }
        with(binding) {
            layoutButtonSlider.isVisible = action != null
            buttonSlider.isEnabled = !state.isInProgress
            if (action != null) {
                buttonSlider.setTitle(getString(action.first))
                buttonSlider.setOnClickListener { action.second() }
            }
        }
    }

    private fun renderMenu(state: CombineOrderState, part: CombineOrderPart) {
        val isCurrent = state.orderCategory.orElse(null) == OrderCategory.CategoryCurrent
        val items = mutableListOf<Pair<Int, () -> Unit>>()
        if (isCurrent && part.status == OrderStatus.AT_PLACE) {
            items += R.string.combine_order_client_not_out to { viewModel.onClientNotOutClick(part.remoteId) }
        }
        if (isCurrent && part.status == OrderStatus.CLIENT_INSIDE && part.stopAddress.isNotEmpty() &&
            part.remoteId !in state.orderPartStopChecked
        ) {
            items += R.string.combine_order_stop_checked to { viewModel.onStopCheckedClick(part.remoteId) }
        }
        with(binding.orderMenu.layoutMenu) {
            removeAllViews()
            isVisible = items.isNotEmpty()
            items.forEach { (title, onClick) ->
                addView(TextView(context).apply {
                    setText(title)
                    minHeight = (48 * resources.displayMetrics.density).toInt()
                    isEnabled = !state.isInProgress
                    setOnClickListener { onClick() }
                })
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
