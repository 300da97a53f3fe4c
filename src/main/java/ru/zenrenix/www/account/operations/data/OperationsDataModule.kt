/*
 * Hilt binding that supplies OperationsRepositoryImpl for OperationsRepository in fragment-scoped
 * components.
 */
package ru.zenrenix.www.account.operations.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OperationsDataModule {

    @Binds
    fun bindOperationsRepository(repository: OperationsRepositoryImpl): OperationsRepository
}
