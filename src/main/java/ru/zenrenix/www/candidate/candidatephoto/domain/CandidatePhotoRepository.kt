package ru.zenrenix.www.candidate.candidatephoto.domain

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable

interface CandidatePhotoRepository {

    fun observePhotos(candidateId: Long): Observable<List<CandidatePhoto>>

    /**
     * A file uri the camera writes the photo of this angle to.
     */
    fun createPhotoUri(type: Int): Uri

    fun savePhoto(candidateId: Long, type: Int, uri: Uri): Completable
}
