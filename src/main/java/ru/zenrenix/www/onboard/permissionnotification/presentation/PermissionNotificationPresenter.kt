/*
 * Presenter of the notification page. The initial buttons follow the interactor's granted flag.
 * Switch on asks the view for the dialog, and the interactor merges the dialog's result.
 */
package ru.zenrenix.www.onboard.permissionnotification.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.onboard.permissionnotification.domain.PermissionNotificationInteractor
import ru.zenrenix.www.onboard.permissionnotification.domain.PermissionNotificationState

class PermissionNotificationPresenter @Inject constructor(
    interactor: PermissionNotificationInteractor
) : BasePresenter<PermissionNotificationState, PermissionNotificationView, PermissionNotificationInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        renderButtons(interactor.state.isPermissionGranted)
    }

    fun onSwitchOnClick() {
        viewState.showPermissionDialog()
    }

    fun onPermissionResult(isGranted: Boolean) {
        interactor.updatePermissionResult(isGranted)
        // Checks the merged state, not the raw result. Granted reveals Next and a refusal moves
        // straight to the next tab. For example, a denied dialog while the system already allows
        // notifications still reveals Next.
        if (interactor.state.isPermissionGranted) {
            renderButtons(true)
        } else {
            viewState.nextTab()
        }
    }

    private fun renderButtons(isGranted: Boolean) {
        viewState.renderButtonSwitchOn(!isGranted)
        viewState.renderButtonSkip(!isGranted)
        if (isGranted) viewState.renderButtonNext()
    }
}
