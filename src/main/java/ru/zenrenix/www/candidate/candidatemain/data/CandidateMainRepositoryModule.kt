package ru.zenrenix.www.candidate.candidatemain.data

import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.zenrenix.www.candidate.CandidateNetworkApi
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.CandidateNetworkSourceImpl

/**
 * Binds repository and network source interfaces to their implementations and builds the API from
 * the shared Retrofit instance.
 */
@Module
interface CandidateMainRepositoryModule {
    @Binds
    fun bindCandidateMainRepository(candidatePersonalDataRepositoryImpl: CandidateMainRepositoryImpl): CandidateMainRepository

    @Binds
    fun bindCandidateMainNetworkSource(candidateMainNetworkSourceImpl: CandidateNetworkSourceImpl): CandidateNetworkSource

    companion object {
        /**
         * Retrofit generates the implementation of the annotated interface on each call, so each
         * injection gets its own proxy.
         */
        @Provides
        fun providePICandidateNetworkApi(retrofit: Retrofit): CandidateNetworkApi =
            retrofit.create(CandidateNetworkApi::class.java)
    }
}
