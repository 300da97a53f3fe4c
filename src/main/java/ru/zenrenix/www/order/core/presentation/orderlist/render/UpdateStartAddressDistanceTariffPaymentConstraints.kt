/*
 * Lays out four child blocks (start address/date, distance, tariff, payment) inside one
 * ConstraintLayout according to which of them the caller says are visible, and hides the whole
 * container when none is. It copies the layout's current constraints into a ConstraintSet, rewires
 * the edges of the visible blocks for the matching combination, then applies the set back. The
 * when lists combinations from four visible blocks down to one, and the first whose flags all hold
 * wins, so each of the fifteen non-empty combinations reaches exactly one branch. The children's
 * own visibility is not changed here.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import ru.zenrenix.www.core.presentation.extensions.dpToPixel
import ru.zenrenix.www.order.databinding.OrderStartAddressDateDistanceTariffPaymentBinding

/**
 * Gap placed between blocks that sit side by side, passed through dpToPixel before use.
 */
private const val HORIZONTAL_MARGIN_DP = 4

fun OrderStartAddressDateDistanceTariffPaymentBinding.updateStartAddressDistanceTariffPaymentConstraints(
    isStartAddressDateVisible: Boolean,
    isDistanceVisible: Boolean,
    isTariffVisible: Boolean,
    isPaymentVisible: Boolean
) {
    val binding = this
    binding.root.visibility = if (
        isStartAddressDateVisible || isDistanceVisible || isTariffVisible || isPaymentVisible
    ) View.VISIBLE else View.GONE
    // Visibility was set just above, so this returns exactly when all four flags are false,
    // leaving the constraints untouched.
    if (binding.root.visibility != View.VISIBLE) return

    val horizontalMarginPx = binding.root.context.dpToPixel(HORIZONTAL_MARGIN_DP)
    // Blocks are addressed by the ids of their included root views, since connect and applyTo work
    // on view ids.
    val startObserveAddressDateId = binding.orderStartAddressDate.root.id
    val distanceId = binding.orderDistance.root.id
    val tariffId = binding.orderTariff.root.id
    val paymentId = binding.orderPayment.root.id

    ConstraintSet().apply {
        // Cloning keeps every constraint already on the layout; connect only replaces the side it
        // names, and a bias, weight or chain style set by one branch stays on that view for later
        // calls unless another branch sets it again.
        clone(binding.orderStartAddressDateDistanceTariffPaymentConstraintLayout)

        when {
            // Two rows: distance then address/date on top, tariff then payment below. Distance and
            // address link to each other, as do tariff and payment, forming two horizontal chains
            // with the 4 dp gap on the left member's end.
            isStartAddressDateVisible && isDistanceVisible && isTariffVisible && isPaymentVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, distanceId, END)
                connect(startObserveAddressDateId, END, PARENT_ID, END)
                connect(startObserveAddressDateId, BOTTOM, paymentId, TOP)

                // OrderDistance
                connect(distanceId, TOP, PARENT_ID, TOP)
                connect(distanceId, START, PARENT_ID, START)
                // Only distance's end carries the margin, so the gap appears once between the two
                // top blocks.
                connect(distanceId, END, startObserveAddressDateId, START, horizontalMarginPx)
                connect(distanceId, BOTTOM, tariffId, TOP)

                // OrderTariff
                connect(tariffId, TOP, distanceId, BOTTOM)
                connect(tariffId, START, PARENT_ID, START)
                connect(tariffId, END, paymentId, START, horizontalMarginPx)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderPayment
                connect(paymentId, TOP, distanceId, BOTTOM)
                connect(paymentId, START, tariffId, END)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)
            }
            // Top row as in the four-block case; tariff fills the second row alone, spanning the
            // parent.
            isStartAddressDateVisible && isDistanceVisible && isTariffVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, distanceId, END)
                connect(startObserveAddressDateId, END, PARENT_ID, END)
                connect(startObserveAddressDateId, BOTTOM, tariffId, TOP)

                // OrderDistance
                connect(distanceId, TOP, PARENT_ID, TOP)
                connect(distanceId, START, PARENT_ID, START)
                connect(distanceId, END, startObserveAddressDateId, START, horizontalMarginPx)
                connect(distanceId, BOTTOM, tariffId, TOP)

                // OrderTariff
                connect(tariffId, TOP, distanceId, BOTTOM)
                connect(tariffId, START, PARENT_ID, START)
                connect(tariffId, END, PARENT_ID, END)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)
            }
            // Address/date takes a row of its own on top, with distance and payment chained side
            // by side beneath it.
            isStartAddressDateVisible && isDistanceVisible && isPaymentVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, PARENT_ID, START)
                connect(startObserveAddressDateId, END, PARENT_ID, END)
                connect(startObserveAddressDateId, BOTTOM, distanceId, TOP)

                // Bias 0 puts the block at the start edge when it is narrower than the parent: in
                // a 300 px row a 200 px block sits at x 0, where the centring default 0.5 would
                // put it at 50.
                setHorizontalBias(startObserveAddressDateId, 0f)

                // OrderDistance
                connect(distanceId, TOP, startObserveAddressDateId, BOTTOM)
                connect(distanceId, START, PARENT_ID, START)
                connect(distanceId, END, paymentId, START, horizontalMarginPx)
                connect(distanceId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderPayment
                connect(paymentId, TOP, startObserveAddressDateId, BOTTOM)
                connect(paymentId, START, distanceId, END)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)
            }
            // Same shape as the previous branch, with tariff in place of distance.
            isStartAddressDateVisible && isTariffVisible && isPaymentVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, PARENT_ID, START)
                connect(startObserveAddressDateId, END, PARENT_ID, END)
                connect(startObserveAddressDateId, BOTTOM, tariffId, TOP)

                setHorizontalBias(startObserveAddressDateId, 0f)

                // OrderTariff
                connect(tariffId, TOP, startObserveAddressDateId, BOTTOM)
                connect(tariffId, START, PARENT_ID, START)
                connect(tariffId, END, paymentId, START, horizontalMarginPx)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderPayment
                connect(paymentId, TOP, startObserveAddressDateId, BOTTOM)
                connect(paymentId, START, tariffId, END)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)
            }
            // Distance spans the top row; tariff and payment chain side by side below it.
            isDistanceVisible && isTariffVisible && isPaymentVisible -> {
                // OrderDistance
                connect(distanceId, TOP, PARENT_ID, TOP)
                connect(distanceId, START, PARENT_ID, START)
                connect(distanceId, END, PARENT_ID, END)
                connect(distanceId, BOTTOM, tariffId, TOP)

                // OrderTariff
                connect(tariffId, TOP, distanceId, BOTTOM)
                connect(tariffId, START, PARENT_ID, START)
                connect(tariffId, END, paymentId, START, horizontalMarginPx)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderPayment
                connect(paymentId, TOP, distanceId, BOTTOM)
                connect(paymentId, START, tariffId, END)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)
            }
            // One row with distance first; here the gap is set on the address block's start rather
            // than on distance's end.
            isStartAddressDateVisible && isDistanceVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, distanceId, END, horizontalMarginPx)
                connect(startObserveAddressDateId, END, PARENT_ID, END)
                connect(startObserveAddressDateId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderDistance
                connect(distanceId, TOP, PARENT_ID, TOP)
                connect(distanceId, START, PARENT_ID, START)
                connect(distanceId, END, startObserveAddressDateId, START)
                connect(distanceId, BOTTOM, PARENT_ID, BOTTOM)
            }
            // One row with the address block first and tariff after the gap.
            isStartAddressDateVisible && isTariffVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, PARENT_ID, START)
                connect(startObserveAddressDateId, END, tariffId, START, horizontalMarginPx)
                connect(startObserveAddressDateId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderTariff
                connect(tariffId, TOP, PARENT_ID, TOP)
                connect(tariffId, START, startObserveAddressDateId, END)
                connect(tariffId, END, PARENT_ID, END)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)
            }
            isStartAddressDateVisible && isPaymentVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, PARENT_ID, START)
                connect(startObserveAddressDateId, END, paymentId, START, horizontalMarginPx)
                connect(startObserveAddressDateId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderPayment
                connect(paymentId, TOP, PARENT_ID, TOP)
                connect(paymentId, START, startObserveAddressDateId, END)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)

                // Spread-inside pins the chain's end views to the parent edges and puts leftover
                // width between them, so address/date sits at the start and payment at the end;
                // ConstraintLayout takes the style from the chain head, the address block.
                setHorizontalChainStyle(startObserveAddressDateId, ConstraintSet.CHAIN_SPREAD_INSIDE)
                setHorizontalChainStyle(paymentId, ConstraintSet.CHAIN_SPREAD_INSIDE)
            }
            isDistanceVisible && isTariffVisible -> {
                // OrderDistance
                connect(distanceId, TOP, PARENT_ID, TOP)
                connect(distanceId, START, PARENT_ID, START)
                connect(distanceId, END, tariffId, START, horizontalMarginPx)
                connect(distanceId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderTariff
                connect(tariffId, TOP, PARENT_ID, TOP)
                connect(tariffId, START, distanceId, END)
                connect(tariffId, END, PARENT_ID, END)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)

                // Weights divide width only for views whose width is match-constraint (0dp): then
                // the free width splits 2:3, so 500 px gives distance 200 and tariff 300. These
                // weights stay on the views after this call.
                setHorizontalWeight(distanceId, 2f)
                setHorizontalWeight(tariffId, 3f)
            }
            // Distance first, payment after the gap, in one row.
            isDistanceVisible && isPaymentVisible -> {
                // OrderDistance
                connect(distanceId, TOP, PARENT_ID, TOP)
                connect(distanceId, START, PARENT_ID, START)
                connect(distanceId, END, paymentId, START, horizontalMarginPx)
                connect(distanceId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderPayment
                connect(paymentId, TOP, PARENT_ID, TOP)
                connect(paymentId, START, distanceId, END)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)
            }
            // Tariff first, payment after the gap, in one row.
            isTariffVisible && isPaymentVisible -> {
                // OrderTariff
                connect(tariffId, TOP, PARENT_ID, TOP)
                connect(tariffId, START, PARENT_ID, START)
                connect(tariffId, END, paymentId, START, horizontalMarginPx)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)

                // OrderPayment
                connect(paymentId, TOP, PARENT_ID, TOP)
                connect(paymentId, START, tariffId, END)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)
            }
            isStartAddressDateVisible -> {
                // OrderStartAddressDate
                connect(startObserveAddressDateId, TOP, PARENT_ID, TOP)
                connect(startObserveAddressDateId, START, PARENT_ID, START)
                connect(startObserveAddressDateId, END, PARENT_ID, END)
                connect(startObserveAddressDateId, BOTTOM, PARENT_ID, BOTTOM)
                // Centres the block explicitly, since a three-block branch may have left bias 0 on
                // it in an earlier call and the clone keeps that.
                setHorizontalBias(startObserveAddressDateId, 0.5f)
            }
            // Distance alone, constrained to all four parent edges.
            isDistanceVisible -> {
                // OrderDistance
                connect(distanceId, TOP, PARENT_ID, TOP)
                connect(distanceId, START, PARENT_ID, START)
                connect(distanceId, END, PARENT_ID, END)
                connect(distanceId, BOTTOM, PARENT_ID, BOTTOM)
            }
            isTariffVisible -> {
                // OrderTariff
                connect(tariffId, TOP, PARENT_ID, TOP)
                connect(tariffId, START, PARENT_ID, START)
                connect(tariffId, END, PARENT_ID, END)
                connect(tariffId, BOTTOM, PARENT_ID, BOTTOM)
            }
            isPaymentVisible -> {
                // OrderPayment
                connect(paymentId, TOP, PARENT_ID, TOP)
                connect(paymentId, START, PARENT_ID, START)
                connect(paymentId, END, PARENT_ID, END)
                connect(paymentId, BOTTOM, PARENT_ID, BOTTOM)

                // Bias 1 pushes a payment block narrower than the parent to the end edge.
                setHorizontalBias(paymentId, 1f)
            }
        }

        // Writes the built constraints back onto the layout; nothing changes on screen until this
        // runs.
        applyTo(binding.orderStartAddressDateDistanceTariffPaymentConstraintLayout)
    }
}
