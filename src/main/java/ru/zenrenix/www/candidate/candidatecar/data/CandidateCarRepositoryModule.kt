/*
 * Hilt binding installed in the fragment component, so code injected there that asks for
 * CandidateCarRepository gets CandidateCarRepositoryImpl.
 */
package ru.zenrenix.www.candidate.candidatecar.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateCarRepositoryModule {

    @Binds
    fun bindCandidateCarRepository(repository: CandidateCarRepositoryImpl): CandidateCarRepository
}
