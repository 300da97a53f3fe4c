/*
 * Hilt module for the activity component that binds CandidateMainModel wherever
 * CandidateMainInteractor is injected.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface CandidateMainModule {

    @Binds
    fun bindCandidateMainInteractor(model: CandidateMainModel): CandidateMainInteractor
}
