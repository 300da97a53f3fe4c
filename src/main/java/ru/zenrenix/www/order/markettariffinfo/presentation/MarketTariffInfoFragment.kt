/*
 * Draws the tariff screen from each state by rebuilding every row, with boolean parameter values
 * turned into localized yes or no text; the toolbar's navigation click goes back through the main
 * activity router.
 */
package ru.zenrenix.www.order.markettariffinfo.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.FragmentMarketTariffInfoBinding
import ru.zenrenix.www.order.databinding.MarketTariffTextBinding
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoState

/**
 * The market tariff of an order: its name, then one line a parameter with the order's value.
 */
@AndroidEntryPoint(BaseFragment::class)
internal class MarketTariffInfoFragment :
    Hilt_MarketTariffInfoFragment<FragmentMarketTariffInfoBinding, MarketTariffInfoState, MarketTariffInfoParcelableState, MarketTariffInfoPresenter>(),
    MarketTariffInfoView {

    /**
     * Argument keys read by MarketTariffInfoPresentationModule to supply the order id and the
     * order category.
     */
    companion object {
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        const val ARGUMENT_ORDER_CATEGORY = "ARGUMENT_ORDER_CATEGORY"
    }

    override fun inflateBinding(container: ViewGroup?) =
        FragmentMarketTariffInfoBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.market_tariff_info_title)
        binding.toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
    }

    override fun setState(state: MarketTariffInfoState) {
        with(binding.layout) {
            // Clearing first makes each state replace the earlier rows rather than append to them.
            removeAllViews()
            // The name row reuses the parameter row layout with its description and value views
            // hidden; attachToParent true adds it to the layout.
            with(MarketTariffTextBinding.inflate(layoutInflater, this, true)) {
                textTitle.text = state.tariff.name
                textDescription.isVisible = false
                textValue.isVisible = false
            }
            state.tariff.params.forEach { param ->
                with(MarketTariffTextBinding.inflate(layoutInflater, this, true)) {
                    // Parameter rows hide the title view instead.
                    textTitle.isVisible = false
                    textDescription.text = param.description
                    // Non-boolean values show as they are. A boolean shows s_yes only for "true"
                    // in any case, such as "TRUE", and s_no for any other text, the empty string
                    // included.
                    textValue.text = when {
                        !param.isBoolean -> param.value
                        param.value.equals("true", ignoreCase = true) -> getString(R.string.s_yes)
                        else -> getString(R.string.s_no)
                    }
                }
            }
        }
    }
}
