/*
 * Binds the shared authorization sources with ActivityRetainedScoped, so the host and its screens
 * get one AuthMainSourceImpl and one AuthSmsImpl that outlive configuration changes.
 */
package ru.zenrenix.www.authorization.core.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

@Module
@InstallIn(ActivityRetainedComponent::class)
interface AuthMainSourceModule {

    @Binds
    @ActivityRetainedScoped
    fun bindAuthMainSource(source: AuthMainSourceImpl): AuthMainSource

    @Binds
    @ActivityRetainedScoped
    fun bindAuthSms(authSms: AuthSmsImpl): AuthSms
}
