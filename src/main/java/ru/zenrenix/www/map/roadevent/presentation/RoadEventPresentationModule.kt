/*
 * A Hilt module for the fragment component that supplies the road event's map point, under the
 * RoadEventPoint qualifier, built from the latitude and longitude in the hosting fragment's
 * arguments.
 */
package ru.zenrenix.www.map.roadevent.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier
import ru.zenrenix.www.core.domain.map.MapPoint

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RoadEventPoint

@Module
@InstallIn(FragmentComponent::class)
object RoadEventPresentationModule {

    @Provides
    @RoadEventPoint
    fun provideMapPoint(fragment: Fragment): MapPoint {
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing coordinate key reads as 0.0 from getDouble.
        val arguments = fragment.requireArguments()
        return MapPoint("", arguments.getDouble("ARGUMENT_LATITUDE"), arguments.getDouble("ARGUMENT_LONGITUDE"))
    }
}
