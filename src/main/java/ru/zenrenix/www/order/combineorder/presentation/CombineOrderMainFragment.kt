package ru.zenrenix.www.order.combineorder.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import java.time.format.DateTimeFormatter
import ru.zenrenix.www.core.presentation.view.AddressViewItem
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.combineorder.domain.CombineOrderState
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderStatus
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoFragment
import ru.zenrenix.www.order.core.presentation.toOrderInfoCategoryParcelable
import ru.zenrenix.www.order.databinding.FragmentCombineOrderMainBinding

/**
 * The first page of the combined order: the whole order and its one action for the driver.
 */
class CombineOrderMainFragment : Fragment() {

    companion object {
        fun newInstance() = CombineOrderMainFragment()
    }

    private val viewModel: CombineOrderViewModel by viewModels({ requireParentFragment() })

    private var _binding: FragmentCombineOrderMainBinding? = null
    private val binding get() = _binding!!

    private val dateFormatter = DateTimeFormatter.ofPattern("HH:mm dd.MM.yy")

    private var isOrderInfoSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCombineOrderMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.combine_order_main_fragment_container_view, OrderInfoFragment.newInstance())
            }
        }
        viewModel.state.observe(viewLifecycleOwner, ::render)
    }

    private fun render(state: CombineOrderState) {
        val order = state.order.orElse(null) ?: return
        val category = state.orderCategory.orElse(OrderCategory.CategoryCurrent)
        if (!isOrderInfoSent) {
            isOrderInfoSent = true
            childFragmentManager.setFragmentResult(
                "ORDER_INFO_FRAGMENT_REQUEST_CODE",
                bundleOf(
                    "ARGUMENT_ORDER_ID" to order.remoteId,
                    "ARGUMENT_ORDER_CATEGORY" to category.toOrderInfoCategoryParcelable(),
                    "ARGUMENT_ORDER_INFO_TYPES" to listOf(OrderInfoType.COMMENT, OrderInfoType.ATTRIBUTES, OrderInfoType.PROPERTIES)
                )
            )
        }
        with(binding) {
            orderId.textOrderId.text = getString(R.string.combine_order_id, order.remoteId)
            orderInformationMessage.textView.isVisible = order.isPreOrder
            orderInformationMessage.textView.setText(R.string.combine_order_pre_order)
            with(orderStartAddressDateDistanceTariffPayment) {
                orderStartAddressDate.root.isVisible = order.isPreOrder || order.isStartAddressDateEnabledForNotPreOrder
                orderStartAddressDate.textView.text = order.startAddressDate.format(dateFormatter)
                orderDistance.textDistance.text = getString(R.string.combine_order_distance, order.distanceToStartAddress)
                orderTariff.textView.text = order.tariff
                orderPayment.textSum.isVisible = order.showOrderSum
                orderPayment.textSum.text = getString(
                    R.string.combine_order_sum,
                    order.sum,
                    state.localeSettings.map { it.currencyName }.orElse("")
                )
            }
            addressView.updateAddress(
                startAddress = AddressViewItem(address = order.startAddressFull, addressCity = order.startAddressZone),
                stopAddressCount = order.stopAddress.size,
                finishAddress = order.finishAddress.takeIf { it.isNotEmpty() }
                    ?.let { AddressViewItem(address = it, addressCity = order.finishAddressZone) }
            )
            renderAction(state, category, order.status, order.isPreOrder)
        }
    }

    private fun renderAction(state: CombineOrderState, category: OrderCategory, status: OrderStatus, isPreOrder: Boolean) {
        val action: Pair<Int, () -> Unit>? = when (category) {
            OrderCategory.CategoryCurrent -> when {
                status == OrderStatus.ACCEPTED ->
                    R.string.combine_order_move_to_address to viewModel::onMoveToAddressClick
                state.order.map { order -> order.parts.isNotEmpty() && order.parts.all { it.status == OrderStatus.FINISHED } }.orElse(false) ->
                    R.string.combine_order_finish to viewModel::onFinishOrderClick
                else -> null
            }
            OrderCategory.CategoryFree, is OrderCategory.CategoryParking ->
                if (state.isCurrentOrderExist || state.crewState == OrderCrewState.ON_ORDER) R.string.into_queue to viewModel::onInQueueClick
                else if (isPreOrder) R.string.combine_order_get_pre_order to viewModel::onGetPreOrderClick
                else if (state.orderSettings.map { it.isUseDelayedAccept }.orElse(false) && state.delayedAcceptOrder.isPresent) null
                else R.string.combine_order_accept to viewModel::onAcceptClick
            OrderCategory.CategoryFreePre, OrderCategory.CategoryMyPre ->
                R.string.combine_order_get_pre_order to viewModel::onGetPreOrderClick
            OrderCategory.CategoryMyQueue ->
                if (state.order.map { it.isConfirmedInMyQueue }.orElse(false)) null
                else R.string.combine_order_in_queue to viewModel::onInQueueClick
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

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
