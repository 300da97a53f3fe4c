package ru.zenrenix.www.order.combineorder.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.navigation.RouterMediator
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.combineorder.domain.CombineOrderState
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.databinding.FragmentCombineOrderBinding
import ru.zenrenix.www.order.refusereason.presentation.RefuseReasonDialogFragment

/**
 * The combined order: a main page for the whole order and one page per part, switched by tabs.
 */
@AndroidEntryPoint(Fragment::class)
class CombineOrderFragment : Hilt_CombineOrderFragment() {

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    lateinit var router: RouterMediator

    @Inject
    lateinit var mapNavigator: MapNavigatorDelegate

    @Inject
    lateinit var alarmDelegate: AlarmDelegate

    private val viewModel: CombineOrderViewModel by viewModels()

    private var _binding: FragmentCombineOrderBinding? = null
    private val binding get() = _binding!!

    private var pageCount = 0

    private var isClosed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCombineOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setTitle(R.string.combine_order_title)
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            toolbar.inflateMenu(R.menu.combine_order_menu)
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.combine_order_menu_navigator -> showNavigator()
                    R.id.combine_order_menu_call_dispatcher -> viewModel.onCallDispatcherClick()
                    R.id.combine_order_menu_alarm -> alarmDelegate.showAlarm(requireContext())
                }
                true
            }
            buttonRefuse.setTitle(getString(R.string.combine_order_refuse))
            buttonRefuse.setOnClickListener {
                if (viewModel.state.value?.isRefuseReasonsExist == true) {
                    RefuseReasonDialogFragment
                        .newInstance(requestCode = "DIALOG_REFUSE_REASON_REQUEST_CODE")
                        .show(parentFragmentManager, RefuseReasonDialogFragment::class.simpleName)
                } else {
                    viewModel.onRefuse()
                }
            }
            tabButtons.setOnTabSelectedListener { viewPager.currentItem = it }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabButtons.setSelectedTab(position)
                    viewModel.onPageSelected(position)
                }
            })
        }
        setFragmentResultListener("DIALOG_REFUSE_REASON_REQUEST_CODE") { _, bundle ->
            viewModel.onRefuse(
                bundle.getInt("DIALOG_RESULT_REFUSE_REASON_ID"),
                bundle.getString("DIALOG_RESULT_REFUSE_REASON_COMMENT") ?: ""
            )
        }
        viewModel.state.observe(viewLifecycleOwner, ::render)
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                mainActivityRouter.showSnackBar(
                    view = binding.root,
                    message = error.message ?: getString(R.string.combine_order_action_error)
                )
                viewModel.onErrorShown()
            }
        }
    }

    private fun render(state: CombineOrderState) {
        val order = state.order.orElse(null)
        if (state.isOrderTerminated) {
            // the card leaves once: each later state of its ended order would pop the screens below it too
            if (!isClosed) mainActivityRouter.back()
            isClosed = true
            return
        }
        with(binding) {
            val parts = order?.parts.orEmpty()
            if (pageCount != parts.size + 1) {
                pageCount = parts.size + 1
                viewPager.adapter = CombineOrderAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pageCount)
                tabButtons.setTabs(
                    listOf(getString(R.string.combine_order_tab_main)) +
                        parts.indices.map { getString(R.string.combine_order_tab_part, it + 1) }
                )
            }
            orderTopPanel.textView.isVisible = order != null
            orderTopPanel.textView.text = order?.let { getString(R.string.combine_order_top_panel, it.remoteId, parts.size) }
            // a queued order may be refused, as a regular one, while the seconds since its queuing (its status date) are under the limit
            val queueRefuseSeconds = state.orderSettings.orElse(null)
                ?.takeIf { it.isEnabledRefuseOrdersInQueue && state.orderCategory.orElse(null) == OrderCategory.CategoryMyQueue }
                ?.refuseSecondsOrderInQueue?.toLong()
            val secondsInQueue = order?.let { Duration.between(it.statusDate, LocalDateTime.now()).seconds } ?: 0L
            buttonRefuse.isVisible = viewModel.useRefuseButton && order != null &&
                (state.orderCategory.orElse(null) == OrderCategory.CategoryCurrent ||
                    queueRefuseSeconds != null && (queueRefuseSeconds == 0L || secondsInQueue < queueRefuseSeconds))
            if (queueRefuseSeconds != null) buttonRefuse.startTimeOut(queueRefuseSeconds, secondsInQueue) { buttonRefuse.isVisible = false }
            buttonRefuse.isEnabled = !state.isInProgress

            val delayedAccept = state.delayedAcceptOrder.orElse(null)
            textWaitingOrderAccept.isVisible = delayedAccept?.driverSentOrderAcceptRequest == true
            if (delayedAccept != null && delayedAccept.driverSentOrderAcceptRequest) {
                val total = state.orderSettings.map { it.delayedAcceptTime.toLong() }.orElse(0L)
                val passed = Duration.between(delayedAccept.firstRequestAcceptedTime, LocalDateTime.now()).seconds
                textWaitingOrderAccept.setTitle(getString(R.string.combine_order_waiting_accept))
                textWaitingOrderAccept.startTimeOut(total, passed.coerceIn(0L, total)) {}
            } else {
                textWaitingOrderAccept.cancelTimeOut()
            }
        }
        if (viewModel.isNavigatorToStart(state)) showNavigator()
    }

    private fun showNavigator() {
        val state = viewModel.state.value ?: return
        val route = state.currentPart.map { it.route }.orElse(state.order.map { it.route }.orElse(emptyList()))
        if (route.isNotEmpty()) {
            mapNavigator.showNavigator(route.map { RoutePointParcelable.from(it) }, false)
        }
    }

    override fun onDestroyView() {
        binding.viewPager.adapter = null
        pageCount = 0
        _binding = null
        super.onDestroyView()
    }
}
