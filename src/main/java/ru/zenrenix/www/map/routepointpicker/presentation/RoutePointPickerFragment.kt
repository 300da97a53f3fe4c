/*
 * A fragment that lists route points for the user to pick from. Its arguments hold the points as a
 * Parcelable array, and RoutePointPickerPresentationModule reads that array to build the model's
 * state, so the fragment is meant to be created with newInstance. A row click reaches the
 * presenter as an id. closeWithRoutePoint publishes the point's map coordinates as a fragment
 * result, which RoutePointPickerActivity listens for under ROUTE_POINT_PICKER_REQUEST.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.map.databinding.FragmentRoutePointPickerBinding
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerState
import ru.zenrenix.www.map.routepointpicker.presentation.adapter.RoutePointPickerItem
import ru.zenrenix.www.map.routepointpicker.presentation.adapter.RoutePointPickerViewHolderCreator

@AndroidEntryPoint(BaseFragment::class)
class RoutePointPickerFragment :
    Hilt_RoutePointPickerFragment<FragmentRoutePointPickerBinding, RoutePointPickerState, RoutePointPickerParcelableState, RoutePointPickerPresenter>(),
    RoutePointPickerView {

    companion object {
        /**
         * These public keys are shared with RoutePointPickerActivity, which listens for this
         * request and returns its own result under RESULT_ROUTE_POINT.
         */
        const val ROUTE_POINT_PICKER_REQUEST = "ROUTE_POINT_PICKER_REQUEST"
        const val RESULT_ROUTE_POINT = "RESULT_ROUTE_POINT"
        private const val ARGUMENT_ROUTE_POINTS = "ARGUMENT_ROUTE_POINTS"

        fun newInstance(routePoints: List<RoutePointParcelable>) =
            RoutePointPickerFragment().apply {
                // The points are stored as a typed array because the provider reads them with
                // getParcelableArray. An ArrayList here would read back as null there and make
                // injection throw.
                arguments = bundleOf(ARGUMENT_ROUTE_POINTS to routePoints.toTypedArray())
            }
    }

    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentRoutePointPickerBinding =
        FragmentRoutePointPickerBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows report only their id, and the presenter resolves the full point through the
        // interactor.
        adapter.registerViewHolderCreators(RoutePointPickerViewHolderCreator { presenter.onRoutePointClick(it.id) })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun setState(state: RoutePointPickerState) {
        // Each state maps every route point to a row that carries its id, type and map point.
        adapter.submitList(state.routePoints.map { RoutePointPickerItem(it.id, it.type, it.mapPoint) })
    }

    override fun closeWithRoutePoint(mapPoint: MapPoint) {
        // Only the map point is sent, without the route point's id or type. The fragment does not
        // close itself: the host activity finishes once it receives the result.
        setFragmentResult(ROUTE_POINT_PICKER_REQUEST, bundleOf(RESULT_ROUTE_POINT to MapPointParcelable.from(mapPoint)))
    }
}
