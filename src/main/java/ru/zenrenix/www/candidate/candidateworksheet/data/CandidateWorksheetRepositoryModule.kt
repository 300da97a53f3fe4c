/*
 * Hilt binding in the fragment component that supplies CandidateWorksheetRepositoryImpl for
 * CandidateWorksheetRepository.
 */
package ru.zenrenix.www.candidate.candidateworksheet.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateWorksheetRepositoryModule {

    @Binds
    fun bindCandidateWorksheetRepository(repository: CandidateWorksheetRepositoryImpl): CandidateWorksheetRepository
}
