/*
 * Holds the photo screen state: the candidate id, the per-angle photos kept in step with the
 * repository, and whether missing photos are flagged. savePhoto uses the candidate id that
 * loadPhotos stores, so loadPhotos has to run first.
 */
package ru.zenrenix.www.candidate.candidatephoto.domain

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class CandidatePhotoModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CandidatePhotoRepository
) : BaseModel<CandidatePhotoState>(CandidatePhotoState(), schedulers), CandidatePhotoInteractor {

    // Never completes: the state follows the photo table until the subscription is disposed
    override fun loadPhotos(candidateId: Long): Completable {
        updateState { copy(candidateId = candidateId) }
        return repository.observePhotos(candidateId)
            .subscribeOn(Schedulers.io())
            .doOnNext { photos -> updateState { copy(photos = photos) } }
            .ignoreElements()
    }

    override fun createPhotoUri(type: Int): Uri = repository.createPhotoUri(type)

    override fun savePhoto(type: Int, uri: Uri): Completable =
        repository.savePhoto(state.candidateId, type, uri)
            .subscribeOn(Schedulers.io())

    override fun checkPhotos(): Boolean {
        // showErrors stays true from the first check on. all() is also true for an empty photo
        // list.
        updateState { copy(showErrors = true) }
        return state.photos.all { it.uri != null }
    }
}
