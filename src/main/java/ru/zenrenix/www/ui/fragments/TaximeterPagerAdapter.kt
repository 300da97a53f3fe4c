/*
 * Supplies pager pages for the taximeter screen, passing the shared presenter to the calculator
 * and tariff pages and building an order info page from it.
 */
package ru.zenrenix.www.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoType
import ru.zenrenix.www.order.core.presentation.orderinfo.OrderInfoCategoryParcelable

class TaximeterPagerAdapter(fm: FragmentManager,
                            private var itemCount: Int,
                            private var presenter: TaximeterPresenter?) : FragmentPagerAdapter(fm) {

  override fun getItem(position: Int): Fragment {
    // Every position above 1 gets an order info page, whose order id falls back to 0 without
    // presenter data.
    return when (position) {
      0 -> TaximeterCalcFragment(presenter)
      1 -> TaximeterTariffFragment(presenter)
      else -> OrderInfoScrollFragment.newInstance(
          orderId = presenter?.taximeterData?.orderId ?: 0,
          orderCategory = OrderInfoCategoryParcelable.CategoryCurrentParcelable,
          infoTypes =
          if (presenter?.taximeterData?.orderData?.isCombinedOrders ?: false) {
            // Combined orders omit the lease contract section.
            OrderInfoType.values().toList().filter { it != OrderInfoType.LEASE_CONTRACT }
          } else {
            OrderInfoType.values().toList()
          }
      )
    }
  }

  override fun getCount(): Int = itemCount

  /**
   * Every page is reported as changed, so notifyDataSetChanged re-adds each page.
   */
  override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
