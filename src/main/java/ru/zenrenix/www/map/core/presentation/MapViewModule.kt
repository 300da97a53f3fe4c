/*
 * Hilt module that supplies the map view for each view component, choosing the implementation from
 * the map type stored in AppPreference. The three tile-based types share the osmdroid view, which
 * also gets the type and the location source, while YANDEX gets a view built from the context
 * alone.
 */
package ru.zenrenix.www.map.core.presentation

import android.view.View
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewComponent
import dagger.Provides
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.view.mapview.MapType
import ru.zenrenix.www.core.presentation.view.mapview.MapView
import ru.zenrenix.www.map.core.presentation.osmdroid.OsmDroidMapView
import ru.zenrenix.www.map.core.presentation.yandex.YandexMapView

@Module
@InstallIn(ViewComponent::class)
interface MapViewModule {

    /**
     * The provider has no scope annotation, so each injection builds a new map view from the
     * preference as it stands at that moment.
     */
    companion object {
        @Provides
        fun provideMapView(view: View, appPreference: AppPreference, locationSource: LocationSource): MapView {
            return when (appPreference.getMapType()) {
                MapType.CUSTOM,
                MapType.MAPNIK,
                MapType.GOOGLE -> {
                    OsmDroidMapView(view.context, appPreference.getMapType(), locationSource)
                }
                MapType.YANDEX -> {
                    YandexMapView(view.context)
                }
            }
        }
    }
}
