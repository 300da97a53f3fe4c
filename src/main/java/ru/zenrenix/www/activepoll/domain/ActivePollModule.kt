/*
 * Binds ActivePollInteractor to ActivePollModel in the activity component, so the poll presenter
 * receives the model.
 */
package ru.zenrenix.www.activepoll.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface ActivePollModule {

    @Binds
    fun bindActivePollInteractor(model: ActivePollModel): ActivePollInteractor
}
