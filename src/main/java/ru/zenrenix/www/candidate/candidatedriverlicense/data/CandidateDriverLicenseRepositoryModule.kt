/*
 * Hilt binding in the fragment component that supplies CandidateDriverLicenseRepositoryImpl
 * wherever CandidateDriverLicenseRepository is requested.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidateDriverLicenseRepositoryModule {

    @Binds
    fun bindCandidateDriverLicenseRepository(repository: CandidateDriverLicenseRepositoryImpl): CandidateDriverLicenseRepository
}
