/*
 * Presenter of the manual screen. On first attach it subscribes to the interactor's video Single
 * on the io scheduler and observes on the main thread; success does nothing here and errors are
 * only logged. A click either opens the in-app YouTube player, whose result later calls
 * onVideoWatched, or opens a link and marks the item watched at once. onNextClick records the
 * manual as finished before choosing where to go.
 */
package ru.zenrenix.www.onboard.drivermanual.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.onboard.drivermanual.domain.DriverManualInteractor
import ru.zenrenix.www.onboard.drivermanual.domain.DriverManualState
import ru.zenrenix.www.onboard.drivermanual.domain.ManualItem
import ru.zenrenix.www.onboard.drivermanual.domain.VideoSource

class DriverManualPresenter @Inject constructor(
    interactor: DriverManualInteractor
) : BasePresenter<DriverManualState, DriverManualView, DriverManualInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getVideoSingle()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onVideoClick(item: ManualItem) {
        if (item.videoSource == VideoSource.YouTube) {
            viewState.openYoutubeVideo(item.youtubeVideoId, item.id)
        } else {
            viewState.openLink(item.url)
            // An external link gives no completion signal, so the item counts as watched as soon
            // as it is opened.
            onVideoWatched(item.id)
        }
    }

    fun onVideoWatched(itemId: Long) {
        interactor.saveVideoAsWatched(itemId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onNextClick(isOnBoarding: Boolean) {
        interactor.setFinishDriverManual()
        // Outside on-boarding the screen just closes. Otherwise it goes to authorization if the
        // interactor still requires it, and to the main screen if not.
        when {
            !isOnBoarding -> viewState.finishActivity()
            interactor.isShowAuthorization -> viewState.showAuthorization()
            else -> viewState.showMainActivity()
        }
    }
}
