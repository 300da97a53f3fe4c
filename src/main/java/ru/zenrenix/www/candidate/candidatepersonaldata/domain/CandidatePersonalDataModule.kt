/*
 * Binds CandidatePersonalDataModel as the CandidatePersonalDataInteractor for fragment-scoped Hilt
 * injection, which is how the presenter gets its interactor.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePersonalDataModule {

    @Binds
    fun bindCandidatePersonalDataInteractor(model: CandidatePersonalDataModel): CandidatePersonalDataInteractor
}
