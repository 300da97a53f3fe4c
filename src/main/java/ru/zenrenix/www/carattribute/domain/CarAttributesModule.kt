/*
 * Hilt module that binds CarAttributesModel as the CarAttributesInteractor in the activity
 * component, so the presenter receives the model.
 */
package ru.zenrenix.www.carattribute.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface CarAttributesModule {

    @Binds
    fun bindCarAttributesInteractor(model: CarAttributesModel): CarAttributesInteractor
}
