/*
 * Wires location into the Dagger graph with two singleton LocationProvider bindings, one built on
 * LocationManager and one on the fused client. Both use an update interval of 1000 and no distance
 * threshold, and the two qualifier annotations below tell them apart. A third binding serves
 * LocationSource from PrimaryLocationSource. Because of @DisableInstallInCheck, Hilt does not
 * demand @InstallIn here, so the module takes effect only where a component lists it.
 */
package ru.zenrenix.www.location

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Qualifier
import javax.inject.Singleton
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.location.provider.FusedLocationProvider
import ru.zenrenix.www.location.provider.LocationProvider
import ru.zenrenix.www.location.provider.StandardLocationProvider

/**
 * Модуль отвечающий за получение текущей геолокации.
 */
@DisableInstallInCheck
@Module
interface LocationModule {

    /**
     * The casts make the inferred return type LocationProvider, so Dagger keys each binding as the
     * interface plus its qualifier rather than as the concrete class.
     */
    companion object {

        /**
         * Указывает, что для получения геолокации
         * должен использоваться [StandardLocationProvider].
         */
        @Provides
        @Singleton
        @StandardLocationProviderType
        fun provideStandardLocationProvider(
            @ApplicationContext
            context: Context
        ) = StandardLocationProvider(
            context = context,
            updateInterval = 1000,
            minDistance = 0F
        ) as LocationProvider

        /**
         * Указывает, что для получения геолокации
         * должен использоваться [FusedLocationProvider].
         */
        @Provides
        @Singleton
        @FusedLocationProviderType
        fun provideFusedLocationProvider(
            @ApplicationContext
            context: Context
        ) = FusedLocationProvider(
            context = context,
            updateInterval = 1000,
            smallestDisplacement = 0F
        ) as LocationProvider
    }

    /**
     * Указывает, что для получания текущей геолокации
     * используется [LocationSource].
     */
    @Binds
    @Singleton
    fun bindLocationSource(locationSource: PrimaryLocationSource): LocationSource

    /**
     * Selects the LocationManager-based provider when LocationProvider is injected; BINARY
     * retention keeps it in class files for annotation processing.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class StandardLocationProviderType

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class FusedLocationProviderType
}
