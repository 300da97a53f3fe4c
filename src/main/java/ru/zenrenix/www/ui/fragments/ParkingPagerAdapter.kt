/*
 * Supplies fragments for a pager: position 0 holds the order list for the parking category built
 * from parkId, and every other position holds a crews list, with getCount returning the mutable
 * itemCount.
 */
package ru.zenrenix.www.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.zenrenix.www.core.presentation.order.OrderListCategoryParcelable
import ru.zenrenix.www.order.orderlist.presentation.OrderListFragment
import ru.zenrenix.www.ui.CrewsListFragment

class ParkingPagerAdapter(fm: FragmentManager, var itemCount: Int, val parkId: Int) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            OrderListFragment.newInstance(OrderListCategoryParcelable.CategoryParkingParcelable(parkId))
        } else {
            CrewsListFragment()
        }
    }

    override fun getCount(): Int {
        return itemCount
    }

    override fun getItemPosition(obj: Any): Int {
        // On a data change notification every existing item is reported as no longer present.
        return POSITION_NONE
    }

}
