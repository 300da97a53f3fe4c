/*
 * Shows the detailed bill of the current taximeter order, filling the bill number and the details
 * layout when the view is created and again on each update call.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.misc.Bill
import ru.zenrenix.www.service.TaximeterData

class BillDetailFragment : CommonFragment() {

    var taximeter: TaximeterData? = null

    override fun update() {
        if (taximeter == null) return
        updateOrderBill(taximeter!!.bill)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bill_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without taximeter data the method returns early and the page stays empty, and update
        // then also does nothing while the field is null.
        taximeter = Core.getTaximeterDataNullable() ?: return

        updateOrderBill(taximeter!!.bill)
    }

    private fun updateOrderBill(bill: Bill) {
        // Returns early when no view exists, because the lookups below need it.
        val view = view ?: return

        if (ServerSettings.isShowBill()) {
            // The field is reloaded from Core here, so the bill number comes from the newest data;
            // if there is none, nothing is drawn.
            taximeter = Core.getTaximeterDataNullable() ?: return

            view.findViewById<TextView>(R.id.billNumberText).text = taximeter?.orderData?.getBillNumber(activity)
            bill.configureView(activity, view.findViewById<View>(R.id.detailsLayout) as LinearLayout)
        }
    }
}
