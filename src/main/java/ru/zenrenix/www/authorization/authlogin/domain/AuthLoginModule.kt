/*
 * Hilt binding in the fragment component that supplies AuthLoginModel wherever AuthLoginInteractor
 * is injected.
 */
package ru.zenrenix.www.authorization.authlogin.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuthLoginModule {

    @Binds
    fun bindAuthLoginInteractor(model: AuthLoginModel): AuthLoginInteractor
}
