/*
 * Binds CandidatePhotoRepositoryImpl as the CandidatePhotoRepository for fragment-scoped Hilt
 * injection, which CandidatePhotoModel receives in its constructor.
 */
package ru.zenrenix.www.candidate.candidatephoto.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhotoRepository

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePhotoDataModule {

    @Binds
    fun bindCandidatePhotoRepository(repository: CandidatePhotoRepositoryImpl): CandidatePhotoRepository
}
