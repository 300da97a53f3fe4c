/*
 * Bottom sheet that lists route points, then a divider, then a fixed menu, and returns the user's
 * choice to the caller as a fragment result. newInstance packs the request key and points into the
 * arguments. Clicks go to the presenter, which calls one of the closeWith methods. Each of those
 * builds a result bundle, posts it under the caller's request key and dismisses the sheet.
 * setState rebuilds the whole list from the state each time it is called.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BaseBottomSheetDialogFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.map.databinding.FragmentTmRoutePointPickerBinding
import ru.zenrenix.www.map.tmroutepointpicker.domain.TmRoutePointPickerState
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerDividerItem
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerDividerViewHolderCreator
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerItem
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerMenuItem
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerMenuType
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerMenuViewHolderCreator
import ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter.TmRoutePointPickerViewHolderCreator

@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class TmRoutePointPickerFragment :
    Hilt_TmRoutePointPickerFragment<FragmentTmRoutePointPickerBinding, TmRoutePointPickerState, TmRoutePointPickerParcelableState, TmRoutePointPickerPresenter>(),
    TmRoutePointPickerView {

    companion object {
        private const val ARGUMENT_REQUEST_KEY = "ARGUMENT_REQUEST_KEY"
        private const val ARGUMENT_ROUTE_POINTS = "ARGUMENT_ROUTE_POINTS"

        /**
         * The points are stored as an array of parcelables; the caller listens for the result
         * under the request key.
         */
        fun newInstance(requestKey: String, routePoints: List<RoutePointParcelable>) =
            TmRoutePointPickerFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_REQUEST_KEY to requestKey,
                    ARGUMENT_ROUTE_POINTS to routePoints.toTypedArray()
                )
            }
    }

    /**
     * One adapter serves all three row kinds; it can only bind rows after onViewCreated registers
     * their view holder creators.
     */
    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    /**
     * Read from the arguments on every use, so it is still available after the fragment is
     * recreated.
     */
    private val requestKey: String
        get() = requireArguments().getString(ARGUMENT_REQUEST_KEY).orEmpty()

    override fun inflateBinding(container: ViewGroup?): FragmentTmRoutePointPickerBinding =
        FragmentTmRoutePointPickerBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Route rows pass only the item's id, and the presenter looks the full point up again
        // through the interactor; menu rows pass their type.
        adapter.registerViewHolderCreators(
            TmRoutePointPickerViewHolderCreator(
                onButtonRouteClick = { presenter.onButtonRouteClick(it.id) },
                onButtonMapClick = { presenter.onButtonMapClick(it.id) }
            ),
            TmRoutePointPickerMenuViewHolderCreator { presenter.onMenuItemClick(it.type) },
            TmRoutePointPickerDividerViewHolderCreator()
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun setState(state: TmRoutePointPickerState) {
        val routePointItems = state.routePoints.map { TmRoutePointPickerItem(it.id, it.type, it.mapPoint) }
        // Menu item ids are enum positions, so DRAW_ALL_ROUTE, listed first, gets id 0.
        val menuItems = TmRoutePointPickerMenuType.values().mapIndexed { index, type ->
            TmRoutePointPickerMenuItem(index.toLong(), type)
        }
        // Row order: every route point, one divider, then the menu; for example, points A and B
        // give A, B, the divider, then each menu entry.
        adapter.submitList(routePointItems + TmRoutePointPickerDividerItem() + menuItems)
    }

    /**
     * The caller receives the point's map position plus the flag of the chosen action; each result
     * sets exactly one action flag.
     */
    override fun closeWithDrawRouteTo(mapPoint: MapPoint) {
        closeWithResult(bundleOf(
            "RESULT_ROUTE_POINT" to MapPointParcelable.from(mapPoint),
            "RESULT_DRAW_ROUTE_TO_ROUTE_POINT" to true
        ))
    }

    override fun closeWithShowRoutePoint(mapPoint: MapPoint) {
        closeWithResult(bundleOf(
            "RESULT_ROUTE_POINT" to MapPointParcelable.from(mapPoint),
            "RESULT_SHOW_ROUTE_POINT" to true
        ))
    }

    override fun closeWithDrawAllRoute() {
        closeWithResult(bundleOf("RESULT_DRAW_ALL_ROUTE" to true))
    }

    override fun closeWithShowAllRoutePoints() {
        closeWithResult(bundleOf("RESULT_SHOW_ALL_ROUTE_POINTS" to true))
    }

    override fun closeWithSetRoutePointManual() {
        closeWithResult(bundleOf("RESULT_SET_ROUTE_POINT_MANUAL" to true))
    }

    /**
     * Every closeWith method ends here: the result goes out under the caller's key, then the sheet
     * closes.
     */
    private fun closeWithResult(result: Bundle) {
        setFragmentResult(requestKey, result)
        dismiss()
    }
}
