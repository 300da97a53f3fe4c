/*
 * Shows the current order in an OrderInfoView and redraws it whenever the taximeter presenter
 * signals a change. The presenter is either passed to the constructor or created in onCreateView.
 * It is attached there and detached in onDetach. Every callback simply calls update, which reads
 * the current order again and fills the view.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import ru.zenrenix.www.Order
import ru.zenrenix.www.OrderListItem
import ru.zenrenix.www.Orders
import ru.zenrenix.www.R
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.misc.TaximeterState
import ru.zenrenix.www.service.TaximeterData
import ru.zenrenix.www.view.OrderInfoView

class OrderInfoFragment : CommonFragment, BaseTaximeterContract {

    var taximeter: TaximeterData? = null

    private var order: OrderListItem? = null
    private var presenter: TaximeterPresenter? = null

    constructor() : super()

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so onCreateView
     * then creates a presenter of its own.
     */
    constructor(presenter: TaximeterPresenter) : super() {
        this.presenter = presenter
    }

    override fun update() {
        // Calls that arrive before the view exists or after it is destroyed are ignored.
        if (view == null) return
        order = Orders.getCurrentOrder()

        val orderInfoView = requireView().findViewById<View>(R.id.order_info) as OrderInfoView

        val currentOrder = this@OrderInfoFragment.order
        orderInfoView.apply {
            setActivity(this@OrderInfoFragment.activity as AppCompatActivity?)
            // info type 2 for orders that belong to a bundle, 0 otherwise
            setTypeInfo(if ((currentOrder?.orderBundleId ?: 0) > 0) 2 else 0, false)
            setOrder(currentOrder as Order?, Enums.OrderState.Inside, false, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (presenter == null) {
            presenter = TaximeterPresenter()
        }
        // The presenter is attached before the layout is inflated; update ignores any callback
        // until the view exists.
        presenter?.attachOrderInfo(this)
        return inflater.inflate(R.layout.taximeter_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        update()
    }

    /**
     * Every state argument is ignored; any state change just redraws the current order.
     */
    override fun updateByState(
        state: TaximeterState,
        visibilityPausingBtn: Boolean,
        visibilityStoppingBtn: Boolean,
        stoppingMode: Boolean,
        startPausing: Boolean
    ) {
        update()
    }

    override fun updateView() {
        update()
    }

    override fun onDetach() {
        super.onDetach()
        presenter?.detachOrderInfoView()
    }
}
