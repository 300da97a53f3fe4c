/*
 * A Hilt module that supplies the picker's route points under the PickerRoutePoints qualifier,
 * converted from the RoutePointParcelable array in the fragment's arguments. The provider sits in
 * a companion object because the module itself is an interface.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PickerRoutePoints

@Module
@InstallIn(FragmentComponent::class)
interface RoutePointPickerPresentationModule {

    companion object {

        @Provides
        @PickerRoutePoints
        fun provideRoutePoints(fragment: Fragment): List<RoutePoint> {
            // Missing arguments or a missing array throw IllegalArgumentException. Elements of
            // other types are dropped without notice, so an array made only of such elements gives
            // an empty list rather than an error.
            val routePointsArgument =
                fragment.arguments?.getParcelableArray("ARGUMENT_ROUTE_POINTS")?.filterIsInstance<RoutePointParcelable>()
                    ?: throw IllegalArgumentException("ROUTE_POINT_PICKER_FRAGMENT_ARGUMENT_EXCEPTION")

            return routePointsArgument.map { it.toRoutePoint() }
        }

    }

}
