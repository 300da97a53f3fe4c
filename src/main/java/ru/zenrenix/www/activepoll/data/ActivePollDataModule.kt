/*
 * Hilt module installed in the activity component. It binds ActivePollRepository and
 * ActivePollNetworkSource to their Impl classes, so injecting either interface yields the
 * implementation.
 */
package ru.zenrenix.www.activepoll.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSource
import ru.zenrenix.www.activepoll.data.networksource.ActivePollNetworkSourceImpl

@Module
@InstallIn(ActivityComponent::class)
interface ActivePollDataModule {

    @Binds
    fun bindActivePollRepository(repositoryImpl: ActivePollRepositoryImpl): ActivePollRepository

    @Binds
    fun bindActivePollNetworkSource(networkSourceImpl: ActivePollNetworkSourceImpl): ActivePollNetworkSource
}
