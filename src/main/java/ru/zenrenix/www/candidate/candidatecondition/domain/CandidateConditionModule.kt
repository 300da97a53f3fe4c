/*
 * Hilt binding in the fragment component that hands out CandidateConditionModel as the
 * CandidateConditionInteractor.
 */
package ru.zenrenix.www.candidate.candidatecondition.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateConditionModule {

    @Binds
    fun bindCandidateConditionInteractor(model: CandidateConditionModel): CandidateConditionInteractor
}
