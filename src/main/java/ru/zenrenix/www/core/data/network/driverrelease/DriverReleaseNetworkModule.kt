/*
 * A Hilt module that binds DriverReleaseNetworkImpl as the DriverReleaseNetwork for the whole
 * application.
 */
package ru.zenrenix.www.core.data.network.driverrelease

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.zenrenix.www.core.data.network.DriverReleaseNetworkImpl

@Module
@InstallIn(SingletonComponent::class)
internal interface DriverReleaseNetworkModule {

    /**
     * Singleton scope makes every injection point share one implementation instance.
     */
    @Singleton
    @Binds
    fun bindDriverReleaseNetwork(driverReleaseNetworkImpl: DriverReleaseNetworkImpl): DriverReleaseNetwork
}
