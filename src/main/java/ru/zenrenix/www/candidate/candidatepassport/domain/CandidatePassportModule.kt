/*
 * Hilt module for the fragment component that binds CandidatePassportModel as the
 * CandidatePassportInteractor.
 */
package ru.zenrenix.www.candidate.candidatepassport.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePassportModule {

    @Binds
    fun bindCandidatePassportInteractor(model: CandidatePassportModel): CandidatePassportInteractor
}
