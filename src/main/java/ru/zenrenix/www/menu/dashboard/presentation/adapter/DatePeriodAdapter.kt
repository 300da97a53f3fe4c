/*
 * Supplies the pager's pages as fragments made from their position, with their state saved and
 * restored by FragmentStateAdapter under the given manager and lifecycle.
 */
package ru.zenrenix.www.menu.dashboard.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.zenrenix.www.menu.dashboard.domain.DatePeriodEnum
import ru.zenrenix.www.menu.orderstat.presentation.OrderStatFragment

/**
 * One statistics page per period, in the order of the dashboard's tabs.
 */
class DatePeriodAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Four pages, one per DatePeriodEnum value, so a tab's ordinal is also its page index.
     */
    override fun getItemCount(): Int = DatePeriodEnum.values().size

    /**
     * Page i receives i, the same number the presenter uses as the period's ordinal.
     */
    override fun createFragment(position: Int): Fragment = OrderStatFragment.newInstance(position)
}
