package ru.zenrenix.www.candidate.candidatemain.data

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import retrofit2.Retrofit
import ru.zenrenix.www.candidate.CandidateNetworkApi
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.CandidateNetworkSourceImpl
import ru.zenrenix.www.candidate.R

/**
 * Binds repository and network source interfaces to their implementations and builds the API from
 * the shared Retrofit instance.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
interface CandidateMainRepositoryModule {
    @Binds
    fun bindCandidateMainRepository(candidatePersonalDataRepositoryImpl: CandidateMainRepositoryImpl): CandidateMainRepository

    @Binds
    fun bindCandidateMainNetworkSource(candidateMainNetworkSourceImpl: CandidateNetworkSourceImpl): CandidateNetworkSource

    companion object {
        /**
         * Retrofit generates the implementation of the annotated interface on each call, so each
         * injection gets its own proxy. The sign-up service has an address of its own.
         */
        @Provides
        fun providePICandidateNetworkApi(retrofit: Retrofit, @ApplicationContext context: Context): CandidateNetworkApi =
            retrofit.newBuilder()
                .baseUrl(context.getString(R.string.candidate_server_url))
                .build()
                .create(CandidateNetworkApi::class.java)
    }
}
