/*
 * Binds CandidatePhotoModel as the CandidatePhotoInteractor for fragment-scoped Hilt injection,
 * which supplies the presenter's interactor.
 */
package ru.zenrenix.www.candidate.candidatephoto.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface CandidatePhotoModule {

    @Binds
    fun bindCandidatePhotoInteractor(model: CandidatePhotoModel): CandidatePhotoInteractor
}
