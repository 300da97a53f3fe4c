/*
 * Hilt binding in the fragment component that supplies CandidateConditionRepositoryImpl wherever
 * CandidateConditionRepository is requested.
 */
package ru.zenrenix.www.candidate.candidatecondition.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateConditionRepositoryModule {

    @Binds
    fun bindCandidateConditionRepository(repository: CandidateConditionRepositoryImpl): CandidateConditionRepository
}
