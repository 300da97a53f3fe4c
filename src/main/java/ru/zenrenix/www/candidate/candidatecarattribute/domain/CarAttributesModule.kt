/*
 * Hilt binding in the fragment component: requests for CarAttributesInteractor receive
 * CarAttributesModel.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CarAttributesModule {

    @Binds
    fun bindCarAttributesInteractor(model: CarAttributesModel): CarAttributesInteractor
}
