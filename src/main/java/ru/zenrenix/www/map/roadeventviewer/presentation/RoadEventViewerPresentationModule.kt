/*
 * A Hilt module that exposes the viewer's road event id, read from the fragment arguments, as a
 * Long under the RoadEventId qualifier.
 */
package ru.zenrenix.www.map.roadeventviewer.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RoadEventId

@Module
@InstallIn(FragmentComponent::class)
object RoadEventViewerPresentationModule {

    @Provides
    @RoadEventId
    fun provideRoadEventId(fragment: Fragment): Long =
        fragment.requireArguments().getLong("ARGUMENT_ROAD_EVENT_ID")
}
