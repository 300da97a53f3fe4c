/*
 * Binds AuthMainRepositoryImpl as AuthMainRepository in the activity-retained component; the
 * binding has no scope, so each injection gets a new instance.
 */
package ru.zenrenix.www.authorization.authmain.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
interface AuthMainRepositoryModule {

    @Binds
    fun bindAuthMainRepository(repository: AuthMainRepositoryImpl): AuthMainRepository
}
