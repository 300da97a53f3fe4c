/*
 * Hilt binding in the fragment component that supplies DriverAttributesRepositoryImpl as the
 * DriverAttributesRepository that DriverAttributesModel takes in its constructor.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.candidate.candidatedriverattribute.domain.DriverAttributesRepository

@Module
@InstallIn(FragmentComponent::class)
interface DriverAttributesDataModule {

    @Binds
    fun bindDriverAttributesRepository(repository: DriverAttributesRepositoryImpl): DriverAttributesRepository
}
