package ru.zenrenix.www.authorization.authsms.domain

import dagger.Binds
import dagger.Module

/**
 * Binds AuthSmsModel wherever AuthSmsInteractor is injected, so AuthSmsModel must implement it.
 */
@Module
interface AuthSmsModule {
    @Binds
    fun bindAuthSmsInteractor(personalDataModel: AuthSmsModel): AuthSmsInteractor
}
