/*
 * Hosts TmNavigatorFragment and forwards a route from the launching intent to it. show builds the
 * intent, and onCreate and onNewIntent read the route from it and pass the points to the
 * presenter, which stores them in the model. setState then posts the stored points to the fragment
 * as a fragment result under ROUTE_POINTS_REQUEST. The draw-route flag reaches the fragment only
 * when the fragment is first created, so a later intent's flag is not applied.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.map.databinding.ActivityTmNavigatorBinding
import ru.zenrenix.www.map.tmnavigator.presentation.TmNavigatorFragment
import ru.zenrenix.www.map.tmnavigatoractivity.domain.TmNavigatorActivityState

@AndroidEntryPoint(BaseActivity::class)
class TmNavigatorActivity :
    Hilt_TmNavigatorActivity<ActivityTmNavigatorBinding, TmNavigatorActivityState, TmNavigatorActivityParcelableState, TmNavigatorActivityPresenter>(),
    TmNavigatorActivityView {

    companion object {
        private const val ARGUMENT_ROUTE = "ARGUMENT_ROUTE"
        private const val ARGUMENT_IS_DRAW_ROUTE = "ARGUMENT_IS_DRAW_ROUTE"

        fun show(context: Context, route: List<RoutePointParcelable>, isDrawRoute: Boolean) {
            val intent = Intent(context, TmNavigatorActivity::class.java)
                .putParcelableArrayListExtra(ARGUMENT_ROUTE, ArrayList(route))
                .putExtra(ARGUMENT_IS_DRAW_ROUTE, isDrawRoute)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // A non-activity context can only start an activity with NEW_TASK; with SINGLE_TOP, an
            // instance already on top gets onNewIntent instead of a second copy.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): ActivityTmNavigatorBinding = ActivityTmNavigatorBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and a replace here would discard it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainerView.id,
                    TmNavigatorFragment.newInstance(intent.getBooleanExtra(ARGUMENT_IS_DRAW_ROUTE, false))
                )
                .commitNow()
        }
        // Runs after the fragment is attached with commitNow, so the points posted by setState
        // have a fragment to go to.
        onRouteIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest intent, so later reads see its extras
        // rather than the first launch's.
        setIntent(intent)
        onRouteIntent(intent)
    }

    override fun setState(state: TmNavigatorActivityState) {
        // Each domain point is converted back to RoutePointParcelable, and the whole list is sent
        // under the fragment's ARGUMENT_ROUTE_POINTS key.
        supportFragmentManager.setFragmentResult(
            TmNavigatorFragment.ROUTE_POINTS_REQUEST,
            bundleOf(TmNavigatorFragment.ARGUMENT_ROUTE_POINTS to ArrayList(state.routePoints.map { RoutePointParcelable.from(it) }))
        )
    }

    private fun onRouteIntent(intent: Intent) {
        // An intent without the route extra returns early and leaves the stored points unchanged;
        // items that are not RoutePointParcelable are dropped.
        @Suppress("DEPRECATION")
        val route = intent.getParcelableArrayListExtra<Parcelable>(ARGUMENT_ROUTE)
            ?.filterIsInstance<RoutePointParcelable>()
            ?: return
        presenter.onRouteReceived(route.map { it.toRoutePoint() })
    }
}
