/*
 * Shows order statistics for one period, with a horizontal row of period chips above a stats card
 * and a shimmer placeholder while data loads. The injected presenter drives the screen through
 * renderStartShimmer, renderOrderStat and renderPeriodList, and the fragment reports chip taps,
 * close-icon taps and lifecycle changes back to it. The period type travels in the arguments
 * bundle that newInstance fills and the presentation module reads. Once a stats result carries a
 * server start date, the shimmer is hidden, the card is shown and the layout width is passed to
 * presenter.onRenderOrderStat.
 */
package ru.zenrenix.www.menu.orderstat.presentation

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.max
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.menu.R
import ru.zenrenix.www.menu.core.sumToStr
import ru.zenrenix.www.menu.databinding.FragmentOrderStatBinding
import ru.zenrenix.www.menu.orderstat.domain.OrderStat
import ru.zenrenix.www.menu.orderstat.domain.OrderStatState
import ru.zenrenix.www.menu.orderstat.domain.PeriodItem

@AndroidEntryPoint(BaseFragment::class)
class OrderStatFragment :
    Hilt_OrderStatFragment<FragmentOrderStatBinding, OrderStatState, OrderStatStateParcelable, OrderStatPresenter>(),
    OrderStatView {

    companion object {
        /**
         * OrderStatPresentationModule reads the same key as a literal string, so both must change
         * together; otherwise its provider receives a different value and may fall back to DAY.
         */
        const val ARGUMENT_PERIOD_TYPE = "ARGUMENT_PERIOD_TYPE"

        /**
         * Stores the period type int in the arguments, which persist across fragment re-creation.
         */
        fun newInstance(datePeriodType: Int): OrderStatFragment =
            OrderStatFragment().apply {
                arguments =
                    bundleOf(
                        ARGUMENT_PERIOD_TYPE to datePeriodType
                    )
            }
    }

    @Inject
    lateinit var appPreference: AppPreference

    override fun inflateBinding(container: ViewGroup?): FragmentOrderStatBinding =
        FragmentOrderStatBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Starts the placeholder animation as soon as the view exists, before the presenter
            // has delivered any stats.
            shimmerLayout.startShimmer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Presenter resumes after the fragment does and pauses before it, so its work runs only
        // while the fragment is resumed.
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * Rebuilds the chips and repositions their scroll container. The width is the larger of the
     * stats layout width and the given width, e.g. layout 1080 and width 900 give 1080.
     */
    override fun renderPeriodList(
        list: List<PeriodItem>,
        useOrderProfit: Boolean,
        width: Int
    ) {
        val chipScroll = binding.chipScroll.apply {
            layoutParams = ViewGroup.LayoutParams(
                max(binding.layoutOrderStat.width, width),
                MATCH_PARENT
            )
        }

        // Chips are recreated from the list on every call, so tags match the indices of this list.
        addChipButtons(list)

        view?.let {
            (it as ViewGroup).let {
                // After removing the scroll, profit mode inserts it before the last two children,
                // e.g. five children become four and it goes back at index 2; otherwise it is
                // appended last.
                if (useOrderProfit) {
                    (it as ViewGroup).removeView(chipScroll)
                    (it as ViewGroup).addView(chipScroll, it.childCount - 2)
                } else {
                    (it as ViewGroup).removeView(chipScroll)
                    (it as ViewGroup).addView(chipScroll, it.childCount)
                }
            }
        }

        // The list must not be empty, since last() throws on an empty list.
        if (list.last().checked) {
            // Если выбран последний элемент списка, прокрутить до конца
            chipScroll.postDelayed({
                activity?.apply {
                    findViewById<HorizontalScrollView>(R.id.chip_scroll)?.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                }
            }, 100)
        }
    }

    /**
     * Fills the stats card. Each optional profit row appears only in profit mode and only when its
     * own value condition holds.
     */
    override fun renderOrderStat(
        orderStat: OrderStat,
        settings: LocaleSettings,
        useOrderProfit: Boolean,
        useOrdersSum: Boolean
    ) {
        val currencyName = settings.currencyName
        val unitName =
            getString(
                if (settings.isUsedMiles) {
                    R.string.s_mile
                } else {
                    R.string.s_km
                }
            )
        // The unit resource is used as a format pattern; the English locale keeps a dot as decimal
        // separator whatever the device locale is.
        val distanceText =
            String.format(Locale.ENGLISH, unitName, orderStat.ordersTotalDistance)

        // Сумма за текущий период
        binding.textTitleProfit.visibility = if (useOrderProfit) View.VISIBLE else View.GONE
        binding.textProfit.visibility = if (useOrderProfit) View.VISIBLE else View.GONE
        // A negative profit is shown as the "_.__" marker; zero is still formatted as a sum.
        binding.textProfit.text =
            if (orderStat.ordersProfit >= 0.0f) {
                "${sumToStr(orderStat.ordersProfit)} $currencyName"
            } else {
                "_.__"
            }

        // Основная карточка
        with(binding.orderStatCard) {
            // This visibility is overwritten further down by the useOrdersSum check, so that flag
            // alone decides whether the sum is shown.
            textOrderSum.visibility = if (useOrderProfit) View.VISIBLE else View.GONE
            // Partner, change and tips rows need a strictly positive value, while other operations
            // are shown for any non-zero value, negative included.
            textOrderPartnerCaption.visibility =
                if (useOrderProfit && orderStat.partnerOrdersTax > 0.0f) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderPartnerValue.visibility =
                if (useOrderProfit && orderStat.partnerOrdersTax > 0.0f) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderPartnerValue.text =
                "${sumToStr(orderStat.partnerOrdersTax)} $currencyName"

            textOrderChangeCaption.visibility =
                if (useOrderProfit && orderStat.ordersChange > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderChangeValue.visibility =
                if (useOrderProfit && orderStat.ordersChange > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderChangeValue.text = "${sumToStr(orderStat.ordersChange)} $currencyName"

            textOrderOtherOperationsCaption.visibility =
                if (useOrderProfit && orderStat.otherOperationsSum != 0.0f) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderOtherOperationsValue.visibility =
                if (useOrderProfit && orderStat.otherOperationsSum != 0.0f) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderOtherOperationsValue.text =
                "${sumToStr(orderStat.otherOperationsSum)} $currencyName"

            textOrderTipsCaption.visibility =
                if (useOrderProfit && orderStat.tipsSum > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderTipsValue.visibility =
                if (useOrderProfit && orderStat.tipsSum > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            textOrderTipsValue.text = "${sumToStr(orderStat.tipsSum)} $currencyName"

            textOrderDistance.text = distanceText
            textOrderSum.text = "${sumToStr(orderStat.ordersSum)} $currencyName"
            textOrderSum.visibility = if (useOrdersSum) View.VISIBLE else View.GONE
            textOrderTime.text = orderStat.ordersTotalTime
            textOrderRefusals.text = orderStat.driverRefusalsCount.toString()

            textOrdersCaption.text =
                "${getString(R.string.s_orders)}: ${orderStat.ordersCount}"
        }

        // Показываем карточку с поездками, когда известна дата начала с сервера
        if (orderStat.remoteStartDate.isPresent) {
            // Without a server start date the shimmer keeps running and the card stays hidden.
            binding.shimmerLayout.stopShimmer()

            with(binding) {
                shimmerLayout.visibility = View.GONE
                orderStatCard.root.visibility = View.VISIBLE

                // Рендерим статистику, после ее получения, чтобы отстроить скрол по чипам
                if (binding.layoutOrderStat.width > 0) {
                    presenter.onRenderOrderStat(binding.layoutOrderStat.width)
                }
            }
        }
    }

    /**
     * Resets to loading state: hides the card, shows the shimmer and matches its placeholder rows
     * to the profit mode.
     */
    override fun renderStartShimmer(useOrderProfit: Boolean) {
        with(binding) {
            shimmerLayout.startShimmer()
            orderStatCard.root.visibility = View.GONE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()

            shimmerOrderStatCard.textOrderCaption1.visibility = if (useOrderProfit) View.VISIBLE else View.GONE
            shimmerOrderStatCard.textOrderValue1.visibility = if (useOrderProfit) View.VISIBLE else View.GONE
            shimmerOrderStatCard.textOrderCaption2.visibility = if (useOrderProfit) View.VISIBLE else View.GONE
            shimmerOrderStatCard.textOrderValue2.visibility = if (useOrderProfit) View.VISIBLE else View.GONE
        }
    }

    /**
     * Replaces all chips. One shared listener maps a chip back to its item through the index
     * stored in its tag.
     */
    private fun addChipButtons(list: List<PeriodItem>) {
        val chipPeriodGroup = binding.chipGroupPeriod
        chipPeriodGroup.removeAllViews()

        // Добавляем listener
        val listener =
            CompoundButton.OnCheckedChangeListener { chip, checked ->
                val position = (chip.tag as Int)
                // Reports both checking and unchecking; the presenter receives the item and the
                // new state.
                presenter.onItemClick(list[position], checked)
            }

        val chipContext =
            ContextThemeWrapper(
                chipPeriodGroup.context,
                R.style.UiKitPeriodChip
            )

        // Добавляем чипы

        list.forEachIndexed { i, it ->

            val tmp =
                PeriodChip(
                    chipContext
                )

            with(tmp) {
                text = it.title
                tag = i

                isCloseIconVisible = it.isClosable
                // The initial check is applied before the listener is attached, so building chips
                // does not fire onItemClick.
                if (it.checked) {
                    isChecked = it.checked
                }

                setOnCheckedChangeListener(listener)

                // Every close icon calls the same presenter method without the item; the icon is
                // only visible on closable items.
                setOnCloseIconClickListener {
                    presenter.onCloseCalendarPeriod()
                }

                chipPeriodGroup.addView(tmp)
            }
        }
    }
}
