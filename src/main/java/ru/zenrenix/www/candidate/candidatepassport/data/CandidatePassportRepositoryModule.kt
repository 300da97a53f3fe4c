/*
 * Hilt module for the fragment component that binds CandidatePassportRepositoryImpl as the
 * repository injected into CandidatePassportModel.
 */
package ru.zenrenix.www.candidate.candidatepassport.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePassportRepositoryModule {

    @Binds
    fun bindCandidatePassportRepository(repository: CandidatePassportRepositoryImpl): CandidatePassportRepository
}
