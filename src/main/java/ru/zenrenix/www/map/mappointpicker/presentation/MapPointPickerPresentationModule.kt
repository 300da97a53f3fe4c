/*
 * Supplies the starting point for the picker model, taken from the launching activity's intent or
 * from the device's last location.
 */
package ru.zenrenix.www.map.mappointpicker.presentation

import android.app.Activity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Qualifier
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.map.MapPointParcelable

/**
 * Marks the picker's starting MapPoint so Dagger keeps it apart from other MapPoint bindings.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PickerMapPoint

/**
 * The extra key here is a literal that must equal the activity's ARGUMENT_MAP_POINT; the provider
 * is unscoped and reads the intent on every request.
 */
@Module
@InstallIn(ActivityComponent::class)
object MapPointPickerPresentationModule {

    /**
     * The point the caller passed, else my last location (its address is found later), else 0,0.
     */
    @Provides
    @PickerMapPoint
    fun provideMapPoint(activity: Activity, locationSource: LocationSource): MapPoint =
        activity.intent.getParcelableExtra<MapPointParcelable>("ARGUMENT_MAP_POINT")?.toMapPoint()
            ?: locationSource.lastLocation?.let { MapPoint("", it.latitude, it.longitude) }
            ?: MapPoint("", 0.0, 0.0)
}
