/*
 * Hilt binding in the fragment component: requests for CandidateCarInteractor are served by
 * CandidateCarModel.
 */
package ru.zenrenix.www.candidate.candidatecar.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateCarModule {

    @Binds
    fun bindCandidateCarInteractor(model: CandidateCarModel): CandidateCarInteractor
}
