/*
 * Gives Hilt the fragment-scoped list of route points by reading a parcelable array from the
 * fragment's arguments and turning each entry into a domain RoutePoint.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.Provides
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable

@Module
@InstallIn(FragmentComponent::class)
interface TmRoutePointPickerPresentationModule {

    companion object {

        @Provides
        fun provideRoutePoints(fragment: Fragment): List<RoutePoint> {
            // Entries that are not RoutePointParcelable are dropped. Missing arguments or a
            // missing array throw IllegalArgumentException, so the fragment must be created with
            // this argument set.
            val routePointsArgument =
                fragment.arguments?.getParcelableArray("ARGUMENT_ROUTE_POINTS")?.filterIsInstance<RoutePointParcelable>()
                    ?: throw IllegalArgumentException("TM_ROUTE_POINT_PICKER_FRAGMENT_ARGUMENT_EXCEPTION")

            return routePointsArgument.map { it.toRoutePoint() }
        }

    }

}
