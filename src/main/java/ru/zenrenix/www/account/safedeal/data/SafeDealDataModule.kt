/*
 * Hilt module that, inside the fragment component, satisfies every SafeDealRepository injection
 * with SafeDealRepositoryImpl, so the domain layer depends only on the interface.
 */
package ru.zenrenix.www.account.safedeal.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.account.safedeal.domain.SafeDealRepository

@Module
@InstallIn(FragmentComponent::class)
interface SafeDealDataModule {

    @Binds
    fun bindSafeDealRepository(repository: SafeDealRepositoryImpl): SafeDealRepository
}
