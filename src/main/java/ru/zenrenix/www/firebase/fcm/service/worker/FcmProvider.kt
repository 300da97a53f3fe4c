package ru.zenrenix.www.firebase.fcm.service.worker

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.zenrenix.www.firebase.fcm.service.data.FcmRepository

/**
 * The workers are not injected; they take the repository from the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FcmProvider {

    fun getFcmRepository(): FcmRepository
}
