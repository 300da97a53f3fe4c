/*
 * Runs the profile screen. On the first attach it renders the stored login and password state,
 * then asks once whether account deletion, the photo and photo changes are allowed. One merged
 * subscription renders rating, driver info, photo, verification and sending progress, and applies
 * the exit after a successful account deletion. A separate state stream shows the on-order message
 * or applies the exit. Dialog results are stored through the interactor and rendered at once,
 * without waiting for a stream.
 */
package ru.zenrenix.www.menu.profile.presentation

import android.net.Uri
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.menu.profile.domain.ProfileInteractor
import ru.zenrenix.www.menu.profile.domain.ProfileState

class ProfilePresenter @Inject constructor(
    interactor: ProfileInteractor
) : BasePresenter<ProfileState, ProfileView, ProfileInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.renderLogin(interactor.state.login)
        viewState.renderPassword(interactor.state.isEmptyPassword)

        // Each of these three answers arrives once; an error is only logged and leaves the view as
        // it was.
        interactor.canDeleteAccount
            .subscribe({ viewState.renderDeleteAccountButton(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.usePhoto
            .subscribe({ viewState.renderDriverPhotoItem(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.useChangingPhoto
            .subscribe({ viewState.renderDriverChangePhoto(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Merged items are ignored; rendering happens in the doOnNext steps. An error from any
        // source is logged and ends every stream in the merge. observeCurrentOrder is subscribed
        // with no rendering here.
        Observable.merge(
            listOf(
                interactor.observeCurrentOrder(),
                interactor.observeRating().doOnNext { viewState.renderDriverRating(it) },
                interactor.observeDriverInfo().doOnNext { viewState.renderDriverInfo(it) },
                interactor.observeDriverPhoto().doOnNext { photo -> photo.ifPresent { viewState.renderDriverPhoto(it) } },
                interactor.observeVerifiedDriverPhoto().doOnNext { viewState.renderVerifiedDriverPhoto(it) },
                interactor.observeIsSendingDriverPhoto().doOnNext {
                    // Sending true shows progress and disables the photo button; false hides
                    // progress and enables it again.
                    viewState.renderDriverPhotoOnSending(it)
                    viewState.renderDriverPhotoEnable(!it)
                },
                interactor.observeDeleteAccountResult().doOnNext { isDeleted -> if (isDeleted) viewState.applyExitAccount() }
            )
        )
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()

        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                if (state.showOnOrderMessage) viewState.showOnOrderMessage()
                // Both flags are checked on each state, so one state can both show the message and
                // apply the exit.
                if (state.applyExitAccount) viewState.applyExitAccount()
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onLoginClick() = viewState.showLoginDialog(interactor.state.login)

    fun onLoginDialogResult(login: String) {
        interactor.onEditLogin(login)
        viewState.renderLogin(login)
    }

    fun onPasswordDialogResult(password: String) {
        interactor.onEditPassword(password)
        // Renders from the text just entered: an empty string shows the empty password state.
        viewState.renderPassword(password.isEmpty())
    }

    fun onDeleteAccountClick() = interactor.deleteAccount()

    fun onExitAccountClick() = interactor.exitAccount()

    /**
     * The photo result is handled only after setPhotoSendWaiting completes; if it fails, the error
     * is logged and the result is not handled.
     */
    fun onDriverPhotoResult(uri: Uri) {
        interactor.setPhotoSendWaiting()
            .andThen(interactor.onResultDriverPhoto(uri))
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onBackPressed() {
        // Preferences are closed before the screen finishes.
        interactor.closePreferences()
        viewState.finishActivity()
    }
}
