/*
 * Acts as the view for BorderOrderPresenter. Button clicks and picker results go to the presenter,
 * which calls back the show methods. Those methods route through mainActivityRouter to the type
 * picker, the taximeter, the hand-sum screen or a snackbar. The picker result only comes back
 * because onCreate registers a listener under the same request code that showBorderTypeDialog
 * sends.
 */
package ru.zenrenix.www.order.borderorder.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.borderorder.domain.BorderOrderState
import ru.zenrenix.www.order.borderorder.domain.BorderOrderType
import ru.zenrenix.www.order.databinding.FragmentBorderOrderBinding

@AndroidEntryPoint(BaseFragment::class)
class BorderOrderFragment : Hilt_BorderOrderFragment<FragmentBorderOrderBinding, BorderOrderState, BorderOrderParcelableState, BorderOrderPresenter>(), BorderOrderView {

    override fun inflateBinding(container: ViewGroup?): FragmentBorderOrderBinding {
        return FragmentBorderOrderBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This key must match the requestCode in showBorderTypeDialog, or picks are never
        // delivered. Registering in onCreate means the listener exists before the dialog can
        // answer.
        setFragmentResultListener("DIALOG_BORDER_TYPE_REQUEST_CODE") { _, bundle ->
            val index = bundle.getInt("DIALOG_RESULT")
            // Only non-negative indices reach the presenter. Note that getInt returns 0 when the
            // key is absent, so a missing result would pass this check.
            if (index >= 0) {
                presenter.onBorderTypeDialogResult(index)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonBorder.setThrottleClickListener {
            presenter.onCreateBorderClick()
        }
    }

    /**
     * Labels keep the order of borderTypes, so the index returned by the dialog points into the
     * presenter's same list.
     */
    override fun showBorderTypeDialog(borderTypes: List<BorderOrderType>) {
        mainActivityRouter.showItemPickerDialog(
            requestCode = "DIALOG_BORDER_TYPE_REQUEST_CODE",
            title = getString(R.string.order_str_tariff),
            items = borderTypes.map {
                // This when is an exhaustive expression, so a new enum value will not compile
                // until it gets a label here.
                when (it) {
                    BorderOrderType.CITY -> getString(R.string.s_city)
                    BorderOrderType.COUNTY -> getString(R.string.s_country)
                    BorderOrderType.CITY_COUNTRY -> getString(R.string.s_city_country)
                    BorderOrderType.HOURLY -> getString(R.string.s_hourly)
                }
            },
            index = 0
        )
    }

    override fun showTaximeter() {
        mainActivityRouter.showRegularOrderTaximeter()
    }

    override fun showHandSum() {
        mainActivityRouter.showHandSum()
    }

    /**
     * Each message is shown as a snackbar on the fragment's root view.
     */
    override fun showMessageNoShift() {
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = getString(R.string.no_shift)
        )
    }

    override fun showMessageThereAreOrders() {
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = getString(R.string.there_are_another_orders)
        )
    }

    override fun showMessageNoConnection() {
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = getString(R.string.must_connect)
        )
    }
}
