/*
 * Binds CandidateSourceImpl as the CandidateSource that Hilt injects anywhere in the singleton
 * component.
 */
package ru.zenrenix.www.core.data.candidate

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface CandidateSourceModule {

    @Binds
    fun bindCandidateSource(source: CandidateSourceImpl): CandidateSource
}
