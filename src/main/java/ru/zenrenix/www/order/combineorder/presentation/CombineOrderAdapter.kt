/*
 * Supplies ViewPager2 with pageSize pages: page 0 is a main fragment, and every later page is a
 * part fragment.
 */
package ru.zenrenix.www.order.combineorder.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CombineOrderAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    private val pageSize: Int
) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    override fun getItemCount(): Int = pageSize

    /**
     * With pageSize 3, positions 0, 1 and 2 give main, part and part; part fragments are not given
     * their position.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0)
            CombineOrderMainFragment.newInstance()
        else
            CombineOrderPartFragment.newInstance()
}
