/*
 * On first attach the presenter subscribes to the driver pay id and to the interactor's state,
 * renders both on the main thread, and disposes both subscriptions when it is destroyed. Its other
 * methods forward view events to the interactor, and their effects come back through that state
 * subscription.
 */
package ru.zenrenix.www.aboutapplication.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.zenrenix.www.aboutapplication.domain.AboutApplicationInteractor
import ru.zenrenix.www.aboutapplication.domain.AboutApplicationState
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class AboutApplicationPresenter @Inject constructor(
    interactor: AboutApplicationInteractor
) : BasePresenter<AboutApplicationState, AboutApplicationView, AboutApplicationInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.getDriverPayId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.renderDriverPayId(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                viewState.renderPermissions(state.permissionsState)
                viewState.applyClickListener(state.deviceType)
                // Each emitted state with copySettings set copies the pay id again; the view marks
                // this command OneExecution, so it is not replayed on reattach.
                if (state.copySettings) viewState.copySettingsToClipBoard(state.payDriverId)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onResume() = interactor.onResume()

    fun onPermissionResult() = interactor.onPermissionResult()

    fun onClickVersion() = interactor.copySettingsToClipBoard()
}
