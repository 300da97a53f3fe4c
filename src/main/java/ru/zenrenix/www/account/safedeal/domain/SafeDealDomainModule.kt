/*
 * Binds SafeDealModel as the SafeDealInteractor the presenter receives, within the fragment
 * component of Hilt's graph.
 */
package ru.zenrenix.www.account.safedeal.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface SafeDealDomainModule {

    @Binds
    fun bindSafeDealInteractor(model: SafeDealModel): SafeDealInteractor
}
