/*
 * Moxy presenter for the SMS code screen. It renders AuthSmsState on the main thread, sending the
 * view only the fields that changed since the last state, and passes typed or received codes to
 * the interactor. Result, duplicate-driver and auth streams are subscribed with empty handlers to
 * keep them active until destroy. The fragment must call onFirstViewAttached once it knows whether
 * this is a recovery; that call starts the connect watch and the SMS waiting timer. A state with a
 * positive start counter starts the resend timer.
 */
package ru.zenrenix.www.authorization.authsms.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrenix.www.authorization.authsms.domain.AuthSmsInteractor
import ru.zenrenix.www.authorization.authsms.domain.AuthSmsState
import ru.zenrenix.www.authorization.authsms.domain.FieldResult
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class AuthSmsPresenter @Inject constructor(
    interactor: AuthSmsInteractor
) : BasePresenter<AuthSmsState, AuthSmsView, AuthSmsInteractor>(interactor) {

    /**
     * Previous rendered state; it is null before the first render, so every compared field is
     * drawn then.
     */
    private var lastState: AuthSmsState? = null
    private var timer: Disposable? = null
    /**
     * Guards onFirstViewAttached so a reattached view does not start the connect watch and waiting
     * timer twice.
     */
    private var isStarted = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()

        interactor.getResultStartAuthSubject()
            .subscribe({ if (it.success) viewState.renderRequestSuccessStartAuth() }, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.getResultFinishAuthSubject().subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        interactor.observeAuthResult().subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        interactor.observeDuplicateDriver().subscribe({}, { LogUtils.error(it) }).disposeOnDestroy()
        interactor.observeSmsCode()
            .subscribe({
                viewState.renderSMSCode(it)
                // A code from an incoming SMS is shown and confirmed at once, passing true where
                // the enter button passes false.
                interactor.confirmCode(it, true)
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onFirstViewAttached(isRecovery: Boolean) {
        if (isStarted) return
        isStarted = true
        interactor.observeSuccessConnected(isRecovery)
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
        interactor.startSmsWaitingTimer()
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    private fun render(state: AuthSmsState) {
        val previous = lastState
        lastState = state
        if (previous?.smsData?.phone != state.smsData.phone) viewState.renderPhone(state.smsData.phone)
        if (previous?.enableEnterButton != state.enableEnterButton) viewState.renderEnterButton(state.enableEnterButton)
        if (previous?.sendCodeIsVisible != state.sendCodeIsVisible) viewState.renderSendCode(state.sendCodeIsVisible)
        if (previous?.smsTimerCounter != state.smsTimerCounter) viewState.renderTime(state.smsTimerCounter, state.timerText)
        // Field errors, network errors and the waiting message are not compared, so each state
        // that carries them shows them again.
        if (state.resultFiled != FieldResult.None) viewState.renderFieldError(state.resultFiled)
        if (state.networkError) viewState.showNetworkError()
        if (state.noCodeVisible) viewState.showWaitingMessage(state.timerText)
        if (state.response != previous?.response) viewState.renderResponseAuth(state.response)
        // Starts only on a new positive value: 60 after 0 starts it, but 60 after 60 or a drop to
        // 0 does not.
        if (state.startTimerCounter > 0 && previous?.startTimerCounter != state.startTimerCounter) {
            startTimer(state.startTimerCounter)
        }
    }

    private fun startTimer(sec: Int) {
        // The running timer is disposed first, so this method never leaves two counting down.
        timer?.dispose()
        timer = interactor.startTimerObservable(sec)
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    fun onEditText(text: String) {
        interactor.onEditText(text)
    }

    fun onSendSmsClick() {
        interactor.startSendSms()
    }

    fun onEnterButtonClick(code: String) {
        interactor.confirmCode(code, false)
    }
}
