/*
 * Shows a dashboard with a period tab strip (day, week, month and a hidden calendar tab), a
 * calendar button and a pager of period pages, all driven by a presenter through the DashboardView
 * callbacks. Tab picks go to the presenter through onTabItemSelected, and it answers with
 * selectTabItem, renderCalendarSelected or closeCalendar. The calendar dialog's result comes back
 * through a fragment result listener registered in onCreate. The pager adapter exists only between
 * onViewCreated and onDestroyView.
 */
package ru.zenrenix.www.menu.dashboard.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.menu.R
import ru.zenrenix.www.menu.dashboard.domain.DashboardState
import ru.zenrenix.www.menu.dashboard.presentation.adapter.DatePeriodAdapter
import ru.zenrenix.www.menu.databinding.FragmentDashboardBinding

private const val CALENDAR_REQUEST_CODE = "CALENDAR_REQUEST_CODE"
/**
 * The calendar tab is the fourth tab added in renderDashboard, after day, week and month, so its
 * index is 3.
 */
private const val CALENDAR_TAB_POSITION = 3
private const val CALENDAR_SELECTION_MODE_RANGE = 3

@AndroidEntryPoint(BaseFragment::class)
class DashboardFragment : Hilt_DashboardFragment<FragmentDashboardBinding, DashboardState,
    DashboardParcelableState, DashboardPresenter>(), DashboardView {
    companion object{
        fun newInstance() : DashboardFragment {
            return DashboardFragment()
        }
    }

    override fun inflateBinding(container: ViewGroup?): FragmentDashboardBinding {
        return FragmentDashboardBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a result posted under this key reaches the presenter; a bundle
        // whose "DIALOG_RESULT" is not a Pair is dropped without calling the presenter.
        setFragmentResultListener(CALENDAR_REQUEST_CODE) { _, bundle ->
            presenter.onCalendarDialogResult(bundle.get("DIALOG_RESULT") as? Pair<LocalDate, LocalDate?> ?: return@setFragmentResultListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pagerDatePeriod.adapter = DatePeriodAdapter(childFragmentManager, lifecycle)
        // Swiping is disabled, so the page changes only through selectTabItem.
        binding.pagerDatePeriod.isUserInputEnabled = false
    }

    override fun onDestroyView() {
        // The adapter is detached along with the view and rebuilt in the next onViewCreated.
        binding.pagerDatePeriod.adapter = null
        super.onDestroyView()
    }

    override fun renderDashboard(isUsedOrderStat: Boolean) {
        LogUtils.debug("selectTabItem renderDashboard")

        binding.buttonCalendar.isVisible = isUsedOrderStat
        binding.tabDatePeriodPicker.isVisible = isUsedOrderStat

        // The tabs are rebuilt from scratch, so repeated calls keep exactly four tabs instead of
        // appending more.
        binding.tabDatePeriodPicker.removeAllTabs()

        binding.tabDatePeriodPicker.addTab(binding.tabDatePeriodPicker.newTab()
            .setText(getString(R.string.s_day)))
        binding.tabDatePeriodPicker.addTab(binding.tabDatePeriodPicker.newTab()
            .setText(getString(R.string.s_week)))
        binding.tabDatePeriodPicker.addTab(binding.tabDatePeriodPicker.newTab()
            .setText(getString(R.string.s_month)))

        // Невидимый таб, выделяется при выборе периода в календаре
        val calendarTab = binding.tabDatePeriodPicker.newTab()
        calendarTab.view.visibility = View.GONE
        binding.tabDatePeriodPicker.addTab(calendarTab)

        // Old listeners are cleared before adding a new one, so repeated calls do not repeat
        // presenter.onTabItemSelected.
        binding.tabDatePeriodPicker.clearOnTabSelectedListeners()
        binding.tabDatePeriodPicker.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.onTabItemSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Leaving the calendar tab puts the button back to its unselected background and
                // tint.
                if (tab.position == CALENDAR_TAB_POSITION) renderCalendarBackground(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.pagerDatePeriod.isVisible = isUsedOrderStat
        renderCalendarBackground(false)

        // A click first tells the presenter, then opens a range-mode dialog whose result returns
        // under CALENDAR_REQUEST_CODE to the listener set in onCreate.
        binding.buttonCalendar.setThrottleClickListener {
            presenter.onCalendarSelected()
            router.navigateToCalendarRangeDialog(
                fragmentManager = parentFragmentManager,
                requestCode = CALENDAR_REQUEST_CODE,
                title = getString(R.string.s_select_date),
                date = LocalDate.now(),
                secondDate = LocalDate.of(1970, 1, 1),
                mode = CALENDAR_SELECTION_MODE_RANGE,
            )
        }
    }

    override fun renderCalendarSelected() {
        renderCalendarBackground(true)
        // tabCount - 1 is the hidden calendar tab because it is added last, so selecting it fires
        // onTabSelected with position 3.
        binding.tabDatePeriodPicker.selectTab(binding.tabDatePeriodPicker.getTabAt(binding.tabDatePeriodPicker.tabCount - 1))
    }

    /**
     * Sets both the button background and the icon tint: the selected state uses the selected
     * background with the inverted text color, otherwise the plain background with the title
     * color.
     */
    private fun renderCalendarBackground(isSelectedState: Boolean) {
        val background: Int
        val imageTint: Int

        if (isSelectedState) {
            background = R.drawable.tab_item_date_period_background_selected
            imageTint = R.color.uikit_text_invert
        } else {
            background = R.drawable.tab_item_date_period_background
            imageTint = R.color.uikit_title
        }

        binding.buttonCalendar.background = ContextCompat.getDrawable(requireContext(), background)
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_dashboard_calendar)?.let {
            // The tint is applied to the wrapped copy, which is what gets set on the button.
            val wrappedIcon = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedIcon, ContextCompat.getColor(requireContext(), imageTint))
            binding.buttonCalendar.setImageDrawable(wrappedIcon)
        }
    }

    override fun selectTabItem(position: Int, isCalendar : Boolean) {
        binding.apply {
            // false jumps to the page without a scroll animation.
            pagerDatePeriod.setCurrentItem(position, false)
            // If this tab is not already selected, TabLayout fires onTabSelected, which reports
            // the position back to the presenter; if it is already selected, the empty
            // onTabReselected runs instead.
            tabDatePeriodPicker.selectTab(tabDatePeriodPicker.getTabAt(position))
        }
    }

    override fun closeCalendar() {
        // Selecting the day tab unselects the calendar tab, and onTabUnselected then restores the
        // button's unselected look.
        binding.tabDatePeriodPicker.selectTab(binding.tabDatePeriodPicker.getTabAt(0))
    }
}
