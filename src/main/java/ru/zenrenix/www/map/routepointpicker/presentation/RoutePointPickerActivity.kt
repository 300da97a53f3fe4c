/*
 * An activity that hosts the route point picker and returns the chosen point to whoever launched
 * it. show starts it with the route points as an intent extra. onCreate passes those points on to
 * RoutePointPickerFragment and listens for that fragment's result. A picked point goes through the
 * presenter into RoutePointPickerActivityState, and setState then sets RESULT_OK with the point
 * and finishes.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.map.databinding.ActivityRoutePointPickerBinding
import ru.zenrenix.www.map.routepointpicker.domain.RoutePointPickerActivityState

@AndroidEntryPoint(BaseActivity::class)
class RoutePointPickerActivity :
    Hilt_RoutePointPickerActivity<ActivityRoutePointPickerBinding, RoutePointPickerActivityState, RoutePointPickerActivityParcelableState, RoutePointPickerActivityPresenter>(),
    RoutePointPickerActivityView {

    companion object {
        private const val ARGUMENT_ROUTE_POINTS = "ARGUMENT_ROUTE_POINTS"

        /**
         * The result comes back through the caller's launcher. The points are copied into an
         * ArrayList because putParcelableArrayListExtra takes one.
         */
        fun show(context: Context, routePoints: List<RoutePointParcelable>, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, RoutePointPickerActivity::class.java)
                .putParcelableArrayListExtra(ARGUMENT_ROUTE_POINTS, ArrayList(routePoints))
            launcher.launch(intent)
        }
    }

    override fun inflateBinding(): ActivityRoutePointPickerBinding = ActivityRoutePointPickerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on each onCreate and tied to this activity's lifecycle; a
        // bundle without a point is ignored.
        supportFragmentManager.setFragmentResultListener(RoutePointPickerFragment.ROUTE_POINT_PICKER_REQUEST, this) { _, bundle ->
            @Suppress("DEPRECATION")
            bundle.getParcelable<MapPointParcelable>(RoutePointPickerFragment.RESULT_ROUTE_POINT)?.let {
                presenter.onRoutePointPicked(it.toMapPoint())
            }
        }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and replacing it would throw away its state.
        if (savedInstanceState == null) {
            // Elements that are not RoutePointParcelable are dropped, and a missing extra gives an
            // empty list.
            @Suppress("DEPRECATION")
            val routePoints = intent.getParcelableArrayListExtra<Parcelable>(ARGUMENT_ROUTE_POINTS)
                ?.filterIsInstance<RoutePointParcelable>()
                .orEmpty()
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainerView.id, RoutePointPickerFragment.newInstance(routePoints))
                .commitNow()
        }
    }

    override fun setState(state: RoutePointPickerActivityState) {
        // Nothing happens until a point is picked. The result uses the fragment's
        // RESULT_ROUTE_POINT key, so callers read it with that constant.
        val mapPoint = state.pickedMapPoint ?: return
        setResult(RESULT_OK, Intent().putExtra(RoutePointPickerFragment.RESULT_ROUTE_POINT, MapPointParcelable.from(mapPoint)))
        finish()
    }
}
