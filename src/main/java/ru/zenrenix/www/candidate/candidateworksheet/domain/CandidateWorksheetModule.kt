/*
 * Hilt binding in the fragment component that supplies CandidateWorksheetModel for
 * CandidateWorksheetInteractor.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateWorksheetModule {

    @Binds
    fun bindCandidateWorksheetInteractor(model: CandidateWorksheetModel): CandidateWorksheetInteractor
}
