/*
 * Presenter of the overlay permission page. It renders the buttons from the interactor's
 * permission flag when the view is first attached and again after each permission result. It also
 * forwards the device type to the dialog.
 */
package ru.zenrenix.www.onboard.permissionoverlay.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.onboard.permissionoverlay.domain.PermissionOverlayInteractor
import ru.zenrenix.www.onboard.permissionoverlay.domain.PermissionOverlayState

class PermissionOverlayPresenter @Inject constructor(
    interactor: PermissionOverlayInteractor
) : BasePresenter<PermissionOverlayState, PermissionOverlayView, PermissionOverlayInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first render uses the state the model built at construction.
        renderButtons(interactor.state.isPermissionGranted)
    }

    fun onSwitchOnClick() {
        // The device type from the state picks the dialog variant the view shows.
        viewState.showPermissionDialog(interactor.state.deviceType)
    }

    fun onPermissionResult() {
        interactor.updatePermissionResult()
        // The interactor must re-read the permission before the buttons are rendered, or they
        // would show the old flag.
        renderButtons(interactor.state.isPermissionGranted)
    }

    /**
     * When granted, the switch-on and skip buttons are hidden and renderButtonNext is sent. When
     * not granted, both buttons are shown and renderButtonNext is not called at all.
     */
    private fun renderButtons(isGranted: Boolean) {
        viewState.renderButtonSwitchOn(!isGranted)
        viewState.renderButtonSkip(!isGranted)
        if (isGranted) viewState.renderButtonNext()
    }
}
