/*
 * Hilt binding in the activity component that supplies FcmMessageModel wherever an
 * FcmMessageInteractor is injected.
 */
package ru.zenrenix.www.firebase.fcm.fcmmessage.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface FcmMessageModule {

    @Binds
    fun bindFcmMessageInteractor(model: FcmMessageModel): FcmMessageInteractor
}
