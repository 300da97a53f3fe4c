/*
 * A dialog that waits on one auction order after the driver's offer, showing the offered cost, an
 * mm:ss countdown and the outcome. Two interactor streams feed it. When the countdown reaches
 * zero, it tells a parent AuctionOrderFragment and closes. When a closed status arrives, it stops
 * both streams and replaces the waiting text with the result. All subscriptions sit in one
 * CompositeDisposable that is cleared when the view goes.
 */
package ru.zenrenix.www.order.auction.auctionwaiting.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.auction.AuctionOrderStatus
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.auction.auctionorder.presentation.AuctionOrderFragment
import ru.zenrenix.www.order.auction.auctionwaiting.domain.AuctionWaitingInteractor
import ru.zenrenix.www.order.core.presentation.orderinfo.floatToStr
import ru.zenrenix.www.order.databinding.FragmentAuctionWaitingBinding

/**
 * Shown after the driver offered a cost: waits for the client's answer until the auction ends,
 * then tells the auction screen (onFinishTimer) or shows how the auction ended.
 */
@AndroidEntryPoint(DialogFragment::class)
class AuctionWaitingFragment : Hilt_AuctionWaitingFragment() {

    companion object {
        /**
         * Public because the presentation module reads the order id back from the same bundle.
         */
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        private const val ARGUMENT_CONFIRM_COST = "ARGUMENT_CONFIRM_COST"

        /**
         * Both values travel in the arguments bundle, so they survive recreation of the dialog.
         */
        fun newInstance(orderId: Int, confirmCost: Float) = AuctionWaitingFragment().apply {
            arguments = bundleOf(ARGUMENT_ORDER_ID to orderId, ARGUMENT_CONFIRM_COST to confirmCost)
        }
    }

    @Inject
    lateinit var interactor: AuctionWaitingInteractor

    /**
     * Set only between onCreateView and onDestroyView, so every use goes through a null check.
     */
    private var binding: FragmentAuctionWaitingBinding? = null

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAuctionWaitingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when the dialog has no arguments.
        val confirmCost = arguments?.getFloat(ARGUMENT_CONFIRM_COST) ?: 0f
        binding?.run {
            textTitle.setText(R.string.wait_your_confirmation)
            textSubtitle.text = "${getString(R.string.s_offer_cost)}: ${floatToStr(confirmCost)}"
            // The countdown stays hidden until its first tick, and stays hidden for good if the
            // end time never becomes known.
            textProgress.isVisible = false
            buttonClose.setText(R.string.close)
            buttonClose.setOnClickListener { dismiss() }
            buttonToOrder.setText(R.string.s_assigned_to_order)
            buttonToOrder.isVisible = false
            // Both buttons only dismiss; the to-order button becomes visible only after this
            // driver was assigned.
            buttonToOrder.setOnClickListener { dismiss() }
        }

        disposables.add(
            interactor.observeSecondsLeft().subscribe({ secondsLeft ->
                binding?.textProgress?.run {
                    isVisible = true
                    // Minutes and seconds, each padded to two digits: 125 becomes 02:05. Minutes
                    // are not capped, so 3725 gives 62:05.
                    text = "%02d:%02d".format(secondsLeft / 60, secondsLeft % 60)
                }
                // Zero is the last tick. The parent is told only when it is an
                // AuctionOrderFragment, and dismissAllowingStateLoss lets the dialog close even
                // after its state was saved.
                if (secondsLeft == 0L) {
                    (parentFragment as? AuctionOrderFragment)?.onFinishTimer()
                    dismissAllowingStateLoss()
                }
            }, LogUtils::error)
        )
        disposables.add(
            interactor.observeOrderStatus().subscribe({ renderStatus(it) }, LogUtils::error)
        )
    }

    private fun renderStatus(status: AuctionOrderStatus) {
        // Open statuses leave the waiting view as it is.
        if (!status.isClosed) return
        // This also stops the countdown, so a closed order never triggers onFinishTimer
        // afterwards.
        disposables.clear()
        binding?.run {
            progressBarWaitingResponse.isVisible = false
            progressBarWaitingStatus.isVisible = false
            textProgress.isVisible = false
            buttonToOrder.isVisible = status == AuctionOrderStatus.DRIVER_ASSIGNED
            // Any closed status not listed falls back to the cancelled title.
            textTitle.setText(
                when (status) {
                    AuctionOrderStatus.DRIVER_ASSIGNED -> R.string.s_assigned_to_order
                    AuctionOrderStatus.ANOTHER_DRIVER_ASSIGNED -> R.string.s_order_accepted_by_another_driver
                    AuctionOrderStatus.ANOTHER_ORDER_ASSIGNED -> R.string.s_another_order
                    AuctionOrderStatus.DRIVER_TIMEOUT_IS_OVER -> R.string.s_driver_timeout_is_over
                    AuctionOrderStatus.DRIVER_REFUSE -> R.string.s_driver_refuse
                    else -> R.string.s_order_cancelled
                }
            )
        }
    }

    override fun onDestroyView() {
        // clear, unlike dispose, keeps the container usable if a new view is created for the same
        // fragment.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }
}
