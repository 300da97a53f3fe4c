/*
 * Places an order info screen in this fragment's container and passes it the order id, order
 * category and list of info types this fragment was created with. newInstance packs those three
 * values into the arguments. The lazy properties read them back and throw IllegalArgumentException
 * if they are missing. onCreate adds the child only on a fresh start, then posts the values as a
 * fragment result on the child fragment manager under "ORDER_INFO_FRAGMENT_REQUEST_CODE". The info
 * type list is sent under the key "ARGUMENT_ORDER_INFO_TYPES", not the key it arrived under.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoCategoryParcelable
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoFragment

class OrderInfoScrollFragment :
    Fragment(R.layout.fragment_order_info_scroll) {

    companion object {
        const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        const val ARGUMENT_ORDER_CATEGORY = "ARGUMENT_ORDER_CATEGORY"
        const val ARGUMENT_INFO_TYPES = "ARGUMENT_INFO_TYPES"

        fun newInstance(
            orderId: Int,
            orderCategory: OrderInfoCategoryParcelable,
            infoTypes: List<OrderInfoType>
        ) =
            OrderInfoScrollFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_ORDER_ID to orderId,
                    ARGUMENT_ORDER_CATEGORY to orderCategory,
                    ARGUMENT_INFO_TYPES to infoTypes
                )
            }
    }

    private val argumentOrderId by unsafeLazy {
        // Bundle.getInt returns 0 for an absent key, so this throws only when there is no
        // arguments bundle at all.
        arguments?.getInt(ARGUMENT_ORDER_ID)
            ?: throw IllegalArgumentException("OrderId is null")
    }

    private val argumentOrderCategory by unsafeLazy {
        (arguments?.getParcelable(ARGUMENT_ORDER_CATEGORY) as? OrderInfoCategoryParcelable)
            ?: throw IllegalArgumentException("OrderCategory is null")
    }

    private val argumentInfoTypes by unsafeLazy {
        (arguments?.get(ARGUMENT_INFO_TYPES) as? List<OrderInfoType>)
            ?: throw IllegalArgumentException("InfoTypes null")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child fragment manager restores the child itself, so adding it
        // again would create a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.order_info_scroll_fragment_container_view, OrderInfoFragment.newInstance())
            }
        }

        // The fragment result API holds an unclaimed result until a listener registers for the
        // key, so the child gets the values even if it starts listening later. The result is
        // posted on every onCreate, including recreation.
        childFragmentManager.setFragmentResult(
            "ORDER_INFO_FRAGMENT_REQUEST_CODE",
            bundleOf(
                ARGUMENT_ORDER_ID to argumentOrderId,
                ARGUMENT_ORDER_CATEGORY to argumentOrderCategory,
                "ARGUMENT_ORDER_INFO_TYPES" to argumentInfoTypes
            )
        )
    }
}
