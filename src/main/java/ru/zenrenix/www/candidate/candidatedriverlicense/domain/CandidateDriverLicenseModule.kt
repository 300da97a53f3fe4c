/*
 * Hilt binding in the fragment component that hands out CandidateDriverLicenseModel as the
 * CandidateDriverLicenseInteractor.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateDriverLicenseModule {

    @Binds
    fun bindCandidateDriverLicenseInteractor(model: CandidateDriverLicenseModel): CandidateDriverLicenseInteractor
}
