/*
 * Binds AuthMainModel as AuthMainInteractor in the activity component, so anything that asks for
 * the interactor gets the model.
 */
package ru.zenrenix.www.authorization.authmain.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
internal interface AuthMainModule {

    @Binds
    fun bindAuthMainInteractor(model: AuthMainModel): AuthMainInteractor
}
