/*
 * Connects the photo screen to its interactor. After the first attach it renders the photos and
 * the error flag on the main thread for every state emission. It turns clicks into camera
 * launches, saves and the send check.
 */
package ru.zenrenix.www.candidate.candidatephoto.presentation

import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhotoInteractor
import ru.zenrenix.www.candidate.candidatephoto.domain.CandidatePhotoState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CandidatePhotoPresenter @Inject constructor(
    interactor: CandidatePhotoInteractor
) : BasePresenter<CandidatePhotoState, CandidatePhotoView, CandidatePhotoInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state -> viewState.renderPhotos(state.photos, state.showErrors) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * The id whose photos are being observed; a repeated call with the same id subscribes nothing.
     */
    private var loadedCandidateId: Long? = null

    fun onCandidateId(candidateId: Long) {
        if (loadedCandidateId == candidateId) return
        loadedCandidateId = candidateId
        interactor.loadPhotos(candidateId)
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onPhotoClick(type: Int) {
        viewState.takePhoto(type, interactor.createPhotoUri(type))
    }

    /**
     * The list changes only when the photo stream that loadPhotos observes emits again.
     */
    fun onPhotoAccepted(type: Int, uri: Uri) {
        interactor.savePhoto(type, uri)
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onSendClick() {
        // A failed check still sets showErrors in the state, so the view marks the missing photos
        // instead of routing.
        if (interactor.checkPhotos()) viewState.routeToWorksheet()
    }
}
