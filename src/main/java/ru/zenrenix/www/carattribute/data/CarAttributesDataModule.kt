/*
 * Hilt module installed in the activity component that binds the car-attribute repository and
 * network source interfaces to their implementations. Each activity's graph then supplies these
 * implementations wherever the interfaces are injected.
 */
package ru.zenrenix.www.carattribute.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.carattribute.data.networksource.CarAttributesNetworkSource
import ru.zenrenix.www.carattribute.data.networksource.CarAttributesNetworkSourceImpl

@Module
@InstallIn(ActivityComponent::class)
interface CarAttributesDataModule {

    @Binds
    fun bindCarAttributesRepository(repositoryImpl: CarAttributesRepositoryImpl): CarAttributesRepository

    @Binds
    fun bindCarAttributesNetworkSource(networkSourceImpl: CarAttributesNetworkSourceImpl): CarAttributesNetworkSource
}
