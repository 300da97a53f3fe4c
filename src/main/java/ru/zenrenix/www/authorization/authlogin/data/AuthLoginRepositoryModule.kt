/*
 * Hilt binding in the fragment component that supplies AuthLoginRepositoryImpl wherever
 * AuthLoginRepository is injected.
 */
package ru.zenrenix.www.authorization.authlogin.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuthLoginRepositoryModule {

    @Binds
    fun bindAuthLoginRepository(repository: AuthLoginRepositoryImpl): AuthLoginRepository
}
