/*
 * Presenter of the location permission page. The buttons start from the interactor's granted flag.
 * Switch on tells the interactor that a request is shown, then opens the dialog with the
 * interactor's list of permissions. After a dialog result or a return from settings, the
 * interactor is updated and the page is rendered with only Next.
 */
package ru.zenrenix.www.onboard.permissionlocation.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.onboard.permissionlocation.domain.PermissionLocationInteractor
import ru.zenrenix.www.onboard.permissionlocation.domain.PermissionLocationState

class PermissionLocationPresenter @Inject constructor(
    interactor: PermissionLocationInteractor
) : BasePresenter<PermissionLocationState, PermissionLocationView, PermissionLocationInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        renderButtons(interactor.state.isPermissionGranted)
    }

    fun onSwitchOnClick() {
        interactor.showRequestPermission()
        viewState.showPermissionDialog(interactor.getLocationPermissions())
    }

    fun onPermissionResult() {
        interactor.updatePermissionResult()
        renderButtons(true)
    }

    /** Фоновое местоположение спрашивается отдельным окном системы, после него страницу можно пройти */
    fun onRequestPermissionFromSettings() {
        interactor.afterRouteToSettings()
        renderButtons(true)
    }

    /**
     * Granted hides Switch on and Skip and reveals Next. Not granted shows both buttons and leaves
     * Next untouched.
     */
    private fun renderButtons(isGranted: Boolean) {
        viewState.renderButtonSwitchOn(!isGranted)
        viewState.renderButtonSkip(!isGranted)
        if (isGranted) viewState.renderButtonNext()
    }
}
