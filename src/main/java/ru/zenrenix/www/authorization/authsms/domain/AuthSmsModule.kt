/*
 * Hilt module that supplies AuthSmsModel as AuthSmsInteractor to injections in the fragment
 * component.
 */
package ru.zenrenix.www.authorization.authsms.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuthSmsModule {
    @Binds
    fun bindAuthSmsInteractor(personalDataModel: AuthSmsModel): AuthSmsInteractor
}
