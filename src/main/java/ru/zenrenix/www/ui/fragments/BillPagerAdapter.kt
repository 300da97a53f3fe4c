/*
 * Supplies the pages of the bill pager: the sum at position 0, which gets the order id as an
 * argument, the details at 1, and a QR page at any other position.
 */
package ru.zenrenix.www.ui.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BillPagerAdapter(fm: FragmentManager, private val itemsCount: Int, private val orderId: Int) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment

        when (position) {
            0 -> {
                fragment = BillSumFragment()
                fragment.arguments = bundleOf("PAYMENT_QR_ARGUMENT_ORDER_ID" to orderId)
            }
            1-> fragment = BillDetailFragment()
            else -> fragment = BillQRFragment()
        }

        return fragment
    }

    override fun getCount(): Int = itemsCount

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so each
     * page is removed and set up again.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
