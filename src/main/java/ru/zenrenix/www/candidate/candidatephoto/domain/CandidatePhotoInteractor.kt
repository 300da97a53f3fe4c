package ru.zenrenix.www.candidate.candidatephoto.domain

import android.net.Uri
import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CandidatePhotoInteractor : Interactor<CandidatePhotoState> {

    fun loadPhotos(candidateId: Long): Completable

    fun createPhotoUri(type: Int): Uri

    fun savePhoto(type: Int, uri: Uri): Completable

    /**
     * True when every angle has a photo; otherwise the missing ones are marked in the state.
     */
    fun checkPhotos(): Boolean
}
