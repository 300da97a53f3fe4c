/*
 * Hilt module for the fragment component that binds CandidatePartnerModel as the
 * CandidatePartnerInteractor the presenter receives.
 */
package ru.zenrenix.www.candidate.candidatepartner.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePartnerDomainModule {

    @Binds
    fun bindCandidatePartnerInteractor(model: CandidatePartnerModel): CandidatePartnerInteractor
}
