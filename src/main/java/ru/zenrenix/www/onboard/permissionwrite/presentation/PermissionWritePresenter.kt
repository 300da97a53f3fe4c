/*
 * Presenter of the write permission page. It renders buttons from the interactor's permission flag
 * on first attach and after each dialog result. A switch-on click first notifies the interactor
 * and then asks the view for the dialog.
 */
package ru.zenrenix.www.onboard.permissionwrite.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.onboard.permissionwrite.domain.PermissionWriteInteractor
import ru.zenrenix.www.onboard.permissionwrite.domain.PermissionWriteState

class PermissionWritePresenter @Inject constructor(
    interactor: PermissionWriteInteractor
) : BasePresenter<PermissionWriteState, PermissionWriteView, PermissionWriteInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        renderButtons(interactor.state.isPermissionGranted)
    }

    fun onSwitchOnClick() {
        // The interactor is told before the dialog command is sent, so its state is changed ahead
        // of the dialog.
        interactor.grantPermissionWrite()
        viewState.showPermissionDialog()
    }

    /** После диалога страницу можно пройти дальше, каким бы ни был ответ */
    fun onPermissionResult() {
        interactor.updatePermissionResult()
        // The buttons follow the state that updatePermissionResult leaves behind.
        renderButtons(interactor.state.isPermissionGranted)
    }

    /**
     * When granted, switch-on and skip are hidden and next is rendered. Otherwise both stay
     * visible and next gets no call.
     */
    private fun renderButtons(isGranted: Boolean) {
        viewState.renderButtonSwitchOn(!isGranted)
        viewState.renderButtonSkip(!isGranted)
        if (isGranted) viewState.renderButtonNext()
    }
}
