/*
 * Binds AuthSmsRepositoryImpl as AuthSmsRepository in the fragment component, without a scope, so
 * each fragment injection builds its own.
 */
package ru.zenrenix.www.authorization.authsms.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuthSmsRepositoryModule {

    @Binds
    fun bindAuthSmsRepository(repository: AuthSmsRepositoryImpl): AuthSmsRepository
}
