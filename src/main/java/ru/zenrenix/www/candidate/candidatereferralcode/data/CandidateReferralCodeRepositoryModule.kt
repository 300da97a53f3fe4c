/*
 * Hilt bindings in the fragment component that resolve injected CandidateReferralCodeRepository
 * and the referral-code network source to their implementations.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.candidate.candidatereferralcode.data.networksource.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatereferralcode.data.networksource.CandidateNetworkSourceImpl

@Module
@InstallIn(FragmentComponent::class)
interface CandidateReferralCodeRepositoryModule {

    @Binds
    fun bindCandidateReferralCodeRepository(repository: CandidateReferralCodeRepositoryImpl): CandidateReferralCodeRepository

    /**
     * This binds the interface from the networksource package, not the candidate-level
     * CandidateNetworkSource that the repository also injects.
     */
    @Binds
    fun bindReferralCodeNetworkSource(source: CandidateNetworkSourceImpl): CandidateNetworkSource
}
