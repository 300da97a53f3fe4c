/*
 * Hilt binding in the fragment component: requests for CarAttributesRepository, such as
 * CarAttributesModel's constructor, receive CarAttributesRepositoryImpl.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributesRepository

@Module
@InstallIn(FragmentComponent::class)
interface CarAttributesDataModule {

    @Binds
    fun bindCarAttributesRepository(repository: CarAttributesRepositoryImpl): CarAttributesRepository
}
