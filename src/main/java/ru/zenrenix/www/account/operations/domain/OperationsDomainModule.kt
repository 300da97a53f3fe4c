/*
 * Hilt module for the fragment component that supplies OperationsModel wherever an
 * OperationsInteractor is requested, and declares the qualifier marking the Account injected into
 * that model.
 */
package ru.zenrenix.www.account.operations.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Module
@InstallIn(FragmentComponent::class)
interface OperationsDomainModule {

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class OperationsAccount

    @Binds
    fun bindOperationInteractor(model: OperationsModel): OperationsInteractor
}
