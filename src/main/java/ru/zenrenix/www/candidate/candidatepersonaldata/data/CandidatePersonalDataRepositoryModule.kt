/*
 * Binds CandidatePersonalDataRepositoryImpl as the CandidatePersonalDataRepository for
 * fragment-scoped Hilt injection, which CandidatePersonalDataModel receives.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePersonalDataRepositoryModule {

    @Binds
    fun bindCandidatePersonalDataRepository(repository: CandidatePersonalDataRepositoryImpl): CandidatePersonalDataRepository
}
