/*
 * Hilt binding in the fragment component that hands out DriverAttributesModel as the
 * DriverAttributesInteractor.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface DriverAttributesModule {

    @Binds
    fun bindDriverAttributesInteractor(model: DriverAttributesModel): DriverAttributesInteractor
}
